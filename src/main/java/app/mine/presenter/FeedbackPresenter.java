/*
 * Sends user feedback with optional image URLs, and fetches a credential bean from getTencentSign
 * for the view. submitFeedback builds one request from the form values, shows a toast and closes
 * the view on success. requestCredential passes the credential straight to the view. Both show the
 * server message as an error toast on failure.
 */
package app.mine.presenter;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import app.mine.contract.FeedbackContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void submitFeedback(List<String> files, int type, String content, String contact) {
        Map<String, Object> params = new HashMap<>();
        // The token is added only when App.isLoggedIn() is true; otherwise the request goes
        // without it.
        if (App.isLoggedIn())
            params.put("token", App.deviceTokenJson);
        params.put("content", content);
        params.put("contact", contact);
        // A comma follows every URL, so [a, b] becomes "a,b,". With no files the photoUrl key is
        // left out.
        if (!files.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String fileUrl : files) {
                sb.append(fileUrl).append(",");
            }
            params.put("photoUrl", sb.toString());
        }
        // path is always 3.
        params.put("type", type);
        params.put("path", 3);
        params.put("appVersion", AppUtils.getVersionName());
        RetrofitClient.getApiCompat().feedback(params)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onFinish() {}

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("上传成功，感谢您的反馈！");
                        view.close();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }
                });
    }

    @Override
    public void requestCredential() {
        // The sign is requested with an empty string argument, and on success the whole bean goes
        // to the view unchanged.
        RetrofitClient.getLoginApi().getTencentSign("")
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                    @Override
                    public void onFinish() {}

                    @Override
                    public void onSuccess(QCloudCredentialBean data, String msg) {
                        view.showCredential(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showErrorToast(message);
                    }
                });
    }

}
