package app.login.presenter;

import com.quanevan.qingshuomentor.module.bean.SystemVersionBean;

import java.util.HashMap;
import java.util.Map;

import app.login.contract.VersionContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.AppUtils;

/**
 * 版本更新 Presenter 实现类
 */
public class VersionPresenterImpl extends VersionContract.VersionPresenter {

    @Override
    public void checkVersion() {
        Map<String, Object> param = new HashMap<>();
        param.put("os", "android");
        RetrofitClient.getApiCompat().getSystemVersion(param)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<SystemVersionBean>() {
                    @Override
                    public void onSuccess(SystemVersionBean data, String msg) {
                        // Only a version newer than the installed one is offered.
                        if (data != null && data.getCode() > AppUtils.getVersionCode()) {
                            view.onVersionLoaded(data);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
