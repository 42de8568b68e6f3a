// Stand-in for the ad SDK's manager: asks for permissions (nothing to ask here) and creates the
// loader that builds ad views with the given context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    void requestPermissionIfNecessary(Context context);

    TTAdNative createAdNative(Context context);
}
