/*
 * Contract for the user plugin: login, logout, exit, account center, data reporting, custom login
 * and registration, questionnaires and anti-addiction calls.
 */
package com.u8.sdk;

import org.json.JSONObject;

public interface IUser extends IPlugin{
	/**
	 * Interface constants are implicitly static and final, so this type value is fixed for every
	 * implementation.
	 */
	int PLUGIN_TYPE = 1;

	/**登录**/
	void login();

	void switchLogin();
	/**用户信息上报**/
	void submitExtraData(UserExtraData userExtraData);

	/**注销**/
	void logout();
	
	/**退出游戏**/
	void exit();
	
	/**显示账号中心**/
	public boolean showAccountCenter();
	
	/**客服系统**/
	public void customerservice(UserData userData);
	
	/**获取更新链接**/
	void requestUpdateUrl();
	
	/**绑定邮箱**/
	void bindEmail(String email);
	
	/**上报事件**/
	void logEvent(String logMsg);

	 void loginCustom(String json);

	 void registerCustom(String json);

	 void questionnaire(String json, String obj);

	/**
	 * An overload of submitExtraData that takes a raw JSON object instead of a UserExtraData.
	 */
	void submitExtraData(JSONObject data);

	void onGameStateChange(int state, int errorCode);

	void queryAntiAddiction();

    void realNameRegister();
}
