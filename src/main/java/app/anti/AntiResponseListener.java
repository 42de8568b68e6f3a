/*
 * Turns the heartbeat HTTP reply into LoadCallback calls. Transport errors and empty bodies go to
 * onFailure and are reported through ReportUtil. A body is parsed into an AntiAddictionBase
 * holding the code, the message and an AntiResult. Codes 401 to 403 are reported but still
 * delivered through onSuccess.
 */
package app.anti;

import android.text.TextUtils;

import app.base.LoadCallback;
import app.http.ResponseListener;
import app.network.SdkConfig;
import app.result.BaseResult;
import app.utils.LogUtils;
import util.ParamUtils;

import com.m3839.sdk.common.R;

import java.util.Map;

import org.json.JSONObject;

public final class AntiResponseListener implements ResponseListener {

  public final AntiTokenPresenter presenter;
  public final LoadCallback callback;

  public AntiResponseListener(AntiTokenPresenter presenter, LoadCallback callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override
  public final void onError(String url, Map params, int errorCode, String errorMessage) {
    LogUtils.d(presenter.tag, "checkAnti onResponseError:" + errorCode + ",errorMessage:" + errorMessage);
    if (callback != null) {
      callback.onFailure(errorCode, errorMessage);
    }
    ReportUtil.reportRequestError(ParamUtils.appendParams(url, params),
            errorCode, errorMessage);
  }

  @Override
  public final void onSuccess(String url, Map params, String data) {
    LogUtils.d(presenter.tag, "checkAnti onResponseSuccess:" + data);
    // An empty body fails with code -1 and a localized message; the report is sent only when a
    // callback exists.
    if (TextUtils.isEmpty(data)) {
      if (callback != null) {
        callback.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.j));
        ReportUtil.reportRequestError(ParamUtils.appendParams(url, params),
                -1, "response is empty");
      }
      return;
    }

    try {
      JSONObject json = new JSONObject(data);
      // The result type is AntiAddictionBase because TokenPresenter casts the response back to it.
      BaseResult result = new AntiAddictionBase();
      result.setCode(json.optInt("code"));
      result.setMessage(json.optString("message"));
      LogUtils.d(presenter.tag, "code:" + result.getCode() + ":" + result.getMessage());
      AntiResult antiResult = new AntiResult();
      result.setData(antiResult);
      // A missing "result" object makes parse return at once, leaving the AntiResult fields at
      // their defaults.
      antiResult.parse(json.optJSONObject("result"));
      // Codes 401, 402 and 403 are reported as request errors, yet they still reach onSuccess,
      // where TokenPresenter has no case for them.
      switch (result.getCode()) {
        case 401:
        case 402:
        case 403:
          ReportUtil.reportRequestError(ParamUtils.appendParams(url, params),
                  result.getCode(), result.getMessage());
          break;
        default:
          break;
      }

      if (callback != null) {
        callback.onSuccess(result);
      }
    } catch (Exception e) {
      if (callback != null) {
        callback.onFailure(-1, e.getMessage());
      }
      ReportUtil.reportRequestError(ParamUtils.appendParams(url, params),
              -1, e.getMessage());
    }
  }
}
