package unionfcm;

import android.app.Activity;

import listener.InitListener;
import login.PlatformSdk;
import user.LoginUser;

/**
 * The game's entry to the platform SDK: init runs PlatformSdk.initSdk.
 */
public abstract class UnionSdk {

    public static void init(Activity activity, UnionConfig config, final UnionCallback callback) {
        PlatformSdk.initSdk(activity, config.getAppId(), config.getType(), new InitListener() {
            @Override
            public void onSuccess(LoginUser user) {
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onError(code, message);
            }
        });
    }
}
