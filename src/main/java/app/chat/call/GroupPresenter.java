/*
 * Drives a group-management screen through the compat REST API: renaming a group, listing groups
 * and assigning a user to a group. Each request runs through the scheduler transformer and the
 * presenter's lifecycle binding, so it is dropped when that lifecycle ends. A successful rename
 * triggers a fresh list load, so the view gets the updated groups through showGroups. Any failure
 * shows only a toast with the server message.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;

import java.util.List;

import app.chat.contract.RemoveGroupContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

public class GroupPresenter extends RemoveGroupContract.Presenter {

    /**
     * Both values are read once from the App statics when the presenter is built, so later changes
     * to App.deviceTokenJson or App.headToken are not seen here. Both are sent with every request
     * below.
     */
    public String token = App.deviceTokenJson;
    public String clientKey = App.headToken;

    @Override
    public void editGroup(String id, String groupName) {
        RetrofitClient.getApiCompat().editGroup(id, groupName, token, clientKey)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // The list is reloaded rather than patched locally, so the view shows the
                        // server's copy of the renamed group.
                        loadGroups();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadGroups() {
        // The dialog opened here is closed in onFinish whether the request succeeds or fails.
        view.showLoadingDialog("加载中...");
        RetrofitClient.getApiCompat().listGroup("1", token, clientKey)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<GroupListBean>>() {
                    @Override
                    public void onSuccess(List<GroupListBean> data, String message) {
                        view.showGroups(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void editUser(String groupId, String userId) {
        RetrofitClient.getApiCompat().editUser(groupId, userId, token, clientKey)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // Only a fixed message is shown; the group list is not reloaded after a
                        // membership change.
                        view.showToast("分组设置成功！");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
