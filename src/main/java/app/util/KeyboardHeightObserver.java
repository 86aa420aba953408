/*
 * Infers keyboard showing or hiding from a series of offsets. The first positive offset becomes
 * the baseline. A later offset that differs from the baseline by at least DEFAULT_SCROLL_THRESHOLD
 * sets keyboardShowing and notifies the listeners with the size of the jump. That offset then
 * becomes the new baseline, and the jump is saved as the keyboard height through KeyboardUtils.
 * Smaller changes, and offsets of zero or below, leave all state untouched.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * 判断滚动位移量
 */
public class KeyboardHeightObserver {
    /**
     * 80dp converted to pixels once, when the class is first loaded.
     */
    public static final int DEFAULT_SCROLL_THRESHOLD = DensityUtils.dpToPx(80.0F);
    /**
     * -1 means no baseline yet; the first positive offset only fills it in.
     */
    public int lastOffset = -1;
    public boolean keyboardShowing;

    public List<KeyboardVisibilityListener> listeners;

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardShowing, int keyboardHeight);
    }

    public void addListener(@NonNull KeyboardVisibilityListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>(2);
        }
        listeners.add(listener);
    }

    public void removeListener(@NonNull KeyboardVisibilityListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }
    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }
    public void updateOffset(@NonNull Context context,int newOffset) {
        if (newOffset <= 0) {
            //初始位置附近不判断方向
            return;
        }
        if (lastOffset < 0) {
            lastOffset = newOffset;
            return;
        }

        int scrollOffset = lastOffset - newOffset;
        // E.g. with a threshold of 240 px (80dp at density 3), going from 500 to 300 is a change
        // of 200 and is ignored, and lastOffset stays at 500.
        if (Math.abs(scrollOffset) < DEFAULT_SCROLL_THRESHOLD) {
            return;
        }

        // A falling offset counts as down: going from 500 to 300 gives 200, so keyboardShowing is true.
        keyboardShowing = scrollOffset > 0;
        // Listeners run before lastOffset and the saved height change, so a listener reading the
        // stored height still sees the previous value.
        notifyScrollListeners(Math.abs(scrollOffset));
        lastOffset = newOffset;
        KeyboardUtils.saveKeyboardHeight(context, Math.abs(scrollOffset));
    }

    private void notifyScrollListeners(int scrollOffset) {
        if (listeners != null) {
            // The list is iterated directly, so a listener must not add or remove listeners inside
            // onKeyboardVisibilityChanged.
            for (KeyboardVisibilityListener listener : listeners) {
                listener.onKeyboardVisibilityChanged(keyboardShowing, scrollOffset);
            }
        }
    }
}
