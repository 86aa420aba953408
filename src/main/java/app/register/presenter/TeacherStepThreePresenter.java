/*
 * Loads and edits the third registration step of a teacher profile: education, jobs, publications
 * and trainings. It calls the login API and hands each result to the view. Each request composes
 * DelayTransformer and bindLifecycle(), sends success to a view callback and sends failure to
 * showErrorToast with the server message. The load calls and submitFirstTrial run teacherId
 * through Long.parseLong, so setTeacherId (with a numeric string) and setToken must run before
 * them. A separate loop keeps the sign fresh: loadTencentSign ends by scheduling a 15-minute timer
 * whose tick calls loadTencentSign again, until cancelTimer disposes the static timer handle.
 */
package app.register.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;

import androidx.annotation.NonNull;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.register.contract.EducationContract;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.util.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TeacherStepThreePresenter extends EducationContract.EducationPresenter {

    /**
     * Tag used by every LogUtils.errorTag call in this class. Its text is not the class name, so
     * search the logs for this exact string.
     */
    public static final String LOG_TAG = "TeacherRegisterStepThreePresenterImpl";

    /**
     * Kept as a String and parsed on each load or submit. A non-numeric value makes Long.parseLong
     * throw NumberFormatException before any request is sent. The edit and delete calls never send
     * it and identify the teacher by token alone.
     */
    public String teacherId;

    /**
     * Sent together with App.headToken on every request except the sign load, which takes neither.
     */
    public String token;

    /**
     * 15 * 60 * 1000 = 900,000 ms, which is 15 minutes. The product is computed in int, fits
     * easily, and is then widened to long.
     */
    public static final long TIMEOUT_MILLIS = 15 * 60 * 1000;
    /**
     * Static, so one handle is shared by all instances of this presenter. Each scheduleTimeout
     * overwrites it, and cancelTimer disposes only the handle stored last.
     */
    public static Disposable timerDisposable;

    /**
     * Stores the handle and returns the same object, so a caller can store and use it in one
     * expression.
     */
    public static Disposable setTimerDisposable(Disposable disposable) {
        TeacherStepThreePresenter.timerDisposable = disposable;
        return disposable;
    }

    // Reloads the Tencent sign once the timeout has passed; loadTencentSign() re-arms the timer when it finishes.
    private void scheduleTimeout() {
        // Observable.timer emits a single 0L after the delay and then completes, so each call arms
        // exactly one reload. observeOn moves the callbacks to the Android main thread. This chain
        // is not composed with bindLifecycle(), so it keeps running past the view until
        // cancelTimer disposes it.
        Observable.timer(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Saved at subscription time, before the delay elapses, so cancelTimer can
                        // stop a timer that is still pending.
                        setTimerDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        // The logged number is always 0, the only value Observable.timer emits.
                        loadTencentSign();
                        String msg = "计时 onNext number - >" + number;
                        LogUtils.errorTag(LOG_TAG, msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String msg = "计时 onError number - >" + e.toString();
                        LogUtils.errorTag(LOG_TAG, msg);
                        // After an error the handle is disposed. No new timer is armed from here,
                        // so the refresh loop stops unless loadTencentSign is called again.
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext at once. It disposes whatever handle is stored
                        // at that moment; the next cycle is armed only from the sign request's
                        // onFinish.
                        cancelTimer();
                        String msg = "计时 onComplete number - >";
                        LogUtils.errorTag(LOG_TAG, msg);
                    }
                });

    }

    public void cancelTimer() {
        // The null and isDisposed checks make repeated calls harmless, so the cancel line is
        // logged once per live handle.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            LogUtils.errorTag(LOG_TAG, "====Rx定时器取消======");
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
    public void loadEducation() {
        // Returns a single EducationBean rather than a list, and forwards it to onEducationAdded.
        RetrofitClient.getLoginApi().getEducation(Long.parseLong(teacherId), token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<EducationBean>() {
                    @Override
                    public void onSuccess(EducationBean iEducationBean, String message) {
                        view.onEducationAdded(iEducationBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }

                    // Left empty, so this load does not close the loading dialog.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadJobs() {
        RetrofitClient.getLoginApi().getJob(Long.parseLong(teacherId), token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<JobBean>>() {
                    @Override
                    public void onSuccess(List<JobBean> jobBeans, String message) {
                        view.onJobLoaded(jobBeans);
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
    public void loadPublications() {
        // Of the four load methods here (education, jobs, publications, trainings), only this one
        // hides the loading dialog in onFinish.
        RetrofitClient.getLoginApi().getPublication(Long.parseLong(teacherId), token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<PublishBean>>() {
                    @Override
                    public void onSuccess(List<PublishBean> publishBeans, String message) {
                        view.onPublishLoaded(publishBeans);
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
    public void loadTencentSign() {
        // Uses SchedulerTransformer instead of DelayTransformer, and sends neither token nor
        // App.headToken.
        RetrofitClient.getLoginApi().getTencentSign("")
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean bean, String message) {

                        view.onSignLoaded(bean);
                    }

                    // Failures show no toast and do not reach the view.
                    @Override
                    public void onFailure(Throwable e, String message) {

                    }

                    @Override
                    public void onFinish() {
                        // Runs once per finished sign request. Calling loadTencentSign again while
                        // a timer is pending therefore arms a second timer, and timerDisposable
                        // then holds only the newer handle.
                        scheduleTimeout();
                    }
                });
    }

    @Override
    public void loadTrainings() {
        RetrofitClient.getLoginApi().getTraining(Long.parseLong(teacherId), token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<TrainingBean>>() {
                    @Override
                    public void onSuccess(List<TrainingBean> bean, String message) {
                        view.onTrainingLoaded(bean);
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
    public void submitFirstTrial() {
        // Carries only the parsed teacher id and the tokens, with no step data. The view hears
        // only onSubmitSuccess or a toast, and the loading dialog is not touched.
        RetrofitClient.getLoginApi().addFirstTrial(Long.parseLong(teacherId), token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {

                    @Override
                    public void onSuccess(Object bean, String message) {
                        view.onSubmitSuccess();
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
    public void saveEducation(String major, String education, String school, String educationImg) {
        // Success only notifies onEducationSaved; no education reload follows. onFinish hides the
        // loading dialog.
        RetrofitClient.getLoginApi().editEducation(major, education, school, educationImg, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onEducationSaved();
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
    public void deleteTraining(String id, int position) {
        // position is not sent to the server. It is passed back to onTrainingDeleted on success so
        // the view can remove that row.
        RetrofitClient.getLoginApi().deleteTraining(id, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onTrainingDeleted(position);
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
    public void saveTraining(String id, String startTime, String endTime, String content, String trainingPhoto) {
        RetrofitClient.getLoginApi().editTraining(id, startTime, endTime, content, trainingPhoto, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        // The only save in this class that reloads its list. loadTrainings starts
                        // before onTrainingSaved, and the refreshed list arrives later through
                        // onTrainingLoaded.
                        loadTrainings();
                        view.onTrainingSaved();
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
     * endTime must not be null, because equals is called on it before the request is built.
     */
    @Override
    public void saveJob(String id, String startTime, String endTime, String position, String industry, String company) {
        // "至今" (up to now) is sent as an empty end date
        if (endTime.equals("至今")) {
            endTime = "";
        }
        RetrofitClient.getLoginApi().editJob(id, startTime, endTime, position, industry, company, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onJobSaved();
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
    public void deletePublication(String id, int position) {
        // position is only passed back to onPublicationDeleted on success; the server gets the id
        // and tokens.
        RetrofitClient.getLoginApi().deletePublication(id, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object aVoid, String message) {
                        view.onPublicationDeleted(position);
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
    public void deleteJob(String id, int position) {
        // Same pattern as the other deletes: id goes to the server, and position goes back to
        // onJobDeleted.
        RetrofitClient.getLoginApi().deleteJob(id, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onJobDeleted(position);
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
    public void savePublication(String id, String type, String releaseTime, String name, String publicationUrl) {
        // Unlike saveTraining, success does not reload the publication list; the view is only told
        // through onPublicationSaved.
        RetrofitClient.getLoginApi().editPublication(id, type, releaseTime, name, publicationUrl, token, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        view.onPublicationSaved();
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
