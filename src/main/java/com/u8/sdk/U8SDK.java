/*
 * Central singleton between the game activity, the channel plugins and the game's listener. The
 * application hooks store the Application and pass configuration changes on to registered
 * adapters. init stores the activity, loads developer_config.properties from assets and only then
 * starts the user and pay plugins, which read those params. Lifecycle calls go to every registered
 * IActivityCallback in registration order, and plugin results reach the listener only while one is
 * set. Login data is verified with the server on a worker thread and the outcome is handed back on
 * the main thread.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.MyLogger;
import com.u8.sdk.verify.U8Verify;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SDK params, the application and the game activity, forwards the activity and app
 * hooks to the registered callbacks, and hands the plugins' results on to the listener.
 */
public class U8SDK {

	private static final String PARAMS_FILE = "developer_config.properties";

	private static U8SDK instance;

	/** The login JSON of the last verified login. */
	public String resultStr;

	/**
	 * Set by both the attach and the create hook, so it is available from the earliest application
	 * callback.
	 */
	private Application application;
	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	/**
	 * Kept in registration order; tests clear it through reflection by this field name, so
	 * renaming it breaks them.
	 */
	private final List<IActivityCallback> activityCallbacks = new ArrayList<>();

	private U8SDK() {
	}

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		this.application = application;
	}

	public void onAppCreate(Application application) {
		this.application = application;
	}

	/** Only an ActivityCallbackAdapter can take a configuration change. */
	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		for (IActivityCallback callback : activityCallbacks) {
			if (callback instanceof ActivityCallbackAdapter) {
				((ActivityCallbackAdapter) callback).onConfigurationChanged(newConfig);
			}
		}
	}

	/** Loads the params from the shipped settings, then starts the user and pay plugins. */
	public void init(Activity context) {
		this.context = context;
		// A missing or unreadable file is logged and returns before the plugins start, leaving
		// sdkParams as it was, which is null on a first init.
		try {
			sdkParams = new SDKParams(context.getAssets().open(PARAMS_FILE));
		} catch (IOException e) {
			MyLogger.LHLog().d("cannot read " + PARAMS_FILE + ": " + e);
			return;
		}
		// Must follow the params load, because PluginFactory reads the plugin.N class names
		// through getSDKParams.
		U8User.getInstance().init();
		U8Pay.getInstance().init();
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(IActivityCallback callback) {
		if (!activityCallbacks.contains(callback)) {
			activityCallbacks.add(callback);
		}
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * Valid only after a successful init; before it sdkParams is null and these getters throw
	 * NullPointerException.
	 */
	public String getCPAppID() {
		return sdkParams.getString("appid");
	}

	public String getCPAppKey() {
		return sdkParams.getString("appkey");
	}

	public String getCurrChannel() {
		return sdkParams.getString("channel");
	}

	public Application getApplication() {
		return application;
	}

	public Activity getContext() {
		return context;
	}

	/**
	 * Posts rather than runs, so the runnable executes on a later main-looper turn even when
	 * called from the main thread; tests idle or poll the looper to see its effect.
	 */
	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * The channel's login data is verified with the SDK server off the main thread; the listener
	 * gets the server's user with the channel_id setting, or onResult(5) when it is refused.
	 */
	public void onLoginResult(final String channelData) {
		// U8Verify.auth is called off the main thread, and the outcome is handed back to the main
		// thread below.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String authResult = U8Verify.auth(channelData);
				JSONObject login = null;
				try {
					// A null reply, a code other than 0, or JSON that cannot be parsed or lacks
					// data all leave login null and count as refused.
					JSONObject reply = authResult == null ? null : new JSONObject(authResult);
					if (reply != null && reply.getInt("code") == 0) {
						login = reply.getJSONObject("data");
						// Adds the shipped channel_id, so a setting channel_id=2001 gives the game
						// a login JSON carrying "channel_id":"2001".
						login.put("channel_id", sdkParams.getString("channel_id"));
					}
				} catch (JSONException e) {
					login = null;
				}
				final JSONObject result = login;
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							MyLogger.LHLog().d("auth refused: " + authResult);
							onResult(5, "登录失败");
							return;
						}
						// Stored before the listener runs, so the listener and later callers can
						// read the verified login through resultStr.
						resultStr = result.toString();
						onResult(4, "登录成功");
						if (listener != null) {
							listener.onLoginResult(result);
						}
					}
				});
			}
		}).start();
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void onSwitchAccount() {
		if (listener != null) {
			listener.onSwitchAccount();
		}
	}

	public void onPayResult(JSONObject data) {
		if (listener != null) {
			listener.onPayResult(data);
		}
	}

	public void onExitResult(int code, String msg) {
		if (listener != null) {
			listener.onExitResult(code, msg);
		}
	}

	public void onLogEvent(JSONObject data) {
		if (listener != null) {
			listener.onLogEvent(data);
		}
	}

	public void onUpdateUrl(String url) {
		if (listener != null) {
			listener.onUpdateUrl(url);
		}
	}

	public void onBindEmailResult(JSONObject data) {
		if (listener != null) {
			listener.onBindEmailResult(data);
		}
	}

	public void onCreate() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onCreate();
		}
	}

	public void onStart() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onStart();
		}
	}

	public void onRestart() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onResume() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onDestroy() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
