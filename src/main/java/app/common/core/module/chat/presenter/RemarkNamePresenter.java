/*
 * Runs one request per call. The dialog opens before the request starts, the outcome decides which
 * toast is shown, and onFinish closes the dialog whatever the outcome.
 */
package app.common.core.module.chat.presenter;

import com.quanevan.qingshuomentor.App;

import java.util.HashMap;
import java.util.Map;

import app.chat.contract.GroupListContract;
import app.core.callback.BasePresenter;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

/**
 * Saves a client's remark name and description (RemarkNameActivity); the screen closes once the
 * server has them.
 */
public class RemarkNamePresenter extends BasePresenter<GroupListContract.View2> {

    public void saveRemark(String userId, String remark, String description) {
        // The dialog is shown before the request is built, and onFinish is the only place that
        // hides it.
        view.showLoadingDialog("");
        Map<String, Object> map = new HashMap<>();
        // All three values go into the map as given; null or empty strings are not filtered out.
        map.put("userId", userId);
        map.put("remark", remark);
        map.put("description", description);
        RetrofitClient.getApiCompat().orderSetNickName(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast("保存成功");
                        // Only success closes the screen. On failure it stays open and shows the
                        // server message as an error toast.
                        view.close();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
