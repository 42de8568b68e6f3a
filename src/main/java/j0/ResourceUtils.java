package j0;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package; 0 when the name is unknown.
 */
public abstract class ResourceUtils {

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        if (context == null || name == null) {
            return 0;
        }
        // getIdentifier returns 0 when this package has no resource of that name and type, for
        // example a layout name asked for as a style.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
