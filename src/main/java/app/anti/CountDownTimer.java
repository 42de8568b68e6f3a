/*
 * A singleton one-second countdown run on HeartbeatScheduler's main handler. start() posts
 * tickTask; each run reports the count to the listener, decrements it and reposts itself a second
 * later, until the count reaches 0, when it reports a final true and stops. stop() cancels any
 * pending run and clears posted so start() works again.
 */
package app.anti;

import app.utils.LogUtils;

public final class CountDownTimer {

    public final String TAG = CountDownTimer.class.getSimpleName();
    public CountDownListener listener;
    public int remainingSeconds;
    public boolean posted;
    public boolean stopped = false;
    /**
     * Each run reports a positive count, passing true only when it is exactly 3600, then
     * decrements it. With a count of 2: report (false, 2), count 1, repost; report (false, 1),
     * count 0, then report (true, 0) and stop. Both steps need a listener.
     */
    public final Runnable tickTask;

    public interface CountDownListener {
        void onCountDown(boolean isAutoZero, int remainingSeconds);
    }

    public abstract static class CountDownHolder {
        public static final CountDownTimer INSTANCE = new CountDownTimer();
    }

    public static CountDownTimer getInstance() {
        return CountDownHolder.INSTANCE;
    }

    public final void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public final void setListener(CountDownListener l) {
        this.listener = l;
    }

    public CountDownTimer() {
        // -1 keeps start() inert until setRemainingSeconds supplies a positive count.
        this.remainingSeconds = -1;
        this.tickTask = new Runnable() {
            @Override
            public final void run() {
                LogUtils.d(TAG, "beforeStart = " + remainingSeconds);
                if (remainingSeconds > 0 && listener != null) {
                    listener.onCountDown(remainingSeconds == 3600, remainingSeconds);
                    remainingSeconds--;
                }
                if (remainingSeconds <= 0 && listener != null) {
                    LogUtils.d(TAG, "beforeStart = 0 倒计时结束，进入可玩阶段，重新请求心跳接口");
                    listener.onCountDown(true, remainingSeconds);
                    HeartbeatScheduler.mainHandler.removeCallbacks(tickTask);
                    stopped = true;
                }
                if (!stopped) {
                    HeartbeatScheduler.mainHandler.postDelayed(tickTask, 1000L);
                }
            }
        };
    }

    /**
     * Ignored while posted is still set, which a finished run leaves true, so call stop() first to
     * run again. A count of 0 or less never starts.
     */
    public final void start() {
        if (!this.posted && this.remainingSeconds > 0) {
            HeartbeatScheduler.mainHandler.post(this.tickTask);
            this.posted = true;
            this.stopped = false;
        }
    }

    public final void stop() {
        HeartbeatScheduler.mainHandler.removeCallbacks(this.tickTask);
        this.posted = false;
        this.stopped = true;
    }
}
