/*
 * Declares the version-check contract: a presenter with a single checkVersion call, and a view
 * that receives the loaded version data.
 */
package app.login.contract;

import com.quanevan.qingshuomentor.module.bean.SystemVersionBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 版本更新模块契约接口
 */
public interface VersionContract {

    abstract class VersionPresenter extends BasePresenter<VersionView> {
        /** 检查版本更新 */
        public abstract void checkVersion();
    }

    interface VersionView extends MvpContract.View2 {
        /** 版本信息已加载 */
        void onVersionLoaded(SystemVersionBean data);
    }
}
