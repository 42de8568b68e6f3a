// Stand-in for the ad SDK's request parameters. The stand-in ads read the code id, the accepted
// size and the mediation slot; the orientation is kept and not read.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {

    private final String codeId;
    private final int width;
    private final int height;
    private final int orientation;
    private final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        width = builder.width;
        height = builder.height;
        orientation = builder.orientation;
        mediationAdSlot = builder.mediationAdSlot;
    }

    String getCodeId() {
        return codeId;
    }

    int getImgAcceptedWidth() {
        return width;
    }

    int getImgAcceptedHeight() {
        return height;
    }

    MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static class Builder {

        private String codeId;
        private int width;
        private int height;
        private int orientation;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
