/*
 * Contract for the heartbeat check; AntiTokenPresenter implements it and TokenPresenter.verify
 * calls it.
 */
package app.anti;

import app.base.BaseModel;
import app.base.LoadCallback;

public interface AntiTokenService extends BaseModel {

  void checkToken(String gameId, String token, int ptid, long duration, LoadCallback callback);

}
