package app.network;

import d0.Callback;

/**
 * 描述：监听回调通知
 */
public final class CallbackNotifier implements Runnable {
    public final Callback callback;
    public final String message;

    public CallbackNotifier(Callback callback, String str) {
        this.callback = callback;
        this.message = str;
    }

    /**
     * Hands the message to onSuccess. A null callback is skipped, and exceptions thrown by the
     * callback are swallowed.
     */
    @Override
    public final void run() {
        Callback callback = this.callback;
        if (callback != null) {
            try {
                callback.onSuccess(this.message);
            } catch (Exception unused) {
            }
        }
    }
}
