package report;

import java.util.Map;

import app.network.ApiManager;
import callback.RequestCallback;
import http.HttpRequest;

/**
 * Sends an error report: the event as the form body, the common params as headers.
 */
public abstract class Reporter {

    public static void report(Map params, Map headers, RequestCallback callback) {
        // Looks up the report url on every call rather than keeping it.
        new HttpRequest(ApiManager.getInstance().getUrlConfig().getReportUrl()).postForm("report", params, headers, callback);
    }
}
