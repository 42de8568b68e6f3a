package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public abstract class MainHandler {

    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
