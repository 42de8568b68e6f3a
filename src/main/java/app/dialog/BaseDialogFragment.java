/*
 * Base dialog fragment that builds its view from subclass hooks and shows itself through an
 * activity's fragment manager. show stores the activity, then adds this fragment under its
 * class-name tag, or shows an already added fragment with that tag. onCreateView inflates
 * getLayoutRes, applies an optional background, then calls onViewCreated, onInitViews and
 * onBindData in that order. Each onStart sizes the window from getWidth and getHeight, goes full
 * screen, hides the system bars and routes back presses to onBackPressed and isCancelableOnBack.
 */
package app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.m3839.sdk.common.R;

import util.DensityUtils;
import util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 描述：基础dialog类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * The simple class name doubles as the fragment tag in show, so two instances of one subclass
     * share a tag.
     */
    public String tag = getClass().getSimpleName();

    /**
     * Set by show before the transaction; stays null for an instance the framework recreates,
     * where getContext falls back to getActivity.
     */
    public Activity activity;

    /**
     * Assigned in onCreateView; findView and every hook that looks up views need it, so none of
     * them may run before then.
     */
    public View rootView;

    /**
     * A value of zero or less leaves the layout's own background in place.
     */
    public abstract int getBackgroundRes();

    public abstract int getLayoutRes();

    /**
     * Returns the activity passed to show, or the one the framework attached a restored dialog
     * to. Helpers such as getWidth depend on it.
     */
    @Override
    public Context getContext() {
        return activity != null ? activity : getActivity();
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The default width is the full screen width as reported by DensityUtils; subclasses narrow
     * it, as ConfirmDialog does.
     */
    public int getWidth() {
        return DensityUtils.getScreenWidth(getContext());
    }

    public int getStyleRes() {
        return R.style.a;
    }

    /**
     * Empty defaults for the build hooks, so a subclass overrides only the ones it needs.
     */
    public void onBindData() {

    }

    public void onBackPressed() {

    }

    public void onInitViews() {

    }

    public void onViewCreated(Bundle savedInstanceState) {

    }

    /**
     * Becomes the key listener's return value: true consumes back, false passes it on to the
     * dialog's default handling.
     */
    public boolean isCancelableOnBack() {
        return true;
    }

    public boolean isShowing() {
        return isVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container);
        if (getBackgroundRes() > 0) {
            rootView.setBackgroundResource(getBackgroundRes());
        }
        // onViewCreated runs first so that onInitViews and onBindData find their view fields
        // already assigned.
        onViewCreated(savedInstanceState);
        onInitViews();
        onBindData();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(getWidth(), getHeight());
            // 全屏
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSoftInputAdjust();
            hideSystemUi();
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() { // 拦截按键
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // onBackPressed runs before the return value is read, whatever
                        // isCancelableOnBack returns.
                        onBackPressed();
                        return isCancelableOnBack();
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Both this and setCancelable act on the Dialog itself and need it to exist; the fragment
     * creates it before onCreateView, so calls from onInitViews work.
     */
    public void setOutsideTouchable(boolean touchable) {
        getDialog().setCanceledOnTouchOutside(touchable);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        getDialog().setCancelable(cancelable);
    }

    public void hideSystemUi() {
        View decorView = getDialog().getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void setSoftInputAdjust() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public BaseDialogFragment show(Activity activity) {
        this.activity = activity;
        Logger.log(tag, "dialog show:" + getClass().getName());
        try {
            Constructor<DialogFragment> constructor = DialogFragment.class.getConstructor();
            DialogFragment dialog = constructor.newInstance();
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(dialog, false);
            field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An added fragment with the same tag is shown instead of adding this instance; the method
        // still returns this, which may not be the dialog on screen.
        Fragment oldDialogFragment = activity.getFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        Logger.log(tag, oldDialogFragment != null ? "dialog show: != null isadded:" + oldDialogFragment.isAdded() : "dialog show: == null");
        if (oldDialogFragment != null && oldDialogFragment.isAdded()) {
            transaction.show(oldDialogFragment);
        } else {
            transaction.add(this, tag);
        }
        // The commit runs later on the main thread, so views and hooks are not ready when show
        // returns.
        transaction.commitAllowingStateLoss();
        return this;
    }

}
