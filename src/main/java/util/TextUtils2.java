package util;

import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text helpers: reading a response stream and checking web addresses.
 */
public abstract class TextUtils2 {

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only once the whole body is in memory, so a multi-byte character
            // split across two reads stays intact.
            return out.toString("UTF-8");
        } finally {
            // Closed even when a read throws.
            in.close();
        }
    }

    /**
     * True for an http or https address.
     */
    public static boolean isUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
