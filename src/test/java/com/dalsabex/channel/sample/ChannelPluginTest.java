/*
 * Tests the sample channel plugin end to end under Robolectric. Each test launches the game
 * activity, calls its game-facing methods by name, and checks two things: what the game is told,
 * through unity() and messages under a log tag, and what the channel recorded in TestLog. A local
 * SdkServer started before each test and stopped after it answers login verification and order
 * requests, and its settings can be swapped to make it refuse. U8SDK, AndroidListener's uid,
 * TestLog and SamplePay hold static state, so setUp resets them before every test. Results that
 * arrive on background threads are polled for with await.
 */
package com.dalsabex.channel.sample;

import static android.os.Looper.getMainLooper;
import static com.u8.sdk.UnityCalls.await;
import static com.u8.sdk.UnityCalls.call;
import static com.u8.sdk.UnityCalls.callUntilExit;
import static com.u8.sdk.UnityCalls.messages;
import static com.u8.sdk.UnityCalls.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.dalsabex.SplashActivity;
import com.dalsabex.common.RhConstant;
import com.u8.sdk.AndroidListener;
import com.u8.sdk.MyMainActivity;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserData;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;
import com.u8.server.SdkServer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {

    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        // Clears records, registered callbacks and the uid an earlier test left in these shared
        // statics; otherwise earlier launches would receive lifecycle calls and a stale uid would
        // satisfy the login waits.
        TestLog.getAll().clear();
        ((List<?>) ReflectionHelpers.getField(U8SDK.getInstance(), "activityCallbacks")).clear();
        ReflectionHelpers.setStaticField(AndroidListener.class, "uid", null);
        SamplePay.setPaid(false);
        server = SdkServer.start(settings(null));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts from the shipped settings so the server shares the app's keys; a non-null appKey
     * replaces only appkey, which refusedLoginFails uses to make verification fail.
     */
    private Properties settings(String appKey) throws Exception {
        Properties settings = new Properties();
        settings.load(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets()
                .open("developer_config.properties"), StandardCharsets.UTF_8));
        if (appKey != null) {
            settings.setProperty("appkey", appKey);
        }
        return settings;
    }

    /**
     * Launches as the launcher does: the splash activity starts the game, and the game is built
     * from the intent it fired.
     */
    private ActivityController<MyMainActivity> launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MyMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * The device id serves as the channel user here; the login tests expect device-a to map to uid
     * 10001 and device-b to 10002.
     */
    private void useDevice(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Logs in and waits for the listener's answer. */
    private MyMainActivity loggedIn() throws Exception {
        MyMainActivity game = launch().get();
        useDevice("device-a");
        call(game, "u8UnityCallLogin");
        // Both are set only after verification returns on the main thread, so the test polls for
        // them.
        await(() -> U8SDK.getInstance().resultStr != null && AndroidListener.getUid() != null);
        return game;
    }

    private static List<String> payments() {
        return messages("__SimulateGameLogic__").stream().filter(m -> m.startsWith(" pay... ")).collect(Collectors.toList());
    }

    /**
     * Left without its closing brace so callers append either an extension and the brace or just
     * "}".
     */
    private static final String PAY = "{\"productId\":\"gjh013\",\"productName\":\"gems\",\"productDesc\":\"60 gems\","
            + "\"price\":6,\"count\":1,\"coinNum\":60,\"serverId\":\"s1\",\"serverName\":\"one\",\"roleId\":\"r1\","
            + "\"roleName\":\"hero\",\"roleLevel\":3,\"vip\":\"1\"";

    private static JSONObject pay(MyMainActivity game, String json) throws Exception {
        // Counting first lets the new entry be picked out even when earlier payments were logged;
        // get(before) is the first one added by this call.
        int before = payments().size();
        call(game, "pay", json);
        await(() -> payments().size() > before);
        return new JSONObject(payments().get(before).substring(" pay... ".length()));
    }

    /**
     * Fixed level "3" and serverID 7, which is why the create-role record is expected to read
     * r1,hero,3,7.
     */
    private static String role(int dataType) {
        return "{\"dataType\":" + dataType + ",\"roleID\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"serverID\":7,"
                + "\"serverName\":\"one\",\"moneyNum\":60,\"vip\":\"1\",\"servernumber\":1}";
    }

    @Test
    public void launcherStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyMainActivity.class.getName(), started.getComponent().getClassName());
        // The splash screen must hand off and finish rather than stay under the game.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ActivityController<MyMainActivity> controller = launch();
        // Creation already gave onCreate, onStart and onResume; this chain adds pause, stop and
        // restart, and the permissions call is checked to carry its request code 7.
        controller.pause().stop().restart().start().resume();
        controller.get().onRequestPermissionsResult(7, new String[0], new int[0]);
        for (String name : new String[] {"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart"}) {
            assertNotNull(name, TestLog.get("生命周期" + name));
        }
        assertEquals("7", TestLog.get("生命周期onRequestPermissionsResult").get(0).params);
    }

    @Test
    public void loginGivesEachChannelUserTheServersUid() throws Exception {
        MyMainActivity game = loggedIn();
        // The first channel user gets uid 10001, and the login JSON carries the shipped channel_id
        // 2001.
        assertEquals("10001", AndroidListener.getUid());
        assertEquals("2001", new JSONObject(U8SDK.getInstance().resultStr).getString("channel_id"));
        assertEquals(Arrays.asList("GameManager.CallBackLuaFun(LoginCtrl$YiJieLogin$0.1-10001-1)",
                "GameManager.SetReYunChannelName(金刚玩家$2001)"), unity());

        // A second device logs in as a new user, 10002, and logging in again as device-a gets
        // 10001 back, so each channel user keeps one server uid; three logins give three channel
        // login records.
        useDevice("device-b");
        call(game, "u8UnityCallLogin");
        await(() -> "10002".equals(AndroidListener.getUid()));
        U8User.getInstance().login("{\"channelUid\":\"device-a\"}");
        await(() -> "10001".equals(AndroidListener.getUid()));
        assertEquals(3, TestLog.get("登录login").size());
    }

    @Test
    public void refusedLoginFails() throws Exception {
        // Restarting with another app key makes the server refuse verification, so the failure
        // text is reported and the game gets no call and no uid.
        server.stop();
        server = SdkServer.start(settings("another key"));
        MyMainActivity game = launch().get();
        useDevice("device-a");
        call(game, "u8UnityCallLogin");
        await(() -> messages("__androidListener__").contains("登录失败 login fail..."));
        assertTrue(unity().isEmpty());
        assertNull(AndroidListener.getUid());
    }

    @Test
    public void logoutTellsTheGame() throws Exception {
        call(loggedIn(), "u8UnityCallLogout");
        assertEquals("GameManager.CallBackLuaFun(LoginCtrl$gameLogoutEvent$s)", unity().get(unity().size() - 1));
        assertNotNull(TestLog.get("游戏内注销logout"));
    }

    @Test
    public void switchAccountLogsOutThroughTheFloatingWindow() throws Exception {
        call(loggedIn(), "u8UnityCallSwichAccount");
        assertEquals("GameManager.CallBackLuaFun(SystemNoticeCtrl$OnGameLogout$s)", unity().get(unity().size() - 1));
        assertNotNull(TestLog.get("悬浮窗注销logout"));
    }

    @Test
    public void roleDataIsRecordedByType() throws Exception {
        MyMainActivity game = loggedIn();
        call(game, "u8SubmitExtraData", role(UserExtraData.TYPE_SELECT_SERVER));
        // Counted after TYPE_SELECT_SERVER, so the check measures only the three later steps, one
        // record each.
        int before = TestLog.getAll().size();
        call(game, "u8SubmitExtraData", role(UserExtraData.TYPE_CREATE_ROLE));
        call(game, "u8SubmitExtraData", role(UserExtraData.TYPE_ENTER_GAME));
        call(game, "u8SubmitExtraData", role(UserExtraData.TYPE_LEVEL_UP));
        assertEquals(before + 3, TestLog.getAll().size());
        assertEquals("r1,hero,3,7", TestLog.get("创建角色createNewRole").get(0).params);
        assertNotNull(TestLog.get("进入游戏enterGame"));
        assertNotNull(TestLog.get("角色升级roleLevelUp"));
    }

    @Test
    public void payTakesTheServersOrderAndIsUnpaidUnlessSet() throws Exception {
        MyMainActivity game = loggedIn();
        JSONObject first = pay(game, PAY + ",\"extension\":\"x1\"}");
        assertEquals("gjh013", first.getString("productId"));
        assertEquals(first.getString("orderId"), TestLog.get("支付pay").get(0).params);
        // SamplePay reports unpaid until setPaid(true), so the first payment fails and the second
        // succeeds, each with its own orderId.
        assertFalse(first.getBoolean("paid"));
        assertTrue(messages("__androidListener__").contains("充值失败 pay fail..."));

        SamplePay.setPaid(true);
        JSONObject second = pay(game, PAY + ",\"extension\":\"x1\"}");
        assertTrue(second.getBoolean("paid"));
        assertNotEquals(first.getString("orderId"), second.getString("orderId"));
        assertTrue(messages("__androidListener__").contains("充值成功 pay success..."));
    }

    @Test
    public void payWithoutExtensionIsSignedWithTheDefault() throws Exception {
        assertNotNull(pay(loggedIn(), PAY + "}").getString("orderId"));
    }

    @Test
    public void twoPaysBeforeTheirOrdersComeBackEachPayTheirOwn() throws Exception {
        MyMainActivity game = loggedIn();
        // Both pays are issued back to back before either order returns; the sum 36 only comes
        // from prices 6 and 30 once each, showing neither payment took the other's parameters.
        ReflectionHelpers.callInstanceMethod(game, "pay", ClassParameter.from(String.class, PAY + "}"));
        ReflectionHelpers.callInstanceMethod(game, "pay", ClassParameter.from(String.class, PAY.replace("\"price\":6", "\"price\":30") + "}"));
        await(() -> payments().size() == 2);
        assertEquals(36, new JSONObject(payments().get(0).substring(" pay... ".length())).getInt("price")
                + new JSONObject(payments().get(1).substring(" pay... ".length())).getInt("price"));
    }

    @Test
    public void payMissingAFieldAsksForNoOrder() throws Exception {
        MyMainActivity game = loggedIn();
        // A pay JSON without vip asks the server for nothing, so the following complete pay
        // accounts for the only order sign line under the U8SDK tag.
        call(game, "pay", PAY.replace(",\"vip\":\"1\"", "") + "}");
        pay(game, PAY + "}");
        assertEquals(1, messages("U8SDK").stream().filter(m -> m.startsWith("order sign:")).count());
    }

    @Test
    public void noServerMeansNoPayment() throws Exception {
        MyMainActivity game = loggedIn();
        pay(game, PAY + ",\"extension\":\"x1\"}");
        // With the server gone, getting the order fails and the player sees a toast; idling the
        // main looper runs anything still posted, and the channel pay count stays at one.
        server.stop();
        call(game, "pay", PAY + ",\"extension\":\"x1\"}");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常获取订单失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, TestLog.get("支付pay").size());
    }

    @Test
    public void exitAfterAFullPlayReportsEveryInterfaceCalled() throws Exception {
        ActivityController<MyMainActivity> controller = launch();
        MyMainActivity game = controller.get();
        useDevice("device-a");
        call(game, "u8UnityCallLogin");
        await(() -> AndroidListener.getUid() != null);
        for (int type = UserExtraData.TYPE_CREATE_ROLE; type <= UserExtraData.TYPE_LEVEL_UP; type++) {
            call(game, "u8SubmitExtraData", role(type));
        }
        pay(game, PAY + ",\"extension\":\"x1\"}");
        call(game, "u8UnityCallSwichAccount");
        call(game, "u8UnityCallLogout");
        controller.pause().stop().restart().start().resume();
        game.onRequestPermissionsResult(1, new String[0], new int[0]);

        // callUntilExit returns the exit the game attempted; after a full play the exit report
        // says every required interface was called, and the exit reaches the game and the
        // analytics.
        assertEquals("System.exit(0)", callUntilExit(game, "u8UnityCallGameExit"));
        assertEquals(Arrays.asList("必接的接口都已调用"), messages(RhConstant.LOG_TAG));
        assertEquals("GameManager.CallBackLuaFun(SystemNoticeCtrl$OnExitGame$s)", unity().get(unity().size() - 1));
        assertTrue(messages("ReYunGame").contains("exit"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitRightAfterLaunchListsWhatIsMissing() {
        // Exiting straight after launch yields a report listing the missing calls, starting with
        // login and enterGame, and never the exit call itself.
        assertEquals("System.exit(0)", callUntilExit(launch().get(), "u8UnityCallGameExit"));
        String report = messages(RhConstant.LOG_TAG).get(0);
        assertTrue(report, report.startsWith("以下接口没有被调用:[登录login, 进入游戏enterGame"));
        assertFalse(report, report.contains("退出游戏exit"));
    }

    @Test
    public void otherUserCallsReachThePlugin() throws Exception {
        MyMainActivity game = launch().get();
        final List<String> results = new ArrayList<>();
        // Overrides only the two callbacks under test so their payloads are collected; the other
        // callbacks keep AndroidListener's behaviour.
        U8SDK.getInstance().setSDKListener(new AndroidListener(game) {
            @Override
            public void onUpdateUrl(String msg) {
                results.add(msg);
            }

            @Override
            public void onBindEmailResult(JSONObject msg) {
                results.add(msg.toString());
            }
        });
        U8User user = U8User.getInstance();
        // isSupport answers per method name: bindEmail is supported, an unknown name is not.
        assertTrue(user.isSupport("bindEmail"));
        assertFalse(user.isSupport("fly"));
        user.bindEmail("a@b.c");
        user.requestUpdateUrl();
        // Both answers arrive asynchronously, so the test waits for two results; the bound email
        // is echoed back and the update URL points at the local server's apk path.
        await(() -> results.size() == 2);
        assertEquals("{\"email\":\"a@b.c\",\"bound\":true}", results.get(0));
        assertEquals("http://127.0.0.1:18080/apk/1001-1-1.apk", new JSONObject(results.get(1)).getJSONObject("data").getString("url"));

        user.logEvent("{\"event\":\"tutorial\"}");
        assertTrue(messages("__SimulateGameLogic__").contains("onLogEvent... {\"event\":\"tutorial\"}"));

        user.showAccountCenter();
        user.registerCustom("{}");
        user.questionnaire("open", "menu");
        user.onGameStateChange(2, 0);
        UserData data = new UserData();
        data.setRoleID("r1");
        data.setServerID("s1");
        user.customerservice(data);
        // Each of these calls is expected to log its name and arguments under RhConstant.LOG_TAG,
        // in call order.
        assertEquals(Arrays.asList("showAccountCenter", "registerCustom {}", "questionnaire open menu",
                "onGameStateChange 2 0", "customerservice r1 s1"), messages(RhConstant.LOG_TAG));
        user.submitExtraData(new JSONObject(role(UserExtraData.TYPE_ENTER_GAME)));
        assertNotNull(TestLog.get("进入游戏enterGame"));
    }
}
