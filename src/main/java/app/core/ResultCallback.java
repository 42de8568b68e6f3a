/*
 * Receives a request's outcome: an error code and message, or a result.
 */
package app.core;

public interface ResultCallback {
    void onError(int code, String message);

    void onResult(Object result);
}
