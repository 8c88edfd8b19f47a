/*
 * Reads the device's ANDROID_ID from the secure settings; null when none is stored.
 */
package com.u8.sdk;

import android.content.Context;
import android.provider.Settings;

public class SDKTools {

	/** The device's ANDROID_ID. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
