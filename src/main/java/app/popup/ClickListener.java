package app.popup;

import android.view.View;

/**
 * Click on a view of a FloatPopup; the popup comes along so the listener can dismiss it.
 */
public interface ClickListener {

    /**
     * view is the clicked view, found by the id the listener was set for.
     */
    void onClick(FloatPopup popup, View view);
}
