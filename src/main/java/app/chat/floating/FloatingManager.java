/*
 * Keeps a list of FloatingView wrappers that are attached directly to the WindowManager as
 * separate windows. addFloatingView wraps a caller's view in a new FloatingView configured from
 * FloatingConfig, records it and adds it as a window. clear detaches every recorded view and
 * empties the list. The private removeFloatingView detaches a single tracked view and calls
 * FloatingEmptyListener once the list is empty.
 */
package app.chat.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quanevan.qingshuomentor.module.chat.floatChat.floatingview.FloatingView;

import java.util.ArrayList;
import java.util.List;

public class FloatingManager implements View.OnTouchListener {
    public Context context;
    public final WindowManager windowManager;
    public List<FloatingView> floatingViews;
    /**
     * Called only from removeFloatingView; clear does not notify it.
     */
    public FloatingEmptyListener callback;

    public FloatingManager(Context context, FloatingEmptyListener callback) {
        this.context = context;
        this.callback = callback;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatingViews = new ArrayList<>();
    }


    @SuppressLint("ClickableViewAccessibility")
    public void addFloatingView(View view, FloatingConfig config) {

        // Position comes from config; the default Integer.MIN_VALUE values are passed to
        // FloatingView unchanged.
        FloatingView floatingView = new FloatingView(context, config.positionX, config.positionY);
        floatingView.setOnTouchListener(this);

        floatingView.setOverMargin(config.overMargin);
        floatingView.setMoveDirection(config.moveDirection);
        floatingView.setAnimateInitialMove(config.animateInitialMove);

        // config width and height size the caller's view inside its wrapper; both default to
        // WRAP_CONTENT.
        view.setLayoutParams(new FrameLayout.LayoutParams(config.width, config.height));
        floatingView.removeAllViews();
        // removeAllViews before addView leaves the caller's view as the wrapper's only child.
        floatingView.addView(view);

        floatingViews.add(floatingView);
        // Window placement uses the layout params the FloatingView supplies itself.
        windowManager.addView(floatingView, floatingView.getWindowLayoutParams());
    }

    /**
     * A view not in the list is not detached, yet the empty check still runs, so the callback can
     * fire for an unknown view when the list is already empty.
     */
    private void removeFloatingView(FloatingView floatingView) {
        final int floatingViewIndex = floatingViews.indexOf(floatingView);
        if (floatingViewIndex != -1) {
            windowManager.removeViewImmediate(floatingView);
            floatingViews.remove(floatingViewIndex);
        }

        if (floatingViews.isEmpty() && callback != null) {
            callback.onEmpty();
        }
    }

    /**
     * Every tracked view is removed immediately and the list is emptied; the empty callback is not
     * invoked.
     */
    public void clear() {
        if (floatingViews != null) {
            for (FloatingView floatingView : floatingViews) {
                windowManager.removeViewImmediate(floatingView);
            }
            floatingViews.clear();
        }
    }


    /**
     * Returning false leaves each touch unconsumed, so the FloatingView's own touch handling still
     * runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Defaults: unset position, wrap-content size, no over-margin, move direction 0 and an
     * animated initial move.
     */
    public static class FloatingConfig {
        public int positionX = Integer.MIN_VALUE;
        public int positionY = Integer.MIN_VALUE;
        public int width = WindowManager.LayoutParams.WRAP_CONTENT;
        public int height = WindowManager.LayoutParams.WRAP_CONTENT;
        public int overMargin = 0;
        public int moveDirection = 0;
        public boolean animateInitialMove = true;
    }
}
