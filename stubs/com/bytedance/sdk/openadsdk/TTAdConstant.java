// Stand-in for the ad SDK's constants that callers use.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;

    int INTERACTION_TYPE_DOWNLOAD = 4;
}
