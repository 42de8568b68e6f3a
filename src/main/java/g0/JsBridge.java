package g0;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The object a WebDialog page calls from JavaScript (added as "HykbJsInterface"). JavaScript
 * calls arrive on a WebView thread; each one is passed on to the callback on the UI thread.
 */
public class JsBridge {

    /**
     * What the page reports to its dialog.
     */
    public interface WebCallback {
        void onReady();

        void onConsole(String message, int lineNumber, String sourceID);

        void onSuccess(int code, String response);

        void onError(int code, String msg);
    }

    private final Activity activity;

    private final WebCallback callback;

    public JsBridge(Activity activity, WebCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The page has loaded and is ready.
     */
    @JavascriptInterface
    public void onReady() {
        // The callback runs on the UI thread rather than the WebView thread the JavaScript call
        // arrives on, so it may touch the dialog's views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onReady();
            }
        });
    }

    /**
     * The page finished its job, e.g. the real-name form was accepted.
     */
    @JavascriptInterface
    public void onSuccess(final int code, final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(code, response);
            }
        });
    }

    /**
     * The page failed.
     */
    @JavascriptInterface
    public void onError(final int code, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Without an activity or a callback (the dialog is gone), the call is dropped.
     */
    private void runOnUiThread(Runnable runnable) {
        // Both fields are final, so a bridge built without either one drops every call for its
        // whole life.
        if (activity == null || callback == null) {
            return;
        }
        activity.runOnUiThread(runnable);
    }
}
