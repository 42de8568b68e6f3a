/*
 * Passes alive-check results to the manager's AntiStatusView: errors are logged and shown, and a
 * result is cast to Boolean for setLoading.
 */
package app.anti;

import app.core.ResultCallback;
import app.utils.LogUtils;

public final class ResultForwarder implements ResultCallback {

    public final AntiAuthManager owner;

    @Override
    public final void onError(int code, String message) {
        LogUtils.e(AntiAuthManager.TAG, "code = " + code + ",msg = " + message);
        AntiStatusView view = owner.callback;
        view.showError(code, message);
    }

    @Override
    public final void onResult(Object result) {
        // AliveCheckCallback passes only booleans here; any other type would throw
        // ClassCastException.
        Boolean flag = (Boolean) result;
        owner.callback.setLoading(flag);
    }

    public ResultForwarder(AntiAuthManager owner) {
        this.owner = owner;
    }
}
