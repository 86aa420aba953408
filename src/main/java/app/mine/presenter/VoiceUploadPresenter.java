/*
 * Saves the user's voice introduction and fetches a credential for the view. uploadRecord sends
 * the recording url and its length in whole seconds. On success it writes both into
 * App.currentUser, persists that user through the DAO, posts user_data_change and shows a toast.
 * loadCredential requests a QCloudCredentialBean and passes it to showCredential.
 */
package app.mine.presenter;

import app.analytics.AppEventBus;
import app.database.DaoManager;
import app.mine.contract.MineSoundRecordContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import java.util.HashMap;
import java.util.Map;

public class VoiceUploadPresenter extends MineSoundRecordContract.Presenter {

    @Override
    public void uploadRecord(String url, long length) {

        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        // Integer division drops the remainder: 65432 becomes 65, and anything under 1000 becomes
        // 0.
        int second = (int)(length/1000);
        params.put("length", second);

        RetrofitClient.getApiCompat().
                uploadSound(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>(view) {

                    // A failed upload only toasts; currentUser and the database are left
                    // unchanged.
                    @Override
                    public void onFailure(Throwable t, String msg) {
                        view.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        view.hideLoadingDialog();
                        // The in-memory user is changed first, and that same object is written
                        // through the DAO, so the stored record matches what the app shows.
                        App.currentUser.setSoundUrl(url);
                        App.currentUser.setSoundLength(second);
                        DaoManager.getInstance().getUserDao().update(App.currentUser);
                        AppEventBus.postTag("user_data_change");
                        view.showToast("上传语音简介成功");
                    }
                });
    }

    @Override
    public void loadCredential() {
        // The result goes straight to showCredential; on failure only a toast is shown.
        RetrofitClient.getLoginApi().getTencentSign("")
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean credentialBean, String message) {
                        view.showCredential(credentialBean);
                    }

                    @Override
                    public void onFailure(Throwable t, String message) {
                        view.showErrorToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
