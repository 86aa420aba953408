/*
 * Implements SMS-code login: sendLoginCode requests a type 3 code through the compat API and tells
 * the view on success, and loginWithCode sends mobile, code, device id and area code to the login
 * API through LoginTransformer. A successful login hides the dialog, shows a toast and posts a
 * login_in event.
 */
package app.login.presenter;

import com.quanevan.qingshuomentor.App;

import app.analytics.AppEventBus;
import app.call.state.LoginTransformer;
import app.login.contract.SmsLoginContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 验证码登录 Presenter 实现类
 */
public class SmsLoginPresenterImpl extends SmsLoginContract.SmsLoginPresenter {

    @Override
    public void sendLoginCode(int nationCode, String mobile) {
        view.showLoadingDialog(null);

        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        // Type 3 marks a login code; the forgotten-password presenter uses type 2 for reset codes.
        param.put("type", 3);
        param.put("nationCode", nationCode);

        RetrofitClient.getApiCompat().getMessageCode(param)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("发送成功，请注意查收");
                        view.onCodeSent();
                    }
                });
    }

    @Override
    public void loginWithCode(int nationCode, String mobile, String code) {
        view.showLoadingDialog(null);

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("deviceId", App.deviceId);
        map.put("nationCode", nationCode);

        // The header token goes alongside the map, and LoginTransformer sits where the code
        // request uses SchedulerTransformer.
        RetrofitClient.getLoginApi().codeLogin(map, App.headToken)
                .compose(new LoginTransformer())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unlike password login, no basic-info upload is started after a code
                        // login.
                        view.hideLoadingDialog();
                        view.showToast("登录成功");
                        AppEventBus.postTag("login_in");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingDialog();
                        // Every failure shows the raw error message, with no special text for
                        // connection errors as in password login.
                        view.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
