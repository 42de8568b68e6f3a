/*
 * Starts AppActivity with Robolectric before each test, runs the main looper, and takes the
 * MediationRewardActivity object it set up. The tests then check the splash and banner containers
 * and the JavaScript strings sent to the game. callJs invokes the static entry points by
 * reflection with either no argument or one String, then idles the looper. Scripts are read back
 * from the Cocos2dxJS log tag, and each one is expected to be a cc.game.emit call built by emit.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import platform.PlatformServer;

/** The game as started by its launcher, with the JS entry points called as JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdsGameTest {

    private ActivityController<AppActivity> game;
    private MediationRewardActivity ads;

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, because these tests check only views and log output.
        PlatformServer.start();
    }

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the posted work so that the ads object and the splash views exist before obj() is
        // read.
        idle();
        ads = MediationRewardActivity.obj();
    }

    @After
    public void stopGame() {
        // Tears the activity down so the next test starts its own game.
        game.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JS reaches these through jsb.reflection, which ignores private. */
    private static void callJs(String name, String... args) throws Exception {
        // Must match the declared parameter list exactly; a call with two or more arguments finds
        // no method.
        Class<?>[] types = args.length == 0 ? new Class<?>[0] : new Class<?>[] {String.class};
        Method method = MediationRewardActivity.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        // A null receiver works only for static methods; an instance method would throw
        // NullPointerException.
        method.invoke(null, (Object[]) args);
        idle();
    }

    private static String emit(String event, String value) {
        // Values are inserted without escaping; emit with openAdsOver and ok gives
        // cc.game.emit("openAdsOver","ok").
        return "cc.game.emit(\"" + event + "\",\"" + value + "\")";
    }

    private static List<String> js() {
        List<String> scripts = new ArrayList<>();
        // Holds every script logged in the test so far, in order, starting from game start.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void startShowsSplashOverContainers() {
        View content = game.get().findViewById(android.R.id.content);
        assertSame(content, ads.mBannerContainer.getParent());
        assertSame(content, ads.mSplashContainer.getParent());
        // The splash container holds one child, which contains a view tagged skip.
        assertEquals(1, ads.mSplashContainer.getChildCount());
        assertNotNull(ads.mSplashContainer.findViewWithTag("skip"));
    }

    @Test
    public void skipClosesSplashAndTellsJs() {
        ads.mSplashContainer.findViewWithTag("skip").performClick();
        idle();
        assertEquals(View.INVISIBLE, ads.mSplashContainer.getVisibility());
        // Skip hides the splash and sends two scripts: the ecpm for openAds_0, then openAdsOver
        // with ok.
        assertEquals(asList(emit("getEcpm", "openAds_0"), emit("openAdsOver", "ok")), js());
    }

    @Test
    public void rewardVideoReportsEachEventOnce() throws Exception {
        // The argument does not show in the output; the reward, ecpm and close events must each
        // appear once and in this order.
        callJs("addAd", "ignored");
        assertEquals(asList(emit("RewardArrived", "ok"), emit("getEcpm", "rewardAds_0"),
                emit("RewardClose", "")), js());
    }

    @Test
    public void bannerShowsAndItsCloseClearsIt() throws Exception {
        callJs("addBannerAds");
        assertEquals(View.VISIBLE, ads.mBannerContainer.getVisibility());
        assertEquals(1, ads.mBannerContainer.getChildCount());
        assertEquals(singletonList(emit("getEcpm", "bannerAds_0")), js());
        // The close view removes the banner's child, whereas deletBannerAds only hides the
        // container.
        ads.mBannerContainer.findViewWithTag("close").performClick();
        idle();
        assertEquals(0, ads.mBannerContainer.getChildCount());
    }

    @Test
    public void hideBannerKeepsTheAd() throws Exception {
        callJs("addBannerAds");
        callJs("deletBannerAds");
        assertEquals(View.INVISIBLE, ads.mBannerContainer.getVisibility());
        assertEquals(1, ads.mBannerContainer.getChildCount());
    }
}
