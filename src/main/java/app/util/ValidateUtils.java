package app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on text the user typed.
 */
public final class ValidateUtils {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private ValidateUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0;
    }

    /** Whether the text contains a mobile number or an e-mail address. */
    public static boolean hasPhoneOrEmail(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return PHONE.matcher(text).find() || EMAIL.matcher(text).find();
    }
}
