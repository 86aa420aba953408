/*
 * Runs the third step of teacher registration, where a teacher lists education, training, job and
 * publication records that are loaded from and saved through the presenter. Each record type has
 * its own list, a helper adapter that reports row clicks back here, a data adapter and an add or
 * edit dialog. Records with a photo are saved in two steps: the dialog's fields go into a pending
 * bean, the image is uploaded, and the save happens only when an upload event arrives in
 * onEventReceived. After a save the list is reloaded, and each reload or delete resizes its list
 * to a fixed height per row. Submitting the step needs at least one education record.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean;
import com.quanevan.qingshuomentor.module.mine.activity.HelpActivity;
import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;
import com.quanevan.qingshuomentor.module.regitser.dialog.AddEducationDialog;
import com.quanevan.qingshuomentor.module.regitser.dialog.AddJobDialog;
import com.quanevan.qingshuomentor.module.regitser.dialog.AddPublicationDialog;
import com.quanevan.qingshuomentor.module.regitser.dialog.TrainingExperienceDialog;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import app.core.callback.Callback2;
import app.analytics.AppEventBus;
import app.analytics.Event;
import app.model.UploadBatch;
import app.register.adapter.EducationAdapter;
import app.register.adapter.JobAdapter;
import app.register.adapter.PublicationAdapter;
import app.register.adapter.TrainingAdapter;
import app.register.contract.EducationContract;
import app.register.presenter.TeacherStepThreePresenter;
import app.cloud.upload.ImageUploader;
import app.util.CompressUtils;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TeacherRegisterStepThreeActivity extends MVPActivity<TeacherStepThreePresenter> implements EducationContract.EducationView, EducationAdapter.EducationListener, TrainingAdapter.TrainingListener, JobAdapter.JobListener, PublicationAdapter.PublicationListener {

    @BindView(R.id.rv_education)
    public DisableRecyclerView rvEducation;

    @BindView(R.id.rv_training_experience)
    public DisableRecyclerView rvTrainingExperience;

    @BindView(R.id.rv_job)
    public DisableRecyclerView rvJob;

    @BindView(R.id.rv_publication)
    public DisableRecyclerView rvPublication;


    /**
     * Each list has two adapters: the FasterAdapter holds the rows and is attached to the view,
     * while the matching helper adapter gets the replaced data in RecyclerUtils.replaceData and
     * reports clicks through the listener set in onContentViewSet.
     */
    public FasterAdapter<EducationBean> educationAdapter;
    public EducationAdapter educationHelper;
    public TrainingAdapter trainingHelper;
    public FasterAdapter<TrainingBean> trainingAdapter;
    public JobAdapter jobHelper;
    public FasterAdapter<JobBean> jobAdapter;
    public PublicationAdapter publicationHelper;
    public FasterAdapter<PublishBean> publicationAdapter;

    /**
     * These hold the most recently created dialog of each kind, so the matching on...Saved
     * callback can dismiss it; they stay null until the first add or edit click.
     */
    public AddEducationDialog educationDialog;
    public TrainingExperienceDialog trainingDialog;
    public AddJobDialog jobDialog;
    public AddPublicationDialog publicationDialog;
    public ImageUploader uploader;
    /**
     * Stays null until onSignLoaded runs; checkCredential requests the signature again while it is
     * null.
     */
    public QCloudCredentialBean credential;

    /**
     * Holds the fields of an education record from dialog submit until its image upload event
     * arrives; each new submit overwrites it, so only the latest pending record is saved.
     */
    public EducationBean pendingEducation;
    /**
     * Same role as pendingEducation for training records, read by the training upload event.
     */
    public TrainingBean pendingTraining;


    /**
     * The token and numeric user id travel as intent extras and are read back in onContentViewSet
     * and onClickHelp.
     */
    public static void start(Activity activity, String token, long id) {
        activity.startActivity(new Intent(activity, TeacherRegisterStepThreeActivity.class)
                .putExtra("TOKEN", token)
                .putExtra("USER_ID", id));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_t_r_step_three;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // The remaining steps must run in this order: recycler views and adapters exist before the
        // presenter is configured and starts loading, so load results can fill the lists.
        StatusBarUtils.setLightMode(this, true);

        // Taken here so that upload calls from the dialogs have an instance; it is initialised
        // with credentials only once onSignLoaded runs.
        uploader = ImageUploader.getInstance();

        setupRecyclerView(rvEducation);
        setupRecyclerView(rvTrainingExperience);
        setupRecyclerView(rvJob);
        setupRecyclerView(rvPublication);

        educationHelper = new EducationAdapter();
        educationHelper.setListener(this);
        trainingHelper = new TrainingAdapter();
        trainingHelper.setListener(this);
        jobHelper = new JobAdapter();
        jobHelper.setListener(this);
        publicationHelper = new PublicationAdapter();
        publicationHelper.setListener(this);

        educationAdapter = new FasterAdapter.Builder<EducationBean>().build();
        rvEducation.setAdapter(educationAdapter);

        trainingAdapter = new FasterAdapter.Builder<TrainingBean>().build();
        rvTrainingExperience.setAdapter(trainingAdapter);

        jobAdapter = new FasterAdapter.Builder<JobBean>().build();
        rvJob.setAdapter(jobAdapter);

        publicationAdapter = new FasterAdapter.Builder<PublishBean>().build();
        rvPublication.setAdapter(publicationAdapter);

        presenter.setToken(getIntent().getStringExtra("TOKEN"));
        // If the extra is missing the default -1 is used, so the presenter receives the string
        // "-1" as the teacher id.
        String teacherId = String.valueOf(getIntent().getLongExtra("USER_ID", -1));
        presenter.setTeacherId(teacherId);

        // Five loads start at once: the upload signature and the four record lists, each answered
        // by its own view callback.
        presenter.loadTencentSign();
        presenter.loadEducation();
        presenter.loadTrainings();
        presenter.loadJobs();
        presenter.loadPublications();

        showLoadingDialog("加载中...");
    }

    /**
     * Fixed size is set because each list's height is assigned from its row count rather than from
     * its content.
     */
    private void setupRecyclerView(DisableRecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @OnClick({R.id.img_add_education, R.id.img_add_training_experience, R.id.img_add_job, R.id.img_add_publication, R.id.next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add_education: {
                // Each add case first checks for upload credentials, so a signature that failed to
                // load earlier is requested again before any upload.
                checkCredential();
                List<EducationBean> items = educationAdapter.getData();
                // Only one education record is allowed; with one already listed the click shows a
                // toast and opens no dialog.
                if (!items.isEmpty()) {
                    showToast("目前只需添加一条教育经历");
                    return;
                }
                educationDialog = new AddEducationDialog(null, this);
                educationDialog.setListener(new AddEducationDialog.OnEducationSubmitListener() {
                    @Override
                    public void onSubmit(String name, String major, String level, File image) {

                        showLoadingDialog("");

                        // The chosen image is compressed first; the callback gets the compressed
                        // file path, or null or an empty string on failure.
                        CompressUtils.compressImage(image, TeacherRegisterStepThreeActivity.this, new Callback2<String>() {
                            @Override
                            public void call(String s) {
                                if(s != null && !s.equals("")) {
                                    pendingEducation = new EducationBean();
                                    // level must be a numeric string, since Integer.parseInt
                                    // throws NumberFormatException otherwise.
                                    pendingEducation.setEducation(Integer.parseInt(level));
                                    pendingEducation.setMajor(major);
                                    pendingEducation.setGraduateInstitutions(name);
                                    // The save is not done here: it continues in onEventReceived
                                    // when the "event_register_upload_add_education" event carries
                                    // the uploaded path.
                                    uploader.upload(s, 21);
                                } else {
                                    hideLoadingDialog();
                                    showToast("图片地址返回异常");
                                }
                            }
                        });

                    }
                });
                educationDialog.show();
            }
            break;
            case R.id.img_add_training_experience: {
                checkCredential();
                trainingDialog = new TrainingExperienceDialog(null, this);
                trainingDialog.setSubmitCallback(new TrainingExperienceDialog.TrainingSubmitCallback() {
                    @Override
                    public void submit(String trainingId, String start, String end, String description, File photo) {
                        showLoadingDialog(null);

                        pendingTraining = new TrainingBean();
                        pendingTraining.setContent(description);
                        pendingTraining.setStartTime(start);
                        pendingTraining.setEndTime(end);
                        pendingTraining.setId(trainingId);

                        // The photo is uploaded as is without compression, and it must be non-null
                        // since getAbsolutePath is called on it; the save follows on the training
                        // upload event.
                        uploader.upload(photo.getAbsolutePath(), 22);
                    }
                });
                trainingDialog.show();
            }
            break;
            case R.id.img_add_job: {
                checkCredential();
                jobDialog = new AddJobDialog(null, this);
                jobDialog.setListener(new AddJobDialog.OnJobSubmitListener() {
                    @Override
                    public void onSubmit(String startDate, String endDate, String content, String job, String unit, String jobId) {
                        showLoadingDialog(null);

                        // Jobs carry no image, so they are saved at once; the listener gives job,
                        // unit, jobId but the presenter takes jobId, unit, job, so the arguments
                        // are reordered here.
                        presenter.saveJob(startDate, endDate, content, jobId, unit, job);

                    }
                });
                jobDialog.show();
            }
            break;
            case R.id.img_add_publication: {
                checkCredential();
                publicationDialog = new AddPublicationDialog(null, this);
                publicationDialog.setOnAddListener(new AddPublicationDialog.OnAddListener() {
                    @Override
                    public void onAdd(String name, String publisher, String isbn, String date, String publicationId) {
                        showLoadingDialog("请稍后...");
                        // Publications also have no image and are saved directly;
                        // onPublicationSaved then closes the dialog and reloads the list.
                        presenter.savePublication(name, publisher, isbn, date, publicationId);
                    }
                });
                publicationDialog.show();

            }
            break;
            case R.id.next: {
                // The check uses the adapter's current rows, so an education record removed only
                // locally via onEducationDeleteClick also counts as missing.
                if (educationAdapter.getDataCount() == 0) {
                    showToast("请创建教育经历！");
                    return;
                }
                // On success the presenter calls onSubmitSuccess, which shows the confirmation
                // dialog.
                presenter.submitFirstTrial();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's timer is stopped before the activity tears down.
        presenter.cancelTimer();
        super.onDestroy();
    }

    /**
     * Receives upload results as tagged events; each handler is posted with runOnUiThread so
     * dialogs, toasts and presenter calls run on the main thread whatever thread posted the event.
     */
    @Override
    public void onEventReceived(Event<?> event) {
        final String tag = event.tag;
        switch (tag) {
            case "event_register_upload_error": {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // For this tag the event body is expected to be the error message string.
                        showToast((String) event.body);
                    }
                });
            }
            break;
            case "event_register_upload_add_education": {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadImageBean bean = (UpLoadImageBean) event.body;
                        // The uploaded path is joined with the fields kept in pendingEducation; if
                        // no education submit happened in this activity the event is ignored.
                        if (pendingEducation != null) {
                            presenter.saveEducation(pendingEducation.getMajor(), String.valueOf(pendingEducation.getEducation()), pendingEducation.getGraduateInstitutions(), bean.getPath());
                        }
                    }
                });
            }
            break;
            case "event_register_upload_training_experience": {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadImageBean bean = (UpLoadImageBean) event.body;
                        // The uploaded photo path replaces the photo in the saved training record;
                        // without a pending record the event is ignored.
                        if (pendingTraining != null) {
                            presenter.saveTraining(pendingTraining.getId(), pendingTraining.getStartTime(), pendingTraining.getEndTime(), pendingTraining.getContent(), bean.getPath());
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Only requests the signature; credential is set later, when onSignLoaded runs.
     */
    private void checkCredential() {
        if (credential == null) {
            presenter.loadTencentSign();
        }
    }

    @Override
    public void onEducationAdded(EducationBean data) {
        // A record with an empty major is treated as no record, and the list is left as it was.
        if (!data.getMajor().equals("")) {
            List<EducationBean> list = new ArrayList<>();
            list.add(data);
            // The list is replaced with this single record, matching the one-record limit of the
            // add button.
            RecyclerUtils.replaceData(list, educationHelper, educationAdapter);
            ViewGroup.LayoutParams layoutParams = rvEducation.getLayoutParams();
            // Height is 50 dp per row, so one record gives a 50 dp list and none gives zero
            // height.
            layoutParams.height = DensityUtils.dpToPx(educationAdapter.getDataCount() * 50);
            rvEducation.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onTrainingLoaded(List<TrainingBean> list) {
        RecyclerUtils.replaceData(list, trainingHelper, trainingAdapter);
        ViewGroup.LayoutParams layoutParams = rvTrainingExperience.getLayoutParams();
        // Training rows use 40 dp each, so three records give a 120 dp list.
        layoutParams.height = DensityUtils.dpToPx(trainingAdapter.getDataCount() * 40);
        rvTrainingExperience.setLayoutParams(layoutParams);
    }

    @Override
    public void onJobLoaded(List<JobBean> list) {
        RecyclerUtils.replaceData(list, jobHelper, jobAdapter);
        ViewGroup.LayoutParams layoutParams = rvJob.getLayoutParams();
        // Jobs use 50 dp per row; after replaceData the count reflects the new list.
        layoutParams.height = DensityUtils.dpToPx(jobAdapter.getDataCount() * 50);
        rvJob.setLayoutParams(layoutParams);
    }

    @Override
    public void onPublishLoaded(List<PublishBean> list) {
        RecyclerUtils.replaceData(list, publicationHelper, publicationAdapter);
        ViewGroup.LayoutParams layoutParams = rvPublication.getLayoutParams();
        // Publications use 50 dp per row, the same rule applied again after each delete.
        layoutParams.height = DensityUtils.dpToPx(publicationAdapter.getDataCount() * 50);
        rvPublication.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.txt_help})
    public void onClickHelp() {
        Intent intent = new Intent(getContext(), HelpActivity.class);
        // The help page receives the same token this activity got, under its own extra key.
        intent.putExtra("extra_token", getIntent().getStringExtra("TOKEN"));
        startActivity(intent);
    }

    @Override
    public void onSignLoaded(QCloudCredentialBean data) {
        // Storing the credential stops checkCredential from requesting it again; the uploader is
        // initialised with it, and an instance is fetched first if none is held yet.
        credential = data;
        if (uploader != null) {
            uploader.init(getContext(), data);
        } else {
            uploader = ImageUploader.getInstance();
            uploader.init(getContext(), data);
        }
    }

    @Override
    public void onSubmitSuccess() {
        new CommonDialog.Builder(getContext()).setIcon(R.drawable.icon_dialog_image_hook).setTitle("温馨提示")
                .setContent("您的数据提交成功，请等待审核！")
                .setConfirmText(R.string.btn_confirm).setListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // Confirming posts the "finish_page" tag before closing this page, so other
                // screens listening for it can close too.
                AppEventBus.postTag("finish_page");
                finish();
            }

            @Override
            public void onCancel() {}
        }).build().show();
    }

    @Override
    public void onPublicationDeleted(int index) {
        // When the index is past the current rows nothing is removed and only the success toast is
        // shown; otherwise the row is removed and the list height recomputed.
        if (index >= publicationAdapter.getDataCount()) {
            showToast("删除成功!");
            return;
        }
        publicationAdapter.removeItem(index);
        publicationAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = rvPublication.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(publicationAdapter.getDataCount() * 50);
        rvPublication.setLayoutParams(layoutParams);
    }

    @Override
    public void onTrainingDeleted(int index) {
        // An index outside the list throws IndexOutOfBoundsException from removeItem; it is caught
        // and printed, and the list and its height are left unchanged.
        try {
            trainingAdapter.removeItem(index);
            trainingAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = rvTrainingExperience.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(trainingAdapter.getDataCount() * 40);
            rvTrainingExperience.setLayoutParams(layoutParams);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEducationSaved() {
        // The dialog is dismissed only if one was created; the list is reloaded from the presenter
        // either way, which also brings back server-side changes such as ids.
        if (educationDialog != null) {
            educationDialog.dismiss();
            showToast("保存成功！");
        }
        presenter.loadEducation();
    }

    @Override
    public void onTrainingSaved() {
        if (trainingDialog != null) {
            trainingDialog.dismiss();
            showToast("保存成功！");
        }
        presenter.loadTrainings();
    }

    @Override
    public void onPublicationSaved() {
        if (publicationDialog != null) {
            publicationDialog.dismiss();
            showToast("保存成功！");
        }
        presenter.loadPublications();
    }


    @Override
    public void onDeleteClick(int index) {
        // The record id tells the presenter what to delete, and the index is passed along so
        // onPublicationDeleted can remove the same row.
        presenter.deletePublication(publicationAdapter.getItem(index).getId(), index);
    }

    @Override
    public void onEditClick(int index) {
        PublishBean publish = publicationAdapter.getItem(index);
        // The dialog is prefilled from the selected record and saves through the same presenter
        // call as an add; the publication id returned by the dialog identifies the record.
        publicationDialog = new AddPublicationDialog(publish, this);
        publicationDialog.setOnAddListener(new AddPublicationDialog.OnAddListener() {
            @Override
            public void onAdd(String name, String publisher, String isbn, String date, String publicationId) {
                showLoadingDialog("请稍后...");
                presenter.savePublication(name, publisher, isbn, date, publicationId);
            }
        });
        publicationDialog.show();
    }


    @Override
    public void onJobDeleteClick(int index) {
        // Like publications, the row index goes with the id so onJobDeleted can remove it.
        presenter.deleteJob(jobAdapter.getItem(index).getId(), index);
    }

    @Override
    public void onJobEditClick(int index) {
        JobBean jobBean = jobAdapter.getItem(index);
        jobDialog = new AddJobDialog(jobBean, this);
        jobDialog.setListener(new AddJobDialog.OnJobSubmitListener() {
            @Override
            public void onSubmit(String startDate, String endDate, String content, String job, String unit, String jobId) {
                showLoadingDialog(null);
                // The same argument reordering as in the add path applies here.
                presenter.saveJob(startDate, endDate, content, jobId, unit, job);
            }
        });
        jobDialog.show();
    }

    @Override
    public void onTrainingDeleteClick(int index) {
        // The index is passed along so onTrainingDeleted can remove the matching row.
        presenter.deleteTraining(trainingAdapter.getItem(index).getId(), index);
    }

    @Override
    public void onTrainingEditClick(int index) {
        TrainingBean trainingBean = trainingAdapter.getItem(index);
        trainingDialog = new TrainingExperienceDialog(trainingBean, this);
        trainingDialog.setSubmitCallback(new TrainingExperienceDialog.TrainingSubmitCallback() {
            @Override
            public void submit(String trainingId, String start, String end, String description, File photo) {

                showLoadingDialog(null);

                // Without a new photo the existing one is kept
                if (photo == null) {
                    // The save happens at once with the record's stored photo path, and no upload
                    // event is involved.
                    presenter.saveTraining(trainingId, start, end, description, trainingBean.getTrainingPhoto());
                } else {

                    // With a new photo the fields are kept in pendingTraining and the save waits
                    // for the upload event, as in the add path.
                    pendingTraining = new TrainingBean();
                    pendingTraining.setContent(description);
                    pendingTraining.setStartTime(start);
                    pendingTraining.setEndTime(end);
                    pendingTraining.setId(trainingId);

                    uploader.upload(photo.getAbsolutePath(), 22);
                }
            }
        });
        trainingDialog.show();
    }

    @Override
    public void onEducationEditClick(int index) {
        EducationBean educationBean = educationAdapter.getItem(index);
        educationDialog = new AddEducationDialog(educationBean, this);
        educationDialog.setListener(new AddEducationDialog.OnEducationSubmitListener() {
            @Override
            public void onSubmit(String name, String major, String level, File image) {
                showLoadingDialog(null);
                if (image == null) {
                    // With no new image the stored image path is reused and the save is immediate;
                    // otherwise the image is uploaded uncompressed and the save waits for the
                    // upload event.
                    presenter.saveEducation(major, level, name, educationBean.getEducationImg());
                } else {
                    pendingEducation = new EducationBean();
                    pendingEducation.setEducation(Integer.parseInt(level));
                    pendingEducation.setMajor(major);
                    pendingEducation.setGraduateInstitutions(name);
                    uploader.upload(image.getAbsolutePath(), 21);
                }
            }
        });
        educationDialog.show();
    }

    @Override
    public void onEducationDeleteClick(int index) {
        // Removes the row only from the adapter, with no presenter call, then resizes the list to
        // 50 dp per remaining row.
        educationAdapter.removeItem(index);
        educationAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = rvEducation.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(educationAdapter.getDataCount() * 50);
        rvEducation.setLayoutParams(layoutParams);
    }

    /**
     * Wraps the single stored path as the name of the only item in an upload batch, with total set
     * to 0, so the album preview page can show one photo.
     */
    private void previewPhoto(String path) {
        UploadBatch uploadBatch = new UploadBatch();
        List<UploadBatch.UploadItem> list = new ArrayList<>(1);
        uploadBatch.setItems(list);
        uploadBatch.setTotal(0);
        UploadBatch.UploadItem item = new UploadBatch.UploadItem();
        item.setName(path);
        list.add(item);
        PhotoAlbumPreviewActivity.start(this, uploadBatch, false);
    }

    @Override
    public void onSearchClick(int position) {
        TrainingBean trainingBean = trainingAdapter.getItem(position);
        // Shows the stored photo of the training record at this row.
        previewPhoto(trainingBean.getTrainingPhoto());
    }

    @Override
    public void onEducationSearchClick(int position) {
        EducationBean educationBean = educationAdapter.getItem(position);
        // Shows the stored image of the education record at this row.
        previewPhoto(educationBean.getEducationImg());
    }

    @Override
    public void onJobSaved() {
        // As with the other saves, the list is always reloaded, even when no dialog was created.
        if (jobDialog != null) {
            jobDialog.dismiss();
            showToast("保存成功！");
        }
        presenter.loadJobs();
    }

    @Override
    public void onJobDeleted(int index) {
        // The index comes from onJobDeleteClick; the list height is then recomputed at 50 dp per
        // remaining row.
        jobAdapter.removeItem(index);
        jobAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = rvJob.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(jobAdapter.getDataCount() * 50);
        rvJob.setLayoutParams(layoutParams);
    }

}
