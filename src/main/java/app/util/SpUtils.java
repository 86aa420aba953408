/*
 * Reads and writes single values in SharedPreferences files opened in MODE_PRIVATE through the
 * application context from AppContext. Every put commits synchronously and returns commit's
 * result. get and put choose the typed getter or setter from the runtime class of the value. They
 * use the caller's Context and always write to the default file.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

public final class SpUtils {

    /**
     * The file used whenever no spName is given.
     */
    public static final String DEFAULT_SP_NAME = "SP_Default";

    public SpUtils() {
        throw new IllegalStateException();
    }

    /**
     * The overloads with a key and a value use the default file; those that also take spName use
     * that file.
     */
    public static int getInt(@NonNull String key, int defValue) {
        return getInt(DEFAULT_SP_NAME, key, defValue);
    }
    public static boolean putInt(@NonNull String key, int value) {
        return putInt(DEFAULT_SP_NAME, key, value);
    }
    public static int getInt(@NonNull String spName, String key, int defValue) {
        // If key holds another type, the typed getter throws ClassCastException rather than
        // returning defValue.
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }
    public static boolean putInt(@NonNull String spName, @NonNull String key, int value) {
        // commit() blocks the calling thread on disk I/O; false means the write did not succeed.
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static float getFloat(@NonNull String key, float defValue) {
        return getFloat(DEFAULT_SP_NAME, key, defValue);
    }
    public static float getFloat(@NonNull String spName, String key, float defValue) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getFloat(key, defValue);
    }
    public static boolean putFloat(@NonNull String key, float value) {
        return putFloat(DEFAULT_SP_NAME, key, value);
    }
    public static boolean putFloat(@NonNull String spName, @NonNull String key, float value) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().putFloat(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return getLong(DEFAULT_SP_NAME, key, defValue);
    }
    public static long getLong(@NonNull String spName, String key, long defValue) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getLong(key, defValue);
    }
    public static boolean putLong(@NonNull String key, long value) {
        return putLong(DEFAULT_SP_NAME, key, value);
    }
    public static boolean putLong(@NonNull String spName, @NonNull String key, long value) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(@NonNull String key, boolean defValue) {
        return getBoolean(DEFAULT_SP_NAME, key, defValue);
    }
    public static boolean getBoolean(@NonNull String spName, String key, boolean defValue) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }
    public static boolean putBoolean(@NonNull String key, boolean value) {
        return putBoolean(DEFAULT_SP_NAME, key, value);
    }
    public static boolean putBoolean(@NonNull String spName, @NonNull String key, boolean value) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static String getString(@NonNull String key, String defValue) {
        return getString(DEFAULT_SP_NAME, key, defValue);
    }
    /**
     * defValue may be null and comes back unchanged when the key is missing.
     */
    public static String getString(@NonNull String spName, String key, String defValue) {
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
    public static boolean putString(@NonNull String key, String value) {
        return putString(DEFAULT_SP_NAME, key, value);
    }
    public static boolean putString(@NonNull String spName, @NonNull String key, String value) {
        // A null value removes the key rather than storing null.
        return AppContext.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /**
     * The value stored under key in the default file, of the type of defValue (String, Integer,
     * Boolean, Float or Long); defValue when the key is missing.
     */
    public static Object get(@NonNull Context context, @NonNull String key, @NonNull Object defValue) {
        // Another Context of the same app opens the same named file, so these and the AppContext
        // overloads share data.
        android.content.SharedPreferences sp = context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof String) return sp.getString(key, (String) defValue);
        // E.g. get(ctx, "count", 0) autoboxes 0 to Integer and returns an Integer that the caller
        // must cast.
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        // A double literal such as 1.0 boxes to Double, matches no branch and throws; pass 1.0f.
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        // Any other type, such as Double or a Set, throws with its class in the message.
        throw new IllegalArgumentException("unsupported type " + defValue.getClass());
    }

    /** Stores the value (String, Integer, Boolean, Float or Long) under key in the default file. */
    public static boolean put(@NonNull Context context, @NonNull String key, @NonNull Object value) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE).edit();
        // The chain tries each type in turn; an unsupported type throws before anything is
        // committed.
        if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else throw new IllegalArgumentException("unsupported type " + value.getClass());
        // Only this one key is in the edit, so commit writes a single change.
        return editor.commit();
    }
}
