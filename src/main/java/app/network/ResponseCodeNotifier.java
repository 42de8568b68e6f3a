/*
 * Runnable that reports an HTTP status code and the connection's response message to a callback's
 * onFailure, skipping a null callback.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;

import callback.RequestCallback;

public final class ResponseCodeNotifier implements Runnable {
    public final RequestCallback callback;
    public final HttpURLConnection connection;
    public final int responseCode;

    public ResponseCodeNotifier(RequestCallback callback, int responseCode, HttpURLConnection connection) {
        this.callback = callback;
        this.responseCode = responseCode;
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (callback != null) {
            try {
                // If reading the response message throws IOException, onFailure is not called at
                // all.
                callback.onFailure(this.responseCode, this.connection.getResponseMessage());
            } catch (IOException unused) {
            }
        }
    }
}
