/*
 * Fetches and saves the pour-out settings for the PourSettingContract view. Each method sends one
 * request through RetrofitClient with the device and header tokens, applies SchedulerTransformer
 * and bindLifecycle, and hands the reply to one view method in onSuccess. The service setup reply
 * goes to showServiceSetUpChange from loadServiceSetUp and updateServiceSetUp, and to
 * showServiceSetUp from loadPourPrice. Saving shows a toast and then reloads the pour info once
 * the server accepts it.
 */
package app.workbench.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean;

import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.workbench.contract.PourSettingContract;

import java.util.HashMap;

public class SelectedCustomerPresenter extends PourSettingContract.PourSettingPresenter {

    @Override
    public void loadServiceSetUp() {
        // This request carries only the two tokens, and its reply goes straight to the view with
        // no loading dialog to hide, so onFinish has nothing to do.
        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                    @Override
                    public void onSuccess(ServiceSetUpBean data, String msg) {
                        view.showServiceSetUpChange(data);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    //修改接单服务的设置
    @Override
    public void updateServiceSetUp(boolean interchangeable, boolean shortSms, boolean AgreementSms, boolean isAutoQiang,Callback2<Boolean> callback){
        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                    @Override
                    public void onSuccess(ServiceSetUpBean data, String msg) {
                        view.showServiceSetUpChange(data);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    //加载方案设置详情
    @Override
    public void loadPourInfo() {
        // The map stays empty, so the pour info request carries nothing beyond the two tokens.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitClient.getApiCompat().getPourInfo(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<PourInfoBean>() {
                    @Override
                    public void onSuccess(PourInfoBean data, String msg) {
                        view.showPourInfo(data);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    //加载定价设置详情
    @Override
    public void loadPourPrice() {

        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                    @Override
                    public void onSuccess(ServiceSetUpBean data, String msg) {
                        view.showServiceSetUp(data);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    //保存方案设置
    @Override
    public void savePourInfo(PourInfoBean pourInfoBean) {
        // The edited bean is passed whole to setPourInfo together with the two tokens.
        RetrofitClient.getApiCompat().setPourInfo(pourInfoBean, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("");
                        // A successful save is followed by a fresh fetch, so the view shows what
                        // the server now holds rather than the local edit.
                        loadPourInfo();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish hides the loading dialog whether the save succeeded or failed.
                        // The null check covers a view that is already gone by then.
                        if (view != null) {
                            view.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed save shows errorMsg, and no reload follows, so the view keeps
                        // the values the mentor entered.
                        view.showErrorToast(errorMsg);
                    }

                });
    }

}
