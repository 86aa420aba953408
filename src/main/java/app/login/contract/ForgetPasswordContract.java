/*
 * Declares the forgotten-password contract: the presenter sends a reset code and submits the
 * reset, and the view is told when the code has been sent and when the reset succeeded.
 */
package app.login.contract;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 忘记密码模块契约接口
 */
public interface ForgetPasswordContract {

    abstract class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
        /** 发送重置验证码 */
        public abstract void sendResetCode(int nationCode, String mobile);
        /** 执行密码重置 */
        public abstract void resetPassword(int nationCode, String mobile,
                String checkCode, String newPassword);
    }

    interface ForgetPasswordView extends MvpContract.View2 {
        /** 验证码已发送 */
        void onCodeSent();
        /** 密码重置成功 */
        void onResetSuccess(int nationCode, String mobile, String newPassword);
    }
}
