/*
 * Runnable that passes a stored message to a callback's onSuccess; a null callback is skipped and
 * any exception the callback throws is swallowed.
 */
package app.network;

import callback.RequestCallback;

/**
 * 描述：监听回调通知
 */
public final class CallbackNotifier implements Runnable {
    public final RequestCallback callback;
    public final String message;

    public CallbackNotifier(RequestCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        if (callback != null) {
            try {
                callback.onSuccess(this.message);
            } catch (Exception unused) {
            }
        }
    }
}
