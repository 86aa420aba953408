/*
 * Names the thread that work should run on: a worker (background) thread or the UI (main) thread.
 */
package app.util;

public enum ThreadMode2 {
    /**
     * work线程（子线程）
     */
    WORK,
    /**
     * UI线程（主线程）
     */
    UI
}
