/*
 * Bridges a Unity game to the U8 login and payment SDK and to the ReYun analytics SDK. Methods
 * called from Unity take plain strings or JSON and turn them into integers or U8 objects such as
 * UserExtraData and PayParams before handing them to the SDK. U8 user and pay calls are posted
 * through U8SDK.runOnMainThread, while ReYun calls run on the caller's thread. onCreate registers
 * an AndroidListener and initialises U8, and the other lifecycle callbacks are forwarded to the
 * U8SDK singleton. Results go back to Unity through UnitySendMessage, and the isShowLoging flag
 * gates every message written through AndroidPrintLoge.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.sdk.ReYunGame;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges Unity calls to the U8 and ReYun SDKs. The SDK lifecycle hooks below run before the
 * matching super call, except for onCreate and the permissions result, where they run after it.
 */
public class MyMainActivity extends UnityPlayerActivity {

    //region      SDK相关
    boolean isShowLoging = true; //显示打印
    /**
     * Holds the Unity method names used as the methodName argument of AndroidCallUnityFun, so
     * gameExitExecute does not repeat the literal.
     */
    private interface unitySendMessageCallBack
    {
        String CallBackLuaFun = "CallBackLuaFun";
    }

    /**
     * @param gameObject 主体
     * @param methodName 方法名
     * @param parameter　数据（可传单个值。也可传多个值，通过JSON后在C#进行数据拆分）
     * **/
    private void AndroidCallUnityFun(String gameObject, String methodName, String parameter) { UnityPlayer.UnitySendMessage(gameObject, methodName, parameter); }

    /**
     * Logs at error level under one fixed tag so that all bridge output can be filtered together;
     * exceptions printed with printStackTrace bypass this switch.
     */
    private void AndroidPrintLoge(String message) {
        if (isShowLoging) {
            Log.e("unity-jg", message);
        }
    }

    //region      热云方法
    /**
     * 初始化热云SDK
     * @param reYunName 热云渠道名称
     * **/
    private void RYInitReYunSdk(String reYunName){
        // The channel name comes from Unity, while the app key is the fixed literal passed below.
        AndroidPrintLoge("初始化热云sdk");
        AndroidPrintLoge("热云渠道名称:"+reYunName);
        ReYunGame.initWithKeyAndChannelId(getApplicationContext(),"YOUR_REYUN_APP_KEY",reYunName);
    }

    /**
     * 统计玩家登录数据
     * @param accountID 玩家ID
     * @param paylevel 玩家付费等级
     * @param serverID　玩家服务器ID
     * @param role 玩家角色名称
     * **/
    private void RYStatisticsUserLoginData(String accountID,String paylevel,String serverID,String role){
        // Integer.parseInt runs while the log text is built, so a non-numeric paylevel throws
        // NumberFormatException before anything reaches ReYun, and the exception propagates to the
        // Unity caller.
        AndroidPrintLoge("热云玩家登录数据："+accountID+"  "+Integer.parseInt(paylevel)+"  "+serverID+"  "+role);
        // Gender is always ReYunGame.Gender.F and the last argument is always the string "18",
        // whatever the caller passes.
        ReYunGame.setLoginWithAccountID(accountID, Integer.parseInt(paylevel), serverID, role, ReYunGame.Gender.F, "18");
        AndroidPrintLoge("热云统计玩家登录数据成功");
    }

    /**
     * 统计玩家开始充值数据（货币类型固定为CNY）
     * @param accountID 玩家ID
     * @param orderID 玩家订单ID
     * @param totalPrice　充值金额
     * @param paylevel 玩家付费等级
     * @param paytype 充值渠道
     * @param payAmount 数量
     * **/
    private void RYStatisticsUserBeginPayData(String accountID,String orderID,String totalPrice,String paylevel,String paytype,String payAmount){
        // totalPrice, paylevel and payAmount must all be decimal integer strings; for example,
        // "6.5" throws before setPaymentStart is called.
        AndroidPrintLoge("热云玩家开始充值数据："+accountID+orderID+" "+Integer.parseInt(totalPrice)+" "+Integer.parseInt(paylevel)+" "+paytype+" "+Integer.parseInt(payAmount));
        ReYunGame.setPaymentStart(accountID,orderID,"CNY",Integer.parseInt(totalPrice),Integer.parseInt(paylevel),paytype,Integer.parseInt(payAmount));
        AndroidPrintLoge("热云统计用户开始充值数据成功");
    }

