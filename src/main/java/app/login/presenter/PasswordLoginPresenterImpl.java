/*
 * Implements password login: the password is joined with a key string from resources and
 * Base64-encoded, sent with device id and area code to the login API, and the reply goes through
 * LoginTransformer. Success starts a basic-info upload, then hides the dialog, toasts and posts a
 * login_in event; an error hides the dialog and shows a message.
 */
package app.login.presenter;

import android.os.Build;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;

import app.analytics.AppEventBus;
import app.call.state.LoginTransformer;
import app.login.contract.PasswordLoginContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.AppUtils;
import app.util.Base64Utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 账号密码登录 Presenter 实现类
 */
public class PasswordLoginPresenterImpl extends PasswordLoginContract.PasswordLoginPresenter {

    @Override
    public void loginWithPassword(int nationCode, String username, String password) {
        view.showLoadingDialog(null);

        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        // The value sent is Base64 of the plain password followed by the login_key resource
        // string, not the password alone.
        map.put("password", Base64Utils.encode(password + view.getContext().getResources().getString(R.string.login_key)));
        map.put("deviceId", App.deviceId);
        map.put("nationCode", nationCode);

        // This chain uses LoginTransformer in place of SchedulerTransformer and a plain Observer,
        // so the dialog and error text are handled by hand below.
        RetrofitClient.getLoginApi().login(map, App.headToken)
                .compose(new LoginTransformer())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The basic-info upload is started before the view is updated, and nothing
                        // here waits on it.
                        uploadBasicInfo();
                        view.hideLoadingDialog();
                        view.showToast("登录成功");
                        AppEventBus.postTag("login_in");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingDialog();
                        String err = e.getMessage();
                        // A message containing "Failed to connect to" gets a fixed network toast;
                        // any other message, including null, goes to showErrorToast unchanged.
                        if (err != null && err.contains("Failed to connect to")) {
                            view.showToast("网络异常，请检查网络是否连接");
                        } else {
                            view.showErrorToast(err);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传客户端基础信息
     */
    public void uploadBasicInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("clientVersion", AppUtils.getVersionName());
        param.put("systemType", Build.VERSION.RELEASE);
        param.put("clientType", Build.BRAND + "  " + Build.MODEL);
        param.put("version", 110);
        param.put("os", "android");

        // Sends both the device token JSON and the header token; version is the fixed number 110,
        // and clientType joins brand and model with two spaces.
        RetrofitClient.getApiCompat().uploadBasicInfo(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(CompatResponseObserver.createVoid());
    }
}
