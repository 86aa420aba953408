/*
 * Fetches the popularity ranking in pages of 20, filtered by the type and day set through
 * setFilter. refreshData restarts at page 1 and hands its records to showData. loadData requests
 * the current page and hands its records to showRefreshData. Both advance pageIndex after success,
 * so the next loadData asks for the following page.
 */
package app.workbench.presenter2;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.workbench.bean.PopularityBean;
import com.quanevan.qingshuomentor.module.workbench.bean.PopularityListBean;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.workbench.contract2.PopularityContract.PopularityPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopularityPresenterImpl extends PopularityPresenter {

    /**
     * Read each time a request is built; setFilter only stores them, so a reload must follow for a
     * new filter to take effect.
     */
    public int queryType;
    public int queryDay;

    @Override
    public void setFilter(int type, int day) {
        queryType = type;
        queryDay = day;
    }

    @Override
    public void loadData() {
        Map<String,Object> params = new HashMap<>();
        params.put("thisPage",pageIndex);
        params.put("limit",20);
        params.put("type",queryType);
        params.put("day",queryDay);
        RetrofitClient.getApiCompat().getPopularityList(params,App.deviceTokenJson, App.headToken)
                .compose(bindLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<PopularityBean>() {
                    @Override
                    public void onSuccess(PopularityBean data, String msg) {
                        // Example: refreshData sets page 1, succeeds and leaves pageIndex at 2; a
                        // following loadData requests page 2 and leaves 3. A failed request leaves
                        // pageIndex unchanged, so the same page is asked for again.
                        pageIndex ++;
                        List<PopularityListBean> list = new ArrayList<>();
                        // Null records become an empty list here, so the view always receives a
                        // non-null list.
                        if (data.getRecords() != null){
                            list.addAll(data.getRecords());
                        }
                        view.showRefreshData(list);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showError(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void refreshData() {
        // Reset before the params are built, so this request always asks for page 1.
        pageIndex = 1;
        Map<String,Object> params = new HashMap<>();
        params.put("thisPage",pageIndex);
        params.put("limit",20);
        params.put("type",queryType);
        params.put("day",queryDay);
        RetrofitClient.getApiCompat().getPopularityList(params,App.deviceTokenJson, App.headToken)
                .compose(bindLifecycle())
                .compose(bindLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<PopularityBean>() {
                    @Override
                    public void onSuccess(PopularityBean data, String msg) {
                        pageIndex ++;
                        // With null records, the view gets no data call at all.
                        if (data.getRecords() != null){
                            view.showData(data.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showRefreshError(e);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
