/*
 * Acts as a channel account plugin with no channel service behind it. Construction records init,
 * registers SampleActivityCallback and reports success to U8SDK. login wraps the device id as
 * channelUid JSON and goes through loginCustom to onLoginResult. The other calls record, log or
 * report fixed results.
 */
package com.dalsabex.channel.sample;

import android.app.Activity;
import android.util.Log;

import com.dalsabex.common.RhConstant;
import com.u8.sdk.IUser;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserData;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.U8Verify;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's user plugin (sign-in is not rebuilt): a guest account whose
 * channel uid is the device id. Each call is recorded in TestLog and reported through U8SDK.
 */
public class SampleUser implements IUser {

    private final Activity activity;

    public SampleUser(Activity activity) {
        this.activity = activity;
        record("初始化init", "");
        U8SDK.getInstance().setActivityCallback(new SampleActivityCallback());
        U8SDK.getInstance().onResult(1, "init success");
    }

    static void record(String name, String params) {
        TestLog.put(new TestLog.TestRecord(name, params));
    }

    /**
     * Matches by name among public methods, inherited ones included, so an Object method such as
     * toString also counts as supported.
     */
    static boolean hasMethod(Object plugin, String methodName) {
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return hasMethod(this, methodName);
    }

    @Override
    public void login() {
        try {
            loginCustom(new JSONObject().put(RhConstant.DATA_CHANNEL_UID, SDKTools.getDeviceId(activity)).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** json names the account: {"channelUid": …}. */
    @Override
    public void loginCustom(String json) {
        record("登录login", json);
        U8SDK.getInstance().onLoginResult(json);
    }

    @Override
    public void switchLogin() {
        record("悬浮窗注销logout", "");
        U8SDK.getInstance().onSwitchAccount();
    }

    /**
     * Only the create-role, enter-game and level-up types are recorded; any other data type is
     * dropped without a record.
     */
    @Override
    public void submitExtraData(UserExtraData data) {
        String params = data.getRoleID() + "," + data.getRoleName() + "," + data.getRoleLevel() + "," + data.getServerID();
        switch (data.getDataType()) {
            case UserExtraData.TYPE_CREATE_ROLE:
                record("创建角色createNewRole", params);
                break;
            case UserExtraData.TYPE_ENTER_GAME:
                record("进入游戏enterGame", params);
                break;
            case UserExtraData.TYPE_LEVEL_UP:
                record("角色升级roleLevelUp", params);
                break;
            default:
                break;
        }
    }

    @Override
    public void submitExtraData(JSONObject data) {
        UserExtraData extraData = new UserExtraData();
        extraData.setDataType(data.optInt("dataType"));
        extraData.setRoleID(data.optString("roleID"));
        extraData.setRoleName(data.optString("roleName"));
        extraData.setRoleLevel(data.optString("roleLevel"));
        extraData.setServerID(data.optInt("serverID"));
        submitExtraData(extraData);
    }

    @Override
    public void logout() {
        record("游戏内注销logout", "");
        U8SDK.getInstance().onLogout();
    }

    /** Logs the integration report, then reports the exit. */
    @Override
    public void exit() {
        record("退出游戏exit", "");
        Log.i(RhConstant.LOG_TAG, TestLog.checkLog(activity));
        U8SDK.getInstance().onExitResult(0, RhConstant.TAG_EXIT_DIALOG);
    }

    @Override
    public boolean showAccountCenter() {
        Log.i(RhConstant.LOG_TAG, RhConstant.TAG_ACCOUNT_CENTER);
        return true;
    }

    @Override
    public void customerservice(UserData userData) {
        Log.i(RhConstant.LOG_TAG, "customerservice " + userData.getRoleID() + " " + userData.getServerID());
    }

    /** Asks the SDK server off the main thread; the reply reaches onUpdateUrl on it. */
    @Override
    public void requestUpdateUrl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = U8Verify.getupdateApkUrl();
                U8SDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        U8SDK.getInstance().onUpdateUrl(url);
                    }
                });
            }
        }).start();
    }

    @Override
    public void bindEmail(String email) {
        try {
            U8SDK.getInstance().onBindEmailResult(new JSONObject().put("email", email).put("bound", true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logEvent(String logMsg) {
        try {
            U8SDK.getInstance().onLogEvent(new JSONObject(logMsg));
        } catch (JSONException e) {
            Log.i(RhConstant.LOG_TAG, "logEvent is no JSON: " + logMsg);
        }
    }

    @Override
    public void registerCustom(String json) {
        Log.i(RhConstant.LOG_TAG, "registerCustom " + json);
    }

    @Override
    public void questionnaire(String json, String obj) {
        Log.i(RhConstant.LOG_TAG, "questionnaire " + json + " " + obj);
    }

    @Override
    public void onGameStateChange(int state, int errorCode) {
        Log.i(RhConstant.LOG_TAG, "onGameStateChange " + state + " " + errorCode);
    }

    @Override
    public void queryAntiAddiction() {
        Log.i(RhConstant.LOG_TAG, "queryAntiAddiction");
    }

    @Override
    public void realNameRegister() {
        Log.i(RhConstant.LOG_TAG, "realNameRegister");
    }
}
