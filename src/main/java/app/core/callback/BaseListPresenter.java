package app.core.callback;

/**
 * Presenter of a paged list: refreshData asks for the first page, loadData for the next;
 * pageIndex is the page the next request asks for.
 */
public abstract class BaseListPresenter<V extends MvpContract.View2> extends BasePresenter<V> {

    protected int pageIndex = 1;

    public abstract void refreshData();

    public abstract void loadData();
}
