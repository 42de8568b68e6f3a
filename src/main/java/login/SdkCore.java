/*
 * The singleton login view. startLogin records the activity and callback, replaces any login
 * fragment with a new one under a fixed tag, and the controller reports the outcome through the
 * LoginView methods. On success the core builds currentUser from the cached user info, the last
 * uid and the access token, starts kick-out monitoring and reports code 1000. Errors and failure
 * dialogs remove the fragment and end the login with an ErrorResult. The anti-addiction presenter
 * is kept from startAntiAddictionCheck until resetState.
 */
package login;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;

import app.anti.AntiAddictionPresenter;
import app.anti.HeartbeatTimer;
import app.callback.AntiCallback;
import app.dialog.RichTextDialog;
import app.kickout.KickOutManager;
import app.network.ApiManager;
import app.network.SdkConfig;
import app.result.ErrorResult;
import app.result.ResultCode;
import user.LoginUser;
import util.SessionStore;

/**
 * The login view: runs the login fragment and the grant through its controller, keeps the
 * current user, and starts and stops the anti-addiction check.
 */
public final class SdkCore implements LoginView {
    private static final String FRAGMENT_TAG = "login_fragment";

    /**
     * The holder defers creating the singleton until getInstance first runs.
     */
    public abstract static class Holder {
        public static final SdkCore instance = new SdkCore();
    }

    public static SdkCore getInstance() {
        return Holder.instance;
    }

    /**
     * Built in the constructor with this view, so it exists before any login starts.
     */
    public final LoginController controller;
    public LoginUser currentUser;
    /**
     * Each start call overwrites the activity and callback, so outcomes of an older login reach
     * the newest callback.
     */
    private Activity activity;
    private LoginCallback loginCallback;
    private AntiAddictionPresenter antiPresenter;

    private SdkCore() {
        controller = new LoginController(this);
    }

    /**
     * Hands the login fragment's result to this core.
     */
    public final class FragmentListener implements LoginFragment.ResultListener {
        public SdkCore getSdkCore() {
            return SdkCore.this;
        }
    }

    public void startLogin(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.loginCallback = callback;
        // The activity is set first, so the search for a leftover fragment runs in the new
        // activity.
        removeFragment();
        LoginFragment fragment = new LoginFragment();
        fragment.setResultListener(new FragmentListener());
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Logs in silently with a known user: only the grant request runs.
     */
    public void loginWithCredentials(Activity activity, String userId, String token, String loginType, String nick, LoginCallback callback) {
        this.activity = activity;
        this.loginCallback = callback;
        // No fragment is added here; only the check runs.
        controller.checkUser(userId, nick, loginType, token);
    }

    public String getSessionKey() {
        // The controller's access token; it is null after exitAccount.
        return controller.accessToken;
    }

    public void resetState() {
        if (antiPresenter != null) {
            antiPresenter.stopAll();
            // A heartbeat reply still on its way is dropped once the presenter has no activity.
            antiPresenter.activity = null;
            // A later startAntiAddictionCheck builds a fresh presenter.
            antiPresenter = null;
        }
    }

    public void clearAntiAddictionState() {
        if (antiPresenter != null) {
            // Only the heartbeat stops; unlike resetState, this keeps the presenter.
            antiPresenter.stopHeartbeat();
        }
    }

    public void exitAccount(Activity activity) {
        // The activity argument is not used: the stored session, the user and the token are
        // cleared, and the heartbeat is paused.
        SessionStore.clear();
        currentUser = null;
        controller.accessToken = null;
        HeartbeatTimer.getInstance().pause();
    }

    public void startAntiAddictionCheck(Activity activity, AntiCallback callback) {
        SdkConfig.getInstance().setAntiChecked(true);
        // The ptid is the second value of the primary tier's pair, parsed as an int; a value that
        // is not numeric throws NumberFormatException.
        int ptid = Integer.parseInt((String) ApiManager.getInstance().getUrlConfig().primary().bounds.second);
        // Each call makes a new presenter and drops the reference to any earlier one.
        antiPresenter = new AntiAddictionPresenter();
        antiPresenter.start(activity, SdkConfig.getInstance().getAppId(), ptid, callback);
    }

    public void showLoginPage(Activity activity) {
        // Reuses the callback of the last login, which may be null.
        startLogin(activity, loginCallback);
    }

    @Override
    public void onLoginSucceeded() {
        removeFragment();
        // The cached info is split on '|': for example "a|b|c" gives a, b and c, which become the
        // first, third and fourth LoginUser arguments, with the last uid second. Fewer than three
        // parts throws ArrayIndexOutOfBoundsException.
        String[] parts = SessionStore.getCachedUserInfo().split("\\|");
        currentUser = new LoginUser(parts[0], SessionStore.getLastUid(), parts[1], parts[2]);
        currentUser.setSessionKey(getSessionKey());
        KickOutManager.getInstance().startMonitoring(activity);
        if (loginCallback != null) {
            // 1000 is the success code, the same one the platform's replies use.
            loginCallback.onSuccess(1000, "");
        }
    }

    @Override
    public void showError(int code, String message) {
        removeFragment();
        if (loginCallback != null) {
            loginCallback.onFailure(new ErrorResult(code, message));
        }
    }

    @Override
    public void showDialog(String message, String secondaryText, String primaryText) {
        // Ends with code 2003 and the dialog message.
        showFailureDialog(message, secondaryText, primaryText, new ErrorResult(2003, message));
    }

    @Override
    public void showVerifyDialog(String userId, String secondaryText, String primaryText) {
        // The user id is the dialog text, and the login ends with code 2002 and an empty message.
        showFailureDialog(userId, secondaryText, primaryText, new ErrorResult(2002, ""));
    }

    /**
     * Either button closes the dialog and ends the login with the given error.
     */
    private void showFailureDialog(String content, String secondaryText, String primaryText, final ErrorResult error) {
        // The login fragment is gone before the dialog shows.
        removeFragment();
        final RichTextDialog dialog = new RichTextDialog();
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (loginCallback != null) {
                    loginCallback.onFailure(error);
                }
            }
        };
        dialog.setContentText(content).setSecondaryText(secondaryText).setPrimaryText(primaryText);
        dialog.setSecondaryListener(close).setPrimaryListener(close);
        dialog.showInActivity(activity);
    }

    private void removeFragment() {
        // Before any login the activity is null and there is nothing to remove.
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isInvalid() {
        // Invalid until a login has set an activity, and again once that activity is finishing.
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onRequestError(ResultCode code) {
        // Becomes showError with the code's value and an empty message.
        showError(code.getValue(), "");
    }
}
