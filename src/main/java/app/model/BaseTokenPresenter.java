package app.model;

import app.base.BaseListener;

/**
 * Model-side base: keeps the presenter it was created by.
 */
public abstract class BaseTokenPresenter {
    public String tag = getClass().getSimpleName();
    public BaseListener listener;

    /**
     * The listener is kept as given; null is not checked.
     */
    public BaseTokenPresenter(BaseListener listener) {
        this.listener = listener;
    }
}
