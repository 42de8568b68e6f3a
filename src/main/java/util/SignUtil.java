package util;

import app.network.StringCodec;

public abstract class SignUtil {

    /**
     * MD5 of the values joined in argument order.
     */
    public static String sign(String appId, String userId, String path, String time, String key) {
        // Plain concatenation with no separator, so the argument order changes the result.
        return StringCodec.encrypt(appId + userId + path + time + key);
    }
}
