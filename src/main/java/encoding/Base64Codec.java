package encoding;

import android.util.Base64;

/**
 * Base64 text of binary data.
 */
public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
