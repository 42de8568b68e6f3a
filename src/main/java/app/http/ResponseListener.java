package app.http;

import java.util.Map;

/**
 * Response of a request, tagged with its URL and the params that were sent.
 */
public interface ResponseListener {
    /**
     * Failure of the request to url, with the params sent, a code and a message.
     */
    void onError(String url, Map params, int code, String message);

    void onSuccess(String url, Map params, String body);
}
