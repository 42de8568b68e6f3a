/*
 * Handles the reply to the user grant request. A non-empty body is parsed as JSON into a
 * UserGrantResult that carries the reply's code and message and a UserInfo filled from the result
 * object, and the result goes to the listener. The code is passed on as it is and not checked
 * here. An error reply, an empty body or malformed JSON all go through fail, which tells the
 * listener and then sends an error report. The user fields appear only in the log line.
 */
package login;

import android.text.TextUtils;

import com.m3839.sdk.common.R;

import java.util.Map;

import org.json.JSONObject;

import app.base.LoadCallback;
import app.http.ResponseListener;
import app.network.SdkConfig;
import util.Logger;
import util.ParamUtils;

/**
 * Turns the user/grant reply into a UserGrantResult whose data is always a UserInfo. Failures are
 * reported with the request URL and params.
 */
public final class GrantReporter implements ResponseListener {
    /**
     * Used here only for its log tag.
     */
    public final LoginPresenter presenter;
    /**
     * May be null; failures are then still reported, and successes go nowhere.
     */
    public final LoadCallback listener;
    public final String userId;
    public final String nick;
    public final String loginType;
    public final String token;

    public GrantReporter(LoginPresenter presenter, LoadCallback listener, String userId, String nick, String loginType, String token) {
        this.presenter = presenter;
        this.listener = listener;
        this.userId = userId;
        this.nick = nick;
        this.loginType = loginType;
        this.token = token;
    }

    @Override
    public final void onError(String url, Map params, int code, String message) {
        Logger.info(presenter.tag, "grant onResponseError code:" + code + ",msg:" + message);
        fail(url, params, code, message);
    }

    @Override
    public final void onSuccess(String url, Map params, String body) {
        // The token shows as *** when it is set and as empty text otherwise, never in clear.
        Logger.info(presenter.tag, "grant onResponseSuccess userId:" + userId + ",nick:" + nick
                + ",type:" + loginType + ",token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        if (TextUtils.isEmpty(body)) {
            // An empty or null body fails with code -1 and a message from the SDK's string
            // resources.
            fail(url, params, -1, SdkConfig.getInstance().getContext().getString(R.string.j));
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            UserGrantResult result = new UserGrantResult();
            // A missing code reads as 0.
            result.setCode(json.optInt("code"));
            result.setMessage(json.optString("message"));
            // The data is a UserInfo even when the reply has no result object; its fields then
            // stay unset.
            UserInfo userInfo = new UserInfo();
            JSONObject data = json.optJSONObject("result");
            if (data != null) {
                userInfo.setUserId(data.optString("user_id"));
                userInfo.setAccessToken(data.optString("access_token"));
            }
            result.setData(userInfo);
            if (listener != null) {
                listener.onSuccess(result);
            }
        } catch (Exception e) {
            // Malformed JSON also fails with code -1, and the exception's message is passed on.
            fail(url, params, -1, e.getMessage());
        }
    }

    private void fail(String url, Map params, int code, String message) {
        if (listener != null) {
            listener.onFailure(code, message);
        }
        // The report is sent after the listener is told, and it carries the URL with the params
        // appended.
        ApiRequests.reportVerifyError(ParamUtils.appendParams(url, params), code, message);
    }
}
