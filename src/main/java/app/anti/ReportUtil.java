package app.anti;

import java.util.HashMap;

import app.network.EncodeUtil;
import app.network.GameSession;
import app.network.NetworkManager;
import app.request.HttpRequest;
import app.service.ReportHelper;
import app.util.UserInfo;

public abstract class ReportUtil {

    /**
     * Sends one error report for an anti-addiction request, with the SDK version and current anti
     * status. The KBU header is encoded before sending.
     */
    public static void reportRequestError(String requestUrl, int errorCode, String errorMsg) {
        HashMap<String, Object> extraParams = new HashMap<String, Object>();
        extraParams.put("requestUrl", requestUrl);
        extraParams.put("errorCode", errorCode);
        extraParams.put("errorMsg", errorMsg);
        extraParams.put("action", "防沉迷接口请求");
        extraParams.put("bizType", "anti");
        extraParams.put("sdkVersion", "1.1.2.0");
        extraParams.put("fcm_switch", GameSession.getInstance().getAntiStatus());
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("packageName", GameSession.getInstance().getContext().getPackageName());
        headerParams.put("sdkVersion", "1.1.2.0");
        headerParams.put("KBU", EncodeUtil.encode(UserInfo.getKbu()));
        ReportHelper.report(extraParams, headerParams, null);
    }

    public static void reportHeartbeat(String gid, String token, int ptid, long duration, AntiResponseListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Ids, token and duration are sent as strings. Concatenating with "" turns null into the
        // text "null". ptid stays an int.
        params.put("uid", "" + UserInfo.getUid());
        params.put("token", "" + token);
        params.put("duration", "" + duration);
        params.put("ptid", ptid);
        AntiRequestParams heartbeatParams = new AntiRequestParams();
        HttpRequest request = new HttpRequest(NetworkManager.getInstance().getConfig().getApiBaseUrl());
        params.put("gid", "" + gid);
        // The same params map goes into the callback, so reports show exactly what was sent.
        request.post("hykb/heartbeat", params, heartbeatParams.toJson(), new HeartbeatReportCallback(listener, params));
    }

}
