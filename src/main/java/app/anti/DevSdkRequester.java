/*
 * Sends the alive-check request: the JSON from AliveParams is posted, and the reply passes through
 * AliveCheckCallback to the given ResultForwarder.
 */
package app.anti;

import org.json.JSONException;

import app.core.DevSdkRequest;
import app.network.ApiManager;

public final class DevSdkRequester implements DevSdkRequest {

    /**
     * Built once when the class is initialized, so a later change of the base URL does not reach
     * it.
     */
    public static final String devSdkUrl =
        ApiManager.getInstance().getUrlConfig().getBaseUrl() + "kuaibao/android/devsdk.php";

    public final void requestDevSdk(ResultForwarder callback) throws JSONException {
        ApiManager.getInstance().getHttpClient().postJson(
            devSdkUrl,
            AliveParams.buildParams(),
            new AliveCheckCallback(callback)
        );
    }
}
