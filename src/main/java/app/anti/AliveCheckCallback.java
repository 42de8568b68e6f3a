/*
 * Turns the JSON reply of an alive check into calls on a ResultCallback. A transport failure goes
 * straight to onError; code 100 with a result object gives onResult(alive), code 5001 gives
 * onResult(false), and codes 2002 or 1000 give onError with the reply's msg.
 */
package app.anti;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ResultCallback;
import app.http.JsonCallback;

public final class AliveCheckCallback extends JsonCallback {

    public final ResultCallback listener;

    @Override
    public final void onFailure(int code, String message) {
        listener.onError(code, message);
    }

    @Override
    public final void onResponse(String response) throws JSONException {
        JSONObject root = new JSONObject(response);
        int code = root.optInt("code");
        String msg = root.optString("msg");
        JSONObject result = root.optJSONObject("result");
        // optInt gives 0 when code is missing, and any code not tested here reaches no listener
        // method at all.
        if (code == 100 && result != null) {
            boolean alive = result.optBoolean("alive");
            listener.onResult(alive);
        } else if (code == 5001) {
            listener.onResult(false);
        } else if (code == 2002 || code == 1000) {
            listener.onError(code, msg);
        }
    }

    public AliveCheckCallback(ResultForwarder callback) {
        this.listener = callback;
    }
}
