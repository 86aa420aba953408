/*
 * Declares the password-login contract: one presenter call logs in with area code, account and
 * password, and the view adds no callbacks of its own.
 */
package app.login.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 账号密码登录模块契约接口
 */
public interface PasswordLoginContract {

    abstract class PasswordLoginPresenter extends BasePresenter<PasswordLoginView> {
        /** 账号密码登录 */
        public abstract void loginWithPassword(int nationCode, String username, String password);
    }

    interface PasswordLoginView extends MvpContract.View2 {
    }
}
