package app.presenter;

import app.base.BaseModel;
import app.base.BaseView;

/**
 * View-side presenter: holds its view and the model it creates.
 */
public abstract class BasePresenter {
    public String tag = getClass().getSimpleName();
    public BaseView view;
    public BaseModel model;

    public BasePresenter(BaseView view) {
        this.view = view;
        // createPresenter runs inside this constructor, before subclass field initializers, so
        // overrides must not rely on subclass fields.
        this.model = createPresenter();
    }

    public abstract BaseModel createPresenter();
}
