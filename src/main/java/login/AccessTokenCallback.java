/*
 * Turns the reply of the access-token request into an AccessTokenResult and hands it to a
 * LoadCallback. Transport failures are passed on unchanged. The presenter is used only for its log
 * tag. The listener may be null, and then results are only logged.
 */
package login;

import app.base.LoadCallback;
import org.json.JSONException;
import org.json.JSONObject;
import callback.RequestCallback;
import app.result.BaseResult;
import util.Logger;

public final class AccessTokenCallback implements RequestCallback {
    public final LoginPresenter presenter;
    public final LoadCallback listener;

    public AccessTokenCallback(LoginPresenter presenter, LoadCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String message) {
        Logger.info(this.presenter.tag, "accessToken onResponseError code:" + code + ",msg:" + message);
        if (this.listener != null) {
            this.listener.onFailure(code, message);
        }
    }

    @Override
    public final void onSuccess(String body) throws JSONException {
        Logger.info(this.presenter.tag, "accessToken onResponseSuccess response:" + body);
        // A malformed body throws JSONException out of onSuccess, so the listener is never called.
        JSONObject obj = new JSONObject(body);
        BaseResult result = new AccessTokenResult();
        result.setCode(obj.optInt("code"));
        TokenHolder holder = new TokenHolder();
        result.setData(holder);
        // Only code 100 reads the token. With any other code, or with no "result" object, the
        // listener still gets a result, but the holder's token stays null.
        if (result.getCode() == 100) {
            JSONObject inner = obj.optJSONObject("result");
            if (inner != null) {
                holder.setToken(inner.optString("access_token"));
            }
        }
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
    }
}
