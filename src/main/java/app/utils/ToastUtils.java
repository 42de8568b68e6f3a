/*
 * Shows a short toast from any thread. A call made off the main thread re-posts itself through
 * MainHandler and runs again on the main looper.
 */
package app.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import util.MainHandler;

/**
 * Short toasts, from any thread.
 */
public abstract class ToastUtils {

    public static void showToast(final Context context, final String msg) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The same call repeats on the main thread, where the checks pass again and the toast
            // is made.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
