/*
 * Static helpers that build request bodies and query maps for the login backend and the error
 * reporter. The request methods read the app id and base URLs from the SdkConfig and ApiManager
 * singletons, so initSdk must set the app id first. Replies go to the callback passed in, which
 * the presenter wires into its flow.
 */
package login;

import java.util.HashMap;

import http.HttpRequest;
import app.network.ApiManager;
import app.network.SdkConfig;
import app.network.StringCodec;
import org.json.JSONException;
import org.json.JSONObject;
import report.Reporter;
import util.SignUtil;

public abstract class ApiRequests {

    /**
     * Returns a new map on every call, so a caller can add keys (requestUserGrant adds KBU)
     * without affecting other callers. ApiManager adds its shared keys after the two set here.
     */
    public static HashMap buildCommonParams() {
        HashMap params = new HashMap();
        params.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.2.4.0");
        ApiManager.getInstance().addCommonParams(params);
        return params;
    }

    /**
     * requestUrl is empty because this error comes from the authorizing app's result, not from an
     * HTTP call. Both error reports send the same bizType and sdkVersion.
     */
    public static void reportGrantError(int code, String message) {
        HashMap params = new HashMap();
        params.put("requestUrl", "");
        params.put("errorCode", Integer.valueOf(code));
        params.put("errorMsg", message);
        params.put("action", "快爆app授权失败");
        params.put("bizType", "login");
        params.put("sdkVersion", "1.2.4.0");
        Reporter.report(params, buildCommonParams(), null);
    }

    public static void reportVerifyError(String requestUrl, int code, String message) {
        HashMap params = new HashMap();
        params.put("requestUrl", requestUrl);
        params.put("errorCode", Integer.valueOf(code));
        params.put("errorMsg", message);
        params.put("action", "用户校验");
        params.put("bizType", "login");
        params.put("sdkVersion", "1.2.4.0");
        Reporter.report(params, buildCommonParams(), null);
    }

    /**
     * A JSONException while filling the body is only printed. The request is still posted with
     * whatever fields were put before the failure.
     */
    public static void requestAccessToken(String uid, String type, String userToken, AccessTokenCallback accessTokenCallback) {
        JSONObject body = new JSONObject();
        try {
            body.put("c", "authgame");
            body.put("a", "getAccessToken");
            body.put("v", "1546");
            body.put("app_id", SdkConfig.getInstance().getAppId());
            body.put("uid", uid);
            body.put("type", type);
            body.put("user_token", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpRequest(ApiManager.getInstance().getUrlConfig().getBaseUrl()).postJson("kuaibao/android/devsdk.php", body, accessTokenCallback);
    }

    /**
     * The signature covers the app id, user id, path and the same millisecond timestamp sent as
     * "time", so the server can check it again. The credentials travel encoded under KBU, joined
     * as userId|loginType|token. The HttpRequest and params go to AuthGrantCallback so each
     * outcome is reported against this request.
     */
    public static void requestUserGrant(String userId, String loginType, String token, GrantReporter grantReporter) {
        String appId = SdkConfig.getInstance().getAppId();
        long currentTimeMillis = System.currentTimeMillis();
        String sign = SignUtil.sign(appId, userId, "user/grant", String.valueOf(currentTimeMillis), "YOUR_SIGN_KEY");
        HashMap params = new HashMap();
        params.put("gameId", appId);
        params.put("time", Long.valueOf(currentTimeMillis));
        params.put("sign", sign);
        HashMap commonParams = buildCommonParams();
        commonParams.put("KBU", StringCodec.encode(userId + "|" + loginType + "|" + token));
        HttpRequest httpRequest = new HttpRequest(ApiManager.getInstance().getUrlConfig().getUserUrl());
        httpRequest.postForm("user/grant", params, commonParams, new AuthGrantCallback(grantReporter, httpRequest, params));
    }

    /**
     * Signed the same way as the grant call, but with "0" as the user id. The caller gets back
     * only gameId, time and sign.
     */
    public static HashMap buildGameInitParams() {
        String appId = SdkConfig.getInstance().getAppId();
        long currentTimeMillis = System.currentTimeMillis();
        String sign = SignUtil.sign(appId, "0", "game/init", String.valueOf(currentTimeMillis), "YOUR_SIGN_KEY");
        HashMap params = new HashMap();
        params.put("gameId", appId);
        params.put("time", Long.valueOf(currentTimeMillis));
        params.put("sign", sign);
        return params;
    }
}
