package com.u8.sdk;

import android.app.Activity;

/**
 * Stand-in for the Activity that the Unity engine's export gives: a plain Activity, no player.
 */
public class UnityPlayerActivity extends Activity {
}
