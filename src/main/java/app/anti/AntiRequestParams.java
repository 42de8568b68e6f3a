/*
 * Builds the request parameter map from the host package name, a fixed SDK version string and the
 * device id passed through StringCodec.encode. ApiManager then adds its common parameters to the
 * same map.
 */
package app.anti;

import java.util.HashMap;

import app.network.ApiManager;
import app.network.SdkConfig;
import app.network.StringCodec;
import app.utils.UserInfo;

public final class AntiRequestParams {

  public final HashMap buildParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
    params.put("sdkVersion", "1.1.2.0");
    params.put("KBU", StringCodec.encode(UserInfo.getDeviceId()));
    ApiManager.getInstance().addCommonParams(params);
    return params;
  }
}
