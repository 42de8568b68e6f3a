/*
 * Reports an asynchronous load's outcome: a result object, or a failure code and message.
 */
package app.base;

public interface LoadCallback {
    void onSuccess(Object result);

    void onFailure(int code, String message);
}
