/*
 * Relays a heartbeat request's outcome to a ResponseListener, tagged with the request path and the
 * same params map that was sent, so the listener can tell what the outcome belongs to. With a null
 * reporter the outcome is dropped.
 */
package app.anti;

import java.util.HashMap;
import java.util.Map;

import app.http.ResponseListener;
import callback.RequestCallback;

public final class HeartbeatReportCallback implements RequestCallback {

    public final ResponseListener reporter;
    public final Map<String, Object> params;

    @Override
    public final void onFailure(int code, String message) {
        if (reporter != null) {
            reporter.onError("hykb/heartbeat", params, code, message);
        }
    }

    @Override
    public final void onSuccess(String response) {
        if (reporter != null) {
            reporter.onSuccess("hykb/heartbeat", params, response);
        }
    }

    public HeartbeatReportCallback(AntiResponseListener authCallback, HashMap<String, Object> params) {
        this.reporter = authCallback;
        this.params = params;
    }
}
