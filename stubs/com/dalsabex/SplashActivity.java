package com.dalsabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.u8.sdk.MyMainActivity;

/**
 * Stand-in for the channel SDK's splash, the app's launcher: it starts the game activity and
 * finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MyMainActivity.class));
        finish();
    }
}
