package app.core.callback;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Presenter of one screen: holds the screen while it is attached; requests composed with
 * {@link #bindLifecycle()} are disposed when the screen goes away.
 */
public abstract class BasePresenter<V extends MvpContract.View2> {

    protected V view;

    private final PublishSubject<Boolean> detachEvent = PublishSubject.create();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        detachEvent.onNext(true);
    }

    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return upstream -> upstream.takeUntil(detachEvent);
    }
}
