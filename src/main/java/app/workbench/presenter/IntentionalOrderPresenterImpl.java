/*
 * Loads the intentional-order list ten items per page and signs the current user up for an order.
 * refreshData resets the inherited pageIndex to 1 and replaces the list through showData. loadData
 * requests the current pageIndex and hands results to showRefreshData. Both advance pageIndex only
 * after a success, so the next loadData fetches the following page. signUp calls refreshData
 * whether it succeeds or fails, so the list always reloads from page 1 afterwards.
 */
package app.workbench.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.util.LogUtils;
import app.workbench.contract.IntentionalOrderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntentionalOrderPresenterImpl extends IntentionalOrderContract.IntentionalOrderPresenter{


    @Override
    public void loadData() {
        Map<String,Object> body = new HashMap<>();
        body.put("token",App.deviceTokenJson);
        // pageIndex is the next page to fetch. After a successful refresh it is 2, so the first
        // loadData asks for page 2.
        body.put("thisPage",pageIndex);
        body.put("limit",10);
        RetrofitClient.getApiCompat().getIntentionalOrderList(body, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<IntentionalOrderBean>>() {
                               @Override
                               public void onSuccess(List<IntentionalOrderBean> data, String tip) {
                                   // Incremented only on success, so after a failure the next
                                   // loadData requests the same page again.
                                   pageIndex++;
                                   view.showRefreshData(data);
                               }

                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showErrorToast(tip);
                                   view.showError(t);
                               }

                               @Override
                               public void onFinish() {
                                   view.hideLoadingDialog();
                               }
                           }
                );
    }

    @Override
    public void refreshData() {
        // The reset comes before the body is built, so a refresh always asks for page 1, even
        // after several loadData calls.
        pageIndex = 1;
        Map<String,Object> body = new HashMap<>();
        body.put("token",App.deviceTokenJson);
        body.put("thisPage",pageIndex);
        body.put("limit",10);
        RetrofitClient.getApiCompat().getIntentionalOrderList(body, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<List<IntentionalOrderBean>>() {
                               @Override
                               public void onSuccess(List<IntentionalOrderBean> data, String tip) {
                                   pageIndex++;
                                   view.showData(data);
                                   // A successful refresh clears the no-permission state and
                                   // passes along the server tip.
                                   view.showStatus(false,tip);
                               }

                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   // showRefreshError runs for every failure. After it, an
                                   // ApiException with code 4012 switches the view to the
                                   // no-permission state instead of showing a toast. Any other
                                   // failure shows the tip as a toast, but only while
                                   // App.isAppInForeground is true.
                                   view.showRefreshError(t);
                                   if(t instanceof ApiException){
                                       if(((ApiException) t).getErrorCode() == 4012){
                                           view.showStatus(true, tip);
                                       }else {
                                           if (App.isAppInForeground) {
                                               view.showErrorToast(tip);
                                           }
                                       }
                                   }else{
                                       if (App.isAppInForeground) {
                                           view.showErrorToast(tip);
                                       }
                                   }
                               }

                               @Override
                               public void onFinish() {
                                   view.hideLoadingDialog();
                               }
                           }
                );
    }

    @Override
    public void signUp(String intentionId,String userId,int type) {
        Map<String,Object> body = new HashMap<>();
        // The userId sent in the body comes from App.currentUser, not from the userId argument,
        // and is converted to a string.
        body.put("userId",String.valueOf(App.currentUser.getUserId()));
        body.put("intentionId",intentionId);
        body.put("type",type);
        RetrofitClient.getApiCompat().entered(body,App.deviceTokenJson,App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<IntentionalOrderBean>() {
                               @Override
                               public void onSuccess(IntentionalOrderBean data, String tip) {
                                   LogUtils.error("data---->"+data);
                                   view.showToast("报名成功!");
                                   // A refresh here rebuilds the list from page 1, so a successful
                                   // sign-up shows up right away.
                                   refreshData();
                               }

                               @Override
                               public void onFailure(Throwable t, String tip) {
                                   view.showToast(tip);
                                   // The list is refreshed on failure too, after the server tip
                                   // has been shown as a toast.
                                   refreshData();
                               }

                               @Override
                               public void onFinish() {
                                   view.hideLoadingDialog();
                               }
                           }
                );
    }
}
