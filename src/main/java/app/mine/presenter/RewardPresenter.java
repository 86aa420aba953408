/*
 * Fetches reward data covering a given number of days, sending the stored device token, and passes
 * the result to the view. Only the latest request stays subscribed, because the previous
 * subscription is disposed before a new one starts. The loading dialog is hidden in onFinish.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.RewardedBean;

import app.mine.contract.RewardedContract;
import app.network.ResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RewardPresenter extends RewardedContract.Presenter {

    public Disposable disposable;

    @Override
    public void loadRewarded(int days) {
        // Cancels a still-running earlier request, so a slow response for an older day range
        // cannot overwrite the detail for the newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("days", days);
        params.put("token", App.deviceTokenJson);

        RetrofitClient.getApi()
                .getRewardedData(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<RewardedBean>(view) {
                    @Override
                    public void onSuccess(RewardedBean rewardedBean, String message) {
                        view.showRewardDetail(rewardedBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so the next loadRewarded call can cancel it.
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