    /**
     * 统计玩家成功充值数据（货币类型固定为CNY）
     * @param accountID 玩家ID
     * @param orderID 玩家订单ID
     * @param totalPrice　充值金额
     * @param paylevel 玩家付费等级
     * @param paytype 充值渠道
     * @param payAmount 数量
     * @param vipLevel 角色付费等级
     * **/
    private void RYStatisticsUserSucceedPayData(String accountID,String orderID,String totalPrice,String paylevel,String paytype,String payAmount,String vipLevel){
        // Same integer rules as the begin-pay method, plus vipLevel; this is the completion call
        // and differs from the begin-pay call only by the extra vipLevel argument.
        AndroidPrintLoge("热云玩家成功充值数据：  "+accountID+"  "+orderID+"  "+Integer.parseInt(totalPrice)+"  "+Integer.parseInt(paylevel)+"  "+paytype+"  "+Integer.parseInt(payAmount)+"  "+Integer.parseInt(vipLevel));
        ReYunGame.setPayment(accountID, orderID,"CNY", Integer.parseInt(totalPrice), Integer.parseInt(paylevel), paytype, Integer.parseInt(payAmount),Integer.parseInt(vipLevel));
        AndroidPrintLoge("热云统计玩家成功充值数据成功");
    }

    /**
     * 统计玩家虚拟货币交易数据
     * **/
    private void RYStatisticsUserVirtualTradeData(String accountID,String orderID,String paylevel){
        // orderID is parsed as an int here, unlike the payment methods, so it must be numeric and
        // fit in 32 bits; for example, "3000000000" throws.
        AndroidPrintLoge("热云玩家虚拟交易数据："+accountID+" "+Integer.parseInt(orderID)+" "+Integer.parseInt(paylevel));
        ReYunGame.setEconomy(accountID,Integer.parseInt(orderID),Integer.parseInt(paylevel));
        AndroidPrintLoge("热云统计玩家虚拟交易数据成功");
    }

    /**
     * 统计玩家任务及副本数据
     * @param accountID 玩家ID
     * @param taskStatus 任务状态：A/C/F
     * @param taskString 任务信息
     * **/
    private void RYStatisticsUserTaskAndCounterpartData(String accountID,String taskStatus,String taskString){
        // Preset to QuestStatus.a, so any taskStatus other than "A", "C" or "F", including null,
        // is reported as a.
        ReYunGame.QuestStatus questStatus = ReYunGame.QuestStatus.a;
        if("A".equals(taskStatus))
        {
            questStatus = ReYunGame.QuestStatus.a;
        }
        else if("C".equals(taskStatus))
        {
            questStatus = ReYunGame.QuestStatus.c;
        }else if("F".equals(taskStatus))
        {
            questStatus = ReYunGame.QuestStatus.f;
        }
        AndroidPrintLoge("热云玩家任务及副本数据："+accountID+" "+questStatus+" "+taskString);
        ReYunGame.setQuest(accountID,questStatus,taskString);
        AndroidPrintLoge("热云统计玩家任务、副本数据成功");
    }

    /**
     * 统计玩家自定义数据
     * @param eventName 事件名称
     * @param RYKey 数据键
     * @param RYValue 数据值
     * **/
    private void RYStatisticsUserDefinedData(String eventName,String RYKey,String RYValue){
        // Sends a single key/value pair per event; any exception from building the map or from
        // setEvent is swallowed without a log line.
        AndroidPrintLoge("热云统计用户自定义数据");
        try
        {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(RYKey, RYValue);
            ReYunGame.setEvent(eventName, map);
        }catch(Exception e){
        }
    }
    //endregion

    private void initSDK() {
        // The listener is registered before init and the U8 onCreate hook, so it is already in
        // place when they run.
        U8SDK.getInstance().setSDKListener(new AndroidListener(this));
        U8SDK.getInstance().init(this);
        U8SDK.getInstance().onCreate();
        AndroidPrintLoge("游戏初始化");
    }

