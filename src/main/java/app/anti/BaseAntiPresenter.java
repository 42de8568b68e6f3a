/*
 * The constructor calls createHelper() before any subclass field initializer has run, so an
 * implementation must not rely on its own fields. start() stores the callback, activity, game id
 * and ptid before calling startRequest(), so subclasses can use them there.
 */
package app.anti;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.activity.ActivityHolder;
import app.callback.AntiCallback;
import app.base.BaseListener;
import app.utils.ActivityUtil;

/**
 * Holds the activity, game id and ptid for a presenter. It also pauses the heartbeat while
 * the app is in the background.
 */
public abstract class BaseAntiPresenter extends ActivityHolder implements Application.ActivityLifecycleCallbacks {

    public AntiCallback callback;

    public BaseListener helper;
    public String gameId;
    public int ptid;

    public boolean wasStopped;

    public BaseAntiPresenter() {
        this.helper = this.createHelper();
    }

    public void start(Activity activity, String gameId, int ptid, AntiCallback sdkCallback) {
        this.callback = sdkCallback;
        this.activity = activity;
        this.gameId = gameId;
        this.ptid = ptid;
        this.startRequest();
    }

    /**
     * Registers on the activity's Application, so nothing happens until start() has set activity;
     * unregisterCallbacks() has the same precondition.
     */
    public void registerCallbacks() {
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregisterCallbacks() {
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    /**
     * Resumes the scheduler only when this presenter paused it, so switching activities inside the
     * app leaves it alone.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (wasStopped) {
            HeartbeatScheduler.getInstance().setPause(false);
            wasStopped = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Activity current = this.activity;
        if (current != null) {
            current.equals(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Any of the app's activities can trigger this, but the scheduler is paused only when
     * ActivityUtil reports the app in the background.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (ActivityUtil.isAppBackground(activity)) {
            wasStopped = true;
            HeartbeatScheduler.getInstance().setPause(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public abstract void startRequest();
    public abstract BaseListener createHelper();
}
