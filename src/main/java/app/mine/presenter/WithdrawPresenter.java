/*
 * Drives the withdrawal screen. loadWalletInfo fetches the bank card and the asset data together,
 * and requestWithdraw submits a cash amount. A successful withdrawal sets needRefresh, and
 * detachView then posts the refresh_mine_asset tag on AppEventBus.
 */
package app.mine.presenter;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean;

import app.analytics.AppEventBus;
import app.constants.NetworkConstants;
import app.mine.contract.WithdrawContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.TimeFormatter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenter extends WithdrawContract.Presenter {

    /**
     * Set only by a successful requestWithdraw and never cleared here. It is read in detachView.
     */
    public boolean needRefresh;

    @Override
    public void detachView() {
        super.detachView();
        if (needRefresh) {
            // Posted after super.detachView(), and only if a withdrawal succeeded while this
            // presenter was in use.
            AppEventBus.postTag("refresh_mine_asset");
        }
    }

    /**
     * 加载导师提现信息
     */
    @Override
    public void loadWalletInfo() {
        view.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        // zip pairs one response from each request into a single Pair, so the view gets both parts
        // in one showWalletInfo call. If either request errors, the zipped stream errors and
        // onError shows the message.
        Observable.zip(
                RetrofitClient.getApiCompat().getMineBankcardData(params, App.deviceTokenJson, App.headToken),
                RetrofitClient.getApiCompat().getMineAsset(params, App.deviceTokenJson, App.headToken),
                new BiFunction<ResponseCompat<MineBankcardBean>, ResponseCompat<MineAssetBean>, Pair<MineBankcardBean, MineAssetBean>>() {
                    @Override
                    public Pair<MineBankcardBean, MineAssetBean> apply(ResponseCompat<MineBankcardBean> bankcardResponse, ResponseCompat<MineAssetBean> assetResponse) throws Exception {
                        // A bank card is kept only when the code parses to CODE_OK, data is
                        // present and the bank name is non-empty. Otherwise this side of the Pair
                        // is null, so a card with an empty bank name counts as no card.
                        MineBankcardBean bankcard = Integer.parseInt(bankcardResponse.getCode()) == NetworkConstants.CODE_OK && bankcardResponse.getData() != null
                                && !TextUtils.isEmpty(bankcardResponse.getData().getBankName())
                                ? bankcardResponse.getData() : null;
                        // The asset side is checked by comparing the code string with "200", and
                        // it may also be null, so the view must handle null in either slot of the
                        // Pair.
                        MineAssetBean assets = "200".equals(assetResponse.getCode())
                                ? assetResponse.getData() : null;
                        return new Pair<>(bankcard, assets);
                    }
                }
        ).compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Pair<MineBankcardBean, MineAssetBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Pair<MineBankcardBean, MineAssetBean> data) {
                        // The dialog is hidden in each of onNext, onError and onComplete, so a
                        // normal result hides it twice.
                        view.hideLoadingDialog();
                        view.showWalletInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingDialog();
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * 导师申请提现
     *
     * @param amount 提现金额
     */
    @Override
    public void requestWithdraw(final double amount) {
        view.showLoadingDialog(null);
        Map<String, Object> params = new HashMap<>();
        params.put("cash", amount);
        params.put("clientType", "ANDROID");
        RetrofitClient.getApiCompat().requestWithdraw(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        needRefresh = true;
                        // The view gets the requested amount, formatted by TimeFormatter, and not
                        // a figure from the response.
                        view.showWithdrawResult(TimeFormatter.formatTwoDecimalsDown(amount));
                    }
                });
    }

}
