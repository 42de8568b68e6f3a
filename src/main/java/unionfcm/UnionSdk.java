/*
 * Bridges the game's init to the platform SDK. The app id and type go to initSdk. A user from the
 * cached login goes straight to the callback; otherwise the login opens and its outcome maps to
 * onSuccess or onError. Init failures keep the platform's code and message.
 */
package unionfcm;

import android.app.Activity;

import listener.InitListener;
import listener.LoginListener;
import login.PlatformSdk;
import user.LoginUser;

/**
 * The game's entry to the platform SDK: init runs PlatformSdk.initSdk, and opens the login when
 * no stored login is valid.
 */
public abstract class UnionSdk {

    public static void init(final Activity activity, UnionConfig config, final UnionCallback callback) {
        PlatformSdk.initSdk(activity, config.getAppId(), config.getType(), new InitListener() {
            @Override
            public void onSuccess(LoginUser user) {
                if (user != null) {
                    // The LoginUser is passed on as the UnionResult.
                    callback.onSuccess(user);
                    return;
                }
                PlatformSdk.login(activity, new LoginListener() {
                    @Override
                    public void onLoginResult(boolean success, int code, LoginUser loginUser) {
                        if (success) {
                            callback.onSuccess(loginUser);
                        } else {
                            // The login's code is kept, but the message is fixed text.
                            callback.onError(code, "login failed");
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onError(code, message);
            }
        });
    }
}
