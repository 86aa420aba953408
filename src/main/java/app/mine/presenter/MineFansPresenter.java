/*
 * Lists the current user's fans 20 at a time, optionally filtered by nickname, and follows a fan
 * back. searchFans only stores the nickname; the next loadData or refreshData adds it as a param
 * when it is not empty. refreshData resets pageIndex to 1, replaces the list and shows the total;
 * loadData requests pageIndex and appends. Each success increments pageIndex, so a refresh loads
 * page 1 and leaves 2 for the next loadData.
 */
package app.mine.presenter;

import app.mine.contract.MineFansListContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;

import java.util.HashMap;
import java.util.Map;

public class MineFansPresenter extends MineFansListContract.Presenter {

    /**
     * Starts empty, so by default no nickname param is sent.
     */
    public String nickname = "";

    /**
     * Passing an empty string clears the filter for later loads.
     */
    @Override
    public void searchFans(String content) {
        this.nickname = content;
    }

    @Override
    public void loadData() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("thisPage", this.pageIndex);
        params.put("limit", 20);
        // The nickname key is added only for a non-empty value.
        if (!nickname.equals("")){
            params.put("nickname", nickname);
        }

        RetrofitClient.getApiCompat().
                getMineFansList(params)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineFansListBean>(view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFansListBean mineFansListBean, String message) {
                        pageIndex++;
                        view.showRefreshData(mineFansListBean.getList());
                    }
                });
    }

    @Override
    public void refreshData() {
        // Reset before params are built, so thisPage is 1 for this request.
        this.pageIndex = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("thisPage", this.pageIndex);
        params.put("limit", 20);
        if (!nickname.equals("")){
            params.put("nickname", nickname);
        }

        // This call uses SchedulerTransformer, while loadData uses DelayTransformer.
        RetrofitClient.getApiCompat().
                getMineFansList(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineFansListBean>(view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFansListBean mineFansListBean, String message) {
                        pageIndex++;
                        view.showData(mineFansListBean.getList());
                        view.showFansCount(mineFansListBean.getTotal());
                    }
                });
    }

    /**
     * The single qingshuoNo is sent under the key qingshuoNos. On success the view marks that
     * qingshuoNo as followed, and onFinish closes the loading dialog.
     */
    @Override
    public void followFan(long qingshuoNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("qingshuoNos", qingshuoNo);

        RetrofitClient.getApiCompat()
                .followUser(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        view.updateFollowState(qingshuoNo, true);
                    }
                });
    }
}
