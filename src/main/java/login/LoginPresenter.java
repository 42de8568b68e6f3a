/*
 * Model side of the login flow. Each call only starts a request in ApiRequests and wraps the
 * caller's LoadCallback in the matching reply adapter, so results arrive later through that
 * callback. The grant adapter also receives the user fields so they are at hand when the reply is
 * handled.
 */
package login;

import app.base.BaseListener;
import app.base.LoadCallback;
import app.model.BaseTokenPresenter;

public final class LoginPresenter extends BaseTokenPresenter implements LoginModel {
    public LoginPresenter(BaseListener presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public final void grantUserAuth(String userId, String nick, String loginType, String token, LoadCallback responseListener) {
        ApiRequests.requestUserGrant(userId, loginType, token, new GrantReporter(this, responseListener, userId, nick, loginType, token));
    }

    public final void requestAccessTokenFlow(String uid, String type, String userToken, LoadCallback responseListener) {
        ApiRequests.requestAccessToken(uid, type, userToken, new AccessTokenCallback(this, responseListener));
    }
}
