/*
 * Implements the forgotten-password presenter: each method shows a loading dialog, builds a
 * parameter map, calls the compat API through the scheduler transformer bound to the lifecycle,
 * and hides the dialog in the observer's onFinish. On success it shows a toast and calls the
 * matching view callback.
 */
package app.login.presenter;

import com.quanevan.qingshuomentor.App;

import app.login.contract.ForgetPasswordContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码 Presenter 实现类
 */
public class ForgetPasswordPresenterImpl extends ForgetPasswordContract.ForgetPasswordPresenter {

    @Override
    public void sendResetCode(int nationCode, String mobile) {
        // Each request opens the dialog first, and both methods close it in their observer's
        // onFinish.
        view.showLoadingDialog(null);

        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        // Type 2 marks a reset code; the SMS login presenter requests its codes with type 3.
        param.put("type", 2);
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
    public void resetPassword(int nationCode, String mobile, String checkCode, String newPassword) {
        view.showLoadingDialog(null);

        Map<String, Object> map = new HashMap<>();
        // A logged-in user resets with action 1 and the device token JSON; a user who is not
        // logged in sends action 0 and no token.
        if (App.isLoggedIn()) {
            map.put("action", 1);
            map.put("token", App.deviceTokenJson);
        } else {
            map.put("nationCode", nationCode);
            map.put("action", 0);
        }
        map.put("mobile", mobile);
        map.put("nationCode", nationCode);
        map.put("checkCode", checkCode);
        map.put("newPassword", newPassword);

        RetrofitClient.getApiCompat().forgetLoginPsd(map)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("重置成功！");
                        // Hands back the same area code, number and new password this method sent,
                        // not values from the response.
                        view.onResetSuccess(nationCode, mobile, newPassword);
                    }
                });
    }
}
