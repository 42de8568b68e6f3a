/*
 * Base for view holders that keep a public Activity; isInvalid reports true, with a log line, when
 * no activity is set, and otherwise returns isFinishing.
 */
package app.activity;

import android.app.Activity;

import app.base.BaseView;

import util.Logger;

/**
 * 描述：活动持有者基础类
 */
public abstract class ActivityHolder implements BaseView {

    public Activity activity;
    public String tag = this.getClass().getSimpleName();

    @Override
    public boolean isInvalid() {
        Activity activity = this.activity;
        if (activity == null) {
            Logger.log(tag, "activity == null");
            return true;
        }
        return activity.isFinishing();
    }

}
