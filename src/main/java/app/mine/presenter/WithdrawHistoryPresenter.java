/*
 * Pages through the withdrawal history. refreshData resets to page 1, shows the total and hands
 * the list to showData. loadData fetches the next page and passes it to showRefreshData. Both read
 * and advance pageIndex, which is not declared in this class.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.WithdrawHistoryBean;

import app.mine.contract.WithdrawHistoryContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;

import java.util.HashMap;
import java.util.Map;

public class WithdrawHistoryPresenter extends WithdrawHistoryContract.Presenter {

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // pageIndex is the next page to fetch. After refreshData succeeds it is 2, so the first
        // loadData asks for page 2 and moves it to 3.
        params.put("thisPage", pageIndex);
        RetrofitClient.getApiCompat().getWithdrawHistory(params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<WithdrawHistoryBean>(view) {
                    @Override
                    public void onFinish() {}

                    @Override
                    public void onSuccess(WithdrawHistoryBean data, String msg) {
                        ++pageIndex;
                        view.showRefreshData(data.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Only loadData reports failures to the view through showError, after the
                        // observer's default handling.
                        super.onFailure(e, msg);
                        view.showError(e);
                    }
                });
    }

    @Override
    public void refreshData() {
        view.showLoadingDialog(null);
        // pageIndex is reset before the map is built, so the request always asks for page 1.
        // Unlike loadData, this method also shows a loading dialog.
        pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", pageIndex);
        RetrofitClient.getApiCompat().getWithdrawHistory(params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<WithdrawHistoryBean>(view) {
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(WithdrawHistoryBean data, String msg) {
                        ++pageIndex;
                        view.showWithdrawTotal(data.getTotal());
                        view.showData(data.getList());
                    }
                });
    }

}
