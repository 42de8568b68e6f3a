package app.anti;

import app.base.BaseModel;
import app.base.LoadCallback;

public interface AntiTokenService extends BaseModel {

  /**
   * The reply code is handled by the callback.
   */
  void checkToken(String url, String token, int playTime, long timestamp, LoadCallback callback);

}
