/*
 * Runs a whole game session under Robolectric: the splash screen starts the game activity, then
 * the test invokes the activity's game-facing methods by name through UnityCalls.call, in a game's
 * order, and prints every log line. A local SdkServer loaded from the shipped
 * developer_config.properties answers the SDK's server requests. It is started before login and
 * stopped in the finally block. Results that arrive later are polled for with await, on the uid or
 * on messages logged under a tag.
 */
package com.u8.sdk;

import static com.u8.sdk.UnityCalls.await;
import static com.u8.sdk.UnityCalls.call;
import static com.u8.sdk.UnityCalls.callUntilExit;
import static com.u8.sdk.UnityCalls.messages;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.dalsabex.SplashActivity;
import com.u8.server.SdkServer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android and launches the app; this does the Unity engine's part,
 * calling the game activity's methods by name in a game's order, and prints every log line
 * (what Unity receives, the SDK's log and the integration report).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Builds role JSON whose roleLevel equals the step code, so role(3) yields dataType 3 and
     * roleLevel "3".
     */
    private static String role(int dataType) {
        return "{\"dataType\":" + dataType + ",\"roleID\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"" + dataType
                + "\",\"serverID\":1,\"serverName\":\"one\",\"moneyNum\":60,\"vip\":\"1\",\"servernumber\":1}";
    }

    @Test
    public void play() throws Exception {
        // Sends the Android log output to standard out, which is how the run's results become
        // visible.
        ShadowLog.stream = System.out;
        Properties settings = new Properties();
        settings.load(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets()
                .open("developer_config.properties"), StandardCharsets.UTF_8));
        SdkServer server = SdkServer.start(settings);
        // the device's id, which a phone has and Robolectric leaves empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "example-device");
        try {
            // The splash activity only hands off, so the game activity is built from the intent it
            // started, the way the launcher starts it.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ActivityController<MyMainActivity> controller =
                    Robolectric.buildActivity(MyMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
            MyMainActivity game = controller.get();

            call(game, "RYInitReYunSdk", "example");
            call(game, "u8UnityCallLogin");
            // Login is verified on a worker thread and delivered through the main looper, so the
            // uid appears only later and is polled for.
            await(() -> AndroidListener.getUid() != null);
            String uid = AndroidListener.getUid();
            // Covers steps 2 to 4 (create role, enter game, level up), which relies on those
            // constants being consecutive.
            for (int type = UserExtraData.TYPE_CREATE_ROLE; type <= UserExtraData.TYPE_LEVEL_UP; type++) {
                call(game, "u8SubmitExtraData", role(type));
            }
            call(game, "RYStatisticsUserLoginData", uid, "1", "s1", "hero");
            System.out.println("GetItemName: " + call(game, "GetItemName", "{\"productName\":\"gjh007\"}"));

            call(game, "pay", "{\"productId\":\"gjh007\",\"productName\":\"gjh007\",\"productDesc\":\"month card\","
                    + "\"price\":30,\"count\":1,\"coinNum\":300,\"serverId\":\"s1\",\"serverName\":\"one\",\"roleId\":\"r1\","
                    + "\"roleName\":\"hero\",\"roleLevel\":4,\"vip\":\"1\",\"extension\":\"example\"}");
            // The order comes back as a message starting with " pay... " followed by the order
            // JSON, whose orderId feeds the begin-pay analytics call.
            await(() -> messages("__SimulateGameLogic__").stream().anyMatch(m -> m.startsWith(" pay... ")));
            String order = messages("__SimulateGameLogic__").stream().filter(m -> m.startsWith(" pay... "))
                    .findFirst().get().substring(" pay... ".length());
            call(game, "RYStatisticsUserBeginPayData", uid, new JSONObject(order).getString("orderId"), "30", "1", "sample", "300");

            call(game, "u8UnityCallSwichAccount");
            call(game, "u8UnityCallLogout");
            // Drives the lifecycle past creation so the registered activity callbacks also see
            // pause, stop, restart, start and resume.
            controller.pause().stop().restart().start().resume();
            game.onRequestPermissionsResult(1, new String[0], new int[0]);

            System.out.println("The game ended with " + callUntilExit(game, "u8UnityCallGameExit"));
        } finally {
            server.stop();
        }
    }
}
