/*
 * Declares the view callbacks and abstract presenter for the expertise step of registration. That
 * step covers areas of expertise, practical background, background cases, qualifications, a cloud
 * credential and the step-two save. All presenter methods are void, so results arrive only through
 * the callbacks on ExpertiseView. Token and teacher id come only through the setters, since none
 * of the request methods takes them.
 */
package app.register.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PracticalBackgroundBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

public interface ExpertiseContract {

    interface ExpertiseView extends MvpContract.View2 {

        void onStepTwoSaved();

        void onAreasLoaded(List<AreasExpertiseStrategyBean> areasExpertiseStrategyBeans);

        void onCasesSaved();

        void onCasesLoaded(List<CumulativeCasesBean> cumulativeCasesBeans);

        void onQualificationsSaved();

        void onQualificationsLoaded(List<QualificationBean> qualificationBeans);

        /**
         * The practical background arrives as a single bean, while areas, cases and qualifications
         * arrive as lists.
         */
        void onBackgroundLoaded(PracticalBackgroundBean practicalBackgroundBean);

        void onQualificationDeleted(int position);

        void onCaseDeleted(int position);

        void onSignLoaded(QCloudCredentialBean credentialBean);
    }

    /**
     * Each delete call passes a list position back: qualifications through onQualificationDeleted, cases
     * through onCaseDeleted. Saves report through onQualificationsSaved,
     * onCasesSaved and (step two itself) onStepTwoSaved.
     */
    abstract class ExpertisePresenter extends BasePresenter<ExpertiseView> {

        public abstract void setToken(String token);

        public abstract void setTeacherId(String teacherId);

        public abstract void loadAreasOfExpertise();

        public abstract void loadPracticalBackground();

        public abstract void loadBgCases();

        /**
         * editBgCase and editQualifications each take a record id with the fields. The delete
         * calls take an id plus the row position that is reported back to the view.
         */
        public abstract void editBgCase(String id, String type, String name, String phone, String hours, String files);

        public abstract void deleteBgCase(String id, int position);

        public abstract void loadQualifications();

        public abstract void editQualifications(String id, String name, String type, String number, String photo);

        public abstract void deleteQualifications(String id, int position);

        /**
         * The three step-two values are passed as plain strings.
         */
        public abstract void editRegisterStepTwo(String mentalCategorys, String jobType, String jobTime);

        public abstract void loadTencentSign();
    }

}
