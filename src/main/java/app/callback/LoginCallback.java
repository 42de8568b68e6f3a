/*
 * Callback for the three outcomes of a login: success, failure, cancel.
 */
package app.callback;

public interface LoginCallback {
    void onSuccess();
    void onFailure();
    void onCancel();
}
