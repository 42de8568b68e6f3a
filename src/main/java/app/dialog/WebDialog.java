/*
 * Dialog that hosts a full-screen WebView with a transparent background and loads the URL supplied
 * by getUrl. onViewCreated finds the WebView, and onInitViews configures it, attaches logging
 * clients and a JsBridge, then starts the load. onDestroy releases the WebView through
 * WebViewUtils. The JsBridge.WebCallback methods are empty here for subclasses to override.
 */
package app.dialog;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m3839.sdk.common.R;

import g0.JsBridge;

import j0.WebViewUtils;

import util.Logger;

/**
 * 描述：webview弹窗基础类
 */
public abstract class WebDialog extends BaseDialogFragment implements JsBridge.WebCallback {
    /**
     * Null until onViewCreated; onInitViews and onDestroy rely on it being set by then.
     */
    public WebView webView;

    /**
     * Zero makes the base class skip setting a background.
     */
    @Override
    public int getBackgroundRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.c;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        WebViewUtils.setup(webView);
        // Both a transparent color and a zero-alpha background are applied, so the WebView itself
        // draws nothing opaque behind the page.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        // Console messages from both callback forms are logged under the dialog's tag; progress
        // and title changes only pass through to super.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Logger.log(tag, "onConsoleMessage message = " + message);
                super.onConsoleMessage(message, lineNumber, sourceID);

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.log(tag, "onConsoleMessage consoleMessage = " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log(tag, "onPageFinished url:" + url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String logMsg;
                // The WebResourceError getters need API 23, so older versions log the error's
                // toString instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logMsg = "onReceivedError：request = " + request.getUrl() + " - error"
                            + (error != null ? (error.getErrorCode() + "-" + error.getDescription()) : "网页加载失败");
                } else {
                    logMsg = "onReceivedError：error" + (error != null ? error.toString() : "网页加载失败");
                }
                Logger.log(tag, logMsg);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

        });
        // The bridge gets the attached activity, not the activity field, and this dialog as its
        // callback; page scripts reach it under the name given below.
        JsBridge jsFactory = new JsBridge(getActivity(), this);
        // 添加 JavaScript 通道
        webView.addJavascriptInterface(jsFactory, "HykbJsInterface");
        String url = getUrl();
        Logger.log(tag, "url:" + url);
        // Loading starts as soon as the views are built, once per onCreateView.
        webView.loadUrl(url);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        webView = (WebView) findView(R.id.c);
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before the fragment's own teardown.
        WebViewUtils.destroy(webView);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Replaces the size the base onStart has just set, so getWidth and getHeight have no
            // effect on this dialog.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Unlike the base, leaves out the LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN flags, so the
     * layout is not asked to extend behind the system bars.
     */
    @Override
    public void hideSystemUi() {
        View decorView = getDialog().getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Empty callbacks; the bridge's events are ignored unless a subclass overrides them.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onConsole(String message, int lineNumber, String sourceID) {

    }

    @Override
    public void onSuccess(int fromMode, String response) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    public abstract String getUrl();
}
