/*
 * Static helpers that send reports. reportRequestError sends an error report with request details,
 * the switch status and headers carrying the package name, version and an encoded device id, with
 * no callback. reportHeartbeat posts the heartbeat form and hands its outcome to the listener
 * through HeartbeatReportCallback.
 */
package app.anti;

import java.util.HashMap;

import app.network.ApiManager;
import app.network.SdkConfig;
import app.network.StringCodec;
import app.utils.UserInfo;
import http.HttpRequest;
import report.Reporter;

public abstract class ReportUtil {

    public static void reportRequestError(String requestUrl, int errorCode, String errorMsg) {
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        extraParams.put("requestUrl", requestUrl);
        extraParams.put("errorCode", errorCode);
        extraParams.put("errorMsg", errorMsg);
        extraParams.put("action", "防沉迷接口请求");
        extraParams.put("bizType", "anti");
        extraParams.put("sdkVersion", "1.1.2.0");
        extraParams.put("fcm_switch", SdkConfig.getInstance().getAntiStatus());
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        headerParams.put("sdkVersion", "1.1.2.0");
        headerParams.put("KBU", StringCodec.encode(UserInfo.getDeviceId()));
        Reporter.report(extraParams, headerParams, null);
    }

    public static void reportHeartbeat(String gid, String token, int ptid, long duration, AntiResponseListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // String concatenation turns each value into text, a null token included; ptid alone stays
        // an int.
        params.put("uid", "" + UserInfo.getUid());
        params.put("token", "" + token);
        params.put("duration", "" + duration);
        params.put("ptid", ptid);
        AntiRequestParams heartbeatParams = new AntiRequestParams();
        HttpRequest request = new HttpRequest(ApiManager.getInstance().getUrlConfig().getApiBaseUrl());
        // Put before postForm, so HeartbeatReportCallback, which holds this same map, also sees
        // gid.
        params.put("gid", "" + gid);
        request.postForm("hykb/heartbeat", params, heartbeatParams.buildParams(), new HeartbeatReportCallback(listener, params));
    }

}
