package app.rx;

import com.quanevan.qingshuomentor.module.bean.ResponseCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * For the backend's replies ({@link ResponseCompat} of T): like {@link SchedulerTransformer}, but
 * an error is delayed until the replies before it have reached the main thread.
 */
public class DelayTransformer<T> implements ObservableTransformer<ResponseCompat<T>, ResponseCompat<T>> {

    @Override
    public ObservableSource<ResponseCompat<T>> apply(Observable<ResponseCompat<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true);
    }
}
