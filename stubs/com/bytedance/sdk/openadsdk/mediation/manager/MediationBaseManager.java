// Stand-in for the ad SDK's per-ad mediation manager: the shown ad's eCPM info, and destroy.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {

    /** Null until the ad has been shown. */
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
