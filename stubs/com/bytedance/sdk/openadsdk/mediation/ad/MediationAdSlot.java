// Stand-in for the ad SDK's mediation request parameters: the splash request info is kept; the
// reward name and amount are read by the stand-in reward ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    private final MediationSplashRequestInfo splashRequestInfo;
    private final String rewardName;
    private final int rewardAmount;

    private MediationAdSlot(Builder builder) {
        splashRequestInfo = builder.splashRequestInfo;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {

        private MediationSplashRequestInfo splashRequestInfo;
        private String rewardName;
        private int rewardAmount;

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            this.splashRequestInfo = info;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
