/*
 * A singleton that runs the platform init for each process. The first call sets up SdkConfig with
 * the activity. Until a call succeeds, each call posts game/init to the user URL, with the game
 * init params as the form body and the common params as headers. A reply with code 1000 marks init
 * as done, loads the stored session and passes the token and the login validity to the callback.
 * Later calls get onInited and send no request, and calls made before the first reply each send
 * their own request.
 */
package login;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiManager;
import app.network.SdkConfig;
import app.result.ErrorResult;
import callback.RequestCallback;
import http.HttpRequest;
import util.SessionStore;

/**
 * Posts game/init once per process. The first call also installs the crash handler.
 */
public final class InitManager {
    private static final InitManager instance = new InitManager();

    /**
     * started guards the one-time SdkConfig set-up; inited is set only on success, so a failed
     * init can be retried.
     */
    private boolean started;
    private boolean inited;

    public static InitManager getInstance() {
        return instance;
    }

    public void init(Activity activity, final InitCallback callback) {
        // The callback is used without a null check on every path.
        if (inited) {
            callback.onInited();
            return;
        }
        if (!started) {
            started = true;
            SdkConfig.getInstance().init(activity);
        }
        new HttpRequest(ApiManager.getInstance().getUrlConfig().getUserUrl()).postForm("game/init",
                ApiRequests.buildGameInitParams(), ApiRequests.buildCommonParams(), new RequestCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        callback.onInitFailed(new ErrorResult(code, message));
                    }

                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            // A reply with no code reads as 0 and counts as a failure.
                            int code = json.optInt("code");
                            // 1000 is the platform's success code, as for user/grant.
                            if (code != 1000) {
                                callback.onInitFailed(new ErrorResult(code, json.optString("message")));
                                return;
                            }
                            InitResult initResult = new InitResult();
                            JSONObject result = json.optJSONObject("result");
                            // A reply with no result object still succeeds, with an empty token.
                            initResult.token = result == null ? "" : result.optString("token");
                            // The validity comes from SdkConfig, not from the reply.
                            initResult.validity = SdkConfig.getInstance().getLoginValidity();
                            // inited is set before the callback runs, so an init call made from
                            // inside the callback gets onInited.
                            inited = true;
                            SessionStore.readSession();
                            callback.onInitSuccess(initResult);
                        } catch (JSONException e) {
                            // A body that is not a JSON object becomes a parse error.
                            callback.onInitFailed(ErrorResult.createParseError());
                        }
                    }
                });
    }
}
