/*
 * Tests the game shell under Robolectric without the splash screen: application start-up, SDK
 * init, the analytics bridge, item names, channel meta-data and the HTTP helper. The activity is
 * built straight from its class. Registered callbacks are cleared before each test because U8SDK
 * keeps them across tests.
 */
package com.u8.sdk;

import static android.os.Looper.getMainLooper;
import static com.u8.sdk.UnityCalls.call;
import static com.u8.sdk.UnityCalls.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Configuration;

import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    @Before
    public void forgetCallbacksOfEarlierTests() {
        ((List<?>) ReflectionHelpers.getField(U8SDK.getInstance(), "activityCallbacks")).clear();
    }

    private MyMainActivity launch() {
        return Robolectric.buildActivity(MyMainActivity.class).setup().get();
    }

    @Test
    public void appStartKeepsTheApplicationAndPassesConfigurationChangesToAdapters() {
        Application app = RuntimeEnvironment.getApplication();
        // The test application is U8Application, whose start-up hooks must leave that same
        // instance in U8SDK.
        assertTrue(app instanceof U8Application);
        assertSame(app, U8SDK.getInstance().getApplication());

        final Configuration[] seen = new Configuration[1];
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onConfigurationChanged(Configuration config) {
                seen[0] = config;
            }
        });
        Configuration config = new Configuration();
        // A configuration change on the application is expected to reach the adapter with the same
        // Configuration object.
        app.onConfigurationChanged(config);
        assertSame(config, seen[0]);
    }

    @Test
    public void gameInitLoadsTheShippedParamsAndStartsThePlugins() {
        MyMainActivity activity = launch();
        // Idles the main looper so results the plugins posted during init are delivered before the
        // checks.
        shadowOf(getMainLooper()).idle();

        assertSame(activity, U8SDK.getInstance().getContext());
        assertEquals("1001", U8SDK.getInstance().getCPAppID());
        assertEquals("2001", U8SDK.getInstance().getSDKParams().getString("channel_id"));
        assertTrue(messages("__androidListener__").contains("初始化成功 init success..."));
        assertTrue(U8User.getInstance().isSupport("login"));
        assertTrue(U8Pay.getInstance().isSupport("pay"));
        // The shipped params name no plugin.3, so initPlugin logs and returns null instead of
        // throwing.
        assertNull("no plugin is named for type 3", PluginFactory.getInstance().initPlugin(3));
    }

    @Test
    public void reYunCallsReachTheAnalyticsWithTheirValues() {
        MyMainActivity activity = launch();
        call(activity, "RYInitReYunSdk", "channelA");
        call(activity, "RYStatisticsUserLoginData", "acc", "3", "s1", "hero");
        call(activity, "RYStatisticsUserBeginPayData", "acc", "o1", "6", "3", "ali", "60");
        call(activity, "RYStatisticsUserSucceedPayData", "acc", "o1", "6", "3", "ali", "60", "2");
        call(activity, "RYStatisticsUserVirtualTradeData", "acc", "42", "3");
        call(activity, "RYStatisticsUserTaskAndCounterpartData", "acc", "C", "quest1");
        call(activity, "RYStatisticsUserTaskAndCounterpartData", "acc", "X", "quest2");
        call(activity, "RYStatisticsUserDefinedData", "evt", "k", "v");
        // Each call is expected to log one line under the ReYunGame tag with its values passed
        // through; the pay lines gain CNY, and the task types C and X become c and a.
        assertEquals(Arrays.asList("init YOUR_REYUN_APP_KEY channelA", "login acc 3 s1 hero F 18",
                "paymentStart acc o1 CNY 6 3 ali 60", "payment acc o1 CNY 6 3 ali 60 2", "economy acc 42 3",
                "quest acc c quest1", "quest acc a quest2", "event evt {k=v}"), messages("ReYunGame"));

        try {
            // The level is parsed as a number, so "gold" must throw NumberFormatException rather
            // than be sent.
            call(activity, "RYStatisticsUserLoginData", "acc", "gold", "s1", "hero");
            fail("a level that is no number must throw");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void itemNamesComeFromTheCodeOrTheAmount() {
        MyMainActivity activity = launch();
        // Known product codes map to fixed names; gjh001 instead takes its name from amount, 6
        // giving 60元宝, or a fixed name when amount is absent.
        assertEquals("装备特惠", activity.GetItemName("{\"productName\":\"gjh013\"}"));
        assertEquals("元宝季卡", activity.GetItemName("{\"productName\":\"gjh008\"}"));
        assertEquals("60元宝", activity.GetItemName("{\"productName\":\"gjh001\",\"amount\":6}"));
        assertEquals("充值元宝", activity.GetItemName("{\"productName\":\"gjh001\"}"));
    }

    @Test
    public void channelDataIsTheManifestMetaData() {
        MyMainActivity activity = launch();
        // Channel data comes from the manifest meta-data, and a null activity gives null rather
        // than an exception.
        assertEquals("sample_channel", activity.getChannelData(activity));
        assertNull(activity.getChannelData(null));
    }

    @Test
    public void httpGetReturnsThePageBodyOrNull() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "first\nsecond 页".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
        try {
            // The body's line break is expected to be dropped and the UTF-8 character to survive.
            assertEquals("firstsecond 页", MyMainActivity.executeHttpGet(url));
        } finally {
            server.stop(0);
        }
        // Once the server is stopped the connection fails and the helper returns null.
        assertNull(MyMainActivity.executeHttpGet(url));
    }
}
