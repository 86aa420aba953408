/*
 * Reads one typed value for one key from a JSON object string, parsing the whole string again on
 * every call. Each getter returns a fixed fallback instead of throwing: false, -1, -1 or "". The
 * fallback applies when json or key is empty, when the text is not a JSON object, or when the key
 * is missing or can't be converted. The JSONException is only printed.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;

// 使用 JSONObject 解析 Json, 单种解析
public final class JsonUtils {

    public JsonUtils() {
        throw new IllegalStateException();
    }

    // 解析 boolean
    public static boolean getJsonBoolean(@Nullable String json, @Nullable String key) {
        if (EmptyUtils.isEmptyCharSequence(json) || EmptyUtils.isEmptyCharSequence(key)) {
            return false;
        }
        try {
            return new JSONObject(json).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    // 解析 int
    public static int getJsonInt(@Nullable String json, @Nullable String key) {
        if (EmptyUtils.isEmptyCharSequence(json) || EmptyUtils.isEmptyCharSequence(key)) {
            // -1 can also be a real stored value, so a caller cannot tell it apart from a failure.
            return -1;
        }
        try {
            // getInt coerces numbers and numeric strings, so 3.7 or "3.7" both give 3.
            return new JSONObject(json).getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // 解析 long
    public static long getJsonLong(@Nullable String json, @Nullable String key) {
        if (EmptyUtils.isEmptyCharSequence(json) || EmptyUtils.isEmptyCharSequence(key)) {
            return -1;
        }
        try {
            return new JSONObject(json).getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // 解析 String
    public static String getJsonString(@Nullable String json, @Nullable String key) {
        if (EmptyUtils.isEmptyCharSequence(json) || EmptyUtils.isEmptyCharSequence(key)) {
            return "";
        }
        try {
            // Non-string values are converted to text, so a stored 5 comes back as "5".
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
