package j0;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Set-up and tear-down of the SDK's WebViews.
 */
public abstract class WebViewUtils {

    /**
     * Turns on JavaScript and DOM storage, which the SDK's pages need.
     */
    public static void setup(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call the bridge objects added to this view.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Stops and destroys the WebView, after taking it out of its parent. Null is ignored.
     */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading is stopped and the view is taken out of the hierarchy before destroy(), so no
        // parent holds a destroyed WebView.
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
