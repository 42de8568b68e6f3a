/*
 * Reads the device's ANDROID_ID from the secure settings.
 */
package util;

import android.content.Context;
import android.provider.Settings;

public abstract class DeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
