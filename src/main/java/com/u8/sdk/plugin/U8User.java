/*
 * Forwards account actions such as login, logout, exit, account center, extra data and events from
 * one shared U8User to the user plugin that PluginFactory supplies. init must run first: until it
 * stores a plugin, every forwarding method returns without effect and isSupport reports false.
 * Only isSupport and the no-argument login log when the plugin is absent.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.IUser;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.UserData;
import com.u8.sdk.UserExtraData;

import org.json.JSONObject;

public class U8User {
    /**
     * Created lazily by getInstance on its first call and reused afterwards; the private
     * constructor keeps other code from making more.
     */
    private static U8User instance;
    private U8User() {
    }


    /**
     * Null until init; each method below checks it and does nothing while it is null.
     */
    private IUser userPlugin;
    String TAG="U8User";



    public static U8User getInstance(){
        if(instance == null){
            instance = new U8User();
        }
        return instance;
    }

    /**
     * 初始化User插件
     */
    public void init() {
        // Calling init again replaces the plugin with whatever initPlugin returns for
        // IUser.PLUGIN_TYPE.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
    }

    /**
     * 获取是否存在此方法
     */
    public boolean isSupport(String function) {
        if(userPlugin == null){
            Log.d(TAG,"======userPlugin == null");

            return false;
        }
        return userPlugin.isSupportMethod(function);
    }

    public void login() {
        if(userPlugin == null) {
            Log.e(TAG, "======userPlugin == null");
            return;
        }
        userPlugin.login();
        // Logged only after the plugin's login call returns, so it marks a request that was
        // forwarded.
        Log.d(TAG, "======userPlugin is !=null");
    }

    public void login(String custom) {
        if(userPlugin == null) {
            return;
        }
        userPlugin.loginCustom(custom);
    }

    public void switchLogin() {
        if(userPlugin == null){
            return;
        }
        userPlugin.switchLogin();
    }

    public void logout() {
        if(userPlugin == null){
            return;
        }
        userPlugin.logout();
    }

    public void exit() {
        if(userPlugin == null){
            return;
        }
        userPlugin.exit();
    }

    public void submitExtraData(UserExtraData data){
        if(userPlugin == null){
            return;
        }
        userPlugin.submitExtraData(data);
    }


    /**
     * The JSON overload goes to a separate plugin method from the UserExtraData one above, so each
     * plugin decides how it reads each form.
     */
    public void submitExtraData(JSONObject jsonObject){
        if(userPlugin == null){
            return;
        }
        userPlugin.submitExtraData(jsonObject);
    }

    /**
     * Both ints are passed to the plugin unchanged; their meaning is set by the plugin.
     */
    public void onGameStateChange(int type,int typeid){
        if(userPlugin == null){
            return;
        }
        userPlugin.onGameStateChange(type,typeid);
    }

    /**
     * 打开账号中心
     */
    public void showAccountCenter(){
        if (userPlugin == null){
            return;
        }
        userPlugin.showAccountCenter();
    }

    public void bindEmail(String email){
        if (userPlugin == null){
            return;
        }
        userPlugin.bindEmail(email);
    }

    public void registerCustom(String json){
        if (userPlugin == null){
            return;
        }
        userPlugin.registerCustom(json);
    }

    /**
     * 设置客服中心
     */
    public void customerservice(UserData data) {
        if (userPlugin == null){
            return;
        }
        userPlugin.customerservice(data);
    }

    /**
     * 设置用户反馈
     */
    public void questionnaire(String state, String from) {
        if (userPlugin == null){
            return;
        }
        userPlugin.questionnaire(state, from);
    }

    /**
     * 记录事件
     */
    public void logEvent(String event) {
        if (userPlugin == null){
            return;
        }
        userPlugin.logEvent(event);
    }
    /**
     * 请求更新地址
     */
    public void requestUpdateUrl() {
        if (userPlugin == null){
            return;
        }
        userPlugin.requestUpdateUrl();
    }


}
