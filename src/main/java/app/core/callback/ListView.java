package app.core.callback;

import java.util.List;

/**
 * A screen that shows a paged list: showData the first page (it replaces the rows),
 * showRefreshData a following page (appended), showRefreshError and showError their failures.
 */
public interface ListView<T> extends MvpContract.View2 {

    void showData(List<T> list);

    void showRefreshData(List<T> list);

    void showRefreshError(Throwable throwable);

    void showError(Throwable throwable);

    default void showEmpty() {
    }

    /** Declared by the list screens; no presenter calls it. */
    default void startRefresh() {
    }
}
