/*
 * Lazily created single instance that writes debug lines to the Android log, all under the tag
 * U8SDK.
 */
package com.u8.sdk.utils;

import android.util.Log;

/**
 * The SDK's debug log, tag "U8SDK".
 */
public class MyLogger {

	private static final String TAG = "U8SDK";
	private static MyLogger instance;

	public static MyLogger LHLog() {
		if (instance == null) {
			instance = new MyLogger();
		}
		return instance;
	}

	public void d(String msg) {
		Log.d(TAG, msg);
	}
}
