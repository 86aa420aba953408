/*
 * Drives step one of teacher registration: loading saved step-one data, submitting or modifying
 * it, and keeping a cloud credential fresh. The token given to setToken is sent, alongside
 * App.headToken, with the step-one load, submit and modify requests. loadTencentSign fetches a
 * credential and, when the request finishes, starts a 15-minute timer whose tick calls
 * loadTencentSign again. The credential is therefore re-fetched every 15 minutes until
 * cancelCountdown disposes the pending timer. submitStepOne and modifyStepOne build the same form
 * map and differ only in the endpoint they call.
 */
package app.register.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.RegistOneBean;

import androidx.annotation.NonNull;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.register.contract.StepOneContract;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TeacherRegisterPresenter extends StepOneContract.StepOnePresenter {
    public static final String TAG = "TeacherRegisterPresenterImpl";

    /**
     * 1000 * 60 * 15 gives 900000 ms, fifteen minutes; the trailing L makes the last
     * multiplication long.
     */
    public static final long COUNTDOWN_MILLIS = 1000 * 60*15L;//开启倒计时
    /**
     * Set by setToken and read by each step-one request; it stays null until setToken is called.
     */
    public String token;
    /**
     * Static, so one slot is shared by every instance. Each startCountdown overwrites it with the
     * newest timer, and cancelCountdown disposes only that one.
     */
    public static Disposable timerDisposable;

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * rxJava 15分钟定时器
     */
    private void startCountdown(){
        // Observable.timer emits a single 0 after the delay and then completes, so each call
        // schedules one refresh. The loop continues only because that refresh starts another
        // countdown. observeOn moves onNext, which starts a request that reaches the view, from
        // the timer's computation thread to the Android main thread.
        Observable.timer(COUNTDOWN_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())//rxAndroid
                .subscribe(new Observer<Long>() {
                    // Keeping the Disposable lets cancelCountdown stop the timer before it fires.
                    @Override public void onSubscribe(@NonNull Disposable d) { timerDisposable=d; }

                    @Override
                    public void onNext(@NonNull Long number) {
                        loadTencentSign();//循环15分钟获取数字签名
                        LogUtils.errorTag(TAG,"计时 onNext number - >" + number);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.errorTag(TAG,"计时 onError number - >" + e.toString());
                        cancelCountdown();
                    }

                    @Override
                    public void onComplete() {
                        cancelCountdown();//取消订阅
                        LogUtils.errorTag(TAG,"计时 onComplete number - >" );
                    }
                });
    }

    //加载老师步骤一
    @Override
    public void loadStepOne() {
        // The first argument is an empty string, so the request depends on token and
        // App.headToken. onFinish hides the loading dialog, though this method never shows one
        // itself.
        RetrofitClient.getLoginApi()
                .getTeacherStepOne("",token,App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<RegistOneBean>(){
                    @Override
                    public void onSuccess(RegistOneBean entity, String msg) {
                        view.onStepOneLoaded(entity);
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showErrorToast(msg);
                    }
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadTencentSign() {
        // The credential request passes only an empty string and not the step-one token. A failed
        // request is ignored silently, and the next countdown is started in onFinish rather than
        // in onSuccess.
        RetrofitClient.getLoginApi()
                .getTencentSign("")
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean bean, String message) {
                        view.onSignLoaded(bean);
                        LogUtils.errorTag(TAG, "-->我获得了腾讯签名信息");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                    }

                    @Override
                    public void onFinish() {
                        startCountdown();//15分钟后重新获取签名
                    }
                });
    }

    public void cancelCountdown(){
        // The null check covers calls made before any timer has subscribed, and the isDisposed
        // check keeps a repeated cancel from disposing and logging twice.
        if (timerDisposable!=null&&!timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            LogUtils.errorTag(TAG,"====Rx定时器取消======");
        }
    }
    @Override
    public void submitStepOne(String userId, String realName, int gender, String height, String email, String address,
                              String city, String motto, String jobResume, int marry, String identityNo,
                              int identityType, String birthday, String identityImgs, String photoUrl,
                              int regFrom, List<String> childrenSexes, List<String> childrenBirthdays, String recommendName) {
        // Every field goes into one flat map, with ints boxed as Integer and null values put as
        // they are.
        Map<String,Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("realName", realName);
        map.put("gender", gender);
        map.put("height", height);
        map.put("email", email);
        map.put("address", address);
        map.put("city", city);
        map.put("motto", motto);
        map.put("jobResume", jobResume);
        map.put("marry", marry);
        map.put("identityNo", identityNo);
        map.put("identityType", identityType);
        map.put("birthday", birthday);
        map.put("identityImgs", identityImgs);
        map.put("photoUrl", photoUrl);
        map.put("regFrom", regFrom);
        // Children are flattened into indexed keys: two children give childrens[0].sex,
        // childrens[0].birthday, childrens[1].sex and childrens[1].birthday. The loop runs over
        // childrenSexes, so a shorter childrenBirthdays throws IndexOutOfBoundsException. Extra
        // birthdays are dropped, and empty lists add no child keys.
        for (int i = 0; i < childrenSexes.size(); i++) {
            map.put("childrens[" + i + "].sex",childrenSexes.get(i));
            map.put("childrens[" + i + "].birthday",childrenBirthdays.get(i));
        }
        map.put("recommendName", recommendName);
        RetrofitClient.getLoginApi()
                .addTeacherStepOne(map, token,App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(){
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Submit and modify both end in onStepOneSubmitted, so the view cannot
                        // tell them apart from the callback.
                        view.onStepOneSubmitted();
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showErrorToast(msg);
                    }
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void modifyStepOne(String userId, String realName, int gender, String height, String email, String address,
                              String city, String motto, String jobResume, int marry, String identityNo,
                              int identityType, String birthday, String identityImgs, String photoUrl,
                              int regFrom, List<String> childrenSexes, List<String> childrenBirthdays, String recommendName) {
        // Builds exactly the same map as submitStepOne, and only the endpoint,
        // modifyTeacherStepOne, differs. A new field must therefore be added in both methods.
        Map<String,Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("realName", realName);
        map.put("gender", gender);
        map.put("height", height);
        map.put("email", email);
        map.put("address", address);
        map.put("city", city);
        map.put("motto", motto);
        map.put("jobResume", jobResume);
        map.put("marry", marry);
        map.put("identityNo", identityNo);
        map.put("identityType", identityType);
        map.put("birthday", birthday);
        map.put("identityImgs", identityImgs);
        map.put("photoUrl", photoUrl);
        map.put("regFrom", regFrom);
        // Same indexed child keys and length rule as in submitStepOne.
        for (int i = 0; i < childrenSexes.size(); i++) {
            map.put("childrens[" + i + "].sex",childrenSexes.get(i));
            map.put("childrens[" + i + "].birthday",childrenBirthdays.get(i));
        }
        map.put("recommendName", recommendName);
        RetrofitClient.getLoginApi()
                .modifyTeacherStepOne(map, token,App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(){
                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.onStepOneSubmitted();
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showErrorToast(msg);
                    }
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

}
