/*
 * Presenter for the pour settings screen. It fetches pour info, the current pour price, the list
 * of selectable prices and the service settings. It also submits a new price and requests
 * price-by-day updates, whose result goes to a callback the caller supplies. Every request passes
 * App.deviceTokenJson and App.headToken and is bound to the presenter lifecycle. Results go to
 * view methods, and failures show the server tip as an error toast, except in loadServiceSetUp,
 * which defines no failure handler. Each onFinish except loadServiceSetUp's hides the loading
 * dialog when view is non-null.
 */
package app.workbench.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean;
import com.quanevan.qingshuomentor.module.workbench.bean.UpdatePriceWithDayBean;

import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.workbench.contract.PourSettingBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PourSettingPresenterImpl extends PourSettingBase.PourSettingBasePresenter {
    @Override
    public void loadPourInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The parameter map is empty; only the two tokens identify the request.
        RetrofitClient.getApiCompat().getPourInfo(params, App.deviceTokenJson, App.headToken).compose(new SchedulerTransformer<>())
                .compose(bindLifecycle()).subscribe(new CompatResponseObserver<PourInfoBean>() {
            @Override
            public void onSuccess(PourInfoBean data, String tip) {
                view.showPourInfo(data);
            }

            @Override
            public void onFailure(Throwable t, String tip) {
                view.showErrorToast(tip);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void loadPourPrice() {
        Map<String,Object> body = new HashMap<>();
        body.put("token",App.deviceTokenJson);
        RetrofitClient.getApiCompat().getPourPrice(body, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                               @Override
                               public void onSuccess(Object data, String tip) {
                                   // data must be a Double or this cast throws. The value reaches
                                   // a float through its text form, for example 12.5 becomes
                                   // "12.5" and then 12.5f.
                                   double price = (Double) data;
                                   view.showPourPrice(Float.parseFloat(String.valueOf(price)));
                               }

                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);
                               }

                               @Override
                               public void onFinish() {
                                   if (view != null) {
                                       view.hideLoadingDialog();
                                   }
                               }
                           }
                );
    }

    @Override
    public void loadServiceSetUp() {
        // No body is built; only the two tokens are passed.
        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                               @Override
                               public void onSuccess(ServiceSetUpBean data, String tip) {
                                   view.showServiceSetUp(data);
                               }

                               // Nothing runs when the request finishes, and no failure handler is
                               // defined in this call.
                               @Override
                               public void onFinish() {

                               }
                           }
                );
    }

    @Override
    public void submitPrice(float price) {
        Map<String, Object> params = new HashMap<>();
        // The float price goes into the body as is.
        params.put("price", price);
        RetrofitClient.getApiCompat().submitPourService(
                params,
                App.deviceTokenJson,
                App.headToken
        ).compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                               @Override
                               public void onSuccess(Object data, String tip) {
                                   // Success shows a fixed toast; the server tip is not displayed.
                                   view.showToast("修改成功!");
                               }

                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);
                               }

                               @Override
                               public void onFinish() {
                                   if (view != null) {
                                       view.hideLoadingDialog();
                                   }
                               }
                           }
                );
    }

    public void loadNewPourPrices() {
        Map<String,Object> body = new HashMap<>();
        body.put("token",App.deviceTokenJson);
        RetrofitClient.getApiCompat().getNewPourPrice(body, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<Integer>>() {
                               @Override
                               public void onSuccess(List<Integer> data, String tip) {
                                   view.showPriceList(data);
                               }

                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);

                               }
                               @Override
                               public void onFinish() {
                                   if (view != null) {
                                       view.hideLoadingDialog();
                                   }
                               }
                           }
                );
    }

    /**
     * The caller builds params. callback.call receives the parsed result only on success. A
     * failure shows an error toast and never invokes the callback, so a caller waiting on it gets
     * no signal for errors.
     */
    public void updatePriceDays(Map<String, Object> params, Callback2<UpdatePriceWithDayBean> callback){
        RetrofitClient.getApiCompat().getupdatePriceDays(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<UpdatePriceWithDayBean>() {
                               @Override
                               public void onSuccess(UpdatePriceWithDayBean data, String tip) {
                                  callback.call(data);
                               }
                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);
                               }

                               @Override
                               public void onFinish() {
                                   if (view != null) {
                                       view.hideLoadingDialog();
                                   }
                               }
                           }
                );
    }

    /**
     * Does nothing when called.
     */
    @Override
    public void onPriceSettingDone() {

    }
}
