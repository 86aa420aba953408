package app.util;

import java.util.regex.Pattern;

/**
 * Checks on text typed into chats.
 */
public class ValidateUtils {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /**
     * True when the text is empty or only blanks.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * True when the text holds a mainland mobile number or an e-mail address anywhere in it.
     */
    public static boolean hasPhoneOrEmail(String text) {
        if (text == null) {
            return false;
        }
        return PHONE.matcher(text).find() || EMAIL.matcher(text).find();
    }
}
