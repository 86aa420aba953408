/*
 * Searches the users this user follows by nickname and pages through the results. observeFollows
 * maps each keyword to a first-page request through switchMap and passes the records to
 * appendFollows, while loadFollows fetches later pages and passes them to showFollows. pageIndex
 * and disposable tie the two together: a new keyword resets the page to 1 and cancels a
 * loadFollows request still pending, and each successful reply advances the page by one.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;

import app.mine.contract.SearchFollowContract;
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
 * 我的关注数据层
 */
public class SearchFollowPresenter extends SearchFollowContract.Presenter {

    /**
     * Page number sent by loadFollows; observeFollows resets it to 1 but does not read it for its
     * own request.
     */
    public int pageIndex = 1;
    /**
     * Set only in loadFollows' onSubscribe, so it is null until the first page load.
     */
    public Disposable disposable;

    @Override
    public void observeFollows(Observable<String> observable) {
        // observeOn before switchMap puts apply on the main thread, where it calls the view.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<MineFollowListBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<MineFollowListBean>> apply(String s) {

                        // A new keyword starts again from page 1 and cancels any loadFollows page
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
                        // A search always asks for the first page, whatever pageIndex holds.
                        map.put("thisPage", 1);
                        map.put("nickname", s);

                        // The follow list call also takes the device and head tokens as separate
                        // arguments. A failed request becomes an empty reply, so the error does
                        // not end the keyword stream and later keywords still trigger searches.
                        return RetrofitClient
                                .getApiCompat()
                                .getMineFollowList(map, App.deviceTokenJson, App.headToken)
                                .compose(new DelayTransformer<>())
                                .compose(SearchFollowPresenter.this.bindLifecycle())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<>()));
                    }
                })
                .subscribe(new CompatResponseObserver<MineFollowListBean>(view) {
                    @Override
                    public void onFinish() {

                    }

                    // Example: a search whose first page succeeds leaves pageIndex at 2, so the
                    // next loadFollows asks for page 2; if that fails, pageIndex stays 2 and the
                    // same page is asked for again.
                    @Override
                    public void onSuccess(MineFollowListBean followBean, String message) {
                        //请求成功页面+1
                        pageIndex++;
                        // A null bean is passed on as a null list.
                        view.appendFollows(followBean == null ? null : followBean.getRecords());
                    }
                });
    }

    @Override
    public void loadFollows(String key) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        map.put("thisPage", pageIndex);
        map.put("nickname", key);

        // The observer is built without the view, so failures here show as a plain toast.
        RetrofitClient
                .getApiCompat()
                .getMineFollowList(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineFollowListBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(MineFollowListBean followBean, String message) {
                        //请求成功页面+1
                        pageIndex++;
                        // Page results go to showFollows, whereas search results go to
                        // appendFollows.
                        view.showFollows(followBean.getRecords());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that observeFollows can cancel this page when the keyword
                        // changes.
                        disposable = d;
                    }
                });
    }
}
