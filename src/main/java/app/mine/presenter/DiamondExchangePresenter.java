package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;

import app.mine.contract.DiamondExchangeContract;
import app.network.CompatResponseObserver;
import app.network.ResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the diamond balance on the presenter. loadBalance loads it from the server, and exchangeDiamond
 * exchanges diamonds and adjusts it locally.
 */
public class DiamondExchangePresenter extends DiamondExchangeContract.Presenter {

    /* 钻石余额 */
    public double diamondBalance;

    /**
     * 钻石变现
     * @param diamond 兑换的钻石数量
     */
    @Override
    public void exchangeDiamond(final double diamond) {
        view.showLoadingDialog(null);

        final Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("diamond", diamond);
        RetrofitClient.getApi().exchangeDiamond(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The balance is not fetched again after an exchange. The amount is
                        // subtracted locally, so the figure is right only if loadBalance has
                        // already loaded it. For example, 500 loaded and 120 exchanged shows 380.
                        diamondBalance -= diamond;

                        view.showExchanged(diamondBalance);
                    }
                });
    }

    /**
     * 加载钻石余额
     */
    @Override
    public void loadBalance() {
        view.showLoadingDialog(null);

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat().getMineAsset(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineAssetBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBean data, String msg) {
                        // Replaces any locally reduced balance with the server value.
                        diamondBalance = data.getDiamond();

                        view.showBalance(diamondBalance);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

}
