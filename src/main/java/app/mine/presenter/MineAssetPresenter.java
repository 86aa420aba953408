/*
 * Loads the user's asset summary and passes the whole bean to the view, with a loading dialog
 * shown before the request and hidden in onFinish.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;

import app.mine.contract.AssetContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

public class MineAssetPresenter extends AssetContract.Presenter {

    /**
     * 加载我的资产信息
     */
    @Override
    public void loadAsset() {
        view.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        // The token goes both into the parameter map and as a separate argument, the same way as
        // the balance loaders in the exchange presenters.
        RetrofitClient.getApiCompat().getMineAsset(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineAssetBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBean data, String msg) {
                        view.showAsset(data);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

}
