/*
 * Loads and updates the mentor workbench: most methods build a small parameter map, call one
 * compat API endpoint with the device and head tokens held in App, and hand the result to a
 * matching view method or to a caller's callback. The three switch setters share one endpoint,
 * setSwitchStatus, and each sends only the flag it changes, encoded as 1 or 0. Requests run
 * independently in any order; the only chaining is in updateServiceSwitch, which reloads the
 * rocket data after a successful save. Failures mostly become error toasts, but a few server error
 * codes are turned into other outcomes.
 */
package app.workbench.presenter2;

import android.annotation.SuppressLint;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ActivityPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ConsultData;
import com.quanevan.qingshuomentor.module.workbench.bean.GrowUpPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorOrderNumBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorServiceTime;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchNoticeBean;

import app.ui.toast.ToastHelper;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.workbench.contract2.WorkbenchContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the workbench screen: each method sends one request through
 * RetrofitClient.getApiCompat(), ties it to the view lifecycle with bindLifecycle(), and reports
 * back only through view or a given callback.
 */
public class WorkbenchPresenter extends WorkbenchContract.WorkbenchPresenter {

    /**
     * Only the first customer in the returned list is shown; a null or empty list leaves the view
     * untouched. This request composes DelayTransformer where most other methods use
     * SchedulerTransformer.
     */
    public void loadCustomerDetail() {
        RetrofitClient.getApiCompat()
                .getCustomService(App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> data, String message) {
                        // The null-and-empty guard must come before get(0), since get(0) on an
                        // empty list would throw inside the observer.
                        if (data != null && !data.isEmpty()) view.showCustomer(data.get(0));
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Asks for type 1, first page, one item per page, so at most one record is expected back, and
     * the whole list is handed to the view unchanged.
     */
    public void loadCustomers() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", 1);
        param.put("thisPage", 1);
        param.put("limit", 1);
        RetrofitClient.getApiCompat()
                .getCustomerUser(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<CustomerUserBean>>() {
                    @Override
                    public void onSuccess(List<CustomerUserBean> data, String message) {
                        view.showCustomers(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // hideLoadingDialog runs in onFinish, so the dialog is dismissed whether
                        // the call succeeded or failed; this method does not open the dialog
                        // itself.
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadTreasureBox() {
        // Sends an empty parameter map and, unlike most calls here, passes no device or head
        // token.
        RetrofitClient.getApiCompat()
                .getTreasureBoxInfo(new HashMap<String, Object>())
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<TreasureBoxBean>() {
                    @Override
                    public void onSuccess(TreasureBoxBean data, String message) {
                        // A null body on success is ignored rather than passed on, so
                        // showTreasureBox only ever receives a non-null bean.
                        if (data != null) view.showTreasureBox(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * The suppression covers the unused return value of subscribe(); the lifecycle binding is what
     * limits the request's lifetime here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadNotice() {
        Map<String, Object> param = new HashMap<>();
        // The device token is sent twice, once in the map under "token" and once as its own
        // argument.
        param.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat()
                .getWorkbenchNotice(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<WorkbenchNoticeBean>() {
                    @Override
                    public void onSuccess(WorkbenchNoticeBean data, String message) {
                        // No onFailure is overridden in this observer, so a failed notice request
                        // has no handling of its own in this class and the view is not told.
                        if (data != null) view.showNotice(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void sendRocket(Callback2<String> callback) {
        Map<String, Object> param = new HashMap<>();
        // Type 2 matches the type that loadRocket sends when reading rocket info.
        param.put("type", 2);
        RetrofitClient.getApiCompat()
                .sendRocket(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        callback.call("send_success");
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // For error code 5002 the message is delivered to the caller instead of a
                        // toast, letting the caller decide how to present it.
                        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 5002)
                            callback.call(message);
                        else view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadGrowUpPlan() {
        // Passes only the type value 3 and no tokens.
        Map<String, Object> param = new HashMap<>();
        param.put("type", 3);

        RetrofitClient.getApiCompat()
                .getGrowUpPlan(param)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<GrowUpPlanBean>() {
                    @Override
                    public void onSuccess(GrowUpPlanBean data, String message) {
                        if (data != null) view.showGrowUpPlan(data);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    // Failures are swallowed: nothing is shown, but onFinish still hides the
                    // loading dialog.
                    @Override
                    public void onFailure(Throwable e, String message) {
                    }
                });
    }

    @Override
    public void loadServicePageInfo(Callback2<String> callback) {
    }

    @Override
    public void loadOrderNum() {
        // The loading dialog is shown before the request is built and is hidden in onFinish, so
        // every path through the observer closes it.
        view.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat()
                .getMentorOrderNum(param, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MentorOrderNumBean>(view) {
                    @Override
                    public void onSuccess(MentorOrderNumBean data, String message) {
                        // The bean is passed straight through without a null check, so
                        // showOrderNum must cope with a null value.
                        view.showOrderNum(data);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void setPouroutSwitch(boolean enabled) {
        Map<String, Object> param = new HashMap<>();
        // true maps to 1 and false to 0, the same encoding the other switch setters use.
        param.put("pouroutSwitch", enabled ? 1 : 0);

        RetrofitClient.getApiCompat()
                .setSwitchStatus(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // On success the view is only told the refresh finished; no data is
                        // reloaded.
                        view.onRefreshFinished();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadRocket() {
        // Type 2 and source 0 are sent together.
        Map<String, Object> param = new HashMap<>();
        param.put("type", 2);
        param.put("source", 0);
        // Reading App.headToken once into a local means the value checked for null is the same one
        // sent, even if the shared field changes in between.
        String headToken = App.headToken;
        // Without a head token the request is skipped and a toast is shown, so showRocket is not
        // called and no error toast appears.
        if (headToken == null) {
            ToastHelper.getInstance().show("获取HeadToken失败");
            return;
        }
        RetrofitClient.getApiCompat()
                .getRocketInfo(param, App.deviceTokenJson, headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<RocketBean>() {
                    @Override
                    public void onSuccess(RocketBean data, String message) {
                        if (data != null) view.showRocket(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Only the consultation and recommendation flags go into the request; each boolean becomes 1
     * or 0.
     */
    @Override
    public void updateServiceSwitch(boolean consultSwitch, boolean recommendSwitch, int serviceSwitch, boolean refreshWeb) {
        Map<String, Object> param = new HashMap<>();
        param.put("consultationSwitch", consultSwitch ? 1 : 0);
        param.put("recommendSwitch", recommendSwitch ? 1 : 0);
        RetrofitClient.getApiCompat()
                .setSwitchStatus(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // After a successful save the rocket data is reloaded, because it may
                        // depend on these switches; refreshWeb then decides whether the view also
                        // gets onLoadFinished.
                        view.onRefreshFinished();
                        loadRocket();
                        if (refreshWeb) view.onLoadFinished();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // Error code 80004 is shown via showMessage rather than as an error toast;
                        // every other failure falls back to showErrorToast.
                        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 80004)
                            view.showMessage(message);
                        else view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Reports the outcome through the callback: true after a successful save, false on any
     * failure, so the caller can restore its toggle.
     */
    @Override
    public void updateSwitch(boolean enabled, Callback2<Boolean> callback) {
        Map<String, Object> param = new HashMap<>();
        // The heart switch uses the same setSwitchStatus endpoint as the other switches, with its
        // own key.
        param.put("heartSwitch", enabled ? 1 : 0);
        RetrofitClient.getApiCompat()
                .setSwitchStatus(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        view.onRefreshFinished();
                        callback.call(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // The callback fires before the toast, so the caller's state is rolled
                        // back even if showing the toast fails.
                        callback.call(false);
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadServiceTime() {
        Map<String, Object> param = new HashMap<>();
        // Requests type 1 from the V2 service-time endpoint.
        param.put("type", 1);
        RetrofitClient.getApiCompat()
                .getMentorServiceTimeV2(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MentorServiceTime>() {
                    @Override
                    public void onSuccess(MentorServiceTime data, String message) {
                        // Passed through unchecked, so showServiceTime may receive null here as
                        // well as from the -1 case below.
                        view.showServiceTime(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // error code -1 means no service time is set
                        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == -1)
                            view.showServiceTime(null);
                        else view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadActivityPlan() {
        // Requests type 1; the response is shown only when it is non-null.
        Map<String, Object> param = new HashMap<>();
        param.put("type", 1);
        RetrofitClient.getApiCompat()
                .getActivityPlan(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ActivityPlanBean>() {
                    @Override
                    public void onSuccess(ActivityPlanBean data, String message) {
                        if (data != null) view.showActivityPlan(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void loadConsultData() {
        // An empty map is sent, so the server gets only the two tokens.
        HashMap<String, Object> param = new HashMap<>();
        RetrofitClient.getApiCompat()
                .getConsultData(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ConsultData>() {
                    @Override
                    public void onSuccess(ConsultData data, String message) {
                        // No null check here, unlike most loaders, so showConsultData must accept
                        // null.
                        view.showConsultData(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is hidden whether the call succeeds or fails.
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadServiceSetUp() {
        // Sends only the two tokens, with no parameter map; as with loadNotice, no onFailure is
        // overridden here.
        RetrofitClient.getApiCompat()
                .serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                    @Override
                    public void onSuccess(ServiceSetUpBean data, String message) {
                        // The bean goes to the view unchecked, so showServiceSetUp must handle
                        // null.
                        view.showServiceSetUp(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
