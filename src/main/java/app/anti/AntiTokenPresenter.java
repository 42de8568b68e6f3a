/*
 * Sends the heartbeat check through ReportUtil.reportHeartbeat. The reply is wrapped in an
 * AntiResponseListener that forwards it to the caller's LoadCallback.
 */
package app.anti;

import app.base.LoadCallback;
import app.model.BaseTokenPresenter;
import app.utils.LogUtils;

public final class AntiTokenPresenter extends BaseTokenPresenter implements AntiTokenService {

  public AntiTokenPresenter(TokenView view) {
    super(view);
  }


  @Override
  public final void checkToken(String gameId, String token, int ptid, long duration, LoadCallback callback) {
    // The log shows only whether a token exists, never its value.
    LogUtils.d(tag, "check anti_token:" + (token == null ? "null" : "***") + "time:" + duration);
    ReportUtil.reportHeartbeat(gameId, token, ptid, duration, new AntiResponseListener(this, callback));
  }

}
