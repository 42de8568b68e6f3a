package com.bytedance.sdk.openadsdk.zn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle tracker behind the process bridge te: counts started activities, so the app is in
 * the background once the last one stops, and tells one listener about each change.
 */
public class zn implements Application.ActivityLifecycleCallbacks {

    /** c() when an activity starts (foreground), zn() when the last one stops (background). */
    public interface zn_2 {
        void c();

        void zn();
    }

    /**
     * Started activities not yet stopped; the count never goes below 0.
     */
    private int count;
    /**
     * Volatile, so zn() on any thread reads the latest state.
     */
    private volatile boolean background;
    private volatile zn_2 listener;

    /**
     * Whether the app is in the background. Boxed on purpose: te returns it as a generic T.
     */
    public Boolean zn() {
        return background;
    }

    /** Sets the one listener; each call replaces the last, null removes it. */
    public void zn(zn_2 l) {
        listener = l;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count++;
        // Every start calls c(), not only the one that leaves the background.
        background = false;
        // Read once into a local, so a listener replaced at the same time cannot turn null between
        // the check and the call.
        zn_2 l = listener;
        if (l != null) {
            l.c();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at 0 keeps a stop without a matching start from making the count negative.
        if (count > 0) {
            count--;
        }
        // zn() fires after each stop that leaves the count at 0, a stray stop included.
        if (count == 0) {
            background = true;
            zn_2 l = listener;
            if (l != null) {
                l.zn();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
