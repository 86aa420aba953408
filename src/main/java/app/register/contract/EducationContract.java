package app.register.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

import java.util.List;

/**
 * Contract for education, training, job and publication records; each list has load, add and
 * delete calls.
 */
public interface EducationContract {

    interface EducationView extends MvpContract.View2 {

        void onEducationReset();

        void onEducationLoaded(EducationBean educationBean);

        void onEducationUpdated();

        void onTrainingLoaded(List<TrainingBean> trainingBeans);

        void onTrainingAdded();

        void onTrainingDeleted(int position);

        void onJobLoaded(List<JobBean> jobBeans);

        void onJobAdded();

        void onJobDeleted(int position);

        void onSignLoaded(QCloudCredentialBean credentialBean);

        void onPublishLoaded(List<PublishBean> publishBeans);

        void onPublishAdded();

        void onPublishDeleted(int position);
    }

    /**
     * The position argument of each delete call pairs with the position in onTrainingDeleted,
     * onJobDeleted or onPublishDeleted, so the view can drop that row without reloading.
     */
    abstract class EducationPresenter extends BasePresenter<EducationView> {

        public abstract void resetEducation();

        public abstract void loadEducations(String token);

        public abstract void resetTraining();

        public abstract void loadTrainings();

        public abstract void addTraining(String name, String organization, String start, String end, String token);

        public abstract void deleteTraining(String trainingId, int position);

        public abstract void resetJob();

        public abstract void loadJobs(String token);

        /**
         * Only the education record has an update call; training, job and publication records are
         * added or deleted instead.
         */
        public abstract void updateEducation(String educationId, String school, String major, String start, String end, String token);

        public abstract void addJob(String company, String position, String start, String end, String token);

        public abstract void deleteJob(String jobId, int position);

        /**
         * The cloud upload credentials come back through onSignLoaded.
         */
        public abstract void loadTencentSign();

        public abstract void loadPublishes();

        public abstract void addPublish(String bookName, String buyAddr, String publishDate, String intro);

        public abstract void deletePublish(String publishId, int position);
    }

}
