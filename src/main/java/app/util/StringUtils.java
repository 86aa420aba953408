package app.util;

/**
 * Text clean-up for display.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Windows line ends and runs of blank lines become single line breaks. */
    public static String formatText(String text) {
        if (text == null) return "";
        return text.replace("\r\n", "\n").replaceAll("\n{2,}", "\n");
    }
}
