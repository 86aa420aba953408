package app.core.callback;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Presenter of one screen: holds the screen while it is attached. A request composed with
 * {@link #bindLifecycle()} is not cut short when the screen goes away (what it reports reaches
 * the server), but nothing of it reaches the screen after that: its next signal ends it there,
 * without a completion. A page whose view is made again is attached again.
 */
public abstract class BasePresenter<V extends MvpContract.View2> {

    protected V view;

    private volatile boolean detached;

    public void attachView(V view) {
        this.view = view;
        detached = false;
    }

    public void detachView() {
        detached = true;
    }

    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return upstream -> upstream.materialize().takeWhile(signal -> !detached)
                .concatWith(Observable.never()).dematerialize(signal -> signal);
    }
}
