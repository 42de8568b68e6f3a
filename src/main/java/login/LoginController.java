/*
 * Drives the login UI. It takes user data returned by the authorizing app or a web login page,
 * checks it, and asks the model to grant the user. It then maps the grant reply to an error, a
 * dialog, a verify dialog or a successful login. The model is the LoginPresenter made by
 * createPresenter, and every outcome goes to the LoginView held by the base class. On success it
 * rewrites the SessionStore and keeps the returned access token.
 */
package login;

import android.content.Intent;
import android.text.TextUtils;

import com.m3839.sdk.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseListener;
import app.base.BaseModel;
import app.base.LoadCallback;
import app.network.SdkConfig;
import app.presenter.BasePresenter;
import app.result.BaseResult;
import app.result.ErrorResult;
import util.Logger;
import util.SessionStore;

public final class LoginController extends BasePresenter implements BaseListener {
    /**
     * Set only after a grant reply with code 1000, and null before that.
     */
    public String accessToken;

    public LoginController(LoginView loginView) {
        super(loginView);
    }

    @Override
    public final BaseModel createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * resultCode 100 means the app returned user data, and 2002 means it sent a failure message.
     * Any other code, or a null Intent, shows the empty-response error.
     */
    public final void checkLoginActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(this.tag, "checkLoginActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        boolean userDataValid = true;
        if (resultCode == 100 && data != null) {
            String uid = data.getStringExtra("user_info_sdk_id");
            String token = data.getStringExtra("user_info_sdk_token");
            String type = data.getStringExtra("user_info_sdk_type");
            String nick = data.getStringExtra("user_info_sdk_nick");
            Logger.info(this.tag, "uid：" + uid + "，token：" + (TextUtils.isEmpty(token) ? "" : "***") + "，type：" + type + ",nick：" + nick);
            // All four fields must be non-empty. The token is shown as "***" in log and report
            // text so its value never appears there.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(type) || TextUtils.isEmpty(token) || TextUtils.isEmpty(nick)) {
                BaseResult emptyCodeError = ErrorResult.createEmptyCodeError();
                ((LoginView) this.view).showError(emptyCodeError.getCode(), emptyCodeError.getMessage());
                Logger.info(this.tag, "checkLoginActivityResult onLoginFailure");
                ApiRequests.reportGrantError(emptyCodeError.getCode(), "用户数据异常:uid=" + uid + ",type=" + type + ",token=" + (TextUtils.isEmpty(token) ? "" : "***") + ",nick=" + nick);
                userDataValid = false;
            }
            // Only data that passed the check above goes on to checkUser.
            if (userDataValid) {
                Logger.info(this.tag, "checkLoginActivityResult checkUser");
                checkUser(uid, nick, type, token);
                return;
            }
            return;
        }
        if (resultCode == 2002 && data != null) {
            String failMessage = data.getStringExtra("user_info_sdk_failmsg");
            // The error code here is requestCode, not resultCode. When LoginFragment forwards the
            // result, that is 1001, paired with the app's failure message.
            ErrorResult errorResult = new ErrorResult(requestCode, failMessage);
            ((LoginView) this.view).showError(errorResult.getCode(), errorResult.getMessage());
            ApiRequests.reportGrantError(errorResult.getCode(), errorResult.getMessage());
            return;
        }
        BaseResult emptyResponseError = ErrorResult.createEmptyResponseError();
        ((LoginView) this.view).showError(emptyResponseError.getCode(), emptyResponseError.getMessage());
    }

    /**
     * A code other than 100 shows an error with an empty message. An empty json with code 100
     * returns without touching the view. A missing key throws JSONException, which is only logged,
     * so the view gets nothing in that case either.
     */
    public final void checkLoginWebResult(String json, int code, String message) {
        Logger.info(this.tag, "checkLoginWebResult code:" + code + ",msg:" + message + ",json:" + json);
        if (code != 100) {
            ((LoginView) this.view).showError(code, "");
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userId = jsonObject.getString("userId");
            String nick = jsonObject.getString("nick");
            String token = jsonObject.getString("token");
            String loginType = jsonObject.getString("loginType");
            checkUser(userId, nick, loginType, token);
        } catch (JSONException e) {
            Logger.error(this.tag, "e:" + e.getMessage());
        }
    }

    /**
     * Replies that arrive after the view became invalid are dropped, so a closed screen is never
     * updated.
     */
    public final void checkUser(final String userId, final String nick, final String loginType, final String token) {
        ((LoginModel) this.model).grantUserAuth(userId, nick, loginType, token, new LoadCallback() {
            @Override
            public final void onFailure(int code, String message) {
                if (view.isInvalid()) {
                    return;
                }
                ((LoginView) view).showError(code, message);
            }

            @Override
            public final void onSuccess(Object obj) {
                UserGrantResult userGrantResult = (UserGrantResult) obj;
                if (view.isInvalid()) {
                    return;
                }
                int code = userGrantResult.getCode();
                // Code 1000 is a granted login. 2002 opens the verify dialog with the user id from
                // the reply data. 2003 shows a two-button dialog with the server message. Any
                // other code is shown as an error.
                if (code != 1000) {
                    if (code != 2002) {
                        if (code != 2003) {
                            ((LoginView) view).showError(userGrantResult.getCode(), userGrantResult.getMessage());
                            return;
                        } else {
                            ((LoginView) view).showDialog(userGrantResult.getMessage(), SdkConfig.getInstance().getContext().getString(R.string.b), SdkConfig.getInstance().getContext().getString(R.string.d));
                            return;
                        }
                    }
                    ((LoginView) view).showVerifyDialog(((UserInfo) userGrantResult.getData()).getUserId(), SdkConfig.getInstance().getContext().getString(R.string.b), SdkConfig.getInstance().getContext().getString(R.string.e));
                    return;
                }
                // The session is cleared before writing so no field from a previous user is left.
                // The login time is stored in whole seconds, for example 1700000000123 ms becomes
                // 1700000000.
                SessionStore.clear();
                SessionStore.setNick(nick);
                accessToken = ((UserInfo) userGrantResult.getData()).getAccessToken();
                SessionStore.saveLogin(userId, loginType, token);
                SessionStore.saveLoginTime(System.currentTimeMillis() / 1000);
                ((LoginView) view).onLoginSucceeded();
            }
        });
    }
}