    /**
     * 解析额外数据
     */
    private UserExtraData parseGameData(String json) {
        // Every field except servernumber is marked as required; a missing key or a non-numeric
        // value for an int field makes the method return null instead of a partly filled object.
        UserExtraData data = new UserExtraData();
        try {
            JSONObject jObject = new JSONObject(json);
            AndroidPrintLoge("扩展接口：" + jObject.getInt("dataType"));
            data.setDataType(jObject.getInt("dataType"));
            data.setRoleID(jObject.getString("roleID"));	/* 游戏角色ID（必选） */
            data.setRoleName(jObject.getString("roleName"));		/* 游戏角色名称(必选) */
            data.setRoleLevel(jObject.getString("roleLevel")); 	/* 游戏角色等级(必选) */
            data.setServerID(jObject.getInt("serverID"));        	/* 游戏区服ID(必选) */
            data.setServerName(jObject.getString("serverName")); 	/* 游戏区服名称(必选) */
            data.setMoneyNum(jObject.getInt("moneyNum")); 		/* 用户拥有游戏币数量(必选) */
            data.setVip(jObject.getString("vip")); 		/* VIP等级(必选) */
            data.setServernumber(jObject.getInt("servernumber"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }
    /**
    *　解析支付参数
     **/
    private PayParams parsePayParams(JSONObject data) throws JSONException {
        PayParams pay = new PayParams();
        try {
                // Each getString or getInt throws JSONException on a missing key; the catch below
                // logs it and rethrows, so the caller receives no partly built PayParams.
                pay.setProductId(data.getString("productId"));								/* 商品ID */
                AndroidPrintLoge("productId : "+data.getString("productId") );
                pay.setProductName(data.getString("productName"));							/* 商品名称(必选) */
                AndroidPrintLoge("productName : "+data.getString("productName") );
                pay.setProductDesc(data.getString("productDesc"));							/* 商品描述(必选) */
                AndroidPrintLoge("productDesc : "+data.getString("productDesc") );
                pay.setPrice(data.getInt("price"));											/* 价格(必选) */
                AndroidPrintLoge("price : "+data.getInt("price") );
                // The exchange ratio is always 0, and the uid is taken from
                // AndroidListener.getUid() rather than from the JSON.
                pay.setRatio(0);												/* 游戏币购买比例 */
                pay.setBuyNum(data.getInt("count"));												/* 购买数量 */
                AndroidPrintLoge("count : "+data.getInt("count") );
                pay.setCoinNum(data.getInt("coinNum"));													/* 游戏币数量 */
                AndroidPrintLoge("coinNum : "+data.getInt("coinNum") );
                pay.setServerId(data.getString("serverId"));											/* 游戏区服ID(必选) */
                AndroidPrintLoge("serverId : "+data.getString("serverId") );
                pay.setServerName(data.getString("serverName"));										/* 游戏区服名称(必选) */
                AndroidPrintLoge("serverName : "+data.getString("serverName") );
                pay.setRoleId(data.getString("roleId"));													/* 角色ID(必选) */
                AndroidPrintLoge("roleId : "+data.getString("roleId") );
                pay.setUid(AndroidListener.getUid()); /* 玩家ID(必选) */
                AndroidPrintLoge("setUid : "+AndroidListener.getUid() );
                pay.setRoleName(data.getString("roleName"));											/* 玩家角色名称(必选) */
                AndroidPrintLoge("roleName : "+data.getString("roleName") );
                pay.setRoleLevel(data.getInt("roleLevel"));   											/* 玩家角色等级(必选) */
                AndroidPrintLoge("roleLevel : "+data.getInt("roleLevel") );
                pay.setVip(data.getString("vip"));													/* vip等级(必选) */
                AndroidPrintLoge("vip : "+data.getString("vip") );
                AndroidPrintLoge("透传参数："+data.optString("extension"));
                // optString returns "" for a missing key, so extension is the only optional field
                // in the payload.
                pay.setExtension(data.optString("extension"));												/* 扩展参数 */
                AndroidPrintLoge("extension : "+data.optString("extension") );
                // The order ID is the current epoch time in milliseconds, such as "1700000000000",
                // so two payments started in the same millisecond get the same ID.
                pay.setOrderID(""+System.currentTimeMillis()); /* 订单号，用当前时间戳代替 */
                AndroidPrintLoge("setOrderID : "+System.currentTimeMillis() );
                // ctype and role type are always 1.
                pay.setCtype(1);
                pay.setRoleType(1);
        } catch (JSONException e) {
            AndroidPrintLoge("解析支付参数Json失败");
            e.printStackTrace();
            throw e;
        }
        return pay;
    }
    /**
     * 进行支付操作
     */
    private void pay(String json) {
        // The JSON is parsed on the calling thread and only U8Pay.pay is posted to the main
        // thread; a parse failure is printed and nothing is posted.
        try {
            AndroidPrintLoge("充值信息："+json);
            JSONObject object = new JSONObject(json);
            // Declared final so the Runnable below can capture it.
            final PayParams pay = parsePayParams(object);
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                        try {
                            // U8Pay.pay declares JSONException, which must be caught inside run
                            // because Runnable.run cannot throw it.
                            U8Pay.getInstance().pay(pay);
                        } catch (JSONException e) {
                            AndroidPrintLoge("进入支付，Json解析失败");
                            e.printStackTrace();
                        }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * 玩家选择区服时上传游戏数据
     */
    private void u8SubmitExtraData(String json) {
        final UserExtraData extraData = parseGameData(json);
        // A null result means parseGameData failed, so nothing is submitted and Unity receives no
        // signal.
        if (extraData == null) {
            return;
        }
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().submitExtraData(extraData);
                AndroidPrintLoge("金刚-提交扩展");
            }
        });
    }

    /**
     * 退出游戏(Exit)
     */
    private void u8UnityCallGameExit() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().exit();
                AndroidPrintLoge("调用了退出游戏接口");
            }
        });
    }

    /**
     * 调用登录(Login)
     */
    private void u8UnityCallLogin() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().login();
                AndroidPrintLoge("用户调用了登录接口");
            }
        });
    }

    /**
     * 调用注销(Logout)
     */
    private void u8UnityCallLogout() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the other U8 wrappers, this one writes no log line.
                U8User.getInstance().logout();
            }
        });
    }

    /**
     * 调用切换账号(swichAccount)
     */
    private void u8UnityCallSwichAccount() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().switchLogin();
                AndroidPrintLoge("切换账号");

            }
        });
    }

    /**
     * 通过传入的支付商品配置名获取到商品名称
     **/
    public String GetItemName(String json)
    {
        // This default is returned if the JSON cannot be parsed or a required key is missing.
        String payItemName = "充值元宝";
        try {
            JSONObject object = new JSONObject(json);
            // Each branch calls getString again; a missing productName throws on the first
            // comparison and falls through to the catch.
            if(object.getString("productName").equals("gjh013")){
                payItemName = "装备特惠";
            }
            else if(object.getString("productName").equals("gjh010")){
                payItemName = "伙伴特惠";
            }
            else if(object.getString("productName").equals("gjh012")){
                payItemName = "翅膀特惠";
            }
            else if(object.getString("productName").equals("gjh014")){
                payItemName = "神器特惠";
            }
            else if(object.getString("productName").equals("gjh007")){
                payItemName = "元宝月卡";
            }
            else if(object.getString("productName").equals("gjh008")){
                payItemName = "元宝季卡";
            }
            else{
                // Fallback name is the amount times ten followed by the currency word; for
                // example, amount 6 gives "60元宝". A missing or non-numeric amount leaves the
                // default name.
                payItemName = object.getInt("amount") * 10 + "元宝";
            }
            return payItemName;
        }
        catch (Exception e)
        {
            //这里异常忽略即可，不做处理
            e.printStackTrace();
        }
        return payItemName;
    }

    /**
     * 游戏退出前回调
     * **/
    public void gameExitExecute(){
        // The payload names a Lua target with $-separated parts that the C# side splits; it is
        // sent before ReYun is shut down and the process ends.
        AndroidCallUnityFun("GameManager",unitySendMessageCallBack.CallBackLuaFun,"SystemNoticeCtrl$OnExitGame$s");//回调lua执行
        ReYunGame.exitSdk();//退出热云SDK
        AndroidPrintLoge("退出游戏，callbackLua");
        finish();
        // finish() alone would leave the process running; System.exit(0) ends it right away, after
        // the activity has been asked to finish.
        System.exit(0);
    }

    public String getChannelData(Context context){
        // Starts as "", so the isEmpty check is always true and the metadata lookup always runs.
        String channelData = "";
        if (TextUtils.isEmpty(channelData))
        {
            if (context == null) {
                // A null context gives null, while a missing package or missing application
                // metadata gives ""; metaData.getString gives null when the key itself is absent.
                return null;
            }
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null){
                        if (applicationInfo.metaData != null){
                            // Reads the channel ID declared as meta-data on the application
                            // element of the manifest.
                            channelData = applicationInfo.metaData.getString("com.snowfish.channelid");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return channelData;
    }
    //endregion

    //region      生命周期回调
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initSDK runs after super.onCreate so the listener and init see a created activity; it
        // also runs the U8 onCreate hook, once the SDK is initialised.
        super.onCreate(savedInstanceState);
        initSDK();
    }

    /**
     * From here to onStart, U8SDK is notified before the superclass handles each callback.
     */
    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * The SDK sees the activity result first, which lets its login or payment screens receive
     * their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        // Forwards the new Intent before the superclass handles it.
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Here the order is reversed: the superclass handles the permission result first, and only
        // then does the SDK receive it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U8SDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion

    /**
     * @param strUrl http地址
     * @return String
     */
    public static String executeHttpGet(String strUrl) {
        // Blocking call with no threading of its own, so it must not be called on the main thread,
        // where Android raises NetworkOnMainThreadException.
        HttpURLConnection con = null;
        InputStreamReader isr = null;
        String result = null;
        try {
            URL url = new URL(strUrl);
            con = (HttpURLConnection) url.openConnection();
            // Only the read timeout is set (5 s); the connect timeout keeps the HttpURLConnection
            // default.
            con.setReadTimeout(5 * 1000);
            isr = new InputStreamReader(con.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            String temp;
            // readLine strips line terminators, so a multi-line body comes back joined into one
            // line; for example, "a\nb" becomes "ab".
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            result = sb.toString();
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, is
            // printed and leaves result null.
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Disconnect and close run in finally, so the connection is released on success
                // and on failure alike.
                con.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
