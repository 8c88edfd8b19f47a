/*
 * Empty implementation of IU8SDKListener: every callback does nothing, so a listener can extend it
 * and override only the events it handles.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

public class DefaultU8SDKListener implements IU8SDKListener {

	@Override
	public void onInitResult(InitResult result) {
	}

	@Override
	public void onLoginResult(JSONObject data) {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onPayResult(PayResult result) {
	}
	
	@Override
	public void onExitResult(int resultCode, String msg) {
	}

	@Override
	public void onUpdateUrl(String msg) {
		//更新链接回调
	}

	@Override
	public void onBindEmailResult(JSONObject msg) {
		//绑定邮箱回调
	}

	@Override
	public void onLogEvent(JSONObject msg) {
		//上报事件回调
	}


	/**
	 * Status codes are ignored here; AndroidListener overrides this to log them.
	 */
	@Override
	public void onResult(int code, String msg) {

	}

	@Override
	public void onPayResult(JSONObject data) {

	}

	@Override
	public void onSwitchAccount() {

	}

	@Override
	public void onSwitchAccount(JSONObject result) {

	}

	@Override
	public void onAuthResult(boolean isSuc, UToken token) {

	}

}
