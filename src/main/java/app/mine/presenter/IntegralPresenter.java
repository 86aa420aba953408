/*
 * Pages through point records, 50 a page, with the filter stored by setFilter. refreshData clears
 * the view, sets pageIndex to 1 and replaces the list; loadData requests pageIndex and appends.
 * Each success increments pageIndex, so after a refresh the next loadData asks for page 2; a
 * failure leaves it unchanged, so a retry asks for the same page. Both calls also push mentorPoint
 * to the view.
 */
package app.mine.presenter;

import app.mine.contract.IntegralContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.DelayTransformer;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.mine.bean.IntegralBean;

public class IntegralPresenter extends IntegralContract.Presenter {

    /**
     * Sent with every page request; both are 0 until setFilter runs.
     */
    public int isDel;
    public int day;

    /**
     * Only stores the filter; it takes effect on the next loadData or refreshData.
     */
    @Override
    public void setFilter(int isDel, int day) {
        this.isDel = isDel;
        this.day = day;
    }

    @Override
    public void loadData() {

        RetrofitClient.getApiCompat()
                .getIntegralPageData(this.pageIndex, 50,this.isDel, this.day, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<IntegralBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(IntegralBean integralBean, String message) {

                        pageIndex++;
                        view.showRefreshData(integralBean.getBill().getRecords());
                        view.showMentorPoint(integralBean.getMentorPoint());
                    }

                    // loadData failures call showError, while refreshData failures call
                    // showRefreshError; both also toast the message.
                    @Override
                    public void onFailure(Throwable t, String message) {

                        view.showErrorToast(message);
                        view.showError(t);
                    }
                });
    }

    @Override
    public void refreshData() {
        this.view.showEmpty();
        // Reset before the request so it asks for page 1; success then leaves 2 for loadData.
        this.pageIndex = 1;

        RetrofitClient.getApiCompat()
                .getIntegralPageData(this.pageIndex, 50, this.isDel, this.day, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<IntegralBean>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(IntegralBean integralBean, String message) {

                        pageIndex++;
                        view.showData(integralBean.getBill().getRecords());
                        view.showMentorPoint(integralBean.getMentorPoint());
                    }

                    @Override
                    public void onFailure(Throwable t, String message) {

                        view.showErrorToast(message);
                        view.showRefreshError(t);
                    }
                });
    }
}
