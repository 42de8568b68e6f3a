package http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

import callback.RequestCallback;
import callback.ResultListener;
import message.HttpResponse;

/**
 * Base of the HTTP client: the request methods, the timeouts in milliseconds and the response
 * steps shared by the worker tasks.
 */
public abstract class HttpClient {
    public String tag = getClass().getSimpleName();
    /**
     * Both timeouts are in milliseconds, so 10000 is ten seconds.
     */
    protected int connectTimeout = 10000;
    protected int readTimeout = 10000;

    public abstract void get(String url, Map params, Map headers, RequestCallback callback);

    public abstract void post(String url, Map params, Map headers, RequestCallback callback);

    public abstract void postJson(String url, JSONObject json, RequestCallback callback);

    public abstract HttpURLConnection openConnection(String url) throws IOException;

    protected abstract void handleResponse(HttpURLConnection connection, RequestCallback callback) throws IOException;

    /**
     * Only 200 through 299 count as success; 300 and up, for example 304 or 404, goes to onError.
     */
    protected boolean isSuccessCode(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * A 2xx status hands the response to the listener, any other status its code and reason.
     */
    public void readResponse(HttpURLConnection connection, ResultListener listener) throws IOException {
        int code = connection.getResponseCode();
        if (isSuccessCode(code)) {
            // The body is not read here. The listener reads it from the still-open connection, so
            // close the connection only after that.
            listener.onResponse(new HttpResponse(connection));
        } else {
            listener.onError(code, connection.getResponseMessage());
        }
    }

    /**
     * This static entry lets a task reach the protected handleResponse of any client.
     */
    public static void readResponse(HttpClient client, HttpURLConnection connection, RequestCallback callback) throws IOException {
        client.handleResponse(connection, callback);
    }

    public void closeConnection(HttpURLConnection connection) {
        // Null is ignored, so this can run in a finally block even when opening failed.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
