/*
 * Shows, hides and toggles the soft keyboard through the application's InputMethodManager, and
 * hides it when a touch lands outside any text field. hideSoftInputOnTouch is for an Activity's
 * dispatchTouchEvent and handles only ACTION_DOWN. It hit-tests the decor view with isTouchInView
 * and walks down to the deepest touched child with findTouchedView. It leaves the keyboard up when
 * that child is an EditText or one of excludes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * 输入（键盘）
 */
public final class SoftInputUtils {

    /**
     * 隐藏键盘，可选择是否清除 View 的焦点
     */
    public static void hideSoftInput(@NonNull View view, boolean clear) {
        InputMethodManager manager = (InputMethodManager) AppContext.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (clear) {
            // Focus is cleared before hiding, so the view has also lost the cursor when the
            // keyboard goes.
            view.clearFocus();
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘，可选择是否获取焦点
     */
    public static void showSoftInput(@NonNull View view, boolean request) {
        InputMethodManager manager = (InputMethodManager) AppContext.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (request) {
            view.requestFocus();
        }
        manager.showSoftInput(view, 0);
    }

    public static void toggleSoftInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) AppContext.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both flags 0: the keyboard is shown when hidden and hidden when shown.
        mInputMethodManager.toggleSoftInput(0, 0);
    }

    /**
     * Be used to Activity#dispatchTouchEvent(MotionEvent event)
     *
     * @param excludes Exclude Views
     */
    public static void hideSoftInputOnTouch(Activity activity, MotionEvent event, View[] excludes) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The focused view, not the touched one, is passed to hideSoftInput, so with
                // nothing focused the touch is ignored.
                View view = activity.getCurrentFocus();
                View decorView = activity.getWindow().getDecorView();
                if (view != null)
                    if (isTouchInView(decorView, event) && decorView instanceof ViewGroup) {
                        View touchedView = findTouchedView((ViewGroup) decorView, event);
                        // excludes are matched with equals, which for a View is identity unless a
                        // subclass overrides it.
                        if (touchedView != null && (touchedView instanceof EditText
                                || CollectionUtils.indexOf(excludes, touchedView) != -1))
                            break;
                        // clear is false, so the field keeps focus while the keyboard hides.
                        SoftInputUtils.hideSoftInput(view, false);
                    }
                break;
        }
    }

    public static boolean isTouchInView(View view, MotionEvent event) {
        // Only VISIBLE views count; INVISIBLE and GONE views, with their subtrees, are skipped.
        if (view.getVisibility() != View.VISIBLE)
            return false;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // Bounds are in window coordinates and are compared with the event's x and y, which are
        // window-relative in Activity.dispatchTouchEvent.
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();

        // Strict comparisons put an edge touch outside; e.g. left 0 and width 100: x 0 and x 100
        // miss, x 50 hits.
        return event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom;
    }

    public static View findTouchedView(ViewGroup viewGroup, MotionEvent event) {
        int l = viewGroup.getChildCount();
        // Children are scanned from last to first, so among overlapping siblings the one added
        // last wins.
        for (int i = l - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (isTouchInView(child, event)) {
                if (child instanceof ViewGroup) {
                    View touched = findTouchedView((ViewGroup) child, event);
                    if (touched != null) {
                        return touched;
                    }
                }
                // A touched ViewGroup with no touched child is returned itself, so the result is
                // the deepest visible view under the point.
                return child;
            }
        }
        return null;
    }
}
