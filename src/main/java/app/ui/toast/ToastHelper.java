package app.ui.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.AppContext;

/**
 * Shows short toasts with the application context; a new text replaces the one still on screen.
 */
public final class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    private Toast toast;

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the text; from another thread it is shown on the main thread. */
    public void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        if (toast != null) toast.cancel();
        toast = Toast.makeText(AppContext.getApp(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
