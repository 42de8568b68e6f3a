package app.anti;

import app.base.LoadCallback;
import app.model.BaseTokenPresenter;
import app.utils.LogUtils;

public final class AntiTokenPresenter extends BaseTokenPresenter implements AntiTokenService {

  public AntiTokenPresenter(TokenView view) {
    super(view);
  }


  @Override
  public final void checkToken(String url, String token, int playTime, long timestamp, LoadCallback callback) {
    // The token is masked in the log; only whether it is null shows.
    LogUtils.d(tag, "check anti_token:" + (token == null ? "null" : "***") + "time:" + timestamp);
    // The response listener turns the raw reply into success or failure on the given callback.
    ReportUtil.reportHeartbeat(url, token, playTime, timestamp, new AntiResponseListener(this, callback));
  }

}
