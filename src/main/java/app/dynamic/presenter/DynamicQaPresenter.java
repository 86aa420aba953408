/*
 * Drives the teacher Q&A list of dynamics: paging through it, toggling the warm mark on an item
 * and deleting an item. Refresh resets the inherited page counter to 1, and load-more reuses
 * whatever page the last success left, so both share that counter and a refresh should come first.
 * Warm toggles post a local event before the request is sent. They use the shared MarkedIdSet to
 * drop repeat taps on the same id until the request finishes. Deletion shows a loading dialog and
 * broadcasts the removed id on success.
 */
package app.dynamic.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean;

import app.dynamic.contract.DynamicQaContract;
import app.model.CountState;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.AudioPlayer;
import app.analytics.AppEventBus;
import app.call.state.MarkedIdSet;

import java.util.HashMap;
import java.util.Map;

public class DynamicQaPresenter extends DynamicQaContract.Presenter {
    @Override
    public void setQaWarm(final int dynamicId, final boolean isWarm) {
        // A second toggle for an id that is still marked returns here, so at most one warm request
        // per dynamic is outstanding; each observer's onFinish releases the mark.
        if (MarkedIdSet.getInstance().isMarked(dynamicId)) return;
        MarkedIdSet.getInstance().mark(dynamicId);
        // The event carries the dynamic id in the count field and the requested warm state in
        // enabled, and it is posted before the server replies.
        CountState countState = new CountState();
        countState.setCount(dynamicId);
        countState.setEnabled(isWarm);
        AppEventBus.postTagWithBody("switch_dynamic_warm", countState);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        map.put("dynamicId", dynamicId);
        // True sends the warning request and false the un-warning one; both reuse the same map.
        if (isWarm) {
            RetrofitClient.getApiCompat().warningDynamic(map, App.deviceTokenJson, App.headToken)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new CompatResponseObserver<Object>(view) {
                        @Override
                        public void onSuccess(Object response, String msg) {

                        }

                        @Override
                        public void onFinish() {
                            MarkedIdSet.getInstance().unmark(dynamicId);
                        }
                    });
        } else {
            RetrofitClient.getApiCompat().unWarningDynamic(map, App.deviceTokenJson, App.headToken)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new CompatResponseObserver<Object>(view) {
                        @Override
                        public void onSuccess(Object response, String msg) {

                        }

                        @Override
                        public void onFinish() {
                            MarkedIdSet.getInstance().unmark(dynamicId);
                        }
                    });
        }
    }

    @Override
    public void loadQaList() {
        Map<String, Object> map = new HashMap<>();
        // Requests the page the counter currently points at, 15 records at a time, with the fixed
        // label and teacher filters.
        map.put("thisPage", page);
        map.put("limit", 15);
        map.put("label", 3);
        map.put("isTeacher", 1);
        RetrofitClient.getApiCompat().dynamicQAList(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<DynamicBaseBean>() {
                    @Override
                    public void onSuccess(DynamicBaseBean response, String msg) {
                        // The counter advances only on success, so a failed load-more asks for the
                        // same page again next time.
                        page++;
                        view.showRefreshData(response.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        view.showErrorToast(msg);
                        view.showError(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void refreshQaList() {
        // Clears the list and restarts at page 1; after a successful reply page is 2, so the next
        // loadQaList fetches the second page.
        view.showEmpty();
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", page);
        map.put("limit", 15);
        map.put("label", 3);
        map.put("isTeacher", 1);
        RetrofitClient.getApiCompat().dynamicQAList(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<DynamicBaseBean>() {
                    @Override
                    public void onSuccess(DynamicBaseBean response, String msg) {
                        page++;
                        view.showData(response.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        view.showErrorToast(msg);
                        view.showRefreshError(error);
                    }

                    @Override
                    public void onFinish() {
                        // Any audio still playing is stopped once the refresh request finishes.
                        AudioPlayer.getInstance().stopPlayback();
                    }
                });
    }

    @Override
    public void deleteDynamic(final int dynamicId) {
        // The dialog opened here is closed in onFinish, and the removed id is broadcast only on
        // success, after the server has accepted the delete.
        view.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        map.put("dynamicId", dynamicId);
        RetrofitClient.getApiCompat().dynamicDel(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response, String msg) {
                        AppEventBus.postTagWithBody("remove_dynamic", dynamicId);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
