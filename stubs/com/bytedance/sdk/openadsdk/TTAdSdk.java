// Stand-in for the ad SDK's entry point: init keeps the app context and registers the process
// bridge's lifecycle callbacks; start reports on the main looper; the manager builds stand-in ads.
package com.bytedance.sdk.openadsdk;

import android.app.Application;
import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public void requestPermissionIfNecessary(Context context) {
            // The stand-in needs no permissions.
        }

        @Override
        public TTAdNative createAdNative(Context context) {
            return new AdNativeImpl(context);
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Context app = context.getApplicationContext();
        TTAppContextHolder.setContext(app);
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(
                    com.bytedance.sdk.openadsdk.zn.te.zn().c());
        }
    }

    /** Posts success(), or fail(-1, "not init") when init has not run. */
    public static void start(final Callback callback) {
        final boolean ready = TTAppContextHolder.getContext() != null;
        BaseAd.post(() -> {
            if (ready) {
                callback.success();
            } else {
                callback.fail(-1, "not init");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
