/*
 * Adapts the grant request's string callbacks to a ResponseListener. It adds the request URL and
 * the parameters that were sent, so the reporter can act on the exact request. A null reporter
 * makes both outcomes do nothing.
 */
package login;

import http.HttpRequest;
import http.RequestInfo;
import java.util.HashMap;
import java.util.Map;
import app.http.ResponseListener;
import callback.RequestCallback;

public final class AuthGrantCallback implements RequestCallback {
    public final ResponseListener reporter;
    public final RequestInfo request;
    public final Map params;

    public AuthGrantCallback(final GrantReporter grantReporter, final HttpRequest httpRequest, final HashMap requestParams) {
        reporter = grantReporter;
        request = httpRequest;
        params = requestParams;
    }

    @Override
    public final void onFailure(final int code, final String message) {
        if (reporter != null) {
            // The URL is read at callback time from the request object kept by the constructor.
            reporter.onError(request.getUrl(), params, code, message);
        }
    }

    @Override
    public final void onSuccess(final String body) {
        if (reporter != null) {
            reporter.onSuccess(request.getUrl(), params, body);
        }
    }
}
