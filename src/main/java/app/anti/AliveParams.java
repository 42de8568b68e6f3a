/*
 * Builds the JSON body for the alive-check request: three fixed strings plus the app id and the
 * current user's uid, type and token, all read at call time.
 */
package app.anti;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.SdkConfig;
import app.utils.UserInfo;

public abstract class AliveParams {
    public static JSONObject buildParams() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("c", "authgame");
        json.put("a", "checkAlive");
        json.put("v", "1546");
        json.put("app_id", SdkConfig.getInstance().getAppId());
        json.put("uid", UserInfo.getUid());
        json.put("type", UserInfo.getType());
        json.put("user_token", UserInfo.getToken());
        return json;
    }
}
