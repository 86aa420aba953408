package app.core.callback;

import java.util.List;

/**
 * A screen that shows a paged list: first page, following pages, their failures, and no data.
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
