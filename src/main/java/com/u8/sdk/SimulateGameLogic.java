/*
 * A lazily created single instance offers handlers for init, login, pay, logout, exit and log
 * events, each of which only writes its input to the debug log under one tag.
 */
package com.u8.sdk;

import android.util.Log;

import org.json.JSONObject;

public class SimulateGameLogic {

	private static SimulateGameLogic _instance;
	private static String tag = "__SimulateGameLogic__";

	/**
	 * Builds the instance on the first call and returns that same one afterwards.
	 */
	public static SimulateGameLogic getInstance() {
		if (_instance == null) {
			_instance = new SimulateGameLogic();
		}
		return _instance;
	}

	private SimulateGameLogic() {

	}

	/**
	 * The argument must be non-null, because its toString is called.
	 */
	public void onPay(JSONObject data) {
		Log.d(tag, " pay... " + data.toString());
	}

	public void onLogin(JSONObject userInfo) {
		Log.d(tag, " login... " + userInfo.toString());
	}

	public void onInit() {
		Log.d(tag, " init... ");
	}

	public void onLogout() {
		Log.d(tag, " logout... ");
	}

	public void onExit() {
		Log.d(tag, " exit... ");
	}

	public void onLogEvent(JSONObject logEventParams) {
		Log.d(tag, "onLogEvent... " + logEventParams.toString());
	}
}
