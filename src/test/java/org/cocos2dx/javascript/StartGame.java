/*
 * Runs the launcher path once and prints each stage instead of asserting: the server address, the
 * started activity, the ad containers, the login request, the game callback, the first heartbeat
 * and the scripts sent to JS. It polls the main looper until the login opens the authorise screen,
 * answers that screen with user 10001, and polls again until a heartbeat arrives. It then taps
 * skip on the splash and prints the containers and scripts a second time.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.network.SdkConfig;
import platform.PlatformServer;

/**
 * Starts the game the way the launcher does, against the stand-in platform server, and prints
 * what it set going. It answers the login as the platform app on the phone would. Not part of
 * the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        PlatformServer server = PlatformServer.start();
        System.out.println("platform server: " + System.getProperty("sdk.server"));
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity.IntentForResult authorize = null;
        // Up to 100 rounds of idle plus a 20 ms sleep, about two seconds; if no screen opens,
        // authorize stays null and reading its intent below throws NullPointerException.
        for (int i = 0; i < 100 && authorize == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            authorize = shadowOf(game).getNextStartedActivityForResult();
        }
        MediationRewardActivity ads = MediationRewardActivity.obj();
        System.out.println("started: " + game.getClass().getName() + " \"" + game.getTitle() + "\"");
        print("splash container", ads.mSplashContainer);
        print("banner container", ads.mBannerContainer);
        System.out.println("platform init: game token " + SdkConfig.getInstance().getToken()
                + ", no stored login, so the login asks the platform app: " + authorize.intent.getComponent().getClassName());
        // The platform app's part: the player authorises, and it answers with its user.
        shadowOf(game).receiveResult(authorize.intent, 100, new Intent().putExtra("user_info_sdk_id", "10001")
                .putExtra("user_info_sdk_token", "token10001").putExtra("user_info_sdk_type", "1").putExtra("user_info_sdk_nick", "player"));
        // The same bounded poll, ending once the server has recorded a heartbeat; with none,
        // get(0) below throws IndexOutOfBoundsException.
        for (int i = 0; i < 100 && server.received("/hykb/heartbeat").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ShadowLog.LogItem> gameLog = ShadowLog.getLogsForTag("TMe_Demo");
        // Prints the last TMe_Demo log entry as the game's callback; with no entry, get throws
        // IndexOutOfBoundsException.
        System.out.println("game callback: " + gameLog.get(gameLog.size() - 1).msg);
        Map<String, String> heartbeat = server.received("/hykb/heartbeat").get(0);
        System.out.println("first heartbeat: uid " + heartbeat.get("uid") + ", gid " + heartbeat.get("gid"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            System.out.println("to JS: " + item.msg);
        }
        ads.mSplashContainer.findViewWithTag("skip").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("player taps skip:");
        print("splash container", ads.mSplashContainer);
        // The log is not cleared, so this pass prints the earlier scripts again, followed by those
        // from the skip.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            System.out.println("to JS: " + item.msg);
        }
    }

    private static void print(String name, ViewGroup container) {
        // Both INVISIBLE and GONE print as hidden.
        System.out.println(name + ": " + (container.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", " + container.getChildCount() + " ad view(s)");
    }
}
