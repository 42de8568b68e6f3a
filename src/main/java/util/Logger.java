/*
 * Wraps android.util.Log at the info, error and debug levels. Every call is dropped while the
 * static flag is false, and init() sets the flag to true.
 */
package util;

import android.util.Log;

/**
 * SDK log. Nothing is written until init() has turned logging on.
 */
public abstract class Logger {

    private static boolean enabled = false;

    public static void init() {
        enabled = true;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
