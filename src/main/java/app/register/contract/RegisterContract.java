/*
 * Declares phone registration: the presenter sends an SMS code, registers with that code and loads
 * the review status for a token it is given directly. The view hears back through onCodeSent,
 * onRegisterSuccess and onStatusLoaded.
 */
package app.register.contract;

import com.quanevan.qingshuomentor.module.bean.BaseUserBean;
import com.quanevan.qingshuomentor.module.regitser.bean.TeacherStatus;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

public interface RegisterContract {

    interface RegisterView extends MvpContract.View2 {

        void onStatusLoaded(TeacherStatus status);

        void onRegisterSuccess(BaseUserBean userBean);

        void onCodeSent();
    }

    abstract class RegisterPresenter extends BasePresenter<RegisterView> {

        public abstract void sendSmsCode(int nationCode, String phoneNumber);

        public abstract void registerTeacher(int nationCode, String phoneNum, String code, String deviceId);

        public abstract void loadRegisterStatus(String token);

    }

}
