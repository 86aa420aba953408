/*
 * Runs the second teacher registration step, collecting expertise areas, job type, certification
 * year, qualification certificates and background cases, then submitting them through the
 * presenter. At startup onContentViewSet builds the three lists and asks the presenter for the
 * upload credential and each data set; the presenter answers through the on...Loaded callbacks.
 * Adding or editing a record with a new image goes dialog callback, optional compression, then a
 * pending bean in editingQualification or editingCumulativeCases and uploader.upload.
 * onEventReceived turns the upload result into a presenter edit call that reads the pending bean,
 * and the saved callback reloads the list. The uploader only works after onSignLoaded has passed
 * it the credential.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean;
import com.quanevan.qingshuomentor.module.mine.activity.HelpActivity;
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PracticalBackgroundBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;
import com.quanevan.qingshuomentor.module.regitser.dialog.CumulativeCasesDialog;
import com.quanevan.qingshuomentor.module.regitser.dialog.QualificationCertificationDialog;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.Callback2;
import app.analytics.Event;
import app.model.UploadBatch;
import app.register.adapter.AreasExpertiseAdapter;
import app.register.adapter.CumulativeCasesAdapter;
import app.register.adapter.QualificationAdapter;
import app.register.contract.ExpertiseContract;
import app.register.presenter.TeacherStepTwoPresenter;
import app.cloud.upload.ImageUploader;
import app.util.CompressUtils;
import app.util.TimeUtils;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.picker.core.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师注册第二步。
 */
@SuppressLint("NonConstantResourceId")
public class TeacherRegisterStepTwoActivity extends MVPActivity<TeacherStepTwoPresenter> implements ExpertiseContract.ExpertiseView, AreasExpertiseAdapter.AreasExpertiseListener, CumulativeCasesAdapter.CumulativeCasesListener, QualificationAdapter.QualificationListener {

    @BindView(R.id.tv_year)
    public TextView tvYear;
    /**
     * tvFullTime and tvPartTime act as a two-way toggle with exactly one selected;
     * submitRegistration reads only tvFullTime, sending job type 1 when it is selected and 2
     * otherwise.
     */
    @BindView(R.id.tv_full_time)
    public TUITextView tvFullTime;
    @BindView(R.id.tv_part_time)
    public TUITextView tvPartTime;
    /**
     * The three lists get explicit heights after every load or delete: a fixed 90dp for the areas
     * grid and 40dp per row for the certificate and case lists.
     */
    @BindView(R.id.rv_areas_expertise)
    public DisableRecyclerView rvAreasExpertise;
    @BindView(R.id.rv_qualification_certification)
    public DisableRecyclerView rvQC;
    @BindView(R.id.rv_cumulative_cases)
    public DisableRecyclerView rvCC;

    /**
     * Each list has a helper and a FasterAdapter. The helper carries this activity as listener and
     * is handed to RecyclerUtils.replaceData together with the adapter; the adapter holds the data
     * that the rest of the class reads.
     */
    public AreasExpertiseAdapter areasExpertiseHelper;
    public FasterAdapter<AreasExpertiseStrategyBean> areasExpertiseAdapter;

    public QualificationAdapter qualificationHelper;
    public FasterAdapter<QualificationBean> qualificationAdapter;

    public CumulativeCasesAdapter cumulativeCasesHelper;
    public FasterAdapter<CumulativeCasesBean> cumulativeCasesAdapter;

    /**
     * Stays null until onSignLoaded, and ensureCredentialLoaded requests it again while it is
     * still null.
     */
    public QCloudCredentialBean cloudCredential;

    /**
     * Pending values for the record whose image is uploading, set from dialog input just before
     * uploader.upload and read back in onEventReceived. A newer submit overwrites them, and a
     * successful save does not clear them.
     */
    public QualificationBean editingQualification;
    public CumulativeCasesBean editingCumulativeCases;

