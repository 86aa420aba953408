/*
 * Loads a paged, time-filtered list of asset records and hands it to the view. loadHistory starts
 * over from page 1 with a given day filter, and refreshHistory repeats it with the stored filter.
 * loadMoreHistory fetches the next page with that same filter. The public dayFilter and page
 * fields carry state between calls, and one stored Disposable lets each new request cancel the one
 * still running.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBaseBean;

import app.mine.contract.AssetHistoryContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AssetHistoryPresenter extends AssetHistoryContract.Presenter {

    /* 时间筛选 */
    public int dayFilter = 1;
    /* 分页加载 */
    public int page = 1;

    /**
     * Subscription of the latest request, set in onSubscribe by both loaders. Disposing it before
     * a new request keeps an older response from reaching the view after the filter or page has
     * changed.
     */
    public Disposable disposable;

    /**
     * 加载更多
     */
    @Override
    public void loadMoreHistory() {
        // The first page of the current filter has not arrived yet, so load it as a full reload.
        if (page == 1) {
            loadHistory(dayFilter);
            return;
        }

        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        Map<String, Object> params = new HashMap<>();
        // A filter of -1 leaves out the day parameter entirely, so the server gets no time limit.
        if (dayFilter != -1)
            params.put("day", dayFilter);
        params.put("thisPage", page);
        params.put("limit", 20);
        params.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat().getMineAssetHistory(params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineAssetBaseBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBaseBean data, String msg) {
                        // page always names the next page to fetch. After loadHistory(7) fetches
                        // page 1 it becomes 2, and each successful loadMoreHistory then asks for
                        // 2, 3 and so on.
                        ++page;
                        view.showMoreHistory(data.getCashList().getRecords());
                    }

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * 根据栏目刷新数据
     */
    @Override
    public void refreshHistory() {
        // 根据栏目刷新数据
        loadHistory(dayFilter);
    }

    /**
     * 加载指定时间的历史记录
     * @param day 时间[-1代表全部记录]
     */
    @Override
    public void loadHistory(int day) {
        dayFilter = day;
        // page only moves past 1 on success. If this request fails, page stays 1, so the next
        // loadMoreHistory reloads from the start instead of asking for a later page.
        page = 1;

        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        Map<String, Object> params = new HashMap<>();
        if (dayFilter != -1)
            params.put("day", dayFilter);
        params.put("thisPage", page);
        params.put("limit", 20);
        params.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat().getMineAssetHistory(params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineAssetBaseBean>(view) {
                    @Override
                    public void onSuccess(MineAssetBaseBean data, String msg) {
                        ++page;
                        view.showHistory(data.getCashList().getRecords());
                        view.showTotals(data.getIncome(), data.getPay());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        super.onFailure(e, msg);
                        view.showHistoryError(e);
                    }

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

}
