package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.network.SdkConfig;
import login.PlatformSdk;
import platform.PlatformServer;

/**
 * Starts the game the way the launcher does, against the stand-in platform server, and prints
 * what it set going. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        PlatformServer.start();
        System.out.println("platform server: " + System.getProperty("sdk.server"));
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (int i = 0; i < 100 && SdkConfig.getInstance().getToken() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        MediationRewardActivity ads = MediationRewardActivity.obj();
        System.out.println("started: " + game.getClass().getName() + " \"" + game.getTitle() + "\"");
        print("splash container", ads.mSplashContainer);
        print("banner container", ads.mBannerContainer);
        System.out.println("platform init: game token " + SdkConfig.getInstance().getToken()
                + ", user " + (PlatformSdk.getUserInfo() == null ? "none (no cached login)" : PlatformSdk.getUserInfo()));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            System.out.println("to JS: " + item.msg);
        }
        ads.mSplashContainer.findViewWithTag("skip").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("player taps skip:");
        print("splash container", ads.mSplashContainer);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            System.out.println("to JS: " + item.msg);
        }
    }

    private static void print(String name, ViewGroup container) {
        System.out.println(name + ": " + (container.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", " + container.getChildCount() + " ad view(s)");
    }
}
