/*
 * Asks the server whether posting dynamics is forbidden and hands the answer to a callback
 * supplied by the caller. forbidDynamic sends a fixed parameter map with the device and head
 * tokens. The request runs through the scheduler transformer and the presenter's lifecycle
 * binding. A success is passed to the callback, and a failure is shown on the view as a toast.
 */
package app.dynamic.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.dynamic.bean.ForbidBean;

import app.core.callback.Callback2;
import app.dynamic.contract.DynamicForbidContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

public class DynamicForbidPresenter extends DynamicForbidContract.Presenter {
    @Override
    public void forbidDynamic(final Callback2<Boolean> callback) {
        // The two fixed values are sent unchanged on every call.
        Map<String, Object> map = new HashMap<>();
        map.put("menu", 4);
        map.put("clientType", 4);
        RetrofitClient.getApiCompat().dynamicForbid(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ForbidBean>() {
                    @Override
                    public void onSuccess(ForbidBean response, String msg) {
                        // The callback runs only on success, so on failure the caller gets nothing
                        // beyond the toast.
                        callback.call(response.isForbid());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
