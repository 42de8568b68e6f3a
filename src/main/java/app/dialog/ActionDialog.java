/*
 * Full-screen dialog fragment whose content layout is looked up by name through ResourceUtils and
 * built by subclass hooks in a fixed order. onCreate applies the style and then calls onInitArgs;
 * onCreateView inflates the layout and runs bindViews, onInitViews and onBindData. Each onStart
 * stretches the window over the screen, hides the system bars, turns off framework cancelling and
 * installs a key listener that decides what back does. show adds this fragment under a tag unless
 * a fragment with that tag is already added, in which case that one is shown instead.
 */
package app.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import j0.ResourceUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class ActionDialog extends DialogFragment {

    /**
     * Dismissing while allowing state loss lets the dialog close even after the activity has saved
     * its state, where a plain dismiss would throw.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Override to return false to keep the dialog open on back; the key listener consumes the key
     * either way.
     */
    public boolean canCancelOnBack() {
        return true;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created; onInitArgs runs next, while
        // no view exists yet.
        setStyle(DialogFragment.STYLE_NO_TITLE, ResourceUtils.getStyleId(getActivity(), "CommonDlgTheme"));
        onInitArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null container the inflated layout itself is returned; a non-null container would
        // receive the layout and be returned instead.
        View view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), getLayoutName()), container);
        bindViews(view);
        onInitViews();
        onBindData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The dialog fills the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            hideSystemUi();
            // With both framework cancel paths off, back can close the dialog only through the key
            // listener below.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back is always consumed; it closes the dialog when canCancelOnBack allows it.
                        if (canCancelOnBack()) {
                            dismiss();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });

        }
    }

    public abstract String getLayoutName();

    public abstract void onInitArgs();

    public abstract void bindViews(View view);

    public abstract void onInitViews();

    public abstract void onBindData();


    @Override
    public void show(FragmentManager manager, String tag) {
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
        // When the tag already names an added fragment, that fragment is shown and this instance
        // is never added, so none of its hooks run.
        Fragment oldDialogFragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (oldDialogFragment != null && oldDialogFragment.isAdded()) {
            transaction.show(oldDialogFragment);
        } else {
            transaction.add(this, tag);
        }
        transaction.commitAllowingStateLoss();
    }

}
