/*
 * Shows, hides or toggles the soft keyboard for a view through InputMethodManager, and keeps a
 * single keyboard height in a private SharedPreferences file. getKeyboardHeight returns the value
 * written by saveKeyboardHeight. Until a positive value has been stored, it estimates the height
 * as 40% of the screen height.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

/**
 * 键盘工具类
 */
public final class KeyboardUtils {

    public static final String PREF_NAME = "KeyBoardUtils";
    public static final String KEY_HEIGHT = "height";

    public static final float HEIGHT_RATIO = 0.4f;

    public KeyboardUtils() {
        throw new IllegalStateException();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 切换键盘
     */
    public static void toggleKeyboard(@NonNull View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies only its Context here; SHOW_FORCED keeps the keyboard up until it is
        // hidden explicitly.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 显示键盘
     */
    public static void showKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 保存键盘height(唯一)
     */
    public static void saveKeyboardHeight(@NonNull Context context, int height) {
        // commit() writes synchronously, so the calling thread waits for the file write; each save
        // replaces the previous height.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).commit();
    }

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(@NonNull Context context) {
        int height = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, 0);
        if (height <= 0) {
            // E.g. a 2000 px tall display with no stored height gives 800 px.
            return (int) (context.getResources().getDisplayMetrics().heightPixels * HEIGHT_RATIO);
        }

        return height;
    }
}
