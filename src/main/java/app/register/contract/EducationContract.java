/*
 * Declares the view callbacks and the abstract presenter for the education step of teacher
 * registration. That step covers one education record, lists of trainings, jobs and publications,
 * a cloud credential and a final submission. Every presenter method returns void, so results can
 * reach the view only through the callbacks declared on EducationView. None of the load, save,
 * delete or submit methods takes the token or teacher id, so both are supplied only through the
 * setters.
 */
package app.register.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

public interface EducationContract {

    interface EducationView extends MvpContract.View2 {

        /**
         * This is the one education callback that carries a bean; the loaded callbacks deliver
         * whole lists, and the save and delete callbacks carry nothing or a row position.
         */
        void onEducationAdded(EducationBean educationBean);

        void onEducationSaved();

        void onTrainingLoaded(List<TrainingBean> trainingBeans);

        void onTrainingSaved();

        void onTrainingDeleted(int position);

        void onJobLoaded(List<JobBean> jobBeans);

        void onJobSaved();

        void onJobDeleted(int position);

        void onSignLoaded(QCloudCredentialBean credentialBean);

        void onPublishLoaded(List<PublishBean> publishBeans);

        void onPublicationSaved();

        void onPublicationDeleted(int position);

        void onSubmitSuccess();
    }

    /**
     * The position argument of each delete call pairs with the position in onTrainingDeleted,
     * onJobDeleted or onPublicationDeleted, so the view can drop that row without reloading.
     */
    abstract class EducationPresenter extends BasePresenter<EducationView> {

        public abstract void setToken(String token);

        public abstract void setTeacherId(String teacherId);

        public abstract void loadEducation();

        /**
         * Only the education record has no delete call; it is saved over.
         */
        public abstract void saveEducation(String major, String education, String school, String educationImg);

        public abstract void loadTrainings();

        /**
         * saveTraining, saveJob and savePublication each take a record id along with the fields.
         * The matching delete calls take that id together with the row position.
         */
        public abstract void saveTraining(String id, String startTime, String endTime, String content, String trainingPhoto);

        public abstract void deleteTraining(String id, int position);

        public abstract void loadJobs();

        /**
         * The String position here is a job field; it is unrelated to the int row position that
         * deleteJob takes.
         */
        public abstract void saveJob(String id, String startTime, String endTime, String position, String industry, String company);

        public abstract void deleteJob(String id, int position);

        public abstract void loadTencentSign();

        public abstract void loadPublications();

        public abstract void savePublication(String id, String type, String releaseTime, String name, String publicationUrl);

        public abstract void deletePublication(String id, int position);

        /**
         * Takes no arguments; onSubmitSuccess is the only submission callback on the view.
         */
        public abstract void submitFirstTrial();
    }

}
