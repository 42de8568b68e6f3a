package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-level helpers: whether the platform app is installed, and leaving the game.
 */
public abstract class AppUtils {

    /**
     * Package of the platform app (declared under the manifest's queries, so it is visible from
     * Android 11 on).
     */
    public static final String HYKB_PACKAGE = "com.xmcy.hykb";

    public static boolean isHykbInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Flags 0: only the package's presence is checked.
            context.getPackageManager().getPackageInfo(HYKB_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Finishes the activity, then ends the process.
     */
    public static void exitGame(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        // Runs right after finish() without waiting for the activity to close; code after this
        // call does not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
