/*
 * Loads the comment list for one mentor in pages of 10 records. loadEvaluate must run first, since
 * it only stores the mentor id that every request sends. refreshData resets the shared pageIndex
 * to 1 and shows the loading page, while loadData requests whatever page pageIndex holds. Both
 * requests advance pageIndex only on success, so a failed page is requested again with the same
 * number. Refresh results go to showData or showRefreshError, and next-page results go to
 * showRefreshData or showError.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.module.mine.bean.EvaluateBean;

import app.mine.contract.MentorEvaluateContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;

import java.util.HashMap;
import java.util.Map;

public class EvaluatePresenter extends MentorEvaluateContract.Presenter {

    public String mentorId;


    @Override
    public void loadEvaluate(String id) {
        // Stores the id only; no request starts until refreshData or loadData is called.
        mentorId = id;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Uses the page left by the last success, e.g. after a refresh of page 1 succeeds,
        // pageIndex is 2 and this requests page 2.
        map.put("thisPage", pageIndex);
        map.put("limit", 10);
        map.put("mentorId", mentorId);
        RetrofitClient.getApiCompat()
                .getMentorCommentList(map)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<EvaluateBean>() {
                    @Override
                    public void onSuccess(EvaluateBean evaluateBean, String message) {
                        // Advancing only here keeps pageIndex pointing at the next unfetched page.
                        pageIndex++;
                        view.showRefreshData(evaluateBean.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void refreshData() {
        view.showLoadingPage();
        // Reset happens before the map is built, so the refresh always asks for page 1.
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", pageIndex);
        map.put("limit", 10);
        map.put("mentorId", mentorId);
        RetrofitClient.getApiCompat()
                .getMentorCommentList(map)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<EvaluateBean>() {
                    @Override
                    public void onSuccess(EvaluateBean evaluateBean, String message) {
                        pageIndex++;
                        view.showData(evaluateBean.getRecords());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showRefreshError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
