/*
 * Runs the two intentional-order requests through the compat API with the device token and head
 * token, switching threads and binding to the presenter lifecycle before subscribing. Results go
 * to the view: details to showOrderDetails, the enter outcome to showEnterResult, and failures to
 * toasts.
 */
package app.workbench.presenter2;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderDetailsBean;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.ui.toast.ToastHelper;
import app.util.LogUtils;
import app.workbench.contract2.IntentionalOrderContract.IntentionalOrderPresenter;

import java.util.HashMap;
import java.util.Map;

public class IntentionalOrderPresenterImpl extends IntentionalOrderPresenter{
    @Override
    public void loadOrderDetails(String id) {
        String headToken = App.headToken;
        // Checked before the loading dialog is shown, so a missing token shows a toast and leaves
        // no dialog open.
        if (headToken == null) {
            ToastHelper.getInstance().show("获取HeadToken失败");
            return;
        }

        view.showLoadingDialog("加载中...");
        RetrofitClient.getApiCompat().getIntentionalOrder(id, App.deviceTokenJson, headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<IntentionalOrderDetailsBean>() {
                    @Override
                    public void onSuccess(IntentionalOrderDetailsBean data, String msg) {
                        LogUtils.error("data---->"+data);
                        view.showOrderDetails(data);
                        // onFinish hides the dialog as well, so the failure path also closes it.
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void enterIntention(String id, String userId) {
        // The order id goes in under intentionId, alongside userId.
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("intentionId",id);

        // Sends App.headToken as it is; this request shows no loading dialog of its own.
        RetrofitClient.getApiCompat().entered(params,App.deviceTokenJson,App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<IntentionalOrderBean>() {
                    @Override
                    public void onSuccess(IntentionalOrderBean data, String msg) {
                        view.showEnterResult(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showToast(msg);
                        // The false result follows the toast, so the view can react to the failed
                        // attempt.
                        view.showEnterResult(false);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
