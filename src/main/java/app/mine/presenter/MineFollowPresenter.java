/*
 * Lists the users the current user follows and unfollows one. refreshData clears the view, resets
 * pageIndex to 1, shows the total and replaces the list; loadData requests pageIndex and appends.
 * Each success moves pageIndex on by one, so pages come in order and a failed load is retried with
 * the same page. unfollowUser shows a loading dialog, closes it in onFinish, and on success
 * removes that entry from the view.
 */
package app.mine.presenter;

import app.mine.contract.FollowListContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;

import java.util.HashMap;
import java.util.Map;

public class MineFollowPresenter extends FollowListContract.Presenter {

    /**
     * The single qingshuoNo is sent under the key qingshuoNos.
     */
    @Override
    public void unfollowUser(long qingshuoNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.deviceTokenJson);
        params.put("qingshuoNos", qingshuoNo);

        this.view.showLoadingDialog(null);

        // This calls unFollowMentor. The token goes both in params and as
        // its own argument.
        RetrofitClient.getApiCompat().unFollowMentor( params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(this.view) {

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        // The row is removed only after the server accepts; on failure the list
                        // stays as it was.
                        view.removeFollow(qingshuoNo);
                    }
                });
    }


    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();

        // Only thisPage and token go in the map; no page size is sent.
        params.put("thisPage", this.pageIndex);
        params.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat()
                .getMineFollowList( params, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineFollowListBean>(this.view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFollowListBean mineFollowListBean, String message) {

                        pageIndex++;
                        view.showRefreshData(mineFollowListBean.getRecords());
                    }
                });
    }

    @Override
    public void refreshData() {
        this.view.showEmpty();
        // Reset before the params are built, so this request asks for page 1.
        this.pageIndex = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", this.pageIndex);
        params.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat()
                .getMineFollowList( params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<MineFollowListBean>(this.view) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MineFollowListBean mineFollowListBean, String message) {

                        // After this, pageIndex is 2, the page the next loadData requests.
                        pageIndex++;
                        view.showFollowCount(mineFollowListBean.getTotal());
                        view.showData(mineFollowListBean.getRecords());
                    }
                });
    }
}
