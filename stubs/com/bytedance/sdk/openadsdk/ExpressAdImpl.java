// Stand-in for the ad SDK's express (banner) ad implementation. Its view, built on first use at the
// slot's accepted size, shows the ad when attached, reports clicks, and its close child ("close"
// tag) tells the dislike callback. The slide interval and the dislike event are only stored.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class ExpressAdImpl extends BaseAd implements TTNativeExpressAd {

    private final Context context;
    private final int width;
    private final int height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalMs;
    private String dislikeEvent;
    private FrameLayout view;

    ExpressAdImpl(Context context, AdSlot adSlot) {
        super(adSlot.getCodeId());
        this.context = context;
        this.width = adSlot.getImgAcceptedWidth();
        this.height = adSlot.getImgAcceptedHeight();
    }

    @Override
    public void setSlideIntervalTime(int intervalMs) {
        slideIntervalMs = intervalMs;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void uploadDislikeEvent(String event) {
        dislikeEvent = event;
    }

    @Override
    public View getExpressAdView() {
        if (view == null) {
            view = new FrameLayout(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // Placeholder art: a solid light-blue strip with a "close" button.
            view.setBackgroundColor(0xFF4A7DBE);
            TextView close = button(context, "close");
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            close.setOnClickListener(v -> {
                final TTAdDislike.DislikeInteractionCallback c = dislikeCallback;
                if (c != null) {
                    post(() -> c.onSelected(0, "close", false));
                }
            });
            view.setOnClickListener(v -> {
                final ExpressAdInteractionListener l = listener;
                if (l != null) {
                    post(() -> l.onAdClicked(view, INTERACTION_TYPE));
                }
            });
            showOnAttach(view, () -> {
                final ExpressAdInteractionListener l = listener;
                if (l != null) {
                    post(() -> l.onAdShow(view, INTERACTION_TYPE));
                }
            });
        }
        return view;
    }
}
