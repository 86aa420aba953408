/*
 * Pages through the recharge history. refreshData clears the view, requests page 1 and replaces
 * the list; loadData requests pageIndex and appends. Each success increments pageIndex; a failure
 * leaves it unchanged, so the same page is asked for again.
 */
package app.mine.presenter;

import app.mine.contract.RechargeHistoryContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.RechargeHistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeHistoryPresenter extends RechargeHistoryContract.Presenter {

    @Override
    public void loadData() {

        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", this.pageIndex);
        // type is always 0 in both calls.
        params.put("type", 0);
        params.put("token", App.deviceTokenJson);

        RetrofitClient.getApiCompat()
                .getRechargeHistory( params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<RechargeHistoryBean>>(view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<RechargeHistoryBean> rechargeHistoryBeans, String message) {
                        pageIndex++;
                        view.showRefreshData(rechargeHistoryBeans);
                    }

                    // Only loadData overrides failure: it keeps the observer's own handling
                    // through super, then puts the view into its error state. refreshData failures
                    // get only that default handling.
                    @Override
                    public void onFailure(Throwable e, String message) {
                        super.onFailure(e, message);
                        view.showError(e);
                    }
                });
    }

    @Override
    public void refreshData() {
        this.view.showEmpty();
        // Set before params are built, so this request is for page 1, and success moves it to 2.
        this.pageIndex = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", this.pageIndex);
        params.put("type", 0);
        params.put("token", App.deviceTokenJson);

        RetrofitClient.getApiCompat()
                .getRechargeHistory( params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<RechargeHistoryBean>>(view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<RechargeHistoryBean> rechargeHistoryBeans, String message) {
                        pageIndex++;
                        view.showData(rechargeHistoryBeans);
                    }
                });
    }
}
