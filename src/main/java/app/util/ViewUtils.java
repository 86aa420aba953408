/*
 * Helpers for views and text fields: cursor placement, cutting a TextView down to its max lines,
 * view ID generation, enabling a control when fields are filled, larger touch areas, finding an
 * Activity from a context and grouping typed text with spaces. Work that needs real sizes waits
 * for layout. The line limiter waits for a global layout pass, and the touch-area helper posts to
 * the view's queue. The ID counter is shared static state, updated by compare-and-set so that
 * concurrent callers get distinct values.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * UI控件操作工具类
 */
public final class ViewUtils {

    //工具类不需要被实例化
    public ViewUtils() {
        // The constructor is public but throws, so only the static members and the nested watcher
        // can be used.
        throw new IllegalStateException();
    }

    /**
     * 检查ViewGroup组件内是否有子View
     *
     * @param group ViewGroup组件
     * @return true，group为null或者内部无子View；false，内部有子View
     */
    public static boolean isGroupEmpty(@Nullable ViewGroup group) {
        return group == null || group.getChildCount() == 0;
    }

    /**
     * 在设置EditText内容的同时，移动光标到最后
     *
     * @param editText EditText
     * @param text     需要设置的文本内容
     */
    public static void setTextAndMoveCursor(@NonNull EditText editText, @Nullable CharSequence text) {
        editText.setText(text);
        // The selection is set after setText, so the cursor lands after the last character of the
        // new content.
        Selection.setSelection(editText.getText(), editText.length());
    }

    /**
     * 在追加EditText内容的同时，移动光标到最后
     *
     * @param editText EditText
     * @param text     需要追加的文本内容
     */
    public static void appendTextAndMoveCursor(@NonNull EditText editText, @Nullable CharSequence text) {
        editText.append(text);
        Selection.setSelection(editText.getText(), editText.length());
    }

