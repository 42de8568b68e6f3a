package j0;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.Logger;

/**
 * Opens web addresses outside the app.
 */
public abstract class BrowserUtils {

    private static final String TAG = "BrowserUtils";

    /**
     * Opens the url with ACTION_VIEW. Returns false when no app can open it.
     */
    public static boolean open(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        // Uri.parse does not validate, so a url that no app can open shows up only as
        // ActivityNotFoundException below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "no app opens " + url);
            return false;
        }
    }
}
