package app.util;

import android.text.TextUtils;

import app.constants.ErrorMessages;

/**
 * IM sending helpers.
 */
public class ImMessageSender {

    /**
     * The text for an IM SDK error code; a code without its own text gives the fallback.
     */
    public static String getImErrorMessage(int code, String defaultMessage) {
        String err = ErrorMessages.sdkErrorMessage(code);
        return TextUtils.isEmpty(err) ? defaultMessage : err;
    }
}
