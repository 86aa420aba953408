/*
 * Pages through the operator list from the server. refreshData resets to page 1 and replaces the
 * view's data, and loadData fetches the current page and hands it to showRefreshData. pageIndex is
 * shared by both: each success moves it forward by one, and a failure leaves it as it was, so a
 * retry asks for the same page again. The device token goes both in the request map and as a call
 * argument.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.OperatorListBean;

import java.util.HashMap;

import app.chat.contract.CustomerListContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;

public class OperatorListPresenter extends CustomerListContract.Presenter {
    @Override
    public void loadData() {
        HashMap hashMap = new HashMap();
        hashMap.put("token", App.deviceTokenJson);
        // The page number sent is the value before this request; it moves forward only on success.
        hashMap.put("thisPage", Integer.valueOf(this.pageIndex));
        RetrofitClient.getApiCompat().getCustomerList(hashMap, App.deviceTokenJson, App.headToken).compose(new DelayTransformer()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<OperatorListBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(OperatorListBean operatorListBean, String msg) {
                // After a refresh fetches page 1, pageIndex is 2, so this call fetches page 2 and
                // leaves 3 for the next one.
                OperatorListPresenter.this.pageIndex++;
                OperatorListPresenter.this.view.showRefreshData(operatorListBean.getOperatorList());
            }

            @Override
            public void onFailure(Throwable th, String msg) {
                OperatorListPresenter.this.view.showToast(msg);
                OperatorListPresenter.this.view.showError(th);
            }
        });
    }

    @Override
    public void refreshData() {
        this.view.startRefresh();
        // The reset happens before the map is built, so the request always asks for page 1.
        this.pageIndex = 1;
        HashMap hashMap = new HashMap();
        hashMap.put("token", App.deviceTokenJson);
        hashMap.put("thisPage", Integer.valueOf(this.pageIndex));
        RetrofitClient.getApiCompat().getCustomerList(hashMap, App.deviceTokenJson, App.headToken).compose(new DelayTransformer()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<OperatorListBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(OperatorListBean operatorListBean, String msg) {
                OperatorListPresenter.this.pageIndex++;
                OperatorListPresenter.this.view.showData(operatorListBean.getOperatorList());
            }

            @Override
            public void onFailure(Throwable th, String msg) {
                OperatorListPresenter.this.view.showToast(msg);
                // The refresh error path uses showRefreshError, not the showError used by
                // loadData.
                OperatorListPresenter.this.view.showRefreshError(th);
            }
        });
    }
}