    /**
     * 限制 TextView 显示的最大行数
     *
     * @param textView 需要限制最大行数的 TextView
     */
    public static void limitMaxLinesWithEllipsis(@NonNull final TextView textView) {
        ViewTreeObserver observer = textView.getViewTreeObserver();
        // 注册一个全局的布局监听器，在布局完成后截断超出最大行数的文本，然后移除监听
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int maxLines = textView.getMaxLines();
                if (textView.getLineCount() > maxLines) {
                    Layout layout = textView.getLayout();

                    int lastChar = layout.getLineEnd(maxLines - 1);
                    CharSequence str = textView.getText().subSequence(0, lastChar - 1) + "...";
                    textView.setText(str);
                }

                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //region 生成View的ID
    public static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Compare-and-set loop: it reads the current value, computes the next one and retries if
        // another thread changed the counter in between. It returns the value before the
        // increment, so the first call gives 1. Results cycle through 1..0x00FFFFFF and are never
        // 0.
        for (; ; ) {
            final int result = nextId.get();
            // 生成的值不超过 0x00FFFFFF
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
    //endregion

    /**
     * 输入框输入满足后view可点击
     *
     * @param view      控件
     * @param editTexts 输入框
     */
    public static void enableIfAllFilled(View view, EditText... editTexts) {
        // The view is disabled as soon as any field is empty. When no fields are passed, the loop
        // does not run and the view is enabled.
        for (EditText editText : editTexts) {
            if (editText.length() == 0) {
                view.setEnabled(false);
                return;
            }
        }
        view.setEnabled(true);
    }

    /**
     * 光标的view可见
     *
     * @param cursor 光标
     * @param editor 输入框
     */
    public static void updateVisibilityByInput(View cursor, EditText editor) {
        // The view is shown only when the field has text and focus. INVISIBLE keeps its layout
        // space, so nearby views do not shift.
        cursor.setVisibility(editor.length() > 0 && editor.hasFocus() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 扩大view的点击区域
     *
     * @param view 需要扩大区域的本View
     * @param area 扩大区域的像素点大小
     */
    public static void expandTouchArea(@NonNull final View view, final int area) {
        // The view's parent must be a ViewGroup. It becomes the view that holds the delegate.
        setExpandedTouchDelegate(view, (ViewGroup) view.getParent(), area);
    }

    /**
     * 设置一个扩大的触摸区域
     *
     * @param view   view
     * @param parent 设置TouchDelegate的父视图
     * @param area   点击的区域大小
     */
    public static void setExpandedTouchDelegate(@NonNull final View view, final ViewGroup parent, final int area) {
        // Posting waits until the view has been laid out, so getHitRect returns real bounds in
        // parent coordinates. For example, a hit rect of (10,10,50,50) with area 20 becomes
        // (-10,-10,70,70). A parent holds one TouchDelegate, so a later call on the same parent
        // replaces an earlier one.
        view.post(new Runnable() {
            public void run() {
                Rect delegateArea = new Rect();
                view.getHitRect(delegateArea);
                delegateArea.left -= area;
                delegateArea.top -= area;
                delegateArea.right += area;
                delegateArea.bottom += area;
                parent.setTouchDelegate(new TouchDelegate(delegateArea, view));
            }
        });
    }

    /**
     * 找到View的 Activity
     *
     * @param view 所在的View
     * @return activity，找不到时返回null
     */
    @Nullable
    public static Activity findActivity(@NonNull View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers with getBaseContext until an Activity appears. It returns
        // null on reaching a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 转化为 Activity
     *
     * @param context 上下文
     * @return activity，找不到时返回null
     */
    @Nullable
    public static Activity findActivity(@NonNull Context context) {
        // Same unwrapping as the View overload, but starting from the given context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * EditText格式化设置，按固定位数插入空格分组
     */
    public static class GroupingTextWatcher implements TextWatcher {
        public final int groupSize;
        public final EditText editText;
        /**
         * setText inside afterTextChanged fires this watcher again synchronously. The flag makes
         * that nested call clear itself and return, so each user edit is reformatted exactly once.
         */
        public boolean selfChanging;
        public int spaceCount;

        /**
         * Uses groups of four characters.
         */
        public GroupingTextWatcher(EditText editText) {
            this(editText, 4);
        }

        public GroupingTextWatcher(EditText editText, int groupSize) {
            this.editText = editText;
            this.groupSize = groupSize;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (selfChanging) {
                selfChanging = false;
                return;
            }
            selfChanging = true;
            // Counts the non-space characters before the cursor, so the cursor can be put back
            // after the same characters once the spaces move.
            int pos = editText.getSelectionEnd();
            int digitsBefore = 0;
            for (int i = 0; i < pos && i < s.length(); i++) {
                if (s.charAt(i) != ' ') {
                    digitsBefore++;
                }
            }

            int newspace = 0;
            // Removes all spaces and adds one before each index that is a positive multiple of
            // groupSize. For example, "123456789" with size 4 becomes "1234 5678 9".
            char[] charAll = s.toString().replace(" ", "").toCharArray();
            StringBuilder newStr = new StringBuilder();
            for (int index = 0; index < charAll.length; index++) {
                if (index % groupSize == 0 && index != 0) {
                    newStr.append(" ");
                    newspace++;
                }
                newStr.append(charAll[index]);
            }
            editText.setText(newStr.toString());
            // The cursor keeps the same characters before it, plus the spaces placed among them.
            // For example, typing the 5th character of "1234" adds one space, so the cursor moves
            // from 5 to 6.
            pos = digitsBefore + Math.max(0, digitsBefore - 1) / groupSize;
            // Clamps the cursor into [0, new length]. For example, 9 characters before the cursor
            // with size 4 gives 9 + 8/4 = 11, which is the end of "1234 5678 9".
            int endPos = Math.min(newStr.length(), Math.max(0, pos));
            if (endPos > editText.getText().length()) {
                endPos = editText.getText().length();
            }
            editText.setSelection(endPos);
        }
    }

}
