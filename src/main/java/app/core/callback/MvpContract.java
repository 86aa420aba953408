package app.core.callback;

import android.content.Context;

import io.reactivex.ObservableTransformer;

/**
 * What every MVP screen offers its presenter.
 */
public interface MvpContract {

    interface View2 {
        void showLoadingDialog(String text);

        void hideLoadingDialog();

        void showToast(String msg);

        void showErrorToast(String msg);

        Context getContext();

        <T> ObservableTransformer<T, T> bindToLifecycle();

        /** Closes the screen (an activity finishes); nothing for other views. */
        default void close() {
        }
    }
}
