package app.network;

import android.util.Base64;

/**
 * Byte codec of StringCodec. encode is Base64 without line breaks, so the result can travel in a
 * header. decode is no working decoder: it returns its input unchanged.
 */
public abstract class ByteCodec {

    public static byte[] encode(byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

    /**
     * Returns the same array it was given, not a copy.
     */
    public static byte[] decode(byte[] input) {
        return input;
    }
}
