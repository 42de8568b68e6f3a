/*
 * Keeps crash reports as files in a crash folder under the app's private files directory. init()
 * creates the folder. saveCrash() then writes one file per throwable, named by the current time in
 * milliseconds, holding a device line followed by the stack trace.
 */
package util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes crashes to files under the app's files/crash folder.
 */
public abstract class CrashLogger {

    private static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    public static void init(Context context) {
        getCrashDir(context).mkdirs();
    }

    /**
     * One file per crash: the device, then the stack trace.
     */
    public static void saveCrash(Context context, Throwable ex) {
        File file = new File(getCrashDir(context), "crash-" + System.currentTimeMillis() + ".log");
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT);
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
