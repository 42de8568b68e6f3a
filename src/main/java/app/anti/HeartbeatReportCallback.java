package app.anti;

import java.util.HashMap;
import java.util.Map;

import app.http.Reporter;
import app.http.ResponseCallback;

/**
 * Forwards the heartbeat response to the reporter, tagged with the endpoint and the original
 * request params.
 */
public final class HeartbeatReportCallback implements ResponseCallback {

    public final Reporter reporter;
    public final Map<String, Object> params;

    @Override
    public final void onError(int code, String message) {
        if (reporter != null) {
            reporter.reportError("hykb/heartbeat", params, code, message);
        }
    }

    @Override
    public final void onSuccess(String response) {
        if (reporter != null) {
            reporter.reportSuccess("hykb/heartbeat", params, response);
        }
    }

    /**
     * The listener acts as the reporter. A null listener turns both callbacks into no-ops.
     */
    public HeartbeatReportCallback(AntiResponseListener authCallback, HashMap<String, Object> params) {
        this.reporter = authCallback;
        this.params = params;
    }
}
