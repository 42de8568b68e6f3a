// Stand-in for the ad SDK's common ad part: show-once state, the mediation manager (the ad is its
// own manager), a landing-page interaction type and the main-looper post.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

abstract class BaseAd implements MediationBaseManager {

    /** Landing page: anything but TTAdConstant.INTERACTION_TYPE_DOWNLOAD. */
    static final int INTERACTION_TYPE = 3;

    private final String codeId;
    private boolean shown;
    boolean destroyed;
    private TTAppDownloadListener downloadListener;

    BaseAd(String codeId) {
        this.codeId = codeId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Placeholder art for a control: the word in white on a dark patch that turns lighter while
     * pressed. The word is also its tag.
     */
    static TextView button(Context context, String word) {
        TextView button = new TextView(context);
        button.setText(word);
        button.setTag(word);
        button.setTextColor(0xFFFFFFFF);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF3A4A66));
        background.addState(new int[0], new ColorDrawable(0xFF101828));
        button.setBackground(background);
        float dp = context.getResources().getDisplayMetrics().density;
        button.setPadding(Math.round(12 * dp), Math.round(6 * dp), Math.round(12 * dp), Math.round(6 * dp));
        return button;
    }

    /** True the first time only; a destroyed ad never shows. */
    boolean markShown() {
        if (shown || destroyed) {
            return false;
        }
        shown = true;
        return true;
    }

    /** Marks the ad shown and runs onShow when the view is first attached to a window. */
    void showOnAttach(View view, final Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (markShown()) {
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** Only stored: the stand-in does no downloads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return this;
    }

    /** Null until shown; "0" is a placeholder eCPM. */
    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? new MediationAdEcpmInfo("pangle", codeId, "0") : null;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
