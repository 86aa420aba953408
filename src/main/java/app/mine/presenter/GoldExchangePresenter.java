/*
 * Loads the gold balance and sends gold exchange requests, keeping the balance in goldBalance
 * between the two calls. loadBalance reads it from the shared asset endpoint. exchangeGold sends
 * the amount and then lowers the stored balance itself. Both show a loading dialog before the
 * request and hide it in onFinish.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;

import app.mine.contract.GoldExchangeContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * The gold counterpart of the diamond presenter. loadBalance loads goldBalance and exchangeGold
 * exchanges gold against it.
 */
public class GoldExchangePresenter extends GoldExchangeContract.Presenter {

    /* 余额 */
    public double goldBalance;

    /**
     * 金币变现
     * @param gold 兑换的金币数量
     */
    @Override
    public void exchangeGold(double gold) {
        view.showLoadingDialog(null);

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        // The gold amount goes out under the key money, with clientType 2 alongside it.
        params.put("money", gold);
        params.put("clientType", 2);
        RetrofitClient.getApiCompat().exchangeGold(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Subtracted locally instead of reloaded, so 300 minus 50 shows 250. This
                        // is only correct if loadBalance has already run.
                        goldBalance -= gold;

                        // The view receives the figure after the subtraction, so it should not
                        // subtract the amount again.
                        view.showExchanged(goldBalance);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * 加载金币余额
     */
    @Override
    public void loadBalance() {
        view.showLoadingDialog(null);

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        // This is the same getMineAsset call that MineAssetPresenter and WithdrawPresenter make,
        // and only the balance field is kept here.
        RetrofitClient.getApiCompat().getMineAsset(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineAssetBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBean data, String msg) {
                        // Gold comes from getBalance of the asset bean, while the diamond
                        // presenter reads getDiamond from the same endpoint.
                        goldBalance = data.getBalance();

                        view.showBalance(goldBalance);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

}
