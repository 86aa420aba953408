/*
 * Backs the new-customer screen. It pages the customer list twenty at a time, loads its banners
 * and deducts points for a chosen user. refreshData resets the inherited pageIndex to 1 and hands
 * the records to showData. loadData requests the current pageIndex and passes the records to
 * showRefreshData. Both advance pageIndex only after a success. Every onFinish handler here is
 * empty, so none of these calls hides a loading dialog.
 */
package app.workbench.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.selectuser.bean.NewCustomerBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.workbench.contract.NewCustomerContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCustomerPresenterImpl extends NewCustomerContract.NewCustomerPresenter {

    @Override
    public void loadData() {
        Map<String,Object> body = new HashMap<>();
        // The device token goes only as a call argument, not in the body.
        body.put("thisPage",pageIndex);
        body.put("limit",20);
        RetrofitClient.getApiCompat().getNewCustomer(body, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<NewCustomerBean>() {
                               @Override
                               public void onSuccess(NewCustomerBean data, String tip) {
                                   view.showRefreshData(data.getRecords());
                                   // Advanced only after the records reach the view, so after a
                                   // failure the next loadData retries the same page.
                                   pageIndex++;
                               }
                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);
                                   view.showError(t);
                               }

                               @Override
                               public void onFinish() {

                               }
                           }
                );
    }

    @Override
    public void refreshData() {
        // Reset first, so a refresh made after several pages still asks for page 1. On success
        // pageIndex becomes 2.
        pageIndex = 1;
        Map<String,Object> body = new HashMap<>();
        body.put("thisPage",pageIndex);
        body.put("limit",20);
        RetrofitClient.getApiCompat().getNewCustomer(body, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<NewCustomerBean>() {
                               @Override
                               public void onSuccess(NewCustomerBean data, String tip) {
                                   view.showData(data.getRecords());
                                   pageIndex++;

                               }
                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   // A refresh failure shows the tip and then reports through
                                   // showRefreshError, while loadData reports through showError.
                                   view.showErrorToast(tip);
                                   view.showRefreshError(t);
                               }

                               @Override
                               public void onFinish() {

                               }
                           }
                );
    }

    @Override
    public void loadBanners() {
        Map<String,Object> body = new HashMap<>();
        // Both values are sent unchanged on every banner request.
        body.put("menu",4);
        body.put("clientType",4);
        RetrofitClient.getApiCompat().getNewCustomerBanner(body, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<WorkbenchBannerBean>>() {
                               @Override
                               public void onSuccess(List<WorkbenchBannerBean> data, String tip) {
                                   // The list is passed on as received. A failure only shows a
                                   // toast, so any earlier banners stay on screen.
                                   view.showBanners(data);
                               }
                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);
                               }

                               @Override
                               public void onFinish() {
                               }
                           }
                );
    }

    /**
     * Posts userId, confirm and a channel of 1. Success calls showDeductSuccess, and failures are
     * split by error code as described below.
     */
    @Override
    public void deductIntegral(String userId,boolean confirm) {
        Map<String,Object> body = new HashMap<>();
        body.put("userId",userId);
        body.put("confirm",confirm);
        body.put("channel",1);
        RetrofitClient.getApiCompat().deductionIntegral(body, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                               @Override
                               public void onSuccess(Object data, String tip) {
                                  // The response body is not read; success alone triggers the view
                                  // update.
                                  view.showDeductSuccess();
                               }
                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   if(t instanceof ApiException){
                                       // Only ApiException with code 80003 reaches
                                       // showDeductFailed. Any other code, or any other exception
                                       // type, becomes an error toast.
                                       if(((ApiException) t).getErrorCode() == 80003){
                                           view.showDeductFailed(tip);
                                       }else{
                                           view.showErrorToast(tip);
                                       }
                                   }else{
                                       view.showErrorToast(tip);
                                   }
                               }

                               @Override
                               public void onFinish() {
                               }
                           }
                );
    }
}
