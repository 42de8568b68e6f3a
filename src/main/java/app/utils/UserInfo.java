package app.utils;

import app.network.SdkConfig;
import util.DeviceUtil;

/**
 * The logged-in user as the anti-addiction part reads it. SessionStore.readSession fills it from
 * the saved login; the heartbeat reply sets the id-card status.
 */
public abstract class UserInfo {
    /**
     * Values stay 0 or null until setUser.
     */
    private static int uid;
    private static int type;
    private static String token;
    private static String nick;
    private static int idcardStatus;

    /**
     * Replaces all four values at once; idcardStatus is left unchanged.
     */
    public static void setUser(int uid, int type, String token, String nick) {
        UserInfo.uid = uid;
        UserInfo.type = type;
        UserInfo.token = token;
        UserInfo.nick = nick;
    }

    public static int getUid() {
        return uid;
    }

    public static int getType() {
        return type;
    }

    public static String getToken() {
        return token;
    }

    public static String getNick() {
        return nick;
    }

    public static int getIdcardStatus() {
        return idcardStatus;
    }

    public static void setIdcardStatus(int status) {
        idcardStatus = status;
    }

    /**
     * The device id sent as KBU.
     */
    public static String getDeviceId() {
        return DeviceUtil.getDeviceId(SdkConfig.getInstance().getContext());
    }
}
