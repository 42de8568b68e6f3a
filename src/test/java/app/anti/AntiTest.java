/*
 * Robolectric tests of the anti-addiction flow. An AntiAddictionPresenter sends heartbeats to a
 * local PlatformServer, and the reply code and popup config decide which dialogs, tips, countdowns
 * and callbacks follow. Each test queues replies, starts the presenter and waits for the first
 * reply's token. It then advances the paused main looper with idle() or idleFor(), so the
 * one-second ticks run on simulated time. Singletons are reset before every test, and new
 * heartbeats are counted against a size taken beforehand.
 */
package app.anti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.AntiCallback;
import app.dialog.ErrorDialog;
import app.network.SdkConfig;
import app.utils.UserInfo;
import com.m3839.sdk.common.R;
import platform.PlatformServer;
import support.Loop;

@RunWith(RobolectricTestRunner.class)
public class AntiTest {
    /**
     * The server is started once for the class, so its record of received requests grows across
     * tests. Each test therefore compares against a count taken before it acts.
     */
    private static PlatformServer server;
    private Activity activity;
    private AntiAddictionPresenter presenter;
    /**
     * Callbacks append "passed;", "blocked;" or "switch;", so a single string check proves both
     * which calls happened and their order.
     */
    private final StringBuilder events = new StringBuilder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = PlatformServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SdkConfig is process-wide, so each test points it at its own fresh activity's context
        // and resets the anti flag, which changes how failures are handled.
        SdkConfig.getInstance().setContext(activity.getApplicationContext());
        SdkConfig.getInstance().setAppId("app");
        SdkConfig.getInstance().setAntiChecked(false);
        // Uid 5, type 1 and token tok5 are the values later checked in the heartbeat form and in
        // the web-page URL.
        UserInfo.setUser(5, 1, "tok5", "nick");
        UserInfo.setIdcardStatus(1);
        // The scheduler and the countdown timer are singletons. Without stopping them and clearing
        // the items and the second counter, ticks left over from an earlier test would run into
        // this one.
        HeartbeatScheduler.getInstance().stop();
        HeartbeatScheduler.getInstance().items.clear();
        HeartbeatScheduler.getInstance().currentSecond = 0;
        CountDownTimer.getInstance().stop();
    }

    @After
    public void finishActivity() {
        // A heartbeat reply still on its way to this test's presenter is dropped once its activity finishes.
        activity.finish();
    }

    private List<Map<String, String>> heartbeats() {
        return server.received("/hykb/heartbeat");
    }

    /** Starts the check; each reply answers one heartbeat in turn. */
    private void start(String... replies) throws Exception {
        // Replies are queued before the presenter exists, so the very first heartbeat already
        // receives the first of them.
        for (String reply : replies) {
            server.queueReply("/hykb/heartbeat", reply);
        }
        presenter = new AntiAddictionPresenter();
        presenter.start(activity, "app", 1020, new AntiCallback() {
            @Override
            public void onPassed() {
                events.append("passed;");
            }

            @Override
            public void onBlocked() {
                events.append("blocked;");
            }

            @Override
            public void onSwitchAccount() {
                events.append("switch;");
            }
        });
        // Every reply() carries token t1, so this returns once the first heartbeat's reply has
        // been handled.
        awaitToken("t1");
    }

    private void awaitToken(String token) throws Exception {
        // Polling waits for the reply to reach the helper. idle() then runs the main-thread tasks
        // queued so far, such as showing a dialog.
        Loop.until(() -> token.equals(((TokenPresenter) presenter.helper).token));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the paused looper's clock forward and runs every task that falls due in that time,
        // which is how the one-second ticks are driven.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AntiDialog dialog() {
        return (AntiDialog) activity.getFragmentManager().findFragmentByTag("AntiDialog");
    }

    private static String reply(int code, String result) {
        // The extra fields are spliced into the result object, so they must start with a comma.
        // For example, reply(100, "") gives
        // {"code":100,"result":{"token":"t1","idcard_status":1}}.
        return "{\"code\":" + code + ",\"result\":{\"token\":\"t1\",\"idcard_status\":1" + result + "}}";
    }

    /**
     * A blocking popup with one tip, a link, an exit_popup button, a wssfxx button, a shown
     * switch-account button and a two-second before_start, followed by a type-2 tip. With
     * before_start 2 the text becomes "0分2秒", and the format wraps it as "还有0分2秒".
     */
    private static final String BLOCK_POPUP = ",\"pop_config\":[{\"type\":1,\"title\":\"防沉迷\",\"tips\":[\"休息一下\"],"
            + "\"link\":{\"name\":\"规则\",\"url_info\":{\"url\":\"https://rules.example/\"}},"
            + "\"buttons\":[{\"name\":\"继续\",\"func\":\"exit_popup\"},{\"name\":\"实名\",\"func\":\"wssfxx\"}],"
            + "\"switch_account_button\":{\"show\":true,\"name\":\"切换账号\"},"
            + "\"before_start\":2,\"before_start_text\":\"%min%分%sec%秒\",\"before_start_format\":\"还有%before_start%\"},"
            + "{\"type\":2,\"content\":\"可以继续玩\"}]";

    @Test
    public void heartbeatSendsTheUserAndCode200DrivesTheScheduler() throws Exception {
        int before = heartbeats().size();
        // Interval 2 and 3 seconds remaining, with a type-2 countdown tip due when one second
        // remains.
        start(reply(200, ",\"interval\":2,\"time_remaining\":3,\"countdown\":[{\"type\":2,\"moment\":1,\"content\":\"1分钟\"}]"));
        Map<String, String> sent = heartbeats().get(before);
        assertEquals("5", sent.get("uid"));
        assertEquals("app", sent.get("gid"));
        assertEquals("1020", sent.get("ptid"));
        HeartbeatScheduler scheduler = HeartbeatScheduler.getInstance();
        assertEquals(2, scheduler.heartInterval);
        assertEquals(3, scheduler.remainingTime);

        idleFor(1800);
        // Second 2 sends the next heartbeat; remaining second 1 shows the countdown tip.
        assertEquals("1分钟", ((TextView) latestPopup().getContentView().findViewById(id("tv_tip"))).getText().toString());
        // Two heartbeats in all are expected, the start one and the one at second 2, after which
        // the scheduler must stop by itself.
        Loop.until(() -> heartbeats().size() == before + 2);
        Loop.until(() -> !scheduler.running);
    }

    @Test
    public void code201ShowsTheOfflineDialogAndTheLastSecondSendsOneMoreHeartbeat() throws Exception {
        int before = heartbeats().size();
        // An interval of 60 cannot come due within 1.8 seconds, so the second heartbeat expected
        // below comes from the remaining time running out.
        start(reply(201, ",\"interval\":60,\"time_remaining\":2" + BLOCK_POPUP));
        assertEquals("防沉迷", dialog().titleView.getText().toString());
        assertEquals("休息一下", dialog().contentView.getText().toString());
        idleFor(1800);
        assertFalse(HeartbeatScheduler.getInstance().running);
        Loop.until(() -> heartbeats().size() == before + 2);
    }

    @Test
    public void code202ShowsTheCountdownListOrClosesTheDialogs() throws Exception {
        // The second reply has no popup, and its token is changed to t2 so that awaitToken can
        // tell when this later reply has been handled.
        start(reply(202, ",\"interval\":60" + BLOCK_POPUP), reply(202, ",\"interval\":60").replace("t1", "t2"));
        assertTrue(dialog().isShowing());
        // Sends the second heartbeat by hand, which takes the queued t2 reply.
        presenter.sendHeartbeat(0);
        awaitToken("t2");
        assertNull(dialog());
    }

    @Test
    public void code203BlocksCountsDownAndThenSendsTheHeartbeatAgain() throws Exception {
        int before = heartbeats().size();
        // A 203 reply blocks play and runs the before_start countdown from 2 seconds while the
        // scheduler stays stopped.
        start(reply(203, BLOCK_POPUP));
        AntiDialog dialog = dialog();
        assertEquals("还有0分2秒", dialog.countdownView.getText().toString());
        assertFalse(HeartbeatScheduler.getInstance().running);
        // The last second shows 1 and sends the heartbeat again; its reply may close the dialog.
        idleFor(1000);
        assertEquals("还有0分1秒", dialog.countdownView.getText().toString());
        // Counts the start heartbeat plus the one sent when the countdown ends.
        Loop.until(() -> heartbeats().size() == before + 2);

        dialog.switchLayout.performClick();
        assertEquals("switch;", events.toString());
    }

    @Test
    public void dialogButtonsLinkAndIdCardResult() throws Exception {
        // Time enough left that no scheduler tick sends a heartbeat while the buttons are tapped.
        start(reply(201, ",\"interval\":60,\"time_remaining\":100" + BLOCK_POPUP));
        AntiDialog dialog = dialog();
        dialog.linkView.performClick();
        assertEquals("https://rules.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        // wssfxx without the platform app opens the anti web page.
        dialog.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.webDialog.isAdded());
        presenter.webDialog.dismiss();

        // With it, the id-card screen; its success sends the heartbeat again.
        shadowOf(activity.getPackageManager()).installPackage(packageInfo("com.xmcy.hykb"));
        idleFor(1100);
        dialog.primaryButton.performClick();
        // With the package present, the tap starts the id-card activity for a result rather than
        // opening the web page.
        assertEquals("com.xmcy.hykb.app.ui.idcard.IdCardActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        int before = heartbeats().size();
        // Request code 1002, RESULT_OK and status true are handed to the dialog as the id-card
        // screen's success, which must bring exactly one heartbeat.
        dialog.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("status", true));
        Loop.until(() -> heartbeats().size() == before + 1);

        // exit_popup shows the type-2 tip and lets play go on.
        dialog.secondaryButton.performClick();
        assertEquals("passed;", events.toString());
        assertEquals("可以继续玩", ((TextView) latestPopup().getContentView().findViewById(id("tv_tip"))).getText().toString());
    }

    @Test
    public void exitGameBlocksAndEndsTheGame() throws Exception {
        start(reply(201, ",\"interval\":60,\"pop_config\":[{\"type\":1,\"title\":\"下线\",\"buttons\":[{\"name\":\"退出\",\"func\":\"exit_game\"}]}]"));
        dialog().primaryButton.performClick();
        assertEquals("blocked;", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatTipShowsItsDetailLinkAndCloses() throws Exception {
        // The tip content is HTML, so the view's plain text no longer holds the <b> tags.
        start(reply(202, ",\"interval\":60,\"pop_config\":[{\"type\":2,\"content\":\"<b>提示</b>\","
                + "\"link\":{\"name\":\"详情\",\"url_info\":{\"url\":\"https://detail.example/\"}}}]"));
        View content = latestPopup().getContentView();
        assertEquals("提示", ((TextView) content.findViewById(id("tv_tip"))).getText().toString());
        // The detail link opens its URL. The close icon then dismisses the popup and clears the
        // presenter's reference to it.
        content.findViewById(id("tv_detail")).performClick();
        assertEquals("https://detail.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        content.findViewById(id("iv_close")).performClick();
        assertFalse(latestPopup().isShowing());
        assertNull(presenter.floatPopup);
    }

    @Test
    public void failuresRetryTwiceThenTheErrorDialogBlocks() throws Exception {
        start(reply(100, ""));
        // With the anti flag set, failures end in the error dialog instead of restarting the
        // scheduler, as happens in the next test.
        SdkConfig.getInstance().setAntiChecked(true);
        int before = heartbeats().size();
        // Three unparsable replies cover the first attempt and its two retries, which is why three
        // new heartbeats are counted.
        for (int i = 0; i < 3; i++) {
            server.queueReply("/hykb/heartbeat", "not json");
        }
        presenter.sendHeartbeat(0);
        Loop.until(() -> presenter.errorDialog != null && presenter.errorDialog.isAdded());
        assertEquals(before + 3, heartbeats().size());
        ErrorDialog error = presenter.errorDialog;
        assertEquals(activity.getString(R.string.c), ((TextView) error.rootView.findViewById(R.id.k)).getText().toString());
        // The dialog's one button blocks play and leaves the anti status at 0.
        error.primaryButton.performClick();
        assertEquals("blocked;", events.toString());
        assertEquals(0, SdkConfig.getInstance().getAntiStatus());
    }

    @Test
    public void failureWithoutTheAntiFlagRestartsTheScheduler() throws Exception {
        start(reply(100, ""));
        server.queueReply("/hykb/heartbeat", "not json");
        // Without the anti flag, a failed heartbeat leads back to a running scheduler with an
        // interval of 60.
        presenter.sendHeartbeat(0);
        Loop.until(() -> HeartbeatScheduler.getInstance().running);
        assertEquals(60, HeartbeatScheduler.getInstance().heartInterval);
    }

    @Test
    public void antiWebPageLoadsItsUrlAndItsResultDrivesTheHeartbeat() throws Exception {
        start(reply(100, ""));
        presenter.showWebDialog(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The URL is the server base with orientaion, the game id, and the uid, type and token set
        // in setUp, followed by a version.
        assertEquals(System.getProperty("sdk.server") + "?orientaion=0&gameId=app&uid=5&type=1&token=tok5&version=1.1.2.0",
                shadowOf(presenter.webDialog.webView).getLastLoadedUrl());
        int before = heartbeats().size();
        // Success reports passed, and by the time both results are in, two more heartbeats have
        // been sent.
        presenter.webDialog.onSuccess(1, "ok");
        assertEquals("passed;", events.toString());
        presenter.webDialog.onError(1, "failed");
        Loop.until(() -> heartbeats().size() == before + 2);
    }

    @Test
    public void popupItemParsingMapsEveryField() throws Exception {
        AntiResult result = new AntiResult();
        // One JSON object carries a full pop_config item, a countdown list and an offline item, so
        // a single parse exercises every field.
        result.parse(new org.json.JSONObject("{\"pop_config\":[{\"type\":1,\"only_first\":1,\"moment\":30,\"title\":\"t\","
                + "\"content\":\"c\",\"tips\":[\"a\",\"b\"],\"buttons\":[{\"name\":\"n\",\"func\":\"exit_game\"}],"
                + "\"final\":{\"time\":5,\"func\":\"exit_game\"},\"close_button\":{\"show\":true,\"func\":\"f\"},"
                + "\"switch_account_button\":{\"show\":true,\"name\":\"s\"},"
                + "\"before_start\":9,\"before_start_text\":\"x\",\"before_start_format\":\"y\"}],"
                + "\"countdown\":[{\"type\":2,\"moment\":60,\"content\":\"cd\"}],\"offline\":{\"type\":1,\"title\":\"off\"}}"));
        PopupItem item = (PopupItem) result.getPopConfigs().get(0);
        assertEquals(1, item.onlyFirst);
        assertEquals(30, item.getMoment());
        assertEquals("c", item.getContent());
        assertEquals(2, item.getTips().size());
        assertEquals("exit_game", ((app.result.ButtonItem) item.getButtons().get(0)).getAction());
        assertEquals(5, item.timer.time);
        assertTrue(item.closeButton.show);
        assertEquals(9, item.getBeforeStart());
        assertEquals("x", item.beforeStartText);
        assertEquals("y", item.beforeStartFormat);
        assertEquals(60, ((PopupItem) result.countdowns.get(0)).getMoment());
        assertEquals("off", result.offline.title);

        // Through a parcel every field comes back.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // setDataPosition(0) rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0);
        PopupItem copy = PopupItem.CREATOR.createFromParcel(parcel);
        assertEquals("exit_game", ((app.result.ButtonItem) copy.getButtons().get(0)).getAction());
        assertEquals(5, copy.timer.time);
        assertTrue(copy.closeButton.show);
        assertEquals("s", copy.getSwitchAccountButton().title);
        assertEquals(9, copy.getBeforeStart());
        assertEquals("x", copy.beforeStartText);
        assertEquals("y", copy.beforeStartFormat);
    }

    @Test
    public void pauseAndResumeKeepOneTickLoop() {
        HeartbeatScheduler scheduler = HeartbeatScheduler.getInstance();
        // A large remaining time and a 60-second interval mean the loop neither runs out nor
        // reaches its interval within the few simulated seconds.
        scheduler.remainingTime = 100;
        scheduler.start(60);
        idleFor(900);
        // currentSecond counts ticks, so its exact values show whether pausing and resuming left
        // one loop or started a second one beside it.
        assertEquals(1, scheduler.currentSecond);
        // Back from the background within a second: the queued tick gives way to one at once.
        scheduler.setPause(true);
        scheduler.setPause(false);
        idleFor(2500);
        assertEquals(4, scheduler.currentSecond);
        // Paused past its last tick, then started again: the loop goes on.
        scheduler.setPause(true);
        idleFor(2000);
        scheduler.start(60);
        idleFor(1500);
        assertEquals(7, scheduler.currentSecond);
    }

    private int id(String name) {
        // Ids are looked up by name at run time, and getIdentifier returns 0 when no such id
        // exists.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