    /**
     * Kept so that onQualificationsSaved and onCasesSaved can dismiss the dialog that started the
     * save.
     */
    public QualificationCertificationDialog qualificationDialog;
    public CumulativeCasesDialog cumulativeCasesDialog;



    /**
     * 启动当前界面
     */
    public static void start(Activity activity, String token, long userId) {
        // A null token or a zero user id launches nothing. Other values, including negative ids,
        // pass through.
        if (null == token || 0 == userId) return;
        activity.startActivity(new Intent(activity, TeacherRegisterStepTwoActivity.class)
                .putExtra("TOKEN", token)
                .putExtra("USER_ID", userId)
        );
        // Slide-in-from-right transition, applied right after the launch so it belongs to this
        // screen.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_t_r_step_two;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        // Full-time is the default, so job type is 1 unless background data or a tap changes it.
        tvFullTime.setSelected(true);
        // The singleton is fetched early so later upload calls have a non-null uploader, but it is
        // initialised only in onSignLoaded.
        uploader = ImageUploader.getInstance();

        rvAreasExpertise.setHasFixedSize(true);
        // Three columns; onAreasLoaded then fixes the grid height at 90dp.
        rvAreasExpertise.setLayoutManager(new GridLayoutManager(this, 3));
        areasExpertiseHelper = new AreasExpertiseAdapter();
        areasExpertiseHelper.setListener(this);
        areasExpertiseAdapter = new FasterAdapter.Builder<AreasExpertiseStrategyBean>().build();
        rvAreasExpertise.setAdapter(areasExpertiseAdapter);


        rvQC.setHasFixedSize(true);
        rvQC.setLayoutManager(new LinearLayoutManager(this));
        qualificationHelper = new QualificationAdapter();
        qualificationHelper.setListener(this);
        qualificationAdapter = new FasterAdapter.Builder<QualificationBean>().build();
        rvQC.setAdapter(qualificationAdapter);


        rvCC.setHasFixedSize(true);
        rvCC.setLayoutManager(new LinearLayoutManager(this));
        cumulativeCasesHelper = new CumulativeCasesAdapter();
        cumulativeCasesHelper.setListener(this);
        cumulativeCasesAdapter = new FasterAdapter.Builder<CumulativeCasesBean>().build();
        rvCC.setAdapter(cumulativeCasesAdapter);


        // Token and teacher id are handed to the presenter before the load requests that follow
        // them.
        presenter.setToken(getIntent().getStringExtra("TOKEN"));
        presenter.loadTencentSign();
        // A missing USER_ID extra becomes -1 and is sent as the string "-1".
        String teacherId = String.valueOf(getIntent().getLongExtra("USER_ID", -1));
        presenter.setTeacherId(teacherId);
        presenter.loadAreasOfExpertise();
        presenter.loadQualifications();
        presenter.loadBgCases();
        showLoadingDialog("加载中...");
    }

    /**
     * Does not wait for the credential. The dialog opens at once, and uploader.init happens only
     * when onSignLoaded arrives.
     */
    private void ensureCredentialLoaded() {
        if (null == cloudCredential) presenter.loadTencentSign();
    }

    @OnClick({R.id.img_qualification_certification, R.id.img_cumulative_cases, R.id.next, R.id.tv_full_time, R.id.tv_part_time, R.id.tv_year})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_qualification_certification:  // 添加证书
                ensureCredentialLoaded();
                // A null bean opens the dialog empty for a new certificate; onEditClick passes an
                // existing bean instead.
                qualificationDialog = new QualificationCertificationDialog(null, this);
                qualificationDialog.setSubmitCallback((id, name, type, number, file) -> {
                    showLoadingDialog("请稍后...");
                    // The image is compressed first, and a null or empty result path ends the flow
                    // with a toast. Otherwise the pending bean is filled. Integer.parseInt on type
                    // throws NumberFormatException if the dialog returns non-numeric text.
                    CompressUtils.compressImage(file, TeacherRegisterStepTwoActivity.this, new Callback2<String>() {
                        @Override
                        public void call(String path) {
                            if (path == null || path.equals("")) {
                                hideLoadingDialog();
                                showToast("图片地址返回异常");
                            } else {
                                editingQualification = new QualificationBean();
                                editingQualification.setId(id);
                                editingQualification.setName(name);
                                editingQualification.setType(Integer.parseInt(type));
                                editingQualification.setNumber(number);
                                // The second argument is 11 here and 12 in the case flow below;
                                // otherwise the two upload calls match.
                                uploader.upload(path, 11);
                            }
                        }
                    });
                });
                qualificationDialog.show();
                break;

