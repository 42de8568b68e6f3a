package app.base;

import app.result.ResultCode;

/**
 * View side of a presenter.
 */
public interface BaseView {
    /**
     * True once the view can no longer show results, e.g. its activity is gone or finishing.
     */
    boolean isInvalid();

    /**
     * Called with the result code of a request that failed.
     */
    void onRequestError(ResultCode code);
}
