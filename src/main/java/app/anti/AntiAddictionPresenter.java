/*
 * Runs the play-time control flow for one game session. start() leads to startRequest(), which
 * sends a heartbeat with duration 0 through the TokenView helper. The reply comes back through the
 * AntiResultView methods, which reload the shared HeartbeatScheduler with the server's interval,
 * remaining time and timed items, and show an AntiDialog, a FloatPopup or a WebDialog. Each
 * scheduler tick sends another heartbeat with the elapsed second, and each timed item it fires is
 * routed to the dialog or the float. HeartbeatScheduler and CountDownTimer are process-wide
 * singletons, so stopAll() and closePopup() must stop them, or they keep firing into this
 * presenter.
 */
package app.anti;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.AntiCallback;
import app.callback.AntiDismissListener;
import app.dialog.ErrorDialog;
import app.network.SdkConfig;
import app.popup.ClickListener;
import app.popup.FloatPopup;
import app.result.LinkInfo;
import app.result.ResultCode;
import app.utils.ActivityUtil;
import app.utils.LogUtils;
import app.utils.UserInfo;
import j0.ResourceUtils;
import util.DensityUtils;
import util.MainHandler;

public class AntiAddictionPresenter extends BaseAntiPresenter implements AntiResultView {

    // 运行时引用
    public AntiDialog antiDialog;
    public WebDialog webDialog;

    public FloatPopup floatPopup;
    public ErrorDialog errorDialog;
    /**
     * Last server reply; onRequestError reuses its interval to restart the scheduler, or 60 when
     * none has arrived yet.
     */
    private AntiResult countDownData;
    /**
     * Consecutive heartbeat retries made by onRequestError; showLoading sets it back to 0.
     */
    private int retryCount = 0;

    /**
     * The scheduler is a singleton, so the presenter constructed last receives its ticks. Field
     * initializers have run by this point, so heartbeatListener is set; createHelper(), by
     * contrast, runs from the base constructor before they do.
     */
    public AntiAddictionPresenter() {
        HeartbeatScheduler.getInstance().setCallback(heartbeatListener);
    }

    /**
     * Reacts to the AntiDialog's buttons; each handler reaches the game through the AntiCallback
     * given to start() and skips it when that is null.
     */
    private AntiDialog.DialogListener dialogListener = new AntiDialog.DialogListener() {
        @Override
        public void onRetry() {
            // The helper is reset before the resend, and the scheduler's current second is
            // reported so the elapsed time carries over.
            dismissAntiDialog();
            ((TokenView) helper).reset();
            sendHeartbeat(HeartbeatScheduler.getInstance().currentSecond);
        }

        @Override
        public void onItem(PopupItem item) {
            showAntiFloat(item);
            if (callback != null) {
                callback.onPassed();
            }
        }

        @Override
        public void onClose() {
            if (callback != null) {
                callback.onBlocked();
            }
        }

        @Override
        public void onMore() {
            showWebDialogDefault();
        }

        @Override
        public AntiCallback getCallback() {
            return callback;
        }
    };

    /**
     * Scheduler events: each tick becomes a heartbeat; a type 2 item goes straight to the float,
     * and any other type is wrapped in a one-item list for onAntiPlayByList, which shows a dialog
     * for type 1 and drops other types.
     */
    private HeartbeatScheduler.Callback heartbeatListener = new HeartbeatScheduler.Callback() {
        @Override
        public void onTick(int second) {
            sendHeartbeat(second);
        }

        @Override
        public void onItem(PopupItem item) {
            if (item.type != 2) {
                onAntiPlayByList(Arrays.asList(item));
            } else {
                showAntiFloat(item);
            }
        }
    };

    /**
     * helper comes from createHelper(), which returns a TokenPresenter, so the cast holds. Callers
     * pass 0 or the scheduler's current second as since.
     */
    public void sendHeartbeat(long since) {
        ((TokenView) helper).verify(gameId, since, ptid);
    }

    public void dismissWebDialog() {
        if (webDialog != null) {
            webDialog.dismiss();
        }
    }

