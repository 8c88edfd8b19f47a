/*
 * Writes one TestLog record per lifecycle callback through SampleUser.record; only the permissions
 * result carries a value, its request code.
 */
package com.dalsabex.channel.sample;

import com.u8.sdk.ActivityCallbackAdapter;

/**
 * Part of the channel stand-in: records the activity lifecycle calls in TestLog.
 */
class SampleActivityCallback extends ActivityCallbackAdapter {

    @Override
    public void onCreate() {
        SampleUser.record("生命周期onCreate", "");
    }

    @Override
    public void onStart() {
        SampleUser.record("生命周期onStart", "");
    }

    @Override
    public void onResume() {
        SampleUser.record("生命周期onResume", "");
    }

    @Override
    public void onPause() {
        SampleUser.record("生命周期onPause", "");
    }

    @Override
    public void onStop() {
        SampleUser.record("生命周期onStop", "");
    }

    @Override
    public void onRestart() {
        SampleUser.record("生命周期onRestart", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SampleUser.record("生命周期onRequestPermissionsResult", String.valueOf(requestCode));
    }
}
