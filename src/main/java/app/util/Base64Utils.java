package app.util;

import android.util.Base64;

public final class Base64Utils {

    public Base64Utils() {
        throw new IllegalStateException();
    }

    /**
     * Base64编码
     *
     * @param content 需要编码的内容
     * @return 返回base64
     */
    public static String encode(String content) {
        // Bytes use the platform default charset, and NO_WRAP keeps the output on one line.
        return Base64.encodeToString(content.getBytes(),Base64.NO_WRAP);
    }

    /**
     * Base64解码
     *
     * @param content base64
     * @return 解码后的内容
     */
    public static String decode(String content) {
        return new String(Base64.decode(content, Base64.NO_WRAP));
    }
}
