/*
 * Hooks that mirror the host Activity's lifecycle, results, new intents and permission answers;
 * ActivityCallbackAdapter gives empty defaults for each of them.
 */
package com.u8.sdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * 系统生命周期回调
 */
public interface IActivityCallback {

	void onStart();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onNewIntent(Intent data);
	void onRestart();
	void onSaveInstanceState(Bundle data);
	void onBackPressed();
	void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults);
	void onCreate();
	void onCreate(Bundle data);
}
