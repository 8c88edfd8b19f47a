/*
 * Shows a short toast on the activity's UI thread, so code on worker threads can report messages
 * to the player.
 */
package com.u8.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

	/** Shows a short toast from any thread. */
	public static void showToastInUiThread(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
