/*
 * setReportInfo stores the report target in fields that submitReport later reads, so it is called
 * before submitting. Both requests go through the scheduler transformer and bindLifecycle. Their
 * results come back to the view: the credential through loadTencentBean, and a successful report
 * through onReportSuccess.
 */
package com.quanevan.qingshuomentor.ui.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.ui.contract.ReportUserContract;

import java.util.HashMap;
import java.util.Map;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

/**
 * 举报 Presenter 实现类
 */
public class ReportUserPresenterImpl extends ReportUserContract.Presenter {

    /**
     * Defaults to 1, a user report, when setReportInfo is never called; dynamicId then stays null.
     */
    private int type = 1;
    private String dynamicId;

    @Override
    public void setReportInfo(int type, String dynamicId) {
        this.type = type;
        this.dynamicId = dynamicId;
    }

    @Override
    public void requestCredential() {
        RetrofitClient.getLoginApi().getTencentSign("")
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean data, String msg) {
                        view.loadTencentBean(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        // A failed credential request only shows the message; nothing is passed to
                        // loadTencentBean.
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void submitReport(String userId, String reportType, String reportContent, String imageUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("reporteeId", userId);
        params.put("reporteeType", type);
        // dynamicId is sent only when it has been set, so a plain user report carries no such key.
        if (dynamicId != null) {
            params.put("dynamicId", dynamicId);
        }
        params.put("type", reportType);
        params.put("reason", reportContent);
        params.put("images", imageUrl);
        // Only success and finish are handled here; failures are left to CompatResponseObserver,
        // which is given the view, and onFinish hides the view's loading dialog.
        RetrofitClient.getApiCompat().doReport(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.onReportSuccess();
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }
}
