/*
 * A web dialog whose page URL carries the current orientation, app id and user credentials, and
 * which relays its outcome to a WebDialogCallback. The base class handles each event first. A back
 * press is reported as a failure with the code and message of a server error result, so the
 * presenter handles it the same way as any other error.
 */
package app.anti;

import app.network.SdkConfig;
import app.result.BaseResult;
import app.result.ErrorResult;
import app.service.WebConfig;
import app.utils.UserInfo;

public final class WebDialog extends app.dialog.WebDialog {

    public WebDialogCallback callback;

    public interface WebDialogCallback {
        void onFailure(int code, String message);
        void onSuccess();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (this.callback != null) {
            BaseResult err = ErrorResult.createServerError();
            this.callback.onFailure(err.getCode(), err.getMessage());
        }
    }

    @Override
    public final void onError(int code, String message) {
        super.onError(code, message);
        if (this.callback != null) {
            this.callback.onFailure(code, message);
        }
    }

    @Override
    public final void onSuccess(int statusCode, String response) {
        super.onSuccess(statusCode, response);
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    /**
     * Built on every call, so it uses the user values current at that moment; the version
     * parameter is fixed.
     */
    @Override
    public final String getUrl() {
        String baseUrl = WebConfig.getInstance().getAntiUrl();
        int orient = SdkConfig.getInstance().getOrientation();
        String gameId = SdkConfig.getInstance().getAppId();
        int uid = UserInfo.getUid();
        int accountType = UserInfo.getType();
        String token = UserInfo.getToken();
        return new StringBuilder()
                .append(baseUrl)
                .append("?orientaion=")
                .append(orient)
                .append("&gameId=")
                .append(gameId)
                .append("&uid=")
                .append(uid)
                .append("&type=")
                .append(accountType)
                .append("&token=")
                .append(token)
                .append("&version=1.1.2.0")
                .toString();
    }
}
