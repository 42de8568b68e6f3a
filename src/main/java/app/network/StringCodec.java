package app.network;

import java.io.UnsupportedEncodingException;

import security.HashUtils;

/**
 * 字符串编解码工具
 */
public abstract class StringCodec {

    /**
     * 对一个字符串的byte数据进行编码
     */
    public static String encode(String input) {
        if (input == null)
            return null;

        // Encoding turns the input into bytes with the platform default charset.
        byte[] enBytes = ByteCodec.encode(input.getBytes());
        return new String(enBytes);
    }

    /**
     * 对一个字符串进行解码
     */
    public static String decode(String input) {
        if (input == null)
            return null;

        byte[] deBytes = ByteCodec.decode(input.getBytes());
        try {
            // The decoded bytes are read as UTF-8, the charset encode writes on Android.
            return new String(deBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch cannot be reached.
            throw new AssertionError(e);
        }
    }

    /**
     * 计算一串字符串的哈希值
     */
    public static String encrypt(String str){
        return HashUtils.md5(str);
    }

}
