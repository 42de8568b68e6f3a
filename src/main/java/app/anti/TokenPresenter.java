/*
 * Drives the heartbeat check and routes its reply to the view. verify sends the token from the
 * last successful reply together with the play time. A reply stores the new token and the identity
 * status, and records the code in HeartbeatScheduler. It then dispatches by code: 202 shows a
 * countdown, 201 the offline notice, 200 the popup, 203 the switch prompt and 100 closes the
 * popup. Other codes show nothing beyond the loading call.
 */
package app.anti;

import app.base.BaseModel;
import app.base.LoadCallback;
import app.presenter.BasePresenter;
import app.result.ResultCode;
import app.utils.LogUtils;
import app.utils.UserInfo;

public final class TokenPresenter extends BasePresenter implements TokenView {

    /**
     * Null at first and after reset, and sent as null then. After a reply without a token it
     * becomes "", because optString is used.
     */
    public String token;


    @Override
    public final BaseModel createPresenter() {
        return new AntiTokenPresenter(this);
    }

    public TokenPresenter(AntiResultView view) {
        super(view);
    }

    @Override
    public final void reset() {
        token = null;
    }

    @Override
    public final void verify(String gameId, long duration, int ptid) {
        ((AntiTokenService) model).checkToken(gameId, token, ptid, duration, new LoadCallback() {
            @Override
            public final void onSuccess(Object response) {
                AntiAddictionBase result = (AntiAddictionBase) response;
                LogUtils.d(tag, "check loadSuccess");
                // Replies that arrive after the view has become invalid are dropped.
                if (view.isInvalid()) {
                    return;
                }

                AntiResult data = (AntiResult) result.getData();
                UserInfo.setIdcardStatus(data.getIdcardStatus());
                token = data.getToken();
                // Stored before dispatch so the scheduler's stop rule sees this reply's code on
                // its next tick.
                HeartbeatScheduler.getInstance().setResultCode(result.getCode());
                ((AntiResultView) view).showLoading();
                switch (result.getCode()) {
                    case 202:
                        ((AntiResultView) view).showCountdown(data);
                        break;
                    case 201:
                        ((AntiResultView) view).showOffline(data);
                        break;
                    case 200:
                        ((AntiResultView) view).showPopup(data);
                        break;
                    case 203:
                        ((AntiResultView) view).showSwitch(data);
                        break;
                    case 100:
                        ((AntiResultView) view).closePopup();
                        break;
                }
            }

            @Override
            public final void onFailure(int code, String msg) {
                LogUtils.d(tag, "check loadFailure code:" + code + ",msg:" + msg);
                if (view.isInvalid()) {
                    return;
                }

                // The raw failure code is mapped through ResultCode.of before it reaches the view.
                view.onRequestError(ResultCode.of(code));
            }
        });
    }
}
