/*
 * Fetches the reward list for a given number of days and passes it to the view. loadRewards first
 * disposes any request still running. It then builds a parameter map with the day count and the
 * device token, and subscribes through the scheduler and lifecycle transformers. The observer
 * records its disposable, hides the loading dialog when the request finishes, and shows the
 * returned array on success.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.RewardListBean;

import app.mine.contract.RewardListContract;
import app.network.ResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 奖励列表 p
 */
public class RewardListPresenter extends RewardListContract.Presenter {
    /**
     * Set in onSubscribe and checked at the next loadRewards call, so an older request cannot
     * deliver results after a newer one has started.
     */
    public Disposable requestDisposable;

    @Override
    public void loadRewards(int days) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("days", days);
        params.put("token", App.deviceTokenJson);
        RetrofitClient.getApi().getRewardList(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<RewardListBean>(view) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        requestDisposable = disposable;
                    }

                    @Override
                    public void onFinish() {
                        ((RewardListContract.View2) RewardListPresenter.this.view).hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RewardListBean data, String msg) {
                        ((RewardListContract.View2) RewardListPresenter.this.view).showRewardList(data.getArray());
                    }

                });
    }
}