            case R.id.img_cumulative_cases:     // 添加个案
                ensureCredentialLoaded();
                cumulativeCasesDialog = new CumulativeCasesDialog(null, this);
                // Same flow as certificates, with phone and hours added. The result is stored in
                // editingCumulativeCases and the upload uses 12.
                cumulativeCasesDialog.setOnAddListener((id, type, name, phone, hours, file) -> {
                    showLoadingDialog("请稍后...");
                    CompressUtils.compressImage(file, TeacherRegisterStepTwoActivity.this, new Callback2<String>() {
                        @Override
                        public void call(String path) {
                            if (path == null || path.equals("")) {
                                hideLoadingDialog();
                                showToast("图片地址返回异常");
                            } else {
                                editingCumulativeCases = new CumulativeCasesBean();
                                editingCumulativeCases.setId(id);
                                editingCumulativeCases.setType(Integer.parseInt(type));
                                editingCumulativeCases.setName(name);
                                editingCumulativeCases.setPhone(phone);
                                editingCumulativeCases.setHours(hours);
                                uploader.upload(path, 12);
                            }
                        }
                    });
                });
                cumulativeCasesDialog.show();
                break;
            case R.id.tv_full_time:
                tvFullTime.setSelected(true);
                tvPartTime.setSelected(false);
                break;
            case R.id.tv_part_time:
                tvFullTime.setSelected(false);
                tvPartTime.setSelected(true);
                break;
            case R.id.tv_year:
                showYearPicker();
                break;
            case R.id.next:
                submitRegistration();
                break;
            default:
                break;
        }
    }

    private void showYearPicker() {
        // Only the year column is shown, starting from whatever text tvYear currently holds. The
        // formatted selection becomes the year string that submitRegistration sends.
        new DatePickerDialog.Builder(getContext(), tvYear.getText().toString()).setCancelable(true).setGravity(Gravity.BOTTOM).setShowMonth(false).setShowDay(false).setCancelable(false).setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long millisecond) {
                tvYear.setText(TimeUtils.formatDate(millisecond));
            }
        }).build().show();
    }

    private void submitRegistration() {
        // Joins the ids of checked areas with commas and strips the trailing comma. For checked
        // ids 3 and 7, "3,7," becomes "3,7"; a single id 5 gives "5," and then "5"; no checked
        // areas give "".
        StringBuilder dataSB = new StringBuilder();
        List<AreasExpertiseStrategyBean> dataBeans = areasExpertiseAdapter.getData();
        String dataId;
        for (AreasExpertiseStrategyBean data : dataBeans) {
            if (data.getIsCheck() == 1) {
                dataSB.append(data.getId()).append(",");
            }
        }
        if (dataSB.length() > 1) dataId = dataSB.substring(0, dataSB.length() - 1);
        else dataId = "";
        String year = tvYear.getText().toString();
        int jobType = 1;
        // Checks run in order: year, areas, at least one certificate, at least one case. The first
        // failure shows its toast and stops the submit.
        if (year.equals("")){
            showToast("请选择持证时间！");
            return;
        }else if (dataId.equals("")){
            showToast("请选择擅长领域！");
            return;
        }else if (qualificationAdapter.getDataCount() == 0){
            showToast("请创建资质认证！");
            return;
        }else if(cumulativeCasesAdapter.getDataCount() == 0){
            showToast("请创建累计个案！");
            return;
        }
        if (!tvFullTime.isSelected()) jobType = 2;

        // The year goes out exactly as displayed in tvYear.
        presenter.editRegisterStepTwo(dataId, String.valueOf(jobType), year);
    }


    @Override
    public void onAreasLoaded(List<AreasExpertiseStrategyBean> list) {
        // The height is fixed at 90dp whatever the number of areas.
        RecyclerUtils.replaceData(list, areasExpertiseHelper, areasExpertiseAdapter);
        ViewGroup.LayoutParams layoutParams = rvAreasExpertise.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(90.0F);
        rvAreasExpertise.setLayoutParams(layoutParams);
    }

    @Override
    public void onQualificationsLoaded(List<QualificationBean> list) {
        RecyclerUtils.replaceData(list, qualificationHelper, qualificationAdapter);
        ViewGroup.LayoutParams layoutParams = rvQC.getLayoutParams();
        // 40dp per row: three certificates give 120dp converted to pixels, and an empty list
        // collapses to height 0.
        layoutParams.height = DensityUtils.dpToPx(40 * qualificationAdapter.getDataCount());
        rvQC.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackgroundLoaded(PracticalBackgroundBean bean) {
        // A jobTime of 0 clears the year field. A jobType of 1 selects full-time, and any other
        // value selects part-time.
        tvFullTime.setSelected(false);
        if (bean.getJobTime() == 0) tvYear.setText("");
        else tvYear.setText(TimeUtils.formatDate(bean.getJobTime()));
        if (bean.getJobType() == 1) {
            tvFullTime.setSelected(true);
            tvPartTime.setSelected(false);
        } else {
            tvPartTime.setSelected(true);
            tvFullTime.setSelected(false);
        }
        // Matches category ids against the areas already held by the adapter. If this arrives
        // before onAreasLoaded, no rows match and nothing is pre-checked.
        if (!bean.getMentalCategorys().isEmpty()) {
            for (String item : bean.getMentalCategorys()) {
                for (int i = 0; i < areasExpertiseAdapter.getData().size(); i++) {
                    if (areasExpertiseAdapter.getData().get(i).getId().equals(item)) {
                        areasExpertiseAdapter.getData().get(i).setIsCheck(1);
                        // The adapter is refreshed after each match; break stops scanning once
                        // that category's row is found.
                        areasExpertiseAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSignLoaded(QCloudCredentialBean credential) {
        // The credential is stored so ensureCredentialLoaded stops re-requesting. The uploader is
        // re-fetched if it is null before init.
        cloudCredential = credential;
        if (uploader != null)
            uploader.init(getContext(), credential);
        else {
            uploader = ImageUploader.getInstance();
            uploader.init(getContext(), credential);
        }
    }

    @Override
    public void onStepTwoSaved() {
        // Passes the same token and user id on to step three. This screen stays open until a
        // "finish_page" event arrives.
        TeacherRegisterStepThreeActivity.start(this,
                getIntent().getStringExtra("TOKEN"),
                getIntent().getLongExtra("USER_ID", -1));
    }

    @Override
    public void onCheckChanged(int id, int checked) {
        // Counts the areas that are checked now. Checking is allowed while fewer than 4 are
        // checked; unchecking (checked != 0) is always allowed. checked 1 becomes 0, anything else
        // becomes 1. Example: with 4 checked, tapping an unchecked area shows the limit toast,
        // while tapping a checked one clears it.
        int count = 0;
        for (AreasExpertiseStrategyBean bean : areasExpertiseAdapter.getData()) {
            if (bean.getIsCheck() == 1) {
                count++;
            }
        }
        if (count < 4 || checked != 0) {
            int ifCheck = 1;
            if (checked == 1) {
                ifCheck = 0;
            }
            // id is used as the row position in the adapter.
            areasExpertiseAdapter.getItem(id).setIsCheck(ifCheck);
            areasExpertiseAdapter.notifyDataSetChanged();
        } else {
            showToast("最多能选择4个擅长领域");
        }
    }

    @Override
    public void onEditClick(int id) {
        // id is the row position. With a new file the image is uploaded straight from
        // file.getAbsolutePath() without the compression step the add flow uses. Without one, the
        // save goes directly to the presenter and keeps the existing photo path.
        QualificationBean bean = qualificationAdapter.getItem(id);
        qualificationDialog = new QualificationCertificationDialog(bean, this);
        qualificationDialog.setSubmitCallback((ids, name, type, number, file) -> {
            showLoadingDialog("请稍后...");
            if (file != null) {
                editingQualification = new QualificationBean();
                editingQualification.setId(ids);
                editingQualification.setName(name);
                editingQualification.setType(Integer.parseInt(type));
                editingQualification.setNumber(number);
                uploader.upload(file.getAbsolutePath(), 11);
            } else {
                presenter.editQualifications(ids, name, type, number, bean.getPhoto());
            }
        });
        qualificationDialog.show();
    }

    @Override
    public void onDeleteClick(int id) {
        // Passes both the server id and the row position; the position comes back to onQualificationDeleted
        // to remove the row.
        presenter.deleteQualifications(qualificationAdapter.getItem(id).getId(), id);
    }

    @Override
    public void onQualificationsSaved() {
        // The dialog is dismissed only if one was opened. The list is reloaded from the presenter
        // in every case, which replaces rows and recomputes the height.
        if (qualificationDialog != null) {
            qualificationDialog.dismiss();
            showToast("保存成功!");
        }
        presenter.loadQualifications();
    }

    @Override
    public void onQualificationDeleted(int id) {
        // Removes by the position handed back from the delete request, then shrinks the list
        // height to 40dp per remaining row.
        qualificationAdapter.removeItem(id);
        qualificationAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = rvQC.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(40 * qualificationAdapter.getDataCount());
        rvQC.setLayoutParams(layoutParams);
    }

    @Override
    public void onSearchClick(int id) {
        // Previews the single photo path stored on the row.
        showPhotoPreview(qualificationAdapter.getItem(id).getPhoto());
    }

    @Override
    public void onCasesLoaded(List<CumulativeCasesBean> list) {
        // Same sizing rule as certificates: 40dp per case row, and 0 when there are none.
        RecyclerUtils.replaceData(list, cumulativeCasesHelper, cumulativeCasesAdapter);
        ViewGroup.LayoutParams layoutParams = rvCC.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(40 * cumulativeCasesAdapter.getDataCount());
        rvCC.setLayoutParams(layoutParams);
    }

    @Override
    public void onCaseEditClick(int id) {
        CumulativeCasesBean cases = cumulativeCasesAdapter.getItem(id);
        cumulativeCasesDialog = new CumulativeCasesDialog(cases, this);
        cumulativeCasesDialog.setOnAddListener((ids, type, name, phone, hours, file) -> {
            showLoadingDialog("请稍后...");
            if (file != null) {
                editingCumulativeCases = new CumulativeCasesBean();
                editingCumulativeCases.setId(ids);
                editingCumulativeCases.setType(Integer.parseInt(type));
                editingCumulativeCases.setName(name);
                editingCumulativeCases.setPhone(phone);
                editingCumulativeCases.setHours(hours);
                uploader.upload(file.getAbsolutePath(), 12);
            } else {
                // Without a new file, the case keeps its existing files value.
                presenter.editBgCase(ids, type, name, phone, hours, cases.getFiles());
            }
        });
        cumulativeCasesDialog.show();
    }

    @Override
    public void onCaseDeleteClick(int id) {
        // As with certificates, the row position is sent along so onCaseDeleted can remove the
        // row.
        presenter.deleteBgCase(cumulativeCasesAdapter.getItem(id).getId(), id);
    }

    @Override
    public void onCasesSaved() {
        if (cumulativeCasesDialog != null) {
            cumulativeCasesDialog.dismiss();
            showToast("保存成功!");
        }
        presenter.loadBgCases();
    }

    @Override
    public void onCaseDeleted(int id) {
        // Removes by position and resizes the same way as onQualificationDeleted.
        cumulativeCasesAdapter.removeItem(id);
        cumulativeCasesAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = rvCC.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(40 * cumulativeCasesAdapter.getDataCount());
        rvCC.setLayoutParams(layoutParams);
    }

    @Override
    public void onCaseSearchClick(int id) {
        showPhotoPreview(cumulativeCasesAdapter.getItem(id).getFiles());
    }

    @Override
    public void onDestroy() {
        // The presenter timer is cancelled before the activity is torn down by super.onDestroy.
        presenter.cancelTimer();
        super.onDestroy();
    }

    /**----------------------图片上传---------------------------*/

    public ImageUploader uploader = null;

    @Override
    public void onEventReceived(Event<?> event) {
        // Each upload case uses runOnUiThread so that presenter calls and dialog and toast changes
        // run on the main thread.
        switch (event.tag) {
            case "event_register_upload_qualification":   // 图片上传成功
                runOnUiThread(() -> {
                    // The body is cast to UpLoadImageBean; its path becomes the photo of the
                    // pending certificate.
                    UpLoadImageBean image = (UpLoadImageBean) event.body;
                    // The field values come from editingQualification, which the submit callback
                    // fills before upload is called; if it is still null, the uploaded path is
                    // dropped.
                    if (editingQualification != null) {
                        presenter.editQualifications(editingQualification.getId(), editingQualification.getName(), String.valueOf(editingQualification.getType()), editingQualification.getNumber(), image.getPath());
                    }
                });
                break;
            case "event_register_upload_cumulative_cases":     // 图片上传成功
                runOnUiThread(() -> {
                    // The path becomes the files value of the pending case. If no case is pending,
                    // the upload result is ignored.
                    UpLoadImageBean image = (UpLoadImageBean) event.body;
                    if (editingCumulativeCases != null) {
                        presenter.editBgCase(editingCumulativeCases.getId(), String.valueOf(editingCumulativeCases.getType()), editingCumulativeCases.getName(), editingCumulativeCases.getPhone(), editingCumulativeCases.getHours(), image.getPath());
                    }
                });
                break;
            // The body is the error message. The loading dialog is hidden, and the pending bean
            // stays in place until the next submit replaces it.
            case "event_register_upload_error":          // 图片上传失败
                runOnUiThread(() -> {
                    hideLoadingDialog();
                    showToast((String) event.body);
                });
                break;

            // Lets a later screen close this one.
            case "finish_page":
                finish();
                break;
            default:
                break;
        }
    }

    private void showPhotoPreview(String path) {
        // Wraps the one path in a single-item UploadBatch with total 0 and opens the preview with
        // false as its flag.
        UploadBatch batch = new UploadBatch();
        List<UploadBatch.UploadItem> items = new ArrayList<>(1);
        batch.setItems(items);
        batch.setTotal(0);
        UploadBatch.UploadItem item = new UploadBatch.UploadItem();
        item.setName(path);
        items.add(item);
        PhotoAlbumPreviewActivity.start(this, batch, false);
    }

    @OnClick(R.id.ll_help)
    public void onClickHelp() {
        // The help screen gets the token under the key "extra_token" rather than "TOKEN".
        Intent intent = new Intent(getContext(), HelpActivity.class);
        intent.putExtra("extra_token", getIntent().getStringExtra("TOKEN"));
        startActivity(intent);
    }
}
