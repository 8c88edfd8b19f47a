/*
 * Bridges SDK callbacks to the Unity game. Login, logout and account-switch events are sent to the
 * GameManager object through UnitySendMessage. Login, pay, log-event, logout and exit results are
 * also passed to the SimulateGameLogic singleton. The uid from the latest login is kept in a
 * static field for getUid. onResult only logs a message for each status code.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.utils.MyLogger;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidListener implements IU8SDKListener {
	
	private static String tag = "__androidListener__";
	private  Activity context;
	private MyMainActivity myMainActivity;
	/**
	 * Static so getUid can read it without an instance; it is null until a login result with a uid
	 * arrives, and each later login overwrites it.
	 */
	static String uid;
	
	public AndroidListener(Activity context) {
        this.context = context;
        myMainActivity=new MyMainActivity();
	}
	
	/**
	 * Calls method fun on the Unity GameObject named obj, with msg as its only argument.
	 */
	private void AndroidCallUnityFun(String obj,String fun,String msg){
		UnityPlayer.UnitySendMessage(obj, fun,msg);
	}
	
	@Override
	public void onInitResult(InitResult result) {

	}

	@Override
	public void onLoginResult(JSONObject result) {
		try {
			// If uid is missing, getString throws JSONException and the Unity messages below are
			// skipped, but the log and the SimulateGameLogic call after the catch still run.
			uid = result.getString("uid");
			// The uid is placed between a fixed prefix and suffix, so uid 123 gives a message
			// ending in "-123-1".
			AndroidCallUnityFun("GameManager","CallBackLuaFun","LoginCtrl$YiJieLogin$0.1-" +uid + "-1");
			// The channel id is read from the SDK params, while the log below also reads
			// channel_id from the login result; a missing key there throws only after both Unity
			// messages were sent.
			String str="金刚玩家"+"$"+U8SDK.getInstance().getSDKParams().getString("channel_id");
			AndroidCallUnityFun("GameManager", "SetReYunChannelName", str);
			Log.e(tag,"当前渠道ID："+str+"  "+result.getString("channel_id"));
			MyLogger.LHLog().d(tag+"uid=:"+uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e(tag,"onLoginResult..." + result);
		SimulateGameLogic.getInstance().onLogin(result);
	}

	@Override
	public void onLogout() {
		Log.e("unity-jg","onLogout: 重新登录账号");
		AndroidCallUnityFun("GameManager","CallBackLuaFun","LoginCtrl$gameLogoutEvent$s");
		SimulateGameLogic.getInstance().onLogout();
	}

	@Override
	public void onPayResult(PayResult result) {
		

	}

	@Override
	public void onResult(final int code, String msg) {
		// code is final so the Runnable can use it, and the logging runs on the main thread; any
		// code not listed falls to the default log.
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				switch(code){
				case 1:
					Log.e(tag, "初始化成功 init success...");
					break;
				case 2:
					Log.e(tag, "初始化失败 init fail...");
					break;
				case 4:
					Log.e(tag, "登录成功 login success...");
					break;
				case 5:
					Log.e(tag, "登录失败 login fail...");
					break;
				case 8:
					Log.e(tag, "登出成功 logout success...");
					break;
				case 9:
					Log.e(tag, "登出失败 logout fail...");
					break;
				case 10:
					Log.e(tag, "充值成功 pay success...");
					break;
				case 11:
					Log.e(tag, "充值失败 pay fail...");
					break;
				case 30:
					Log.e(tag, "退出游戏 exit ...");
					break;
				default:
					Log.e(tag, "onresult...");
					break;
				}
			}
		});
	}

	@Override
	public void onPayResult(JSONObject data) {
		Log.e(tag, "onPayResult->result: " + data.toString());
		SimulateGameLogic.getInstance().onPay(data);
	}

	@Override
	public void onExitResult(int code, String msg) {
		Log.d(tag, "exit========code:"+code +":msg=="+msg);
		SimulateGameLogic.getInstance().onExit();
		// Finishes the SDK's context activity first, then calls gameExitExecute on the
		// MyMainActivity created in the constructor.
		U8SDK.getInstance().getContext().finish();
		myMainActivity.gameExitExecute();
	}

	@Override
	public void onUpdateUrl(String msg) {

	}

	@Override
	public void onBindEmailResult(JSONObject msg) {

	}

	@Override
	public void onLogEvent(JSONObject msg) {
		Log.e(tag, "onLogEvent->json: " + msg.toString());
		SimulateGameLogic.getInstance().onLogEvent(msg);
	}

	@Override
	public void onSwitchAccount() {
		AndroidCallUnityFun("GameManager","CallBackLuaFun","SystemNoticeCtrl$OnGameLogout$s");
	}

	@Override
	public void onAuthResult(boolean isSuc, UToken token) {

	}

	/**
	 * Returns null if no login result has set a uid yet.
	 */
	public static String getUid(){
		return uid;
	}

	@Override
	public void onSwitchAccount(JSONObject result) {
		Log.e(tag, "onSwitchAccount(JSONObject result)...");
	}
}
