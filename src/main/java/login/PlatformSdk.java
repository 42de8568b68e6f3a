/*
 * Static entry point the game calls for init, login and logout. It keeps the game's init and login
 * listeners in static fields and drives SdkCore, InitManager and the session store. On init
 * success it tries an automatic login from the cached session. Any login success starts the
 * anti-addiction and real-name checks, each of which may report the user again through the init
 * listener. The exit, pay and switch listener getters always return null.
 */
package login;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.AntiCallback;
import listener.ExitListener;
import listener.InitListener;
import listener.LoginListener;
import listener.PayListener;
import app.network.SdkConfig;
import realname.RealNameVerifier;
import app.result.BaseResult;
import app.result.ErrorResult;
import user.LoginUser;
import util.Logger;
import util.SessionStore;
import verify.VerifyListener;

public abstract class PlatformSdk {
    /**
     * Replaced on each initSdk call. Several flows report to it, including after login, so the
     * game may receive onSuccess more than once.
     */
    private static InitListener initListener = null;
    /**
     * Replaced on each login call.
     */
    private static LoginListener loginListener = null;
    private static String TAG = "HykbPlatform";

    public static InitListener getCurrentInitListener() {
        return initListener;
    }

    public static ExitListener getExitListener() {
        return null;
    }

    public static InitListener getInitListener() {
        return initListener;
    }

    public static LoginListener getLoginListener() {
        return loginListener;
    }

    public static PayListener getPayListener() {
        return null;
    }

    public static PayListener getSwitchListener() {
        return null;
    }

    /**
     * Rebuilds the user from the pipe-separated cached string, using its first three fields plus
     * the last uid from the store. Returns null when not logged in or when nothing is cached. A
     * string with fewer than three fields throws ArrayIndexOutOfBoundsException here, which
     * checkAndLogin catches.
     */
    private static LoginUser restoreCachedUser() {
        if (!SdkConfig.getInstance().isLoggedIn()) {
            return null;
        }
        String cachedUserInfo = SessionStore.getCachedUserInfo();
        if (TextUtils.isEmpty(cachedUserInfo)) {
            return null;
        }
        String[] parts = cachedUserInfo.split("\\|");
        if (parts == null || parts.length <= 0) {
            return null;
        }
        LoginUser loginUser = new LoginUser(parts[0], SessionStore.getLastUid(), parts[1], parts[2]);
        loginUser.setSessionKey(SdkCore.getInstance().getSessionKey());
        return loginUser;
    }

    public static void autoLogin(final Activity activity, InitResult initResult) {
        checkAndLogin(activity, initResult);
    }

    /**
     * A valid cached session logs in again with the stored credentials, and an expired or missing
     * one clears the session. Every path ends with the init listener's onSuccess, including any
     * exception such as a null cached user. It passes null when there is no logged-in user.
     */
    private static void checkAndLogin(final Activity activity, InitResult initResult) {
        try {
            if (isLoginValid(initResult.getValidity())) {
                final LoginUser cachedUser = restoreCachedUser();
                SdkCore.getInstance().loginWithCredentials(activity, cachedUser.getUserId(), cachedUser.getToken(), cachedUser.getLoginType(), cachedUser.getNick(), new LoginCallback() {
                    @Override
                    public final void onFailure(ErrorResult errorResult) {
                        Logger.info(getSdkTag(), "onLoginFailureListener code:" + errorResult.getCode() + ",msg:" + errorResult.getMessage());
                        SessionStore.clear();
                        if (PlatformSdk.getInitListener() != null) {
                            PlatformSdk.getInitListener().onSuccess(null);
                        }
                    }

                    @Override
                    public final void onSuccess(int code, String message) {
                        Logger.info(getSdkTag(), "onLoginSuccessListener code:" + code + ",msg:" + message + ",name:" + Thread.currentThread().getName());
                        startAntiAddiction(activity);
                        showRealNameVerify(activity);
                        if (PlatformSdk.getInitListener() != null) {
                            PlatformSdk.getInitListener().onSuccess(getUserInfo());
                        }
                    }
                });
            } else {
                SessionStore.clear();
                if (getInitListener() != null) {
                    getInitListener().onSuccess(null);
                }
            }
        } catch (Exception e) {
            if (getInitListener() != null) {
                getInitListener().onSuccess(null);
            }
        }
    }

    public static String getSdkTag() {
        return TAG;
    }

