/*
 * Callbacks through which the SDK reports init, login, logout, payment, account switch, exit,
 * update URL, email binding, logged events and result codes to the game; U8SDK calls them only
 * while a listener is set.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

/**
 * What the SDK reports back to the game.
 */
public interface IU8SDKListener {

	void onInitResult(InitResult result);

	void onLoginResult(JSONObject data);

	void onLogout();

	void onPayResult(PayResult result);

	void onExitResult(int resultCode, String msg);

	void onUpdateUrl(String msg);

	void onBindEmailResult(JSONObject msg);

	void onLogEvent(JSONObject msg);

	void onResult(int code, String msg);

	void onPayResult(JSONObject data);

	void onSwitchAccount();

	void onSwitchAccount(JSONObject result);

	void onAuthResult(boolean isSuc, UToken token);
}
