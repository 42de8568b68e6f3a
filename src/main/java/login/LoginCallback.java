/*
 * Result channel for one login attempt: either an error result, or a success code and message.
 */
package login;

import app.result.ErrorResult;

public interface LoginCallback {
    void onFailure(ErrorResult errorResult);

    void onSuccess(int code, String message);
}
