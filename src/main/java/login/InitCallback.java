package login;

import app.result.ErrorResult;

public interface InitCallback {
    /**
     * Network, server-code and parse failures all arrive here.
     */
    void onInitFailed(ErrorResult errorResult);

    void onInitSuccess(InitResult initResult);

    /**
     * Init already succeeded earlier in this process.
     */
    void onInited();
}
