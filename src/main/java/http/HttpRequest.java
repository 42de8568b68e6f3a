package http;

import java.util.Map;

import org.json.JSONObject;

import app.network.ApiManager;
import callback.RequestCallback;

/**
 * A request against one base URL. The path is appended to it, and getUrl returns the full URL
 * of the last request.
 */
public class HttpRequest implements RequestInfo {
    private final String baseUrl;
    /**
     * Each request overwrites this, so a shared instance reports only the latest URL.
     */
    private String url;

    public HttpRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void postJson(String path, JSONObject json, RequestCallback callback) {
        url = baseUrl + path;
        ApiManager.getInstance().getHttpClient().postJson(url, json, callback);
    }

    public void postForm(String path, Map params, Map headers, RequestCallback callback) {
        url = baseUrl + path;
        ApiManager.getInstance().getHttpClient().post(url, params, headers, callback);
    }

    @Override
    public String getUrl() {
        return url;
    }
}
