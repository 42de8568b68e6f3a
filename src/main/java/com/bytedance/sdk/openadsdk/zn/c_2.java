package com.bytedance.sdk.openadsdk.zn;

import com.bykv.vk.openvk.api.proto.Caller;

/**
 * Provider of callers by key for the process bridge te (key 4 answers codes 4 to 8). The ad
 * SDK's plugin side implements it; not to be confused with the express-listener bridge
 * yg.zn.zn.zn.c_2.
 */
public interface c_2 {

    /**
     * Returns the Caller for this key.
     */
    Caller zn(int key);
}
