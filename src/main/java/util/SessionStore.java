/*
 * Keeps the last login in the private "sdk_session" preferences and mirrors it into the SDK's
 * logged-in flag. setNick() must come before saveLogin(), which packs the stored nick with the
 * type and token into one "nick|type|token" string, saved beside the uid. readSession() turns that
 * string back into UserInfo, and clear() wipes every key and marks the session logged out.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.network.SdkConfig;
import app.utils.UserInfo;

/**
 * Persists the last login: the uid, "nick|type|token" and the first login time in seconds.
 */
public abstract class SessionStore {
    private static final String KEY_UID = "uid";
    private static final String KEY_USER = "user_info";
    private static final String KEY_NICK = "nick";
    private static final String KEY_TIME = "login_time";
    private static final String KEY_REMEMBER = "remember_login";

    private static SharedPreferences prefs() {
        return SdkConfig.getInstance().getContext().getSharedPreferences("sdk_session", Context.MODE_PRIVATE);
    }

    public static void setNick(String nick) {
        prefs().edit().putString(KEY_NICK, nick).commit();
    }

    /**
     * Saves the user with the nick set before, and marks the session logged in.
     */
    public static void saveLogin(String uid, String type, String token) {
        // Without an earlier setNick() the nick part is empty, for example "|1|tok".
        String nick = prefs().getString(KEY_NICK, "");
        // commit() writes synchronously, so the record is stored before the logged-in flag
        // changes.
        prefs().edit().putString(KEY_UID, uid).putString(KEY_USER, nick + "|" + type + "|" + token).commit();
        SdkConfig.getInstance().setLoggedIn(true);
    }

    public static String getCachedUserInfo() {
        return prefs().getString(KEY_USER, "");
    }

    public static String getLastUid() {
        return prefs().getString(KEY_UID, "");
    }

    public static boolean isLoginRemembered() {
        return prefs().getBoolean(KEY_REMEMBER, false);
    }

    public static long getFirstLoginTime() {
        // 0 means no login time was ever saved.
        return prefs().getLong(KEY_TIME, 0L);
    }

    public static void saveLoginTime(long seconds) {
        prefs().edit().putLong(KEY_TIME, seconds).commit();
    }

    public static void clear() {
        prefs().edit().clear().commit();
        SdkConfig.getInstance().setLoggedIn(false);
    }

    /**
     * Loads the saved login into UserInfo; the session counts as logged in when one is saved.
     */
    public static void readSession() {
        String cachedUserInfo = getCachedUserInfo();
        // The flag follows only whether a user string exists, not whether that string parses.
        SdkConfig.getInstance().setLoggedIn(!TextUtils.isEmpty(cachedUserInfo));
        if (TextUtils.isEmpty(cachedUserInfo)) {
            return;
        }
        // Example: "nick|1|tok" with a saved uid of "5" gives setUser(5, 1, "tok", "nick"), with
        // the type parsed as an int.
        String[] parts = cachedUserInfo.split("\\|");
        UserInfo.setUser(Integer.parseInt(getLastUid()), Integer.parseInt(parts[1]), parts[2], parts[0]);
    }
}
