// Stand-in for the ad SDK's context holder: the app context that TTAdSdk.init stored.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAppContextHolder {

    private static volatile Context sContext;

    private TTAppContextHolder() {
    }

    public static Context getContext() {
        return sContext;
    }

    static void setContext(Context context) {
        sContext = context;
    }
}
