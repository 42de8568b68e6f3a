/*
 * Runs a process-wide tick loop on the main looper, about one tick per second, through the
 * singleton from getInstance. start posts the first tick after 800 ms. Each tick advances
 * currentSecond, lowers remainingTime and calls onTick every heartInterval seconds. It also calls
 * onItem for the first item in items whose moment equals the remaining seconds. Callers set
 * remainingTime and items directly. The loop stops on its own once time runs out, unless the last
 * result code was 200.
 */
package app.anti;

import android.os.Handler;
import android.os.Looper;

import app.utils.LogUtils;

import java.util.ArrayList;

public final class HeartbeatScheduler {

    public final String tag = HeartbeatScheduler.class.getSimpleName();

    /**
     * Static and bound to the main looper, so every tick runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public HeartbeatScheduler.Callback callback;
    public boolean paused = false;
    /**
     * A value of 200 keeps the loop running after remainingTime reaches zero.
     */
    public int resultCode;  //最近一次校验返回的结果码
    public int heartInterval;
    public int currentSecond = 0;
    /**
     * Left at -1, the first tick makes it -2 and it never hits 0 exactly, so the last-heartbeat
     * skip never applies.
     */
    public int remainingTime = -1; //初始为-1
    public ArrayList items = new ArrayList();
    public boolean running = false;

    public final void setResultCode(int code) {
      resultCode = code;
    }

    public final void setCallback(HeartbeatScheduler.Callback callback) {
      this.callback = callback;
    }

    public final void setPause(boolean pause) {
      LogUtils.d(tag, "setPause isPause:" + pause);
      // A tick is posted only on a change from paused to running; pausing twice or resuming twice
      // posts nothing.
      boolean resume = paused && !pause;
      paused = pause;
      if (resume) {
        // Resuming posts a tick at once in place of any tick still queued, so one loop runs.
        mainHandler.removeCallbacks(tickTask);
        mainHandler.post(tickTask);
      }
    }


    public final void stop() {
      running = false;
      mainHandler.removeCallbacks(tickTask);
    }

    public final void start(int interval) {
      LogUtils.d(tag, "startHeart isPause" + paused + ",isRunning:" + running);
      heartInterval = interval;
      // A repeat start only updates the interval and resumes a paused loop; it never queues a
      // second loop.
      if (running) {
        setPause(false);
        return;
      }
      paused = false;
      // The first tick comes 800 ms after start; after that, each tick reposts itself 1000 ms
      // after its own work, so seconds are approximate.
      mainHandler.postDelayed(tickTask, 800);
      running = true;
    }

    public Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            // A zero or negative interval or a stopped loop marks the loop paused and returns
            // without reposting.
            if (heartInterval <= 0 || !running) {
                mainHandler.removeCallbacks(tickTask);
                paused = true;
                return;
            }
            currentSecond++;
            remainingTime--;
            // With interval 60 and remainingTime starting at 300, onTick fires at seconds 60, 120,
            // 180 and 240. At 300 the remaining time is 0, so that request is skipped.
            if (currentSecond >= heartInterval && currentSecond % heartInterval == 0 && remainingTime != 0) { //最后一个心跳不请求
                if (callback != null) {
                    LogUtils.d(tag,"currentSecond = " + currentSecond + ", interval= " +heartInterval);
                    callback.onTick(currentSecond);
                }
            }

            // The break means at most one item fires per tick. An item with moment 60 fires on the
            // tick that brings the remaining time to 60.
            for (int i = 0; i < items.size(); i++) {
                PopupItem popupMessage = (PopupItem) items.get(i);
                if (popupMessage == null) {
                    continue;
                }
                if (popupMessage.getMoment() == remainingTime) {
                    if (callback != null) {
                        LogUtils.d(tag,"倒计时 -->"+remainingTime);
                        callback.onItem(popupMessage);
                    }
                    break;
                }
            }

            //倒计时剩余时间不足时停止计时
            if (remainingTime <= 0 && callback != null && resultCode != 200) {
                LogUtils.d(tag,"remainingTime = "+remainingTime);
                paused = true;
                running = false;
                callback.onTick(currentSecond);
                mainHandler.removeCallbacks(tickTask);
            }
            LogUtils.d(tag, "currentSecond = " + currentSecond + ",remainingTime = " + remainingTime);
            // Pausing ends the repost chain; setPause(false) restarts it with a fresh post.
            if (!paused) {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    public static HeartbeatScheduler getInstance() {
        return HeartbeatScheduler.Holder.INSTANCE;
    }

    /**
     * INSTANCE is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public abstract static class Holder {
        public static final HeartbeatScheduler INSTANCE = new HeartbeatScheduler();
    }

    public interface Callback {
        void onTick(int second);

        void onItem(PopupItem item);
    }
}
