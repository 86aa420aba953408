/*
 * Runs a live customer search by nickname. The view supplies a stream of keywords, and each one
 * becomes a request to the compat API. Results, or an end-of-loading signal, go back to the view.
 * switchMap disposes the request in flight whenever a newer keyword arrives, so only the latest
 * keyword's answer reaches showSearchResult.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;

import java.util.HashMap;
import java.util.Map;

import app.chat.contract.SearchCustomerContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.EmptyUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class SearchCustomerPresenter extends SearchCustomerContract.Presenter {

    @Override
    public void search(Observable<String> keyword) {
        // each new keyword replaces the previous search; empty keywords are ignored
        keyword.observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Function<String, ObservableSource<ResponseCompat<CustomerAndFinanceBean>>>() {
                    // Because of observeOn(mainThread), apply runs on the main thread, so the view
                    // calls inside it are made there.
                    @Override
                    public ObservableSource<ResponseCompat<CustomerAndFinanceBean>> apply(String keyword) throws Exception {
                        // An empty keyword still cancels the previous request through switchMap.
                        // Observable.empty completes at once without ending the outer keyword
                        // stream.
                        if (EmptyUtils.isEmptyCharSequence(keyword)) {
                            view.setLoading(false);
                            return Observable.empty();
                        }
                        view.showLoading();
                        Map<String, Object> param = new HashMap<>();
                        param.put("token", App.deviceTokenJson);
                        param.put("nickname", keyword);
                        // An error here is replaced by an empty response. Without that, one failed
                        // request would end the whole search stream.
                        return RetrofitClient.getApiCompat().getCustomerAndFinanceList(param)
                                .compose(new SchedulerTransformer<ResponseCompat<CustomerAndFinanceBean>>())
                                .compose(SearchCustomerPresenter.this.bindLifecycle())
                                .onErrorResumeNext(Observable.just(new ResponseCompat<CustomerAndFinanceBean>()));
                    }
                }).subscribe(new CompatResponseObserver<CustomerAndFinanceBean>() {
            @Override
            public void onSuccess(CustomerAndFinanceBean data, String message) {
                // Results can land after the view has detached.
                if (view != null) {
                    view.setLoading(false);
                    view.showSearchResult(data);
                }
            }

            // onFinish clears the loading flag. The outer keyword subscription is not bound to the
            // lifecycle; only each inner request is.
            @Override
            public void onFinish() {
                if (view != null) {
                    view.setLoading(false);
                }
            }
        });
    }
}
