package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants that callers use.
 */
public interface TTAdConstant {

    int VERTICAL = 1;

    int INTERACTION_TYPE_DOWNLOAD = 4;
}
