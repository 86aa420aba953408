/*
 * Declares the first registration step: the presenter loads saved step-one data, submits or
 * modifies it, and fetches a cloud credential. It reports through onStepOneLoaded,
 * onStepOneSubmitted and onSignLoaded. submitStepOne and modifyStepOne share one parameter list,
 * and TeacherRegisterPresenter answers both through onStepOneSubmitted.
 */
package app.register.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.RegistOneBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

public interface StepOneContract {

    interface StepOneView extends MvpContract.View2 {

        void onStepOneLoaded(RegistOneBean registOneBean);

        void onSignLoaded(QCloudCredentialBean credentialBean);

        void onStepOneSubmitted();
    }

    abstract class StepOnePresenter extends BasePresenter<StepOneView> {

        public abstract void setToken(String token);

        public abstract void loadStepOne();

        /**
         * childrenSexes and childrenBirthdays are parallel lists indexed by child.
         * TeacherRegisterPresenter reads one birthday for each sex entry, so the birthday list
         * must be at least as long.
         */
        public abstract void submitStepOne(String userId, String realName, int gender, String height, String email,
                                           String address, String city, String motto, String jobResume,
                                           int marry, String identityNo, int identityType, String birthday,
                                           String identityImgs, String photoUrl, int regFrom,
                                           List<String> childrenSexes, List<String> childrenBirthdays,
                                           String recommendName);

        public abstract void loadTencentSign();

        public abstract void modifyStepOne(String userId, String realName, int gender, String height, String email,
                                           String address, String city, String motto, String jobResume,
                                           int marry, String identityNo, int identityType, String birthday,
                                           String identityImgs, String photoUrl, int regFrom,
                                           List<String> childrenSexes, List<String> childrenBirthdays,
                                           String recommendName);
    }

}
