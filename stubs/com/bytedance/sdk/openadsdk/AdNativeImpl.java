// Stand-in for the ad SDK's loader: every load succeeds at once and its callbacks are posted to the
// main looper in order. There is no network, so the timeout is not used.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

final class AdNativeImpl implements TTAdNative {

    private final Context context;

    AdNativeImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeoutMs) {
        final SplashAdImpl ad = new SplashAdImpl(context, adSlot.getCodeId());
        BaseAd.post(() -> listener.onSplashLoadSuccess(ad));
        BaseAd.post(() -> listener.onSplashRenderSuccess(ad));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        final ExpressAdImpl ad = new ExpressAdImpl(context, adSlot);
        BaseAd.post(() -> listener.onNativeExpressAdLoad(
                Collections.<TTNativeExpressAd>singletonList(ad)));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final RewardVideoAdImpl ad = new RewardVideoAdImpl(adSlot);
        BaseAd.post(() -> listener.onRewardVideoAdLoad(ad));
        BaseAd.post(() -> listener.onRewardVideoCached(ad));
    }
}
