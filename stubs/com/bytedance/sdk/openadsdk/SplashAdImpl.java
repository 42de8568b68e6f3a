// Stand-in for the ad SDK's splash ad implementation. Its view is built on first use: attaching it
// shows the ad, a click on it is an ad click, and its "skip" child closes it with close type 1.
// There is no countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class SplashAdImpl extends BaseAd implements CSJSplashAd {

    private final Context context;
    private SplashAdListener listener;
    private FrameLayout view;
    private boolean closed;

    SplashAdImpl(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public View getSplashView() {
        if (view == null) {
            view = new FrameLayout(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Placeholder art: a solid blue page with a "skip" button.
            view.setBackgroundColor(0xFF2E4A7D);
            TextView skip = button(context, "skip");
            view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            skip.setOnClickListener(v -> close());
            view.setOnClickListener(v -> tell(l -> l.onSplashAdClick(this)));
            showOnAttach(view, () -> tell(l -> l.onSplashAdShow(this)));
        }
        return view;
    }

    /** Only the first close counts. */
    private void close() {
        if (!closed) {
            closed = true;
            tell(l -> l.onSplashAdClose(this, 1));
        }
    }

    private interface Event {
        void send(SplashAdListener listener);
    }

    private void tell(final Event event) {
        final SplashAdListener l = listener;
        if (l != null) {
            post(() -> event.send(l));
        }
    }
}
