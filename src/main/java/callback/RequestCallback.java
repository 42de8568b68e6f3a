package callback;

import org.json.JSONException;

/**
 * Outcome of one HTTP request: the body on success, or a code and message on failure.
 */
public interface RequestCallback {
    void onFailure(int code, String message);

    /**
     * May throw JSONException while handling the body.
     */
    void onSuccess(String body) throws JSONException;
}
