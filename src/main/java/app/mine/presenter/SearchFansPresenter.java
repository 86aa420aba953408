/*
 * Searches the user's fans by nickname and pages through the results. observeFans turns a stream
 * of keywords into first-page requests, using switchMap so only the newest keyword's reply reaches
 * appendFans; loadFans fetches the following pages for a keyword and hands them to showFans. The
 * two share pageIndex and disposable: a new keyword resets the page to 1 and cancels a loadFans
 * request still running, and every successful reply moves the page on by one.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;

import app.mine.contract.SearchFansContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 我的粉丝逻辑层
 */
public class SearchFansPresenter extends SearchFansContract.Presenter {

    /**
     * The page the next request asks for; starts at 1 and grows by one after each successful
     * reply.
     */
    public int pageIndex = 1;
    /**
     * Set only in loadFans' onSubscribe, so it stays null until the first page load.
     */
    public Disposable disposable;


    @Override
    public void observeFans(Observable<String> observable) {
        // Switching to the main thread before switchMap makes apply run there, so it can call the
        // view directly.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MineFansListBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MineFansListBean>> apply(String s) throws Exception {
                        // A new keyword starts again from page 1 and cancels any loadFans page
                        // still in flight.
                        pageIndex = 1;

                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }

                        if (EmptyUtils.isEmptyCharSequence(s)) {
                            // An empty keyword sends no request and leaves the view as it is.
                            return Observable.empty();
                        }

                        view.showEmpty();
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", App.deviceTokenJson);
                        // pageIndex was reset to 1 just above, so a search always sends the first
                        // page.
                        map.put("thisPage", pageIndex);
                        map.put("nickname", s);
                        // A failed request is replaced by an empty reply, so the error never
                        // reaches the outer stream and later keywords are still searched;
                        // switchMap also drops the reply of a keyword that a newer one has
                        // replaced.
                        return RetrofitClient
                                .getApiCompat()
                                .getMineFansList(map)
                                .compose(new DelayTransformer<>())
                                .compose(bindLifecycle())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<>()));
                    }
                })
                .subscribe(new CompatResponseObserver<MineFansListBean>(view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFansListBean mineFansListBean, String message) {
                        // A null bean is passed on as a null list; the next loadFans asks for page 2.
                        pageIndex++;
                        view.appendFans(mineFansListBean == null ? null : mineFansListBean.getList());
                    }
                });
    }

    @Override
    public void loadFans(String key) {
        // Uses the key given by the caller, while the page comes from pageIndex as left by earlier
        // replies.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        map.put("thisPage", pageIndex);
        map.put("nickname", key);
        // The observer is built without the view, so failures here show as a plain toast.
        RetrofitClient.getApiCompat()
                .getMineFansList(map)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineFansListBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(MineFansListBean fansListBean, String message) {
                        // The page advances only on success, so a failed page is requested again
                        // with the same index.
                        pageIndex++;
                        // Page results go to showFans, whereas search results go to appendFans.
                        view.showFans(fansListBean.getList());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that observeFans can cancel this page when the keyword changes.
                        disposable = d;
                    }
                });
    }
}
