package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small tip floating over the activity, built on a PopupWindow. It dismisses itself after the
 * duration. Texts and click listeners may be set before or after the first show; setting them
 * later updates the views already inflated. After dismiss() the same popup can be shown again.
 */
public class FloatPopup {

    private final Activity activity;

    /**
     * Bound to the main looper, so the show and dismiss timers run on the UI thread, whatever
     * thread calls show().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Texts and listeners are kept by view id, so they are applied again to a view inflated after
     * setLayout().
     */
    private final SparseArray<CharSequence> texts = new SparseArray<>();

    private final SparseArray<ClickListener> clickListeners = new SparseArray<>();

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            showNow();
        }
    };

    /**
     * Set by show(), cleared by dismiss(); a deferred show runs only while it is set.
     */
    private boolean wantShown;

    /**
     * Milliseconds until the popup closes itself; 0 or less keeps it open until dismiss().
     */
    private int duration;

    private int layoutId;

    private int gravity = Gravity.START | Gravity.TOP;

    /**
     * Offset in pixels, applied to both x and y.
     */
    private int offset;

    private View contentView;

    private PopupWindow popupWindow;

    public FloatPopup(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Takes effect on the next show().
     */
    public FloatPopup setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public FloatPopup setLayout(int layoutId) {
        // The same id keeps the inflated views and any window now showing.
        if (this.layoutId != layoutId) {
            // Dismissed first, so the old window is not left on screen once its reference is
            // dropped.
            dismiss();
            this.layoutId = layoutId;
            // A new layout is inflated on the next show.
            contentView = null;
            popupWindow = null;
        }
        return this;
    }

    public FloatPopup setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatPopup setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Only a TextView with this id takes the text; other views and missing ids are ignored.
     */
    public FloatPopup setText(int id, CharSequence text) {
        texts.put(id, text);
        if (contentView != null) {
            applyText(id, text);
        }
        return this;
    }

    public FloatPopup setClickListener(int id, ClickListener listener) {
        clickListeners.put(id, listener);
        if (contentView != null) {
            applyClickListener(id, listener);
        }
        return this;
    }

    /**
     * Shows the popup, or keeps it up when it already shows; either way the auto-dismiss timer
     * starts again. Does nothing when the activity is gone or no layout is set. Returns this
     * popup, which the presenter keeps (it chains the builder into show()).
     */
    public FloatPopup show() {
        wantShown = true;
        // wantShown is set before the post, so a dismiss() that comes before the posted show
        // cancels it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(showTask);
        } else {
            showNow();
        }
        return this;
    }

    private void showNow() {
        // A dismiss() that came after a deferred show() wins.
        if (!wantShown || activity == null || activity.isFinishing() || layoutId == 0) {
            return;
        }
        // Inflated once per layout; every stored text and listener is applied to the new view
        // here.
        if (contentView == null) {
            contentView = LayoutInflater.from(activity).inflate(layoutId, null);
            for (int i = 0; i < texts.size(); i++) {
                applyText(texts.keyAt(i), texts.valueAt(i));
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                applyClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable, so the game under the tip keeps its input.
            popupWindow.setFocusable(false);
            // Touchable, so the click listeners on the tip still receive taps.
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            // The layout draws its own background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (!popupWindow.isShowing()) {
            View anchor = activity.getWindow().getDecorView();
            if (anchor.getWindowToken() == null) {
                // The activity window is not attached yet: show once it is.
                anchor.post(showTask);
                return;
            }
            popupWindow.showAtLocation(anchor, gravity, offset, offset);
        }
        // Every show restarts the countdown from the full duration.
        handler.removeCallbacks(dismissTask);
        if (duration > 0) {
            handler.postDelayed(dismissTask, duration);
        }
    }

    /**
     * Closes the popup and stops the timer. The views are kept for the next show().
     */
    public void dismiss() {
        wantShown = false;
        handler.removeCallbacks(showTask);
        handler.removeCallbacks(dismissTask);
        // On a popup never shown, dismiss only clears the flag and the timers.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already removed with its activity.
            }
        }
    }

    private void applyText(int id, CharSequence text) {
        View view = contentView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * A missing id is ignored; a null listener clears any earlier one.
     */
    private void applyClickListener(int id, final ClickListener listener) {
        View view = contentView.findViewById(id);
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(FloatPopup.this, v);
            }
        });
    }
}
