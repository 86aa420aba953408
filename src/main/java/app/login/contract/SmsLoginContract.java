/*
 * Declares the SMS-code login contract: the presenter sends a login code and logs in with that
 * code, and the view gets only one callback of its own, for a sent code.
 */
package app.login.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 验证码登录模块契约接口
 */
public interface SmsLoginContract {

    abstract class SmsLoginPresenter extends BasePresenter<SmsLoginView> {
        /** 发送登录验证码 */
        public abstract void sendLoginCode(int nationCode, String mobile);
        /** 验证码登录 */
        public abstract void loginWithCode(int nationCode, String mobile, String code);
    }

    interface SmsLoginView extends MvpContract.View2 {
        /** 验证码已发送 */
        void onCodeSent();
    }
}
