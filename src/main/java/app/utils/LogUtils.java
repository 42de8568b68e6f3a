package app.utils;

import android.util.Log;

/**
 * Debug and error log of the anti-addiction part.
 */
public abstract class LogUtils {

    /**
     * Passed straight to android.util.Log, with no level filter.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
