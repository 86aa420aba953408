/*
 * Loads the parts of a mentor's profile with four separate requests: the detail info, the mentor's
 * course menu, and two short lists of dynamics that differ only in label. Each method builds its
 * own parameter map and none keeps state on the presenter, so they can be called in any order or
 * together. Each result goes straight to its matching show method on the view.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;

import app.mine.contract.MentorDetailContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorDetailsPresenter extends MentorDetailContract.Presenter {

    @Override
    public void loadDetails(String userId, boolean isInvited) {
        Map<String, Object> params = new HashMap<>();
        // The token is added only when App.deviceTokenJson is non-null; otherwise the request goes
        // without it.
        if (App.deviceTokenJson != null)
            params.put("token", App.deviceTokenJson);
        params.put("userId", userId);
        // isInvited is sent under the key noticeMentor and is not used anywhere else in the
        // method.
        params.put("noticeMentor", isInvited);
        RetrofitClient.getApiCompat().getMentorDetailsInfo(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MentorDetailsInfoBean>() {
                    @Override
                    public void onFinish() {
                        // This hides a loading dialog that loadDetails itself never shows.
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MentorDetailsInfoBean data, String msg) {
                        view.showDetails(data);
                    }

                    // The empty onSubscribe means the subscription is not stored, so a new call
                    // does not cancel an earlier one.
                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * 获取导师课程信息
     */
    @Override
    public void loadProgrammes(String userId) {
        Map<String, Object> params = new HashMap<>();
        if (App.deviceTokenJson != null)
            params.put("token", App.deviceTokenJson);
        params.put("userId", userId);
        RetrofitClient.getApiCompat().getMentorMenu(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<MentorsProgrammeV2Bean>>() {
                    // onFinish is empty and there is no onFailure override here, so failures are
                    // left to the observer's default handling.
                    @Override
                    public void onFinish() {}

                    @Override
                    public void onSuccess(List<MentorsProgrammeV2Bean> data, String msg) {
                        view.showProgrammes(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    // 获取动态信息列表
    @Override
    public void loadQADynamics(String userId) {
        // Always the first page, three items, label 7. The result goes to showQADynamics.
        Map<String, Object> params = new HashMap<>();
        // The id goes out as mentorUserId here, while loadDetails and loadProgrammes send it as
        // userId.
        params.put("mentorUserId", userId);
        params.put("thisPage", 1);
        params.put("limit", 3);
        params.put("label", 7);
        params.put("isTeacher", 1);
        // Unlike the two calls above, this request passes the device and head tokens as separate
        // arguments and puts no token in the map.
        RetrofitClient.getApiCompat().dynamicQAList(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<DynamicBaseBean>(view) {
                    @Override
                    public void onSuccess(DynamicBaseBean data, String msg) {
                        view.showQADynamics(data.getRecords());
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // A failure only shows the message as a toast, and no list is sent to
                        // showQADynamics.
                        view.showErrorToast(message);
                    }
                });
    }

    @Override
    public void loadDynamics(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mentorUserId", userId);
        params.put("thisPage", 1);
        params.put("limit", 3);
        // Same query as loadQADynamics except for label 6. The result goes to showDynamics.
        params.put("label", 6);
        params.put("isTeacher", 1);
        RetrofitClient.getApiCompat().dynamicQAList(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<DynamicBaseBean>(view) {
                    @Override
                    public void onSuccess(DynamicBaseBean data, String msg) {
                        view.showDynamics(data.getRecords());
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }
                });
    }
}
