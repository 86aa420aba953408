/*
 * Drives the bank card binding screen with three requests on the shared API service: looking up
 * the bank name for a card number, sending a verification code to a phone, and submitting the
 * binding. Each request passes through the scheduler and lifecycle transformers and reports back
 * through CompatResponseObserver built with the view, so failures reach the view's error toast.
 * Only the lookup keeps its subscription, so repeated lookups leave just the latest one in flight.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean;

import app.analytics.AppEventBus;
import app.mine.contract.BindBankcardContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class BindBankcardPresenter extends BindBankcardContract.Presenter {

    /**
     * Holds the subscription of the latest bank card lookup; it stays null until the first
     * searchBankcard call subscribes.
     */
    public Disposable disposable;

    @Override
    public void searchBankcard(String bankCardNo) {
        // Cancels an earlier lookup still in flight before starting a new one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The device token goes into the body parameters and is also passed as a separate
        // argument, together with the head token.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("bankCardNo", bankCardNo);

        RetrofitClient.getApiCompat()
                .searchBankcard(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineBankcardBean>(view) {

                    // Only the bank name is taken from the reply; the rest of the bean is not used
                    // here.
                    @Override
                    public void onSuccess(MineBankcardBean bankcardBean, String message) {
                        view.showBankName(bankcardBean.getBankName());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next searchBankcard call can cancel this request.
                        BindBankcardPresenter.this.disposable = d;
                    }

                    // Left empty because the lookup opens no loading dialog, so there is nothing
                    // to close when it ends.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void sendCode(String mobile) {
        // The dialog opened here is closed in onFinish, which CompatResponseObserver calls after
        // both a success and a failure.
        view.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("mobile", mobile);
        // The type value is fixed at 5 for every code sent from this presenter.
        params.put("type", 5);

        RetrofitClient.getApiCompat()
                .getMessageCode(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {

                    @Override
                    public void onSuccess(Object data, String message) {
                        view.showToast("发送成功，请注意查收");
                        // showCodeSent runs only after the code was sent. The loading dialog is
                        // hidden in onFinish either way.
                        view.showCodeSent();
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void bindBankcard(String name, String identityCard, String bankCardNo, String mobile, String checkCode) {
        // As in sendCode, the dialog stays up for the whole request and is closed in onFinish
        // whatever the outcome.
        view.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("name", name);
        // The server field is named identityNo, while the argument is identityCard.
        params.put("identityNo", identityCard);
        params.put("bankCardNo", bankCardNo);

        RetrofitClient.getApiCompat()
                .bindBankcard(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {

                    @Override
                    public void onSuccess(Object data, String message) {
                        // The view is told first, and the bus tag is posted after it.
                        view.onBindSuccess();
                        // The tag lets other screens that listen for it reload the bank card list.
                        AppEventBus.postTag("refresh_mine_bankcard");
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