    // validity is given in days; the first login time is stored in seconds
    private static boolean isLoginValid(int validity) {
        // A remembered login skips the time check and only needs cached user info.
        if (SessionStore.isLoginRemembered()) {
            return !TextUtils.isEmpty(SessionStore.getCachedUserInfo());
        }
        if (TextUtils.isEmpty(SessionStore.getCachedUserInfo())) {
            return false;
        }
        if (validity > 0) {
            long validitySeconds = 86400L * validity;
            long firstLoginTime = SessionStore.getFirstLoginTime();
            long expireTime = validitySeconds + firstLoginTime;
            long currentTimeMillis = System.currentTimeMillis();
            Logger.info(TAG, "validity:" + validity + ",firstTime:" + firstLoginTime + ",expireTime:" + expireTime + ",currentTime:" + currentTimeMillis);
            // Example: validity 7 gives 604800 s. With a first login at 1000000 s, expiry is
            // 1604800 s, so the login is valid only while the current time lies strictly between
            // 1000000000 and 1604800000 ms. Without a remembered login, a stored time of 0 or a
            // validity of 0 or less is never valid.
            if (firstLoginTime > 0 && expireTime * 1000 > currentTimeMillis && firstLoginTime * 1000 < currentTimeMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * The application context is stored before login so later SDK calls can use it. On success the
     * game's listener gets the user from getUserInfo, and then the anti-addiction and real-name
     * checks start.
     */
    public static void login(Activity activity, LoginListener listener) {
        SdkConfig.getInstance().setContext(activity.getApplicationContext());
        loginListener = listener;
        SdkCore.getInstance().startLogin(activity, new LoginCallback() {
            @Override
            public final void onFailure(ErrorResult errorResult) {
                if (PlatformSdk.getLoginListener() != null) {
                    PlatformSdk.getLoginListener().onLoginResult(false, errorResult.getCode(), null);
                }
            }

            @Override
            public final void onSuccess(int code, String message) {
                if (PlatformSdk.getLoginListener() != null) {
                    PlatformSdk.getLoginListener().onLoginResult(true, code, getUserInfo());
                }
                startAntiAddiction(activity);
                showRealNameVerify(activity);
            }
        });
    }

    public static void logout(Activity activity) {
        SdkCore sdkCore = SdkCore.Holder.instance;
        sdkCore.resetState();
        // resetState runs on the same SdkCore instance before exitAccount.
        sdkCore.exitAccount(activity);
    }

    /**
     * All config is stored before InitManager.init, because the init and auto-login paths read the
     * app id, context and validity from SdkConfig. onInited reports the current user right away.
     * onInitSuccess first stores the server token and then tries auto-login.
     */
    public static void initSdk(final Activity activity, String appId, final int validity, InitListener listener) {
        SdkConfig.getInstance().setAppId(appId);
        SdkConfig.getInstance().setContext(activity.getApplicationContext());
        SdkConfig.getInstance().setLoginValidity(validity);
        initListener = listener;
        Logger.init();
        Logger.info(TAG, "initSdk");
        InitManager.getInstance().init(activity, new InitCallback() {
            @Override
            public final void onInitFailed(ErrorResult errorResult) {
                Logger.info(getSdkTag(), "onInitFailureListener");
                if (PlatformSdk.getInitListener() != null) {
                    PlatformSdk.getInitListener().onFailure(errorResult.getCode(), errorResult.getMessage());
                }
            }

            @Override
            public final void onInitSuccess(InitResult initResult) {
                Logger.info(getSdkTag(), "onInitSuccessListener doInitSuccess");
                SdkConfig.getInstance().setToken(initResult.getToken());
                autoLogin(activity, initResult);
            }

            @Override
            public final void onInited() {
                Logger.info(getSdkTag(), "onInitedListener");
                if (PlatformSdk.getInitListener() != null) {
                    PlatformSdk.getInitListener().onSuccess(getUserInfo());
                }
            }
        });
    }

    public static void showRealNameVerify(final Activity activity) {
        // Screen mode 0 skips real-name verification entirely.
        if (SdkConfig.getInstance().getScreenMode() == 0) {
            return;
        }
        RealNameVerifier.getInstance().verify(activity, new VerifyListener() {
            @Override
            public final void onCancelled() {
                // Cancelling verification logs the user out.
                PlatformSdk.logout(activity);
            }

            @Override
            public final void onVerified() {
                if (PlatformSdk.getInitListener() != null) {
                    PlatformSdk.getInitListener().onSuccess(getUserInfo());
                }
                PlatformSdk.getPayListener();
            }
        });
    }

    public static void startAntiAddiction(final Activity activity) {
        Logger.info("", "anti start");
        // State is reset and the session read again before the check starts, so the check works on
        // the stored session.
        SdkCore.getInstance().resetState();
        SessionStore.readSession();
        SdkCore.getInstance().startAntiAddictionCheck(activity, new AntiCallback() {
            @Override
            public final void onPassed() {
                if (PlatformSdk.getInitListener() != null) {
                    PlatformSdk.getInitListener().onSuccess(getUserInfo());
                }
                PlatformSdk.getExitListener();
            }

            @Override
            public final void onBlocked() {
                // A block clears the anti-addiction state and reports a connect error through the
                // init listener, not the login listener.
                SdkCore.getInstance().clearAntiAddictionState();
                if (PlatformSdk.getInitListener() != null) {
                    BaseResult connectError = ErrorResult.createConnectError();
                    PlatformSdk.getInitListener().onFailure(connectError.getCode(), connectError.getMessage());
                }
                PlatformSdk.getExitListener();
            }

            @Override
            public final void onSwitchAccount() {
                SdkCore.Holder.instance.showLoginPage(activity);
            }
        });
    }

    /**
     * Every callback in this class reports the user through this method, so each one sees the
     * SdkCore field as it is at call time.
     */
    public static LoginUser getUserInfo() {
        return SdkCore.Holder.instance.currentUser;
    }
}
