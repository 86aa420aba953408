/*
 * Loads and edits the second registration step of a teacher profile: areas of expertise, practical
 * background, cases and qualifications, plus the step's category, job type and job time. Each
 * request goes through the login API with a transformer and bindLifecycle(). Success goes to a
 * view callback, and all but the sign load send failures to showErrorToast. Unlike step three,
 * teacherId is sent as a string without parsing. loadAreasOfExpertise chains into
 * loadPracticalBackground, which closes the loading dialog. The same credential refresh loop runs
 * here, with its own 15-minute timer and static handle.
 */
package app.register.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertise;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PracticalBackgroundBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;

import androidx.annotation.NonNull;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.register.contract.ExpertiseContract;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TeacherStepTwoPresenter extends ExpertiseContract.ExpertisePresenter {

    /**
     * Sent unparsed by the four load methods, so setTeacherId must run before them. Edit and
     * delete calls never send it and rely on token.
     */
    public String teacherId;

    /**
     * Sent with App.headToken on every call except getAreasOfExpertise and the sign load.
     */
    public String token;
    /**
     * The same 900,000 ms (15 minutes) as in step three, but a separate constant.
     */
    public static final long TIMEOUT_MILLIS = 15 * 60 * 1000;
    /**
     * Separate from the step-three handle, so cancelling one class's timer leaves the other's
     * running. Because it is static, it is shared by all instances of this class.
     */
    public static Disposable timerDisposable;

    /**
     * Stores the handle and returns it unchanged.
     */
    public static Disposable setTimerDisposable(Disposable disposable) {
        TeacherStepTwoPresenter.timerDisposable = disposable;
        return disposable;
    }

    // Reloads the Tencent sign once the timeout has passed; loadTencentSign() re-arms the timer when it finishes.
    private void scheduleTimeout() {
        // Emits a single 0L after 15 minutes, on the main thread, and then completes. Nothing is
        // logged here, and the chain is not bound to the view lifecycle.
        Observable.timer(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Stored at subscription, so cancelTimer can stop a timer that has not yet
                        // fired.
                        setTimerDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        // The tick value itself is ignored; the sign request's onFinish arms the
                        // next timer.
                        loadTencentSign();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // Disposes whatever handle is stored when the timer completes, right after
                        // its single tick.
                        cancelTimer();
                    }
                });

    }

    public void cancelTimer() {
        // The checks make a second call, or a call before any timer exists, do nothing.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void loadAreasOfExpertise() {
        // No token is sent here. On success only getCategories() reaches the view, and the
        // practical background load starts next, so one call fills both parts.
        RetrofitClient.getLoginApi().getAreasOfExpertise(teacherId)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<AreasExpertise>() {
                    @Override
                    public void onSuccess(AreasExpertise areasExpertise, String message) {
                        view.onAreasLoaded(areasExpertise.getCategories());
                        // Chained only on success. If this load fails, the background is not
                        // fetched, and nothing in this chain hides the loading dialog.
                        loadPracticalBackground();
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
    public void loadPracticalBackground() {
        RetrofitClient.getLoginApi().getPracticalBackground(teacherId, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<PracticalBackgroundBean>() {
                    @Override
                    public void onSuccess(PracticalBackgroundBean bean, String message) {
                        view.onBackgroundLoaded(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // Also closes the dialog for the areas-then-background chain, since
                        // loadAreasOfExpertise's own onFinish does nothing.
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadBgCases() {
        // Leaves the loading dialog alone on finish; only the list or a toast reaches the view.
        RetrofitClient.getLoginApi().getBgCase(teacherId, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<CumulativeCasesBean>>() {
                    @Override
                    public void onSuccess(List<CumulativeCasesBean> list, String message) {
                        view.onCasesLoaded(list);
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
    public void loadQualifications() {
        // Like loadBgCases, this load does not hide the loading dialog.
        RetrofitClient.getLoginApi().getQualifications(teacherId, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<QualificationBean>>() {
                    @Override
                    public void onSuccess(List<QualificationBean> list, String message) {
                        view.onQualificationsLoaded(list);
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
    public void loadTencentSign() {
        // Uses SchedulerTransformer and sends no token, the same as the step-three sign load.
        RetrofitClient.getLoginApi().getTencentSign("")
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean bean, String message) {
                        view.onSignLoaded(bean);
                    }

                    // Failure is silent here: no toast is shown.
                    @Override
                    public void onFailure(Throwable e, String message) {

                    }

                    @Override
                    public void onFinish() {
                        // Calling loadTencentSign again while a timer is pending adds a second
                        // timer, and timerDisposable keeps only the newer handle.
                        scheduleTimeout();
                    }
                });
    }

    @Override
    public void deleteQualifications(String id, int position) {
        // position stays on the client and is returned to onQualificationDeleted on success; the
        // server gets only the id and tokens.
        RetrofitClient.getLoginApi().deleteQualifications(id, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onQualificationDeleted(position);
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
    public void deleteBgCase(String id, int position) {
        // position is only echoed back to onCaseDeleted so the view can drop that row.
        RetrofitClient.getLoginApi().deleteBgCase(id, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object jsonObject, String message) {
                        view.onCaseDeleted(position);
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
    public void editRegisterStepTwo(String mentalCategorys, String jobType, String jobTime) {
        // The only method here that opens the loading dialog itself, with a null argument. Its
        // onFinish closes it again.
        view.showLoadingDialog(null);
        RetrofitClient.getLoginApi().editRegisterStepTwo(mentalCategorys, jobType, jobTime, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onStepTwoSaved();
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

    @Override
    public void editQualifications(String id, String name, String type, String number, String photo) {
        // Uses SchedulerTransformer, where editBgCase and editRegisterStepTwo use
        // DelayTransformer. onFinish still hides the loading dialog.
        RetrofitClient.getLoginApi().editQualifications(id, name, type, number, photo, token, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onQualificationsSaved();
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

    @Override
    public void editBgCase(String id, String type, String name, String phone, String hours, String files) {
        // Success only notifies onCasesSaved; the case list is not reloaded, so loadBgCases must
        // be called to see the change.
        RetrofitClient.getLoginApi().editBgCase(id, type, name, phone, hours, files, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onCasesSaved();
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
}
