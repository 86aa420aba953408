/*
 * Looks up the customer-and-finance list, optionally filtered by nickname, and passes the result
 * to the view's showCustomers. The view's loading flag is raised before the request, and the
 * device token travels inside the query map rather than as a separate argument.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import java.util.HashMap;

import app.chat.contract.CustomerFinanceContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

public class CustomerAndFinancePresenter extends CustomerFinanceContract.Presenter {
    @Override
    public void loadCustomers(String nickname) {
        this.view.setLoading(true);
        HashMap hashMap = new HashMap();
        hashMap.put("token", App.deviceTokenJson);
        // An empty nickname leaves the filter out, so the whole list is requested. A null nickname
        // throws at this check, after the loading flag was already set.
        if (!nickname.equals("")) {
            hashMap.put("nickname", nickname);
        }
        RetrofitClient.getApiCompat().getCustomerAndFinanceList(hashMap).compose(new SchedulerTransformer()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<CustomerAndFinanceBean>() {
            // The loading flag is cleared in onFinish, so it resets whether the request succeeds
            // or fails.
            @Override
            public void onFinish() {
                CustomerAndFinancePresenter.this.view.setLoading(false);
            }

            @Override
            public void onSuccess(CustomerAndFinanceBean customerAndFinanceBean, String msg) {
                CustomerAndFinancePresenter.this.view.showCustomers(customerAndFinanceBean);
            }
        });
    }
}
