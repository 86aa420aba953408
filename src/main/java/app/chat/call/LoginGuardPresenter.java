package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;

import app.chat.contract.ServiceTipContract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginGuardPresenter extends ServiceTipContract.Presenter {

    /**
     * A false result opens the login-required screen. An error hides the service tip and shows a
     * toast. onReady is empty, so success changes nothing.
     */
    @Override
    public void checkLogin() {
        App.loginImIfNeeded().compose(bindLifecycle()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean loginSuccess) {
                if (loginSuccess) {
                    onReady();
                } else {
                    LoginActivity.showLoginRequired(view.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.setServiceTipVisible(false);
                view.showErrorToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onReady() {

    }
}
