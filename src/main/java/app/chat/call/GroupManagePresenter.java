/*
 * Each operation sends one API request with the device and head tokens, runs it through
 * SchedulerTransformer and ties it to the presenter's lifecycle, with observers built around the
 * view. Listing hands the groups straight to the view. A successful add triggers a fresh listing,
 * so the view shows the server's current groups. Deletion reports its outcome through the caller's
 * callback instead of the view.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import java.util.List;

import app.chat.contract.SetGroupContract;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

/**
 * The mentor's friend groups: lists them, adds one (then lists again) and deletes one.
 */
public class GroupManagePresenter extends SetGroupContract.Presenter {

    @Override
    public void loadData() {
        RetrofitClient.getApiCompat().listGroup("1", App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<GroupListBean>>(view) {
                    @Override
                    public void onSuccess(List<GroupListBean> data, String message) {
                        view.showGroups(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void addGroup(String id, String groupName) {
        // The id and name go to editGroup as given. Only success reloads the list, so after a
        // failed request the groups on screen stay as they were.
        RetrofitClient.getApiCompat().editGroup(id, groupName, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String message) {
                        loadData();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void deleteGroup(String groupId, Callback2<Boolean> success) {
        RetrofitClient.getApiCompat().delGroup(groupId, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String message) {
                        success.call(true);
                    }

                    // The inherited failure handling runs first and then the callback receives
                    // false, so the caller gets true after a success and false after a failure.
                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        super.onFailure(throwable, message);
                        success.call(false);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
