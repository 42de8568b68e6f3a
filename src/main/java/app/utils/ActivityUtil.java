package app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.network.SdkConfig;

/**
 * Activity helpers of the anti-addiction part.
 */
public abstract class ActivityUtil {

    private static final String TAG = "ActivityUtil";

    /**
     * True when this process is not in the foreground (e.g. the player switched apps).
     */
    public static boolean isAppBackground(Context context) {
        // getMyMemoryState fills this process's importance. Any level other than foreground,
        // visible included, counts as background.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Opens the platform app's real-name page for the current user, the same intent as the anti
     * dialog's "wssfxx" button. Without the platform app nothing opens.
     */
    public static void openRealNameAuth(Activity activity) {
        if (activity == null) {
            return;
        }
        // The extras carry the user id, nick, login type and app id to the platform page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("uid", UserInfo.getUid());
        intent.putExtra("nick", UserInfo.getNick());
        intent.putExtra("platform", UserInfo.getType());
        intent.putExtra("app_id", SdkConfig.getInstance().getAppId());
        intent.putExtra("key", "loginsdk");
        intent.setComponent(new ComponentName(AppUtils.HYKB_PACKAGE,
                "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
        // A missing page is only logged; the caller gets no signal.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "real-name page not found: " + e.getMessage());
        }
    }
}
