package app.anti;

import org.json.JSONException;

import app.core.DevSdkRequest;
import app.network.NetworkManager;

public final class DevSdkRequester implements DevSdkRequest {

    /**
     * Built once when the class loads, from the server base URL configured at that moment.
     */
    public static final String devSdkUrl =
        NetworkManager.getInstance().getConfig().getServer().baseUrl + "kuaibao/android/devsdk.php";

    public final void requestDevSdk(ResultForwarder callback) throws JSONException {
        NetworkManager.getInstance().getHttp().post(
            devSdkUrl,
            AliveParams.buildParams(),
            new AliveCheckCallback(callback)
        );
    }
}
