/*
 * Receives the init outcome: a UnionResult, or an error code and message.
 */
package unionfcm;

public interface UnionCallback {
    void onSuccess(UnionResult result);

    void onError(int code, String message);
}
