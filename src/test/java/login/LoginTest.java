/*
 * Runs the login and anti-check flow end to end under Robolectric against a local PlatformServer
 * that is started once per class, records requests by path and returns queued replies. Each test
 * first resets the config, the session store, the heartbeat timer and the InitManager inited flag.
 * It then drives UnionSdk.init, PlatformSdk.login or autoLogin, answers the authorise screen
 * through ShadowActivity results, and polls with Loop.until until the callbacks fill initResult or
 * loginSuccess, loginCode and loginUser. Assertions cover cached logins inside a validity in days,
 * result codes, heartbeat requests, and the dialogs raised by grant and heartbeat replies.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.anti.AntiDialog;
import app.anti.HeartbeatScheduler;
import app.anti.HeartbeatTimer;
import app.anti.WebDialog;
import app.dialog.RichTextDialog;
import app.network.SdkConfig;
import listener.InitListener;
import platform.PlatformServer;
import support.Loop;
import unionfcm.UnionCallback;
import unionfcm.UnionConfig;
import unionfcm.UnionResult;
import unionfcm.UnionSdk;
import user.LoginUser;
import util.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Shared by every test, so the tests compare request counts taken before an action rather than
     * absolute counts.
     */
    private static PlatformServer server;
    private Activity activity;
    private Object initResult;
    /**
     * Null until the login callback runs; Loop.until waits on that null, and the one-element array
     * holds the success flag.
     */
    private boolean[] loginSuccess;
    private int loginCode;
    private LoginUser loginUser;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PlatformServer.start();
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The config and session singletons outlive each activity, so every test points them at
        // the new activity's context and clears any stored login first.
        SdkConfig.getInstance().setContext(activity.getApplicationContext());
        SdkConfig.getInstance().setAppId("app");
        SdkConfig.getInstance().setScreenMode(0);
        SessionStore.clear();
        // Pauses the shared heartbeat timer, which may still be running from an earlier test.
        HeartbeatTimer.getInstance().pause();
        // game/init runs once per process; each test starts from a process that has not run it.
        Field inited = InitManager.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.set(InitManager.getInstance(), false);
    }

    private void init(int validityDays) {
        initResult = null;
        // validityDays goes in through setType; onSuccess stores the result, and onError stores
        // the code as an Integer that assertEquals can compare with an int.
        UnionSdk.init(activity, new UnionConfig.Builder().setAppId("app").setType(validityDays).build(), new UnionCallback() {
            @Override
            public void onSuccess(UnionResult result) {
                // A null result is stored as the string none, so waiting for initResult != null
                // still ends.
                initResult = result == null ? "none" : result;
            }

            @Override
            public void onError(int code, String message) {
                initResult = code;
            }
        });
    }

    private void saveLogin(String uid, long loginTimeSeconds) {
        SessionStore.setNick("nick");
        // Stores the user with type 1 and token "tok" plus uid, the same fields that
        // authorizedUser sends.
        SessionStore.saveLogin(uid, "1", "tok" + uid);
        // Seconds since the epoch; tests subtract 60 or a multiple of 86400 to age the cached
        // login.
        SessionStore.saveLoginTime(loginTimeSeconds);
    }

    private Intent startLogin() throws Exception {
        // Cleared before the login starts, so the wait in answer cannot be satisfied by an earlier
        // result.
        loginSuccess = null;
        PlatformSdk.login(activity, (success, code, user) -> {
            loginSuccess = new boolean[]{success};
            loginCode = code;
            loginUser = user;
        });
        return authorizeRequest();
    }

    /** The platform app's authorise screen, as the login fragment opened it. */
    private Intent authorizeRequest() throws Exception {
        final ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Keeps the first intent once seen, because getNextStartedActivityForResult consumes each
        // intent and would return null on the next poll.
        Loop.until(() -> request[0] != null || (request[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals("com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity", request[0].intent.getComponent().getClassName());
        assertEquals("app", request[0].intent.getStringExtra("app_id"));
        return request[0].intent;
    }

    private static Intent result(String... extras) {
        Intent data = new Intent();
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        return data;
    }

    private void answer(Intent request, int resultCode, String... extras) throws Exception {
        shadowOf(activity).receiveResult(request, resultCode, result(extras));
        Loop.until(() -> loginSuccess != null);
    }

    private void authorize(String uid) throws Exception {
        // Answers with result code 100 and a complete user, the answer the tests treat as
        // authorised.
        answer(startLogin(), 100, authorizedUser(uid));
    }

    private static String[] authorizedUser(String uid) {
        return new String[]{"user_info_sdk_id", uid, "user_info_sdk_token", "tok" + uid, "user_info_sdk_type", "1", "user_info_sdk_nick", "nick"};
    }

    private List<Map<String, String>> heartbeats() {
        return server.received("/hykb/heartbeat");
    }

    @Test
    public void initFromTheGameFailsOfflineThenLogsTheCachedUserInAgain() throws Exception {
        String base = System.getProperty("sdk.server");
        // Points the SDK at an address where no server answers, so init fails with -4001; the
        // property is restored before the next step.
        System.setProperty("sdk.server", "http://127.0.0.1:1/");
        init(1);
        Loop.until(() -> initResult != null);
        assertEquals(-4001, initResult);
        System.setProperty("sdk.server", base);

        // A cached login one minute old makes the next init return user 42 and start the anti
        // checks.
        saveLogin("42", System.currentTimeMillis() / 1000 - 60);
        init(1);
        Loop.until(() -> initResult != null);
        assertEquals("42", ((LoginUser) initResult).getUserId());
        assertEquals(1, SdkConfig.getInstance().getAntiStatus());
        assertTrue(HeartbeatTimer.getInstance().started);

        // Repeating init in the same process must answer with the same cached user.
        init(1);
        Loop.until(() -> initResult != null);
        assertEquals("42", ((LoginUser) initResult).getUserId());
    }

    @Test
    public void initWithNoStoredLoginLogsThePlayerInThroughThePlatformApp() throws Exception {
        int before = heartbeats().size();
        init(1);
        // With no cached login, init opens the authorise screen, and answering it completes both
        // the login and the init.
        shadowOf(activity).receiveResult(authorizeRequest(), 100, result(authorizedUser("7")));
        Loop.until(() -> initResult != null);
        assertEquals("7", ((LoginUser) initResult).getUserId());
        Loop.until(() -> heartbeats().size() > before);
        assertEquals("7", heartbeats().get(before).get("uid"));

        PlatformSdk.logout(activity);
        init(1);
        // After logout, a cancelled authorise answer ends init with 2003.
        shadowOf(activity).receiveResult(authorizeRequest(), Activity.RESULT_CANCELED, result());
        Loop.until(() -> initResult != null);
        assertEquals(2003, initResult);
    }

    @Test
    public void cachedLoginCountsOnlyWithinItsValidityInDays() throws Exception {
        init(1);
        // Consumes the authorise request from the first init and leaves it unanswered, so the next
        // check sees only the request that autoLogin makes.
        authorizeRequest();

        InitResult twoDays = new InitResult();
        twoDays.validity = 2;
        // Three days old against a validity of 2: autoLogin opens the authorise screen, and the
        // cached user info is expected to be empty.
        saveLogin("42", System.currentTimeMillis() / 1000 - 3 * 86400);
        PlatformSdk.autoLogin(activity, twoDays);
        authorizeRequest();
        assertEquals("", SessionStore.getCachedUserInfo());

        // One day old is inside 2 days, so autoLogin reports user 42 through the callback
        // installed by the earlier init.
        saveLogin("42", System.currentTimeMillis() / 1000 - 86400);
        initResult = null;
        PlatformSdk.autoLogin(activity, twoDays);
        Loop.until(() -> initResult != null);
        assertEquals("42", ((LoginUser) initResult).getUserId());
    }

    @Test
    public void loginGrantsSavesTheSessionAndStartsTheChecks() throws Exception {
        // A reply that lets play go on; it is queued once for the login's heartbeat and again for
        // the scheduler's tick.
        String keepPlaying = "{\"code\":200,\"result\":{\"token\":\"h\",\"interval\":1,\"time_remaining\":100,\"idcard_status\":1}}";
        server.queueReply("/hykb/heartbeat", keepPlaying);
        int before = heartbeats().size();
        authorize("7");
        assertTrue(loginSuccess[0]);
        assertEquals(1000, loginCode);
        assertEquals("7", loginUser.getUserId());
        assertEquals("7", SessionStore.getLastUid());
        assertEquals(1, SdkConfig.getInstance().getAntiStatus());
        assertTrue(HeartbeatTimer.getInstance().started);
        HeartbeatScheduler scheduler = HeartbeatScheduler.getInstance();
        Loop.until(() -> scheduler.running);
        assertEquals("7", heartbeats().get(before).get("uid"));

        // The scheduler's first tick sends a heartbeat; the player logs out before its reply.
        server.queueReply("/hykb/heartbeat", keepPlaying);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(800));
        PlatformSdk.logout(activity);
        assertNull(PlatformSdk.getUserInfo());
        assertEquals("", SessionStore.getCachedUserInfo());
        assertFalse(HeartbeatTimer.getInstance().started);
        // Logout does not cancel the heartbeat already sent: exactly two arrive, one from the
        // login and one from the tick.
        Loop.until(() -> heartbeats().size() == before + 2);
        // The sleep lets the in-flight reply land; three more seconds of looper time would send
        // further ticks if the scheduler were still running, so the count must stay at two.
        Thread.sleep(100);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(scheduler.running);
        assertEquals(before + 2, heartbeats().size());
    }

    @Test
    public void authorizeErrorsEndTheLogin() throws Exception {
        int reports = server.received("/report").size();
        // A user with only an id ends the login with 2004 and posts a report.
        answer(startLogin(), 100, "user_info_sdk_id", "7");
        assertEquals(2004, loginCode);
        Loop.until(() -> server.received("/report").size() > reports);

        // Result code 2002 with a fail message ends the login with success false and code 1001.
        answer(startLogin(), 2002, "user_info_sdk_failmsg", "refused");
        assertFalse(loginSuccess[0]);
        assertEquals(1001, loginCode);

        answer(startLogin(), Activity.RESULT_CANCELED);
        assertEquals(2003, loginCode);
    }

    @Test
    public void grantCodes2002And2003EndInTheirDialogs() throws Exception {
        // Each grant reply shows a RichTextDialog; the login ends with the reply's code only after
        // the primary button is clicked.
        server.queueReply("/user/grant", "{\"code\":2003,\"message\":\"busy\",\"result\":{}}");
        startLoginAndGrant();
        clickDialog();
        assertEquals(2003, loginCode);

        server.queueReply("/user/grant", "{\"code\":2002,\"result\":{\"user_id\":\"7\"}}");
        startLoginAndGrant();
        clickDialog();
        assertEquals(2002, loginCode);
    }

    private void startLoginAndGrant() throws Exception {
        shadowOf(activity).receiveResult(startLogin(), 100, result(authorizedUser("7")));
        Loop.until(() -> activity.getFragmentManager().findFragmentByTag("RichTextDialog") != null);
    }

    private void clickDialog() throws Exception {
        RichTextDialog dialog = (RichTextDialog) activity.getFragmentManager().findFragmentByTag("RichTextDialog");
        dialog.primaryButton.performClick();
        Loop.until(() -> loginSuccess != null);
        assertFalse(loginSuccess[0]);
        // Runs the main-looper work left by the click before the next login starts.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void webLoginResultRunsTheSameGrant() throws Exception {
        startLogin();
        // A web result with code 100 and a JSON user goes through the same grant and reports user
        // 8.
        SdkCore.getInstance().controller.checkLoginWebResult(
                new JSONObject().put("userId", "8").put("nick", "n").put("token", "t").put("loginType", "1").toString(), 100, "");
        Loop.until(() -> loginSuccess != null);
        assertEquals("8", loginUser.getUserId());

        loginSuccess = null;
        // This assertion does not wait, so code 2005 with null data must reach the callback
        // synchronously.
        SdkCore.getInstance().controller.checkLoginWebResult(null, 2005, "no");
        assertEquals(2005, loginCode);
    }

    @Test
    public void accessTokenIsHeldOnlyForCode100() throws Exception {
        final Object[] results = new Object[2];
        LoginPresenter presenter = (LoginPresenter) SdkCore.getInstance().controller.model;
        presenter.requestAccessTokenFlow("7", "1", "tok7", callback(results, 0));
        Loop.until(() -> results[0] != null);
        // The first request gets the server's default reply and holds a non-empty token; a queued
        // code 2002 leaves the second token null.
        server.queueReply("/kuaibao/android/devsdk.php", "{\"code\":2002}");
        presenter.requestAccessTokenFlow("7", "1", "tok7", callback(results, 1));
        Loop.until(() -> results[1] != null);
        assertFalse(((TokenHolder) ((AccessTokenResult) results[0]).getData()).getToken().isEmpty());
        assertNull(((TokenHolder) ((AccessTokenResult) results[1]).getData()).getToken());
    }

    /**
     * Stores the success result or the failure code in the given slot, so Loop.until can wait on
     * that slot.
     */
    private static app.base.LoadCallback callback(final Object[] results, final int index) {
        return new app.base.LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                results[index] = result;
            }

            @Override
            public void onFailure(int code, String message) {
                results[index] = code;
            }
        };
    }

    @Test
    public void realNameOutsideMode0AndTheAntiCheckTellTheGameWhenTheyPass() throws Exception {
        // In the screen mode 0 set in setUp, showRealNameVerify shows no WebDialog.
        PlatformSdk.showRealNameVerify(activity);
        shadowOf(activity.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("WebDialog"));

        final Object[] told = new Object[1];
        PlatformSdk.initSdk(activity, "app", 1, new InitListener() {
            @Override
            public void onSuccess(LoginUser user) {
                told[0] = user == null ? "none" : user;
            }

            @Override
            public void onFailure(int code, String message) {
                told[0] = code;
            }
        });
        Loop.until(() -> told[0] != null);
        // The login's heartbeat gets code 201 with a popup config, and the test later waits for an
        // AntiDialog.
        server.queueReply("/hykb/heartbeat", "{\"code\":201,\"result\":{\"token\":\"h\",\"interval\":60,\"time_remaining\":100,"
                + "\"idcard_status\":1,\"pop_config\":[{\"type\":1,\"title\":\"t\",\"buttons\":[{\"name\":\"继续\",\"func\":\"exit_popup\"}]}]}}");
        // In mode 1 the login shows the real-name WebDialog; its onSuccess passes the user to the
        // initSdk listener.
        SdkConfig.getInstance().setScreenMode(1);
        authorize("9");
        told[0] = null;
        shadowOf(activity.getMainLooper()).idle();
        ((WebDialog) activity.getFragmentManager().findFragmentByTag("WebDialog")).onSuccess(1, "ok");
        assertEquals("9", ((LoginUser) told[0]).getUserId());

        told[0] = null;
        Loop.until(() -> activity.getFragmentManager().findFragmentByTag("AntiDialog") != null);
        ((AntiDialog) activity.getFragmentManager().findFragmentByTag("AntiDialog")).primaryButton.performClick();
        assertEquals("9", ((LoginUser) told[0]).getUserId());

        shadowOf(activity.getMainLooper()).idle();
        PlatformSdk.showRealNameVerify(activity);
        shadowOf(activity.getMainLooper()).idle();
        ((WebDialog) activity.getFragmentManager().findFragmentByTag("WebDialog")).onError(1, "cancel");
        assertNull(PlatformSdk.getUserInfo());
    }

    @Test
    public void kickOutMonitorEndsTheGameOnceTheUidLogsInElsewhere() throws Exception {
        authorize("7");
        final Object[] grant = new Object[1];
        LoginPresenter presenter = (LoginPresenter) SdkCore.getInstance().controller.model;
        // A grant for uid 7 with a different token gives no dialog at first.
        ApiRequests.requestUserGrant("7", "1", "elsewhere", new GrantReporter(presenter, callback(grant, 0), "7", "n", "1", "elsewhere"));
        Loop.until(() -> grant[0] != null);
        assertNull(activity.getFragmentManager().findFragmentByTag("RichTextDialog"));

        // After sixty seconds of looper time, the test expects a RichTextDialog, a stopped
        // heartbeat timer, and a button that finishes the activity.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Loop.until(() -> activity.getFragmentManager().findFragmentByTag("RichTextDialog") != null);
        assertFalse(HeartbeatTimer.getInstance().started);
        ((RichTextDialog) activity.getFragmentManager().findFragmentByTag("RichTextDialog")).primaryButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
