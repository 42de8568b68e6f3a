/*
 * A main-looper singleton that calls its listener once at start and then every 60 seconds. started
 * keeps start() from posting the task twice, and paused, set by pause(), stops a run from
 * reposting.
 */
package app.anti;

import android.os.Handler;
import android.os.Looper;

public final class HeartbeatTimer {

    public final Handler handler;
    public HeartbeatTimer.HeartbeatListener listener;
    public boolean paused = false;
    public boolean started = false;
    public final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            // The listener is read on each run, so setListener() takes effect at the next tick.
            HeartbeatTimer.HeartbeatListener cb = listener;
            if (cb != null) {
                cb.onTick();
            }
            // Checked after the callback, so a pause() made inside onTick also ends the chain.
            if (!paused) {
                handler.postDelayed(tickTask, 60000L);
            }
        }
    };

    /**
     * Posts the first tick at once; a timer already running is left as it is.
     */
    public final void start() {
        paused = false;
        if (!started) {
            started = true;
            handler.post(tickTask);
        }
    }

    /**
     * Stops the ticks; a later start() posts the task again.
     */
    public final void pause() {
        paused = true;
        started = false;
        handler.removeCallbacks(tickTask);
    }

    public final void setListener(HeartbeatListener l) {
        this.listener = l;
    }

    // 外部回调接口
    public interface HeartbeatListener {
        void onTick();
    }

    public abstract static class HeartbeatHolder {
        public static final HeartbeatTimer INSTANCE = new HeartbeatTimer();
    }

    public static HeartbeatTimer getInstance() {
        return HeartbeatHolder.INSTANCE;
    }

    public HeartbeatTimer() {
        this.handler = new Handler(Looper.getMainLooper());
    }
}
