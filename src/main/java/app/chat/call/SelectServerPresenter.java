/*
 * Fetches a mentor's service data for the view and creates an order from the options the view
 * passes in. loadService feeds showMentorService, and createOrder hands the created order to
 * sendOrderMessage. Both calls go through the compat API with the device and head tokens and are
 * bound to the presenter's lifecycle.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;

import java.util.HashMap;
import java.util.Map;

import app.chat.contract.SelectServerContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

public class SelectServerPresenter extends SelectServerContract.Presenter {

    @Override
    public void loadService(String mentorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.deviceTokenJson);
        // The mentor id goes under the userId key. The device token is sent both in this map and
        // as a call argument.
        param.put("userId", mentorId);
        RetrofitClient.getApiCompat().getSelectServer(param,
                App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MentorServiceBean>() {
                    @Override
                    public void onSuccess(MentorServiceBean data, String message) {
                        view.showMentorService(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is hidden on both success and failure.
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void createOrder(String id, String timeLength, String times, String type, String userId, String type1, String mentorId, String youhuiquan, String price) {

        // 参数封装
        Map<String, Object> param = new HashMap<>();
        // Keys differ from argument names: id is sent as menuId, type as methodId and type1 as
        // type.
        param.put("menuId", id);
        // A timeLength of "0" leaves the key out entirely. A null timeLength throws here.
        if (!timeLength.equals("0")) {
            param.put("timeLength", timeLength);
        }
        param.put("times", times);
        param.put("methodId", type);
        param.put("userId", userId);
        param.put("type", type1);
        // createSource has the same fixed value for every order placed through this presenter.
        param.put("createSource", 2);

        // A null or empty price is left out.
        if (price != null && !price.equals("")) {
            param.put("price", price);
        }
        // Unlike loadService, this call passes the token only as call arguments, not in the map.
        RetrofitClient.getApiCompat().mentorCreateOrder(param,
                App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<TIMOrderComment>() {

                    @Override
                    public void onSuccess(TIMOrderComment data, String message) {
                        // youhuiquan is never sent to the server. It is only handed back to the
                        // view with the created order.
                        view.sendOrderMessage(data, youhuiquan);
                    }

                    // The loading dialog is hidden only here, after a null check on view. onFinish
                    // is empty, so after a successful order this presenter leaves the dialog as it
                    // is.
                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        if (null != view) {
                            view.hideLoadingDialog();
                            view.showToast(message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
