// Stand-in for the ad SDK's reward video ad implementation. Each show plays the whole video at
// once: show, complete, a valid reward (name and amount from the mediation slot), close. A
// destroyed ad does not show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

final class RewardVideoAdImpl extends BaseAd implements TTRewardVideoAd {

    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    RewardVideoAdImpl(AdSlot adSlot) {
        super(adSlot.getCodeId());
        MediationAdSlot slot = adSlot.getMediationAdSlot();
        rewardName = slot != null ? slot.getRewardName() : null;
        rewardAmount = slot != null ? slot.getRewardAmount() : 0;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (destroyed) {
            return;
        }
        markShown();
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        final Bundle extra = new Bundle();
        extra.putString("rewardName", rewardName);
        extra.putInt("rewardAmount", rewardAmount);
        post(l::onAdShow);
        post(l::onVideoComplete);
        post(() -> l.onRewardArrived(true, 0, extra));
        post(l::onAdClose);
    }
}