    /**
     * Does nothing for a missing or finishing activity. The float is dismissed at once, before the
     * list is checked, so a null or empty list still hides it. A dialog that exists but is not
     * showing is dismissed and replaced; a showing one only receives the new list.
     */
    private void showAntiDialog(List<PopupItem> list) {
        LogUtils.d(tag, "showAntiDialog ");
        if (activity != null && !activity.isFinishing()) {
            if (floatPopup != null) {
                floatPopup.dismiss();
            }
            if (list != null && list.size() > 0) {
                // Posted to the main thread because this can be reached from network callbacks. The
                // showing check below runs when the post executes.
                MainHandler.post(new Runnable() {
                    public void run() {
                        if (antiDialog == null || !antiDialog.isShowing()) {
                            LogUtils.d(tag, "showAntiDialog show");
                            if (antiDialog != null) {
                                antiDialog.dismiss();
                            }
                            antiDialog = new AntiDialog();
                            antiDialog.setListener(dialogListener);
                            if (!antiDialog.isShowing()) {
                                antiDialog.showPopup(activity, list);
                            }
                        } else {
                            LogUtils.d(tag, "showAntiDialog update");
                            antiDialog.updateData(list);
                        }
                    }
                });
            }
        }
    }

    /**
     * One item shows a dialog for type 1 or a float for type 2; two items show a dialog with both
     * when either is type 1, e.g. [type 2, type 1]. Any other shape, such as three items or two
     * without type 1, shows nothing.
     */
    private void onAntiPlayByList(List<PopupItem> popList) {
        LogUtils.d(tag, "onAntiPlayGameByHeartAndRemoteCountDown");
        if (popList != null && popList.size() > 0) {
            LogUtils.d(tag, "onAntiPlayGameByHeartAndRemoteCountDown size:" + popList.size());
            if (popList.size() == 1) {
                PopupItem popupItem = popList.get(0);
                LogUtils.d(tag, "onAntiPlayGameByHeartAndRemoteCountDown type:" + popupItem.getType());
                switch (popupItem.getType()) {
                    case 1:
                        showAntiDialog(popList);
                        break;
                    case 2:
                        showAntiFloat(popupItem);
                        break;
                }
            } else if (popList.size() == 2 && (popList.get(0).getType() == 1 || popList.get(1).getType() == 1)) {
                showAntiDialog(popList);
            }
        }
    }

