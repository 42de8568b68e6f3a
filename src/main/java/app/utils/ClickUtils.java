package app.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public abstract class ClickUtils {

    private static final long MIN_INTERVAL_MS = 1000;

    /**
     * Time of the last accepted click; -1 before the first.
     */
    private static long lastClickTime = -1;

    /**
     * True when this click comes within 1000 ms of the last accepted one (and is to be ignored);
     * otherwise the click is accepted and its time kept.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime does not follow wall-clock changes, so a clock change cannot shorten or
        // stretch the interval.
        long now = SystemClock.elapsedRealtime();
        // Example: accepted at 5000 ms, a click at 5900 is ignored and one at 6000 is accepted.
        // Ignored clicks leave the kept time unchanged.
        if (lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
