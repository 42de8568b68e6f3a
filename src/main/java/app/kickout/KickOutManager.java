/*
 * A singleton that forces the game to exit once the account has signed in on another device. Each
 * HeartbeatTimer tick sends a request through AntiAuthManager, which was built with this instance
 * as its view. A later setLoading(false) on that view pauses the heartbeat, calls the exit
 * listener's onDismiss and shows a dialog whose button calls onConfirm and then exits.
 * startMonitoring or attachToActivity must run first so the dialog and the exit have an activity.
 */
package app.kickout;

import android.app.Activity;
import android.view.View;

import app.anti.AntiAuthManager;
import app.anti.AntiListener;
import app.anti.AntiStatusView;
import app.anti.HeartbeatTimer;
import app.anti.ResultForwarder;
import app.dialog.RichTextDialog;
import app.listener.GameExitListener;
import app.result.ResultCode;

import app.utils.AppUtils;

public class KickOutManager implements AntiStatusView, HeartbeatTimer.HeartbeatListener {

    public abstract static class KickOutManagerHolder {
        public static final KickOutManager instance = new KickOutManager();
    }

    public static KickOutManager getInstance() {
        return KickOutManagerHolder.instance;
    }

    private Activity activity;

    private AntiListener antiListener;
    private RichTextDialog dialog;

    /**
     * Runs once, through the holder, so the heartbeat listener is registered a single time.
     */
    private KickOutManager() {
        antiListener = new AntiAuthManager(this);

        HeartbeatTimer.getInstance().setListener(this);
    }

    public void startMonitoring(Activity activity) {
        // Stored before the timer starts, because the dialog and AppUtils.exitGame read this field
        // later.
        this.activity = activity;
        HeartbeatTimer.getInstance().start();
    }

    public GameExitListener exitListener;

    public void attachToActivity(Activity activity, GameExitListener exitListener) {
        this.exitListener = exitListener;
        startMonitoring(activity);
    }

    @Override
    public void onTick() {
        // The cast holds because the constructor always assigns an AntiAuthManager. Request
        // failures are printed and the next tick tries again.
        AntiAuthManager authManager = (AntiAuthManager) antiListener;
        try {
            authManager.devSdkRequester.requestDevSdk(new ResultForwarder(authManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only false starts the kick-out. Pausing first stops further requests while the dialog is
        // up.
        if (!isLoading) {
            HeartbeatTimer.getInstance().pause();

            if (exitListener != null) {
                exitListener.onDismiss();
            }

            showKickOutDialog();
        }
    }

    @Override
    public void onRequestError(ResultCode resultCode) {

    }

    private void showKickOutDialog() {
        // The dialog is built once and reused. Later kick-outs show it again only when it is not
        // already visible, so repeated calls don't stack dialogs.
        if (dialog == null) {
            dialog = new RichTextDialog();
            dialog.setTitleText("提示")
                    .setContentText("账号已在新设备登录，点击确定退出游戏")
                    .setPrimaryText("确定")
                    .setPrimaryListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (exitListener != null) {
                                exitListener.onConfirm();
                            }
                            // Reads the activity field when the button is clicked, so it uses the
                            // most recent activity passed to startMonitoring.
                            AppUtils.exitGame(activity);
                        }
                    });
            dialog.showInActivity(activity);
        } else if (!dialog.isVisible()) {
            dialog.showInActivity(activity);
        }
    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public boolean isInvalid() {
        return false;
    }

}
