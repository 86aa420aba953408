package app.register.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PracticalBackgroundBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * Contract for expertise areas, cases, qualifications and practical background.
 */
public interface ExpertiseContract {

    interface ExpertiseView extends MvpContract.View2 {

        void onAreasCleared();

        void onAreasLoaded(List<AreasExpertiseStrategyBean> areasExpertiseStrategyBeans);

        void onCasesCleared();

        void onCasesLoaded(List<CumulativeCasesBean> cumulativeCasesBeans);

        void onQualificationsCleared();

        void onQualificationsLoaded(List<QualificationBean> qualificationBeans);

        void onBackgroundLoaded(PracticalBackgroundBean practicalBackgroundBean);

        void onCaseDeleted(int position);

        void onQualificationDeleted(int position);

        void onSignLoaded(QCloudCredentialBean credentialBean);
    }

    /**
     * clearCases and clearQualifications pair with onCasesCleared and onQualificationsCleared.
     * Each delete call passes a list position back through onCaseDeleted or
     * onQualificationDeleted.
     */
    abstract class ExpertisePresenter extends BasePresenter<ExpertiseView> {

        public abstract void loadAreas();

        public abstract void clearCases();

        public abstract void loadCases(String userId);

        public abstract void addCase(String caseName, String caseAddr, String signDate, String signAddr, String token);

        public abstract void deleteCase(String caseId, int position);

        public abstract void clearQualifications();

        public abstract void loadQualifications();

        /**
         * The background can only be loaded or added; there is no delete call for it.
         */
        public abstract void loadBackground(String userId);

        public abstract void addBackground(String token, String qualification, String practicalYears);

        public abstract void addQualification(String qualificationName, String cardNum, String issueDate, String imgUrl, String userId, String token);

        public abstract void deleteQualification(String qualificationId, int position);

        /**
         * The credentials come back through onSignLoaded.
         */
        public abstract void loadTencentSign();
    }

}
