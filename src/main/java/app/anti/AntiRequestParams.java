package app.anti;

import java.util.HashMap;

import app.network.EncodeUtils;
import app.network.SdkManager;
import app.utils.CommonParams;
import app.utils.UserInfo;

public final class AntiRequestParams {

  public final HashMap buildParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("packageName", SdkManager.getInstance().getContext().getPackageName());
    // This version string is sent on every request.
    params.put("sdkVersion", "1.1.2.0");
    // The device id is sent only in encoded form.
    params.put("KBU", EncodeUtils.encode(UserInfo.getDeviceId()));
    CommonParams.addCommonParams(params);
    return params;
  }
}
