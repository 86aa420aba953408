/*
 * Runs the first step of teacher registration. It collects profile fields, identity documents,
 * children and photos, then sends them to the presenter. On start the presenter is asked for an
 * upload credential and for any saved step-one data; onStepOneLoaded fills the form from that
 * data. Photos pass through a permission check, a source dialog, the picker, compression and the
 * shared uploader, which needs the credential from onSignLoaded first. Upload results come back as
 * events that store the photo URLs, and submitRegister reads those URLs with the form to create or
 * modify the record before step two opens.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean;
import com.quanevan.qingshuomentor.module.mine.activity.HelpActivity;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;
import com.quanevan.qingshuomentor.module.mine.dialog.SelectGenderDialog;
import com.quanevan.qingshuomentor.module.regitser.bean.ChildStatusBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.RegistOneBean;
import com.quanevan.qingshuomentor.module.regitser.dialog.AddChildDialog;
import com.quanevan.qingshuomentor.module.regitser.dialog.HeaderModelDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import timepicker.TimePickerDialog;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.core.callback.Callback2;
import app.analytics.Event;
import h.q.a.m.g.dialog.EmotionTeacherDialog;
import h.q.a.m.g.dialog.NumberSelectDialog;
import app.register.adapter.ChildStatusAdapter;
import app.register.contract.StepOneContract;
import app.register.dialog.TeacherSelectDialog;
import app.register.presenter.TeacherRegisterPresenter;
import app.cloud.upload.ImageUploader;
import app.call.state.EmojiManager;
import app.util.CompressUtils;
import app.util.TimeUtils;
import app.util.DensityUtils;
import app.util.ActivityNavigator;
import app.util.SpanTextBuilder;
import app.util.StatusBarUtils;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.media.picker.CameraPermissionSelector;
import app.media.picker.FileCallback;
import app.permission.PermissionManager;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Registration form screen. It is both the presenter's step-one view and the listener for the
 * child rows; it suppresses lint for resource ids compared in if-chains and for concatenated
 * display text.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class TeacherRegisterStepOneActivity extends MVPActivity<TeacherRegisterPresenter>
        implements StepOneContract.StepOneView, ChildStatusAdapter.ChildStatusListener {

    // Codes for the image being picked, passed to the uploader and echoed back in
    // UpLoadImageBean.getType(): TYPE_ONE is the avatar, TYPE_TWO the first identity photo,
    // TYPE_THREE the second.
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    // Avatar preview; tapping it starts a pick with TYPE_ONE, and a finished upload of that type
    // is drawn here.
    @BindView(R.id.img_header)
    public RoundedImageView imgHeader;
    @BindView(R.id.et_name)
    public TUIEditText etName;
    // The three sex buttons act as one radio group through setSexSelected; submitRegister maps man
    // to 1, women to 2 and anything else to 0.
    @BindView(R.id.tv_sex_man)
    public TUITextView tvSexMan;
    @BindView(R.id.tv_sex_women)
    public TUITextView tvSexWomen;
    @BindView(R.id.tv_sex_other)
    public TUITextView tvSexOther;
    @BindView(R.id.et_height)
    public TUIEditText etHeight;
    @BindView(R.id.et_e_mail)
    public TUIEditText etEmail;
    // Holds "province/city"; the city click handler splits this text on "/" to preselect the
    // picker wheels.
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.et_details_add)
    public TUIEditText etDetails_add;
    @BindView(R.id.et_user_desc)
    public TUIEditText etUserDesc;
    @BindView(R.id.et_user_motto)
    public TUIEditText etUserMotto;
    // Child list; its height is set by hand to 54dp per row after every change to the data.
    @BindView(R.id.recycler_content)
    public DisableRecyclerView recyclerContent;
    // Marriage buttons, kept exclusive by setMarriageSelected together with tvMarryUnKnow.
    @BindView(R.id.tv_marry)
    public TUITextView tvMarry;
    @BindView(R.id.tv_un_marry)
    public TUITextView tvUnMarry;
    @BindView(R.id.tv_marry_un)
    public TUITextView tvMarryUn;
    // The document type is kept only as display text, so submitRegister and the visibility rules
    // compare it with literal strings.
    @BindView(R.id.tv_document_type)
    public TextView tvDocumentType;
    // Birthday text, filled from the date picker and sent as typed; its row is hidden for the
    // ID-card type.
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_document_num)
    public TUIEditText tvDocumentNum;
    @BindView(R.id.img_face_a)
    public ImageView imgFaceA;
    // Container for the second identity photo, shown only for the ID-card type.
    @BindView(R.id.ll_face_b)
    public LinearLayout llFaceB;
    @BindView(R.id.img_face_b)
    public ImageView imgFaceB;
    @BindView(R.id.et_recommender)
    public TUIEditText etRecommender;
    // Learning-channel buttons, kept exclusive by setLearnModeSelected.
    @BindView(R.id.tv_learn_pc)
    public TUITextView tvLearnPc;
    @BindView(R.id.tv_learn_h5)
    public TUITextView tvLearnH5;
    @BindView(R.id.tv_learn_app)
    public TUITextView tvLearnApp;
    @BindView(R.id.tv_learn_wechat)
    public TUITextView tvLearnWeChat;
    // Outer scroll view, scrolled toward a field that fails the emoji checks.
    @BindView(R.id.fitSv)
    public ScrollView fitSV;

    @BindView(R.id.tv_search_model)
    public TextView tvSearchModel;
    @BindView(R.id.tv_marriage)
    public TextView tvMarriage;
    @BindView(R.id.tv_marry_unKnow)
    public TUITextView tvMarryUnKnow;
    // Birthday row, hidden while the document type is the ID card.
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.ll_child_container)
    public LinearLayout llChildContainer;
    // Created on first use in showImageSource and reused afterwards, with its listener replaced on
    // each pick.
    public SelectImageDialog imageDialog;
    // Binds ChildStatusBean rows and reports row taps back to this activity.
    public ChildStatusAdapter childHelper;
    // Owns the child rows; each bean keeps sex as a code and birthday as an age string such as
    // "10岁".
    public FasterAdapter<ChildStatusBean> childAdapter;

    // Non-null once saved data has loaded or a submit has succeeded, and then submitRegister calls
    // modifyStepOne instead of submitStepOne.
    public RegistOneBean registInfo;
    // Upload credential from onSignLoaded; while it is null a picked photo is dropped and a new
    // credential is requested.
    public QCloudCredentialBean credential;
    public CameraPermissionSelector imagePicker;
    // Target type of the current pick, set in showImageSource and read by the shared imageCallback
    // when it starts the upload; -1 before any pick.
    public int pickTarget = -1;

    // Uploaded or loaded image URLs; they stay empty strings until a load or an upload sets them,
    // and submitRegister tests them against "".
    public String headerUrl = "";
    public String faceAUrl = "";
    public String faceBUrl = "";
    public ImageUploader uploader = null;   //qcloud上传


    // Single click handler for the form, dispatching on the view id. Choice buttons only toggle
    // selection; dialogs and pickers write their result back into the text views; image taps go
    // through the permission check.
    @OnClick({R.id.tv_sex_man, R.id.tv_sex_women, R.id.tv_sex_other, R.id.next,
            R.id.tv_city, R.id.tv_learn_pc, R.id.tv_learn_h5, R.id.tv_learn_app,
            R.id.tv_birthday, R.id.tv_marry, R.id.tv_un_marry, R.id.img_add_child,
            R.id.tv_marry_un, R.id.tv_document_type, R.id.tv_marry_unKnow, R.id.tv_marriage,
            R.id.tv_learn_wechat, R.id.img_header, R.id.img_face_a, R.id.img_face_b})
    @RequiresApi(api = 23)
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sex_man) {
            setSexSelected(true, false, false);
        } else if (id == R.id.tv_sex_women) {
            setSexSelected(false, true, false);
        } else if (id == R.id.tv_sex_other) {
            setSexSelected(false, false, true);
        } else if (id == R.id.tv_learn_pc) {
            setLearnModeSelected(true, false, false, false);
        } else if (id == R.id.tv_learn_h5) {
            setLearnModeSelected(false, true, false, false);
        } else if (id == R.id.tv_learn_app) {
            setLearnModeSelected(false, false, true, false);
        } else if (id == R.id.tv_learn_wechat) {
            setLearnModeSelected(false, false, false, true);
        } else if (id == R.id.tv_marry_unKnow) {
            setMarriageSelected(true, false, false, false);
        } else if (id == R.id.tv_marry) {
            setMarriageSelected(false, true, false, false);
        } else if (id == R.id.tv_un_marry) {
            setMarriageSelected(false, false, true, false);
        } else if (id == R.id.tv_marry_un) {
            setMarriageSelected(false, false, false, true);
        } else if (id == R.id.tv_birthday) {
            // -1 asks editBirthday for the document date picker, seeded with the current birthday
            // text.
            editBirthday(-1, tvBirthday.getText().toString().trim());
        } else if (id == R.id.tv_marriage) { //婚姻状况
            // Opens the marriage list in mode 0 with the current text preselected and writes the
            // chosen item back into tvMarriage.
            EmotionTeacherDialog teacherDialog = new EmotionTeacherDialog(0, this, tvMarriage.getText().toString());
            teacherDialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                @Override
                public void onItemSelected(String grade, int position) {
                    tvMarriage.setText(grade);
                }
            });
            teacherDialog.show();
        } else if (id == R.id.tv_city) {   //省市
            // Splits the stored "province/city" text to preselect the wheels.
            String cityInfo = tvCity.getText().toString();
            List<String> strList = Arrays.asList(cityInfo.split("/"));
            String province = "", city;
            // Text without "/" makes get(1) throw, so both parts stay empty; "A/B" gives province
            // A and city B. Province is assigned only after the city read succeeds, so a partial
            // value yields two empty parts.
            try {
                String firstPart = strList.get(0);
                city = strList.get(1);
                province = firstPart;
            } catch (Exception e) {
                city = "";
            }
            CityPickerView mCityPicker = new CityPickerView();
            mCityPicker.init(this);
            String color = "#cf1010";
            String colorCancel = "#FFFFFF";
            int textTitleSize = 15;
            int textConfirmSize = 14;
            String colorText = "#FFFFFF";

            // Province and city wheels only, non-cyclic, five visible rows, starting at the parsed
            // values.
            mCityPicker.setConfig(new CityConfig.Builder()
                    .title("选择城市")
                    .titleTextSize(textTitleSize)
                    .titleTextColor(colorCancel)
                    .titleBackgroundColor(colorText)
                    .confirTextColor(color)

                    .confirmText("确认")
                    .confirmTextSize(textConfirmSize)
                    .cancelTextColor(color)

                    .cancelText("取消")
                    .cancelTextSize(textConfirmSize)
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY)

                    .showBackground(false)
                    .visibleItemsCount(5)
                    .province(province)
                    .city(city)
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)

                    .drawShadows(true)
                    .setLineColor("#D8D8D8")
                    .setLineHeigh(2)

                    .setShowGAT(true)
                    .build());
            mCityPicker.showCityPicker();
            mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    super.onSelected(province, city, district);
                    // Joins the selected province and city with "/", the same separator the parse
                    // above splits on.
                    tvCity.setText(province + "/" + city);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });

        } else if (id == R.id.next) {   //提交
            submitRegister();
        } else if (id == R.id.tv_document_type) {
            // Document-type list in mode 1, with the current text preselected.
            TeacherSelectDialog teacherSelectDialog = new TeacherSelectDialog(1, TeacherRegisterStepOneActivity.this, tvDocumentType.getText().toString());
            teacherSelectDialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                @Override
                public void onItemSelected(String grade, int s) {
                    tvDocumentType.setText(grade);
                    // The ID-card type hides the birthday row and shows the back-side photo; every
                    // other type does the reverse.
                    llBirthday.setVisibility(grade.equals("身份证") ? View.GONE : View.VISIBLE);
                    llFaceB.setVisibility(grade.equals("身份证") ? View.VISIBLE : View.GONE);
                }
            });
            teacherSelectDialog.show();
        } else if (id == R.id.img_add_child) {
            // Appends a child from the dialog's sex and birthday, rebinds the list and resizes it,
            // e.g. three rows give a height of 162dp converted to pixels.
            AddChildDialog dialog = new AddChildDialog(TeacherRegisterStepOneActivity.this);
            dialog.setListener((sex, birthday) -> {
                List<ChildStatusBean> list = childAdapter.getData();
                list.add(new ChildStatusBean(sex, birthday));
                RecyclerUtils.replaceData(list, childHelper, childAdapter);
                ViewGroup.LayoutParams layoutParams = recyclerContent.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(childAdapter.getDataCount() * 54);
                recyclerContent.setLayoutParams(layoutParams);
            });
            dialog.show();
        } else if (id == R.id.img_header) {
            // All three image targets first request permissions, then open the source dialog with
            // their type code.
            requestPermissionsAndPick(TYPE_ONE);
        } else if (id == R.id.img_face_a) {
            requestPermissionsAndPick(TYPE_TWO);
        } else if (id == R.id.img_face_b) {
            requestPermissionsAndPick(TYPE_THREE);
        }
    }

    // Sets the default selections, wires the child list and image picker, then requests the upload
    // credential and the saved step-one data.
    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        //通知栏颜色设置
        StatusBarUtils.setLightMode(this, true);
        //初始化页面
        tvSexMan.setSelected(true);
        // Defaults of PC channel and married; onStepOneLoaded clears these before applying saved
        // values.
        tvLearnPc.setSelected(true);
        tvMarry.setSelected(true);
        llBirthday.setVisibility(View.GONE); //默认隐藏，根据身份证类型出现

        // Picker bound to this activity; its results arrive in imageCallback or, for cropped
        // avatars, in onActivityResult.
        imagePicker = CameraPermissionSelector.create(this);

        // Rows come from childAdapter and are bound by childHelper, whose row events call back
        // into this activity.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        childHelper = new ChildStatusAdapter();
        childHelper.setListener(this);
        childAdapter = new FasterAdapter.Builder<ChildStatusBean>().setLoadMoreEnabled(false).build();
        recyclerContent.setAdapter(childAdapter);

        // The credential is requested first so photo uploads can start as soon as it arrives; the
        // token from the launching intent is handed to the presenter before the step-one load.
        presenter.loadTencentSign();
        presenter.setToken(getIntent().getStringExtra("TOKEN"));
        showLoadingDialog("加载中...");
        presenter.loadStepOne();

        // Shared uploader instance; onSignLoaded initialises it with each new credential.
        uploader = ImageUploader.getInstance();

        String searchModelStr = "请上传职业形象照，像素在800*800以上，纯色背景，建议使用浅蓝、浅灰或者白色为底色。";
        // Appends a colored "view example" text to the photo hint; a tap anywhere on the view
        // opens the example dialog.
        tvSearchModel.setText(SpanTextBuilder.from(searchModelStr)
                .append("查看示例图")
                .setForegroundColor(R.color.color_v2_29a3ff)
                .build());
        tvSearchModel.setOnClickListener(v -> new HeaderModelDialog(this).show());
    }

    // Makes the four channel buttons exclusive by setting each one's selected state from the
    // arguments.
    private void setLearnModeSelected(boolean pc, boolean h5, boolean app, boolean wc) {
        tvLearnPc.setSelected(pc);
        tvLearnH5.setSelected(h5);
        tvLearnApp.setSelected(app);
        tvLearnWeChat.setSelected(wc);
    }

    // Makes the three sex buttons exclusive in the same way.
    private void setSexSelected(boolean man, boolean women, boolean other) {
        tvSexMan.setSelected(man);
        tvSexWomen.setSelected(women);
        tvSexOther.setSelected(other);
    }

    // Makes the four marriage buttons exclusive in the same way.
    private void setMarriageSelected(boolean unKnow, boolean marry, boolean unMarry, boolean unMarryUn) {
        tvMarryUnKnow.setSelected(unKnow);
        tvMarry.setSelected(marry);
        tvUnMarry.setSelected(unMarry);
        tvMarryUn.setSelected(unMarryUn);
    }

    // Reads every field, turns selections into numeric codes, validates in a fixed order and stops
    // at the first failure with a toast. It then builds the identity-image string and the child
    // lists and sends all of it to the presenter.
    private void submitRegister() {
        // A missing extra becomes -1, sent as the string "-1".
        String userId = String.valueOf(getIntent().getLongExtra("USER_ID", -1));

        //基础信息
        String name = etName.getText().toString().trim();
        int sex;
        if (tvSexMan.isSelected()) {
            sex = 1;
        } else if (tvSexWomen.isSelected()) {
            sex = 2;
        } else {
            sex = 0;
        }
        String height = etHeight.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String address = etDetails_add.getText().toString().trim();
        String resume = etUserDesc.getText().toString().trim();
        String motto = etUserMotto.getText().toString().trim();  //个人宣言

        // Married 1, tvUnMarry 2, tvMarryUn 3, unknown 0; with no button selected, which happens
        // when loaded data had another code, the value is 4.
        int marry;   //婚姻状况
        if (tvMarry.isSelected()) {
            marry = 1;
        } else if (tvUnMarry.isSelected()) {
            marry = 2;
        } else if (tvMarryUn.isSelected()) {
            marry = 3;
        } else if (tvMarryUnKnow.isSelected()) {
            marry = 0;
        } else {
            marry = 4;
        }

        String idNumber = tvDocumentNum.getText().toString().trim();
        int identityType;
        // Mapped from the displayed text: ID card 1, passport 2, anything else, including empty
        // text, 3.
        if (tvDocumentType.getText().toString().equals("身份证")) {  //证件类型
            identityType = 1;
        } else if (tvDocumentType.getText().toString().equals("护照")) {
            identityType = 2;
        } else {
            identityType = 3;
        }
        String birthday = tvBirthday.getText().toString().trim();  //出生日期
        String photoUrl = headerUrl;

        // PC 0, H5 1, app 2, and 3 when none of those three is selected.
        int regForm;  //学习途径
        if (tvLearnPc.isSelected()) {
            regForm = 0;
        } else if (tvLearnH5.isSelected()) {
            regForm = 1;
        } else if (tvLearnApp.isSelected()) {
            regForm = 2;
        } else {
            regForm = 3;
        }

        String recommendName = etRecommender.getText().toString().trim();

        // Required fields are name, email, height, city, address, resume, motto and document
        // number, each also screened for emoji. Resume and motto length use String.length(), so a
        // 199-character resume is refused.
        if (name.equals("")) {
            showToast("请输入姓名");
            return;
        } else if (EmojiManager.getInstance().containsEmoji(name)) {
            showToast("姓名中不能包含emoji");
            etName.setFocusable(true);
            // Both scrolls are posted to run after layout, when the field's size and position are
            // known.
            fitSV.post(() -> fitSV.scrollTo(0, etName.getBottom()));
            fitSV.post(() -> fitSV.scrollTo(etName.getWidth(), etName.getHeight()));
            return;
        } else if (email.equals("")) {
            showToast("请输入邮箱");
            return;
        } else if (EmojiManager.getInstance().containsEmoji(email)) {
            showToast("邮箱中不能包含emoji");
            etEmail.setFocusable(true);
            fitSV.post(() -> fitSV.scrollTo(etEmail.getWidth(), etEmail.getHeight()));
            return;
        } else if (height.equals("")) {
            showToast("请输入身高");
            return;
        } else if (city.equals("")) {
            showToast("请输入所在地");
            return;
        } else if (address.equals("")) {
            showToast("请输入详细地址");
            return;
        } else if (EmojiManager.getInstance().containsEmoji(address)) {
            showToast("详细地址中不能包含emoji");
            etDetails_add.setFocusable(true);
            fitSV.post(() -> fitSV.scrollTo(0, etDetails_add.getBottom()));
            fitSV.post(() -> fitSV.scrollTo(etDetails_add.getHeight(), etDetails_add.getWidth()));
            return;
        } else if (resume.equals("")) {
            showToast("请输入个人简介");
            return;
        } else if (resume.length() < 200) {
            showToast("个人简介不能少于200字");
            return;
        } else if (EmojiManager.getInstance().containsEmoji(resume)) {
            showToast("个人简介中不能包含emoji");
            etUserDesc.setFocusable(true);
            fitSV.post(() -> fitSV.scrollTo(etUserDesc.getHeight(), etUserDesc.getWidth()));
            return;
        } else if (motto.equals("")) {
            showToast("请输入个人宣言");
            return;
        } else if (motto.length() < 15) {
            showToast("请输入15-30字的个人宣言");
            return;
        } else if (EmojiManager.getInstance().containsEmoji(motto)) {
            showToast("个人宣言中不能包含emoji");
            etUserMotto.setFocusable(true);
            fitSV.post(() -> fitSV.scrollTo(etUserMotto.getHeight(), etUserMotto.getWidth()));
            return;
        } else if (EmojiManager.getInstance().containsEmoji(birthday)) {
            showToast("证件号码中不能包含emoji");
            tvBirthday.setFocusable(true);
            return;
        } else if (idNumber.equals("")) {
            showToast("请输入证件号码");
            return;
        } else if (EmojiManager.getInstance().containsEmoji(idNumber)) {
            showToast("证件号码中不能包含emoji");
            tvDocumentNum.setFocusable(true);
            return;
        } else if (EmojiManager.getInstance().containsEmoji(recommendName)) {
            showToast("推荐人中不能包含emoji");
            etRecommender.setFocusable(true);
            return;
        }

        // For an ID card both photos are joined as "a,b", or only the one that is set is sent;
        // e.g. only the back photo gives "b". Other types send the first photo alone, which may be
        // "".
        String identityImgs;
        if (identityType == 1) {
            if (!faceAUrl.equals("") && !faceBUrl.equals("")) {
                identityImgs = faceAUrl + "," + faceBUrl;
            } else if (faceAUrl.equals("") && !faceBUrl.equals("")) {
                identityImgs = faceBUrl;
            } else if (!faceAUrl.equals("")) {
                identityImgs = faceAUrl;
            } else {
                identityImgs = "";
            }
        } else {
            identityImgs = faceAUrl;
        }

        //宝宝信息
        List<String> genders = new ArrayList<>();
        List<String> birthdays = new ArrayList<>();
        List<ChildStatusBean> childList = childAdapter.getData();
        if (childList.size() > 0) {
            for (ChildStatusBean itemBean : childList) {
                genders.add(String.valueOf(itemBean.getSex()));
                int year = Integer.parseInt(itemBean.getBirthday().substring(0, itemBean.getBirthday().length() - 1));
                Calendar calendar = Calendar.getInstance();
                int anyYears = calendar.get(Calendar.YEAR) - year;
                birthdays.add(anyYears + "-01-01");
            }
        }

        // The loading dialog is hidden again in onStepOneSubmitted.
        showLoadingDialog(null);
        // registInfo is set by onStepOneLoaded or by a successful submit, so a saved record is
        // modified rather than created again.
        if (registInfo != null) {
            presenter.modifyStepOne(userId, name, sex, height, email, address, city, motto, resume, marry,
                    idNumber, identityType, birthday, identityImgs, photoUrl, regForm, genders, birthdays, recommendName);
        } else {
            presenter.submitStepOne(userId, name, sex, height, email, address, city, motto, resume, marry,
                    idNumber, identityType, birthday, identityImgs, photoUrl, regForm, genders, birthdays, recommendName);
        }
    }

    // Opens this screen only when the token is non-null and the user id is non-zero; otherwise it
    // does nothing. Both values are read back later from the intent.
    public static void start(Activity activity, String token, long userId) {
        if (token != null && userId != 0) {
            activity.startActivity(new Intent(activity, TeacherRegisterStepOneActivity.class)
                    .putExtra("TOKEN", token)
                    .putExtra("USER_ID", userId));
            //跳转过渡动画
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    // Changes a child's sex: man stores 1, any other choice 0, then the list redraws.
    @Override
    public void onSexClick(int pos) {
        SelectGenderDialog selectGenderDialog = new SelectGenderDialog(this);
        selectGenderDialog.setListener(isMan -> {
            childAdapter.getItem(pos).setSex(isMan ? 1 : 0);
            childAdapter.notifyDataSetChanged();
        });
        selectGenderDialog.show();
    }

    // Removes a child row and shrinks the list height to the new count times 54dp.
    @Override
    public void onDeleteClick(int pos) {
        childAdapter.removeItem(pos);
        childAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = recyclerContent.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(childAdapter.getDataCount() * 54);
        recyclerContent.setLayoutParams(layoutParams);
    }

    // Inserts a default child with sex 1 and age "10岁" at the top, unlike the add dialog, which
    // appends.
    @Override
    public void onAddClick() {
        List<ChildStatusBean> list = childAdapter.getData();
        list.add(0, new ChildStatusBean(1, "10岁"));
        RecyclerUtils.replaceData(list, childHelper, childAdapter);
        ViewGroup.LayoutParams layoutParams = recyclerContent.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(childAdapter.getDataCount() * 54);
        recyclerContent.setLayoutParams(layoutParams);
    }

    // Passes the row position, so editBirthday edits that child's age instead of the document
    // date.
    @Override
    public void onBirthdayClick(int pos) {
        editBirthday(pos, "");
    }

    //pos为-1时选择证件出生日期，否则修改对应孩子的年龄
    private void editBirthday(int pos, String birthday) {
        if (pos != -1) {
            // The stored age string such as "10岁" parses to 10; NowAge is then the current year
            // minus 10, a birth year used to preselect the number dialog.
            String year = childAdapter.getItem(pos).getBirthday();
            Calendar calendar = Calendar.getInstance();
            int NowBirthday = Integer.parseInt(year.substring(0, year.length() - 1));
            int NowAge = calendar.get(Calendar.YEAR) - NowBirthday;
            NumberSelectDialog numberSelectDialog = new NumberSelectDialog(2, TeacherRegisterStepOneActivity.this, String.valueOf(NowAge));
            numberSelectDialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                @Override
                public void onItemSelected(String grade, int s) {
                    // The chosen value is a year; current year minus it gives the age, clamped to
                    // 0 for a future year, stored as e.g. "7岁".
                    int newAge = calendar.get(Calendar.YEAR) - Integer.parseInt(grade);
                    if (newAge < 0) {
                        newAge = 0;
                    }
                    childAdapter.getItem(pos).setBirthday(newAge + "岁");
                    childAdapter.notifyDataSetChanged();
                }
            });
            numberSelectDialog.show();
        } else {
            // Date-only picker at the bottom of the screen (80 is Gravity.BOTTOM); the chosen date
            // is formatted into the birthday text.
            new TimePickerDialog.TimeSelector(this, birthday)
                    .setCancelable(true)
                    .setGravity(80)
                    .setShowHour(false)
                    .setShowMinute(false)
                    .setCancelable(false)
                    .setOnTimeSelectListener((date) -> {
                        tvBirthday.setText(TimeUtils.formatDate(date));
                    })
                    .build().show();
        }
    }

    // Request codes 3 and 4 are the avatar camera and album picks started with cropping; a cropped
    // result is uploaded as the avatar, with the same credential check as imageCallback.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 3 || requestCode == 4)) {   //头像选择结果
            if (resultCode == CropImageActivity.RESULT_CROPPED) {
                String photoUrl = data.getData().getPath();
                if (credential == null) {   //qCloud签名获取异常
                    runOnUiThread(() -> {
                        showToast("获取照片签名异常，请重新选择照片");
                        presenter.loadTencentSign();
                    });
                } else {
                    uploader.upload(photoUrl, TYPE_ONE);  //1:用户头像
                }
            }
        }
    }

    // Opens the help screen with this screen's token under "extra_token".
    @OnClick(R.id.tv_help)
    public void onClickHelp() {
        //帮助按钮点击事件
        Intent i = new Intent(getContext(), HelpActivity.class);
        i.putExtra("extra_token", getIntent().getStringExtra("TOKEN"));
        startActivity(i);
    }

    // Fills the form from saved data. The default selections are cleared first so only the saved
    // codes stay selected.
    @Override
    public void onStepOneLoaded(RegistOneBean registInfo) {    //获取步骤一详情回调

        tvSexMan.setSelected(false);
        tvLearnPc.setSelected(false);
        tvMarry.setSelected(false);

        this.registInfo = registInfo;
        headerUrl = registInfo.getPhotoUrl();
        ImageLoader.with(this).load(headerUrl).placeholder(R.drawable.regist_icon_add_avatar).error(R.drawable.regist_icon_add_avatar).into(imgHeader);
        etName.setText(registInfo.getRealName());
        etEmail.setText(registInfo.getEmail());
        // Gender 1 selects man and 2 women; any other code selects man.
        if (registInfo.getGender() == 1) {
            tvSexMan.setSelected(true);
        } else if (registInfo.getGender() == 2) {
            tvSexWomen.setSelected(true);
        } else {
            tvSexMan.setSelected(true);   //默认第一个
        }
        etHeight.setText(registInfo.getHeight());
        tvCity.setText(registInfo.getCity());    //城市
        etDetails_add.setText(registInfo.getAddress());   //详细地址
        etUserDesc.setText(registInfo.getJobResume());  //个人简介
        etUserMotto.setText(registInfo.getMotto());     //个人宣言

        // Codes outside 0-3 leave no marriage button selected, which submitRegister then sends as
        // 4.
        switch (registInfo.getMarry()) {
            case 0:
                tvMarryUnKnow.setSelected(true);
                break;
            case 1:
                tvMarry.setSelected(true);
                break;
            case 2:
                tvUnMarry.setSelected(true);
                break;
            case 3:
                tvMarryUn.setSelected(true);
                break;
        }

        // Each child's birthday is a numeric timestamp string; its year is turned into an age
        // string, e.g. a year ten years back becomes "10岁". A non-numeric value makes
        // Long.parseLong throw.
        List<ChildStatusBean> childrens = registInfo.getChildrens();
        List<ChildStatusBean> list = new ArrayList<>();
        if (childrens != null) {
            for (int i = 0; i < childrens.size(); i++) {
                ChildStatusBean childStatusBean = new ChildStatusBean();
                childStatusBean.setSex(childrens.get(i).getSex());
                Calendar calendar = Calendar.getInstance();
                String datetime = childrens.get(i).getBirthday();
                String year = TimeUtils.formatYear(Long.parseLong(datetime));
                int myYear = Integer.parseInt(year);
                childStatusBean.setBirthday((calendar.get(Calendar.YEAR) - myYear) + "岁");
                list.add(childStatusBean);
            }
        }
        // Rebinds the children and sizes the list at 54dp per row.
        RecyclerUtils.replaceData(list, childHelper, childAdapter);
        ViewGroup.LayoutParams layoutParams = recyclerContent.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(childAdapter.getDataCount() * 54);
        recyclerContent.setLayoutParams(layoutParams);
        // Type 1 keeps the back-photo row visible; types 2 and 3 hide it; any other code leaves
        // the type text unchanged.
        switch (registInfo.getIdentityType()) {
            case 1:
                tvDocumentType.setText("身份证");
                break;
            case 2:
                tvDocumentType.setText("护照");
                llFaceB.setVisibility(View.GONE);
                break;
            case 3:
                tvDocumentType.setText("台胞证");
                llFaceB.setVisibility(View.GONE);
                break;
        }
        llBirthday.setVisibility(registInfo.getIdentityType() == 1 ? View.GONE : View.VISIBLE);
        tvBirthday.setText(registInfo.getBirthday()); //birthday
        tvDocumentNum.setText(registInfo.getIdentityNo());  //证件号码
        // Comma-separated URLs: the first goes to the front photo and the second to the back, e.g.
        // "a,b" fills both. An empty first entry is skipped.
        String identityPhoto = registInfo.getIdentityImgs();   //证件照片
        if (identityPhoto != null && !identityPhoto.equals("")) {
            List<String> idPhotoList = Arrays.asList(identityPhoto.split(","));
            if (!idPhotoList.isEmpty() && !idPhotoList.get(0).equals("")) {
                faceAUrl = idPhotoList.get(0);
                ImageLoader.with(this).load(faceAUrl).placeholder(R.drawable.regist_image_placeholder).error(R.drawable.regist_image_placeholder).into(imgFaceA);
            }
            if (idPhotoList.size() >= 2) {
                faceBUrl = idPhotoList.get(1);
                ImageLoader.with(this).load(faceBUrl).placeholder(R.drawable.regist_image_placeholder).error(R.drawable.regist_image_placeholder).into(imgFaceB);
            }
        }
        etRecommender.setText(registInfo.getRecommendName());  //推荐人
        //学习方式
        switch (registInfo.getRegFrom()) {
            case 0:
                tvLearnPc.setSelected(true);
                break;
            case 1:
                tvLearnH5.setSelected(true);
                break;
            case 2:
                tvLearnApp.setSelected(true);
                break;
            case 3:
                tvLearnWeChat.setSelected(true);
                break;
        }
    }

    // Asks for camera and storage permissions together. Only if all are granted does the source
    // dialog open; otherwise a non-cancelable dialog offers the app settings or dismissal.
    @SuppressLint("CheckResult")
    private void requestPermissionsAndPick(int targetType) {
        //请求相机与存储权限
        PermissionManager.of(this)
                .requestAll(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            showImageSource(targetType);
                        } else {
                            PermissionRequireDialog dialog = new PermissionRequireDialog(TeacherRegisterStepOneActivity.this,
                                    "权限申请", "在设置-应用-情说-权限中开启相机权限、内存读取权限，以正常使用专家注册功能");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(new PermissionRequireDialog.OnPermissionActionListener() {
                                @Override
                                public void onSettingsClick() {
                                    ActivityNavigator.openCurrentAppSettings();
                                }

                                @Override
                                public void onCancelClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    //选择图片来源
    private void showImageSource(final int type) {
        pickTarget = type;
        if (imageDialog == null) {
            imageDialog = new SelectImageDialog(this);
        }
        // Only album and camera are offered; the repository and delete entries are hidden and
        // their handlers do nothing.
        imageDialog.setTitle(null);
        imageDialog.setRepositoryVisible(false);
        imageDialog.setDeleteVisible(false);
        imageDialog.setListener(new SelectImageDialog.OnImageSourceListener() {
            @Override
            public void onRepositoryClick() {
            }

            @Override
            public void onAlbumClick() {
                // The avatar uses request codes 4 and 3 with cropping, which onActivityResult
                // handles. Identity photos use 2 and 1 without cropping and arrive in
                // imageCallback.
                if (type == TYPE_ONE) {//头像从图库
                    imagePicker.pickImage(4, true, imageCallback);
                } else {
                    imagePicker.pickImage(2, false, imageCallback);
                }
            }

            @Override
            public void onCameraClick() {
                if (type == TYPE_ONE) {//头像从相机
                    imagePicker.takePhoto(3, true, imageCallback);
                } else {
                    imagePicker.takePhoto(1, false, imageCallback);
                }
            }

            @Override
            public void onDeleteClick() {

            }
        });
        imageDialog.show();
    }

    //照片回调
    public final FileCallback imageCallback = new FileCallback() {
        @Override
        public void onFileSelected(@NonNull File imgFile) {
            if (credential == null) {   //qCloud签名获取异常
                runOnUiThread(() -> {
                    showToast("获取照片签名异常，请重新选择照片");
                    presenter.loadTencentSign();
                });
            } else {
                CompressUtils.compressImage(imgFile, TeacherRegisterStepOneActivity.this, new Callback2<String>() {
                    @Override
                    public void call(String compressImgPath) {
                        // A null or empty compressed path gets a toast and nothing is uploaded.
                        if (compressImgPath == null || compressImgPath.equals("")) {
                            showToast("图片地址返回异常");
                        } else {
                            uploader.upload(compressImgPath, pickTarget);   //图片压缩后地址
                        }
                    }
                });
            }
        }
    };

    // Stores the credential and initialises the uploader with it, fetching the shared instance
    // first if the field is null; both photo paths check this field before uploading.
    @Override
    public void onSignLoaded(QCloudCredentialBean credential) {
        this.credential = credential;
        if (uploader != null) {
            uploader.init(getContext(), credential); //初始化
        } else {
            uploader = ImageUploader.getInstance();
            uploader.init(getContext(), credential);
        }
    }

    // Sets registInfo to an empty bean so a later submit from this screen goes through
    // modifyStepOne, then opens step two with the same token and user id.
    @Override
    public void onStepOneSubmitted() {
        hideLoadingDialog();
        registInfo = new RegistOneBean();
        TeacherRegisterStepTwoActivity
                .start(this, getIntent().getStringExtra("TOKEN"), getIntent().getLongExtra("USER_ID", -1));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_t_r_step_one;
    }

    // Cancels the presenter's countdown before the activity is torn down.
    @Override
    public void onDestroy() {
        presenter.cancelCountdown();
        super.onDestroy();
    }

    // Handles upload and page events by tag; UI work is posted with runOnUiThread. Tags not listed
    // are ignored.
    @Override
    public void onEventReceived(Event<?> event) {
        String tag = event.tag;
        switch (tag) {
            case "up_load_img":   //图片开始上传
                runOnUiThread(() -> showLoadingDialog(null));
                break;
            case "up_load_img_success":
                runOnUiThread(() -> hideLoadingDialog());
                break;
            case "event_register_upload_step_one":
                runOnUiThread(() -> {
                    hideLoadingDialog();
                    showToast("上传成功!");
                    // The body carries the uploaded path and its type code. The image goes to the
                    // avatar for type 1, the front photo for type 2 and the back photo for any
                    // other type; only types 1-3 update the stored URLs.
                    UpLoadImageBean imageBean = (UpLoadImageBean) event.body;
                    if (!isFinishing()) {   //判断activity是否结束
                        ImageLoader.with(this).load(imageBean.getPath())
                                .into((imageBean.getType() == TYPE_ONE) ? imgHeader :
                                        (imageBean.getType() == TYPE_TWO ? imgFaceA : imgFaceB));
                    }
                    if (imageBean.getType() == TYPE_ONE) {
                        headerUrl = imageBean.getPath();
                    } else if (imageBean.getType() == TYPE_TWO) {
                        faceAUrl = imageBean.getPath();
                    } else if (imageBean.getType() == TYPE_THREE) {
                        faceBUrl = imageBean.getPath();
                    }
                });
                break;
            case "event_register_upload_error":   //上传失败回调
                runOnUiThread(() -> {
                    hideLoadingDialog();
                    // For upload errors the event body is the message text shown to the user.
                    showToast((String) event.body);
                });
                break;
            case "up_load_invalid_access_key_id":   //重新获取签名
                // This tag means the credential was rejected, so a new one is requested and
                // onSignLoaded initialises the uploader again.
                runOnUiThread(() -> presenter.loadTencentSign());
                break;
            case "finish_page": //关闭当前界面
                finish();
                break;
        }
    }
}
