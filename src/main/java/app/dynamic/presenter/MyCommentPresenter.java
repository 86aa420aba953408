/*
 * Drives the current user's list of comments on dynamics and toggles the warm mark on its items.
 * Warm toggles work like the Q&A screen: an event is posted at once, and the shared MarkedIdSet
 * blocks repeat requests for the same id until onFinish unmarks it. The list uses a different API
 * client and observer from the warm calls, sends the token in the body map, and receives the item
 * list directly. Refresh resets the inherited page counter to 1, and load-more continues from
 * wherever the last success left it.
 */
package app.dynamic.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;

import app.dynamic.contract.MyCommentContract;
import app.model.CountState;
import app.network.CompatResponseObserver;
import app.network.ResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.AudioPlayer;
import app.analytics.AppEventBus;
import app.call.state.MarkedIdSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentPresenter extends MyCommentContract.Presenter {
    @Override
    public void setWarm(final int dynamicId, final boolean isWarm) {
        // Drops the tap while a request for this id is still outstanding, so fast repeated taps
        // cannot send conflicting warm and un-warm calls.
        if (MarkedIdSet.getInstance().isMarked(dynamicId)) return;
        MarkedIdSet.getInstance().mark(dynamicId);
        // Count holds the dynamic id and enabled holds the new warm state, so listeners see the
        // change before the server answers.
        CountState countState = new CountState();
        countState.setCount(dynamicId);
        countState.setEnabled(isWarm);
        AppEventBus.postTagWithBody("switch_dynamic_warm", countState);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        map.put("dynamicId", dynamicId);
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
    public void loadMyComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        // No page size is sent, only the token and the current counter value.
        map.put("thisPage", page);
        RetrofitClient.getApi().getMyCommentList(map)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<List<DynamicItemBean>>() {
                    @Override
                    public void showError(Throwable error, String msg) {
                        // showError is this observer's failure hook; load failures go to showError
                        // and refresh failures go to showRefreshError.
                        view.showErrorToast(msg);
                        view.showError(error);
                    }

                    @Override
                    public void onSuccess(List<DynamicItemBean> body, String msg) {
                        // Advancing only on success means a failed load-more requests the same
                        // page again.
                        page++;
                        view.showRefreshData(body);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void refreshMyComments() {
        // Restarts from page 1 after clearing the list; a successful reply leaves page at 2 for
        // the next load-more.
        view.showEmpty();
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.deviceTokenJson);
        map.put("thisPage", page);
        RetrofitClient.getApi().getMyCommentList(map)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<List<DynamicItemBean>>() {
                    @Override
                    public void showError(Throwable error, String msg) {
                        view.showErrorToast(msg);
                        view.showRefreshError(error);
                    }

                    @Override
                    public void onSuccess(List<DynamicItemBean> body, String msg) {
                        page++;
                        view.showData(body);
                    }

                    @Override
                    public void onFinish() {
                        // Audio still playing is stopped once the refresh finishes.
                        AudioPlayer.getInstance().stopPlayback();
                    }
                });
    }
}