    /**
     * Reuses the float while it belongs to the current activity and only swaps its texts;
     * otherwise it builds one that stays 5 s at the top start corner, 8 dp in. The content is
     * rendered as HTML.
     */
    private void showAntiFloat(final PopupItem firstItem) {
        LogUtils.d(tag, "showAntiFloat ");
        if (firstItem == null) {
            return;
        }
        String text = firstItem.getContent();
        final LinkInfo detail = firstItem.getLink();
        if (floatPopup == null || floatPopup.getActivity() != this.activity) {
            LogUtils.d(tag, "showAntiFloat 3333");
            floatPopup = new FloatPopup(this.activity)
                .setDuration(5000)
                .setLayout(ResourceUtils.getLayoutId(this.activity, "hykb_anti_float_pop"))
                .setGravity(Gravity.START | Gravity.TOP)
                .setOffset(DensityUtils.dp2px(this.activity, 8.0f))
                .setText(ResourceUtils.getId(this.activity, "tv_tip"), Html.fromHtml(text))
                .setText(ResourceUtils.getId(this.activity, "tv_detail"), detail == null ? "" : detail.getText())
                .setClickListener(ResourceUtils.getId(this.activity, "iv_close"), new ClickListener() {
                    public void onClick(FloatPopup popup, View imageView) {
                        popup.dismiss();
                        // Cleared so the next call builds a new float instead of reusing a
                        // dismissed one.
                        floatPopup = null;
                    }
                })
                .setClickListener(ResourceUtils.getId(this.activity, "tv_detail"), new ClickListener() {
                    public void onClick(FloatPopup popup, View textView) {
                        // Opens the link in an external viewer only when it has a non-empty URL.
                        if (detail != null && !TextUtils.isEmpty(detail.getUrl())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(detail.getUrl()));
                            activity.startActivity(intent);
                        }
                    }
                }).show();
        } else {
            LogUtils.d(tag, "showAntiFloat 22222");
            floatPopup.setText(ResourceUtils.getId(this.activity, "tv_tip"), Html.fromHtml(text))
                .setText(ResourceUtils.getId(this.activity, "tv_detail"), detail == null ? "" : detail.getText())
                .show();
        }
    }

    /**
     * Posted to the main thread. The dialog is built once and reused, so its primary listener is
     * set only the first time; that button reports the session as blocked, clears the anti-checked
     * flag and opens real-name auth.
     */
    private void showErrorDialog(final int code) {
        MainHandler.post(new Runnable() {
            public final void run() {
                if (errorDialog == null) {
                    errorDialog = new ErrorDialog();
                    errorDialog.setPrimaryListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (callback != null) {
                                callback.onBlocked();
                            }
                            SdkConfig.getInstance().setAntiChecked(false);
                            ActivityUtil.openRealNameAuth(activity);
                        }
                    });
                }
                errorDialog.showWithCode(activity, code);
            }
        });
    }

    /**
     * Leaves the web dialog open; callers that need it gone call dismissWebDialog() as well.
     */
    private void dismissAllDialogs() {
        dismissFloatPopup();
        dismissAntiDialog();
    }

    private void dismissFloatPopup() {
        if (floatPopup != null) {
            floatPopup.dismiss();
        }
    }

    private void dismissAntiDialog() {
        if (antiDialog != null) {
            antiDialog.dismiss();
        }
    }

    @Override
    public TokenView createHelper() {
        return new TokenPresenter(this);
    }

    /**
     * Lifecycle callbacks are registered after the first heartbeat is sent, so going to the
     * background can pause the scheduler.
     */
    @Override
    public void startRequest() {
        LogUtils.d(tag, "anti start ...");
        sendHeartbeat(0L);
        registerCallbacks();
    }

    /**
     * Zeroes the scheduler's second so the next heartbeat counts from 0, then resets the helper;
     * skipped while helper is null.
     */
    public void stopHeartbeat() {
        if (helper == null) return;
        HeartbeatScheduler.getInstance().currentSecond = 0;
        ((TokenView) helper).reset();
    }

    /**
     * Full teardown: both timers stop, lifecycle callbacks are removed, and every dialog and the
     * float are dismissed.
     */
    public void stopAll() {
        stopHeartbeat();
        CountDownTimer.getInstance().stop();
        HeartbeatScheduler.getInstance().stop();
        unregisterCallbacks();
        dismissAllDialogs();
        dismissWebDialog();
        dismissFloatPopup();
    }

    /**
     * Reloads the scheduler from the reply and hides the dialogs; the reply's popup items are not
     * shown here.
     */
    @Override
    public void showPopup(AntiResult data) {
        LogUtils.d(tag, "onAntiPlayGameByHeart");
        countDownData = data;
        applyHeartbeatData(data);
        dismissAntiDialog();
        dismissWebDialog();
    }

    /**
     * When the reply carries items they are routed and open dialogs stay; with no items the
     * dialogs are hidden.
     */
    @Override
    public void showCountdown(AntiResult data) {
        LogUtils.d(tag, "onAntiPlayGameByHeartAndLocalCountDown");
        countDownData = data;
        applyHeartbeatData(data);
        if (data.getPopConfigs().size() != 0) {
            LogUtils.d(tag, "onAntiPlayGameByHeartAndLocalCountDown 333");
            onAntiPlayByList(data.getPopConfigs());
            return;
        }
        LogUtils.d(tag, "onAntiPlayGameByHeartAndLocalCountDown 222");
        dismissAntiDialog();
        dismissWebDialog();
    }

    /**
     * Stops the scheduler and lifecycle callbacks, then counts down from the first item's
     * beforeStart seconds. stop() must come before start(), since start() is ignored while an
     * earlier run is still marked posted.
     */
    @Override
    public void showSwitch(AntiResult data) {
        LogUtils.d(tag, "onAntiBanGame");
        countDownData = data;
        showAntiDialog(data.getPopConfigs());
        unregisterCallbacks();
        HeartbeatScheduler.getInstance().stop();
        if (data.getPopConfigs().size() > 0) {
            PopupItem first = (PopupItem) data.getPopConfigs().get(0);
            CountDownTimer.getInstance().stop();
            CountDownTimer.getInstance().setRemainingSeconds(first.getBeforeStart());
            CountDownTimer.getInstance().setListener(countDownListener);
            CountDownTimer.getInstance().start();
        }
    }

    /**
     * Unlike showPopup, the items are shown, after the old dialogs are hidden.
     */
    @Override
    public void showOffline(AntiResult data) {
        LogUtils.d(tag, "onAntiPlayGameByHeartAndRemoteCountDown");
        countDownData = data;
        applyHeartbeatData(data);
        dismissAntiDialog();
        dismissWebDialog();
        onAntiPlayByList(data.getPopConfigs());
    }

    @Override
    public void showLoading() {
        retryCount = 0;
    }

    /**
     * With status 1 an error retries up to twice: retryCount goes 0 to 1, then 1 to 2, and the
     * third error shows the error dialog, unless showLoading reset the count in between. An id
     * card status of 0 or less shows the dialog at once. Any other status restarts the scheduler
     * with result code 200 and the last interval, or 60.
     */
    @Override
    public void onRequestError(ResultCode errorCode) {
        if (SdkConfig.getInstance().getAntiStatus() == 1) {
            dismissAntiDialog();
            LogUtils.d(tag, "getUserIdcardStatus:" + UserInfo.getIdcardStatus() + ",retryCount:" + retryCount);
            if (UserInfo.getIdcardStatus() <= 0 || retryCount >= 2) {
                showErrorDialog(errorCode.getValue());
            } else {
                sendHeartbeat(0);
                CountDownTimer.getInstance().stop();
                HeartbeatScheduler.getInstance().stop();
                retryCount++;
            }
        } else {
            HeartbeatScheduler.getInstance().setResultCode(200);
            HeartbeatScheduler.getInstance().stop();
            int interval = countDownData != null ? countDownData.getInterval() : 60;
            HeartbeatScheduler.getInstance().start(interval);
        }
    }

    /**
     * isLocal is true when the countdown ends or when its count is exactly 3600; either way the
     * heartbeat restarts from 0. Other ticks update the dialog's remaining seconds.
     */
    private CountDownTimer.CountDownListener countDownListener = new CountDownTimer.CountDownListener() {
        public void onCountDown(boolean isLocal, int remaining) {
            if (isLocal) {
                stopHeartbeat();
                sendHeartbeat(0);
            } else if (antiDialog != null) {
                // No dialog yet (none was created on a finishing activity): nothing to update.
                antiDialog.updateRemaining(remaining);
            }
        }
    };

    /**
     * Closes everything as stopAll() does, but keeps the helper state and the scheduler's current
     * second.
     */
    @Override
    public void closePopup() {
        LogUtils.d(tag, "onAntiPlayGame");
        CountDownTimer.getInstance().stop();
        HeartbeatScheduler.getInstance().stop();
        unregisterCallbacks();
        dismissAllDialogs();
        dismissWebDialog();
    }

    /**
     * Both timers stop before the scheduler is reloaded and restarted with the reply's interval.
     * Countdown items are appended to the scheduler's list; nothing here clears it.
     */
    private void applyHeartbeatData(AntiResult data) {
        CountDownTimer.getInstance().stop();
        HeartbeatScheduler scheduler = HeartbeatScheduler.getInstance();
        scheduler.stop();
        int interval = data.interval;
        ArrayList countdowns = data.countdowns;
        scheduler.remainingTime = data.time_remaining;
        if (countdowns != null) {
            scheduler.items.addAll(countdowns);
        }
        scheduler.start(interval);
    }

    public void showWebDialogDefault() {
        showWebDialog(null);
    }

    /**
     * The dialog and its callback are created once and reused. On success the heartbeat resumes
     * from the current second and the game is told it passed; on failure the anti dialog closes,
     * the helper resets and the heartbeat is resent.
     */
    public void showWebDialog(AntiDismissListener listener) {
        if (this.webDialog == null) {
            this.webDialog = new WebDialog();
            this.webDialog.callback = new WebDialog.WebDialogCallback() {
                @Override
                public void onSuccess() {
                    webDialog.dismiss();
                    sendHeartbeat(HeartbeatScheduler.getInstance().currentSecond);
                    if (callback != null) {
                        callback.onPassed();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    dismissAntiDialog();
                    webDialog.dismiss();
                    ((TokenView) helper).reset();
                    sendHeartbeat(HeartbeatScheduler.getInstance().currentSecond);
                }
            };
        }
        this.webDialog.show(activity);
    }

}
