/*
 * Robolectric tests of mentor sign-up and the three application steps, run from the splash screen
 * against the in-process BackendServer. A test types into and clicks a screen's views, then calls
 * next to build the activity that screen launched, from its recorded intent, so the flow moves
 * screen by screen without a real task stack. Dialog forms and pickers are reached through
 * ShadowDialog's latest dialog. Photos are small JPEGs written to the cache dir and returned as
 * album results. await idles the main looper until a condition holds or 30 s pass, and click
 * re-enables ButterKnife's debounce flag after every tap so that taps in a row are not swallowed.
 */
package com.quanevan.qingshuomentor.module.regitser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.activity.CropImageActivity;
import com.quanevan.qingshuomentor.module.regitser.activity.RegisterActivity;
import com.quanevan.qingshuomentor.module.regitser.activity.TeacherRegisterStepOneActivity;
import com.quanevan.qingshuomentor.module.regitser.activity.TeacherRegisterStepThreeActivity;
import com.quanevan.qingshuomentor.module.regitser.activity.TeacherRegisterStepTwoActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.module.regitser.bean.PracticalBackgroundBean;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.core.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Map;

import com.weigan.loopview.LoopView;
import java.util.function.BooleanSupplier;

import app.network.RetrofitClient;
import app.util.AppContext;
import backend.BackendServer;
import backend.LoginRoutes;

/**
 * Mentor registration as a new user does it: from the launcher to the login screen's
 * sign-up link, then the three application steps, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    @Before
    public void setUp() {
        // The app context is set first, then the backend is started before Retrofit is
        // initialised, and clicks are enabled last.
        AppContext.setApp(RuntimeEnvironment.getApplication());
        // Camera and storage permissions are granted before any screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackendServer.start();
        RetrofitClient.initRetrofit();
        enableClicks();
    }

    @Test
    public void signUpWithPhoneCodeAndAgreementOpensTheApplication() {
        RegisterActivity reg = openRegister();
        click(reg, R.id.btn_get_code);
        // Asking for a code with no phone number only shows a toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.et_phone, "13900000011");
        click(reg, R.id.btn_get_code);
        await(() -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode reads the code the backend issued for this number, so the test types the real
        // one.
        String code = LoginRoutes.lastCode("13900000011");
        type(reg, R.id.et_code, code);
        click(reg, R.id.btn_confirm);
        assertEquals("请阅读并同意用户协议、隐私政策、注册协议！", ShadowToast.getTextOfLatestToast());

        click(reg, R.id.img_check);
        // The wrong code is picked so it always differs from the real one: "4321" if the real code
        // is "1234", else "1234".
        type(reg, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        click(reg, R.id.btn_confirm);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(reg, R.id.et_code, code);
        click(reg, R.id.btn_confirm);
        // A number with no application yet leads to step one, which carries a TOKEN extra.
        TeacherRegisterStepOneActivity one = next(reg);        // no application yet: step one
        assertNotNull(one.getIntent().getStringExtra("TOKEN"));

        // later the reviewers decide; signing up again shows what the server keeps
        Map<String, Object> application = BackendServer.<String, Map<String, Object>>table("mentor_reg")
                .get((String) LoginRoutes.users().get("13900000011").get("key"));
        application.put("mentorId", "2001");
        // Status 4 gives "待复审", status 1 gives the approved toast, and status 2 gives the refusal
        // followed by the stored reason.
        application.put("status", 4);
        signUp("13900000011");
        await(() -> "待复审".equals(ShadowToast.getTextOfLatestToast()));
        application.put("status", 1);
        signUp("13900000011");
        await(() -> "审核通过，请前往登录!".equals(ShadowToast.getTextOfLatestToast()));
        application.put("status", 2);
        application.put("reason", "证件照片不清晰");
        RegisterActivity rejected = signUp("13900000011");
        await(() -> "审核不通过,证件照片不清晰".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the sign-up screen still opens step one.
        next(rejected);                                                 // back to step one
    }

    @Test
    public void stepOneProfileIsSavedAndShownAgainWhenReopened() throws Exception {
        TeacherRegisterStepOneActivity one = next(signUp("13900000012"));
        // Waits for step one's credential before any photo is attached.
        await(() -> one.credential != null);
        click(one, R.id.next);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // the front of the ID card, from the album
        click(one, R.id.img_face_a);
        // The photo source dialog offers btn_album, which starts the album picker that pickPhoto
        // answers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        pickPhoto(one, photo("id-front.jpg"));
        await(() -> !one.faceAUrl.isEmpty());

        // the avatar: from the album, cropped square
        click(one, R.id.img_header);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        pickPhoto(one, photo("portrait.jpg"));
        // The avatar goes through CropImageActivity. Activities built apart are not linked, so its
        // result is handed back to step one by hand through receiveResult.
        CropImageActivity cropper = next(one);
        click(cropper, R.id.btn_confirm);
        shadowOf(one).receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> !one.headerUrl.isEmpty());

        fillProfile(one);
        click(one, R.id.tv_sex_women);
        // fillProfile picked province item 4 and then city item 1, which must read "广东省/深圳市".
        assertEquals("广东省/深圳市", ((TextView) one.findViewById(R.id.tv_city)).getText().toString());
        // a passport instead of the ID card: its number, and the birth date it asks for
        click(one, R.id.tv_document_type);
        Dialog idTypes = ShadowDialog.getLatestDialog();
        ((LoopView) idTypes.findViewById(R.id.loop_view)).setValue(1);
        click(idTypes.findViewById(R.id.btn_confirm));
        assertEquals(View.VISIBLE, one.llBirthday.getVisibility());
        type(one, R.id.tv_document_num, "E12345678");
        click(one, R.id.tv_birthday);
        // pickPlatformDate takes a 1-based month, so 5 shows as "1990-05-20".
        pickPlatformDate(1990, 5, 20);
        click(one, R.id.img_add_child);
        Dialog child = ShadowDialog.getLatestDialog();
        click(child.findViewById(R.id.tv_women));
        click(child.findViewById(R.id.et_time));          // the birth year, on the wheel
        Dialog years = ShadowDialog.getLatestDialog();
        ((LoopView) years.findViewById(R.id.loop_view)).setValue(2016 - 1970);
        click(years.findViewById(R.id.btn_confirm));
        click(child.findViewById(R.id.add));
        click(one, R.id.next);
        // The next screen started is step two, which happens only after step one was saved.
        next(one);

        // reopened from sign-up: the saved profile is shown
        TeacherRegisterStepOneActivity again = next(signUp("13900000012"));
        // Reopening from sign-up must load the saved profile into registInfo and every field,
        // including both photo URLs and the one child (sex 0 from tv_women).
        await(() -> again.registInfo != null);
        assertEquals("林晓", again.etName.getText().toString());
        assertTrue(again.tvSexWomen.isSelected());
        assertEquals("广东省/深圳市", again.tvCity.getText().toString());
        assertEquals("护照", again.tvDocumentType.getText().toString());
        assertEquals("E12345678", again.tvDocumentNum.getText().toString());
        assertEquals("1990-05-20", again.tvBirthday.getText().toString());
        assertEquals(one.faceAUrl, again.faceAUrl);
        assertEquals(one.headerUrl, again.headerUrl);
        assertEquals(1, again.childAdapter.getDataCount());
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2016;
        assertEquals(age + "岁", again.childAdapter.getItem(0).getBirthday());
        assertEquals(0, again.childAdapter.getItem(0).getSex());
    }

    @Test
    public void stepTwoAreasPracticeCertificatesAndCases() throws Exception {
        TeacherRegisterStepOneActivity one = next(signUp("13900000013"));
        await(() -> one.credential != null);
        fillProfile(one);
        click(one, R.id.next);
        TeacherRegisterStepTwoActivity two = next(one);
        // loaded: the areas, the upload key, and the saved practice (its end closes the loading dialog)
        await(() -> two.areasExpertiseAdapter.getDataCount() == 9 && two.cloudCredential != null
                && !ShadowDialog.getLatestDialog().isShowing());
        click(two, R.id.next);
        assertEquals("请选择持证时间！", ShadowToast.getTextOfLatestToast());

        // certified since 2015, two areas
        click(two, R.id.tv_year);
        pickDate(2015, 1, 1);
        // Rows 0, 2, 3 and 4 are selected and row 5 is refused. The saved categories are then "1",
        // "3", "4" and "5", each one more than its row index.
        tapRow(two.rvAreasExpertise, 0, R.id.tv_name);
        tapRow(two.rvAreasExpertise, 2, R.id.tv_name);
        tapRow(two.rvAreasExpertise, 3, R.id.tv_name);
        tapRow(two.rvAreasExpertise, 4, R.id.tv_name);
        tapRow(two.rvAreasExpertise, 5, R.id.tv_name);                      // a fifth one is refused
        assertEquals("最多能选择4个擅长领域", ShadowToast.getTextOfLatestToast());

        // a certificate with its photo, then its number corrected
        addCertificate(two, 1, "No.2015-001");
        assertEquals("国家三级心理咨询师", two.qualificationAdapter.getItem(0).getName());
        assertEquals(2, two.qualificationAdapter.getItem(0).getType());
        // Editing opens the same form. Saving it replaces the number in place instead of adding a
        // row.
        tapRow(two.rvQC, 0, R.id.img_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.et_number, "No.2015-002");
        click(edit.findViewById(R.id.add));
        await(() -> "No.2015-002".equals(two.qualificationAdapter.getItem(0).getNumber()));

        // a case with its photo; deleting it leaves none, which the screen refuses
        addCase(two, "王女士", "13700000001", "20");
        // Deleting the only case leaves none, and next then shows "请创建累计个案！".
        tapRow(two.rvCC, 0, R.id.img_delete);
        await(() -> two.cumulativeCasesAdapter.getDataCount() == 0);
        click(two, R.id.next);
        assertEquals("请创建累计个案！", ShadowToast.getTextOfLatestToast());
        addCase(two, "李先生", "13700000002", "12");
        assertEquals("李先生", two.cumulativeCasesAdapter.getItem(0).getName());

        // Choosing part time is saved as jobType 2.
        click(two, R.id.tv_part_time);
        click(two, R.id.next);
        next(two);
        // Reads the saved practice back through the app's own login API with the step's TOKEN.
        // blockingFirst waits for the first response.
        PracticalBackgroundBean saved = RetrofitClient.getLoginApi()
                .getPracticalBackground("", two.getIntent().getStringExtra("TOKEN"), "").blockingFirst().getData();
        assertEquals(2, saved.getJobType());
        assertEquals(java.util.Arrays.asList("1", "3", "4", "5"), saved.getMentalCategorys());
    }

    @Test
    public void stepThreeHistoryThenSubmitForFirstReview() throws Exception {
        TeacherRegisterStepOneActivity one = next(signUp("13900000014"));
        await(() -> one.credential != null);
        fillProfile(one);
        click(one, R.id.next);
        TeacherRegisterStepTwoActivity two = next(one);
        // loaded: the areas, the upload key, and the saved practice (its end closes the loading dialog)
        await(() -> two.areasExpertiseAdapter.getDataCount() == 9 && two.cloudCredential != null
                && !ShadowDialog.getLatestDialog().isShowing());
        // Step two is filled with only the minimum: a year, one area, one certificate and one
        // case.
        click(two, R.id.tv_year);
        pickDate(2012, 6, 1);
        tapRow(two.rvAreasExpertise, 1, R.id.tv_name);
        addCertificate(two, 0, "No.2012-007");
        addCase(two, "赵女士", "13700000003", "30");
        click(two, R.id.next);
        TeacherRegisterStepThreeActivity three = next(two);
        await(() -> three.credential != null);
        // Next is refused until an education entry exists.
        click(three, R.id.next);
        assertEquals("请创建教育经历！", ShadowToast.getTextOfLatestToast());

        // education, with the diploma
        click(three, R.id.img_add_education);
        Dialog edu = ShadowDialog.getLatestDialog();
        type(edu, R.id.et_School, "北京师范大学");
        type(edu, R.id.et_major, "应用心理学");
        click(edu.findViewById(R.id.et_education));
        Dialog levels = ShadowDialog.getLatestDialog();
        ((LoopView) levels.findViewById(R.id.loop_view)).setValue(4);      // 硕士
        click(levels.findViewById(R.id.btn_confirm));
        attachPhoto(three, edu, "diploma.jpg");
        click(edu.findViewById(R.id.add));
        await(() -> three.educationAdapter.getDataCount() == 1);
        assertEquals(4, three.educationAdapter.getItem(0).getEducation());

        // training, with its certificate
        click(three, R.id.img_add_training_experience);
        Dialog training = ShadowDialog.getLatestDialog();
        click(training.findViewById(R.id.et_time));
        pickPlatformDate(2018, 3, 1);
        click(training.findViewById(R.id.et_time_end));
        pickPlatformDate(2018, 6, 30);
        type(training, R.id.et_bg, "家庭系统排列工作坊");
        attachPhoto(three, training, "training.jpg");
        click(training.findViewById(R.id.add));
        await(() -> three.trainingAdapter.getDataCount() == 1);
        assertEquals("家庭系统排列工作坊", three.trainingAdapter.getItem(0).getContent());

        // work history: one added, then removed again, then the real one
        addJob(three, "心语咨询中心");
        tapRow(three.rvJob, 0, R.id.img_delete);
        await(() -> three.jobAdapter.getDataCount() == 0);
        addJob(three, "阳光心理工作室");
        // An end time of "至今" is stored as an empty string.
        assertEquals("", three.jobAdapter.getItem(0).getEndTime());

        // a publication
        click(three, R.id.img_add_publication);
        Dialog pub = ShadowDialog.getLatestDialog();
        click(pub.findViewById(R.id.et_type));
        // Confirming the type wheel without moving it gives publication type 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));   // 书籍
        click(pub.findViewById(R.id.et_time));
        pickPlatformDate(2020, 9, 1);
        type(pub, R.id.et_name, "亲密关系的修复");
        type(pub, R.id.et_link, "https://books.example/intimacy");
        click(pub.findViewById(R.id.add));
        await(() -> three.publicationAdapter.getDataCount() == 1);
        assertEquals(1, three.publicationAdapter.getItem(0).getType());

        // submitted for first review: confirming closes the steps
        click(three, R.id.next);
        // Submitting opens a CommonDialog. Confirming it finishes all three step screens.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(three.isFinishing());
        assertTrue(two.isFinishing());
        assertTrue(one.isFinishing());

        RegisterActivity again = signUp("13900000014");
        await(() -> "待初审".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every intent the sign-up screen started. Each one must have no component, so no
        // registration step was opened while the application waits for first review.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNull("no step opens while under review", i.getComponent());
        }
    }

    /**
     * The count before the add is kept because the wait needs one more row than before.
     */
    static void addJob(TeacherRegisterStepThreeActivity three, String company) {
        int before = three.jobAdapter.getDataCount();
        click(three, R.id.img_add_job);
        Dialog job = ShadowDialog.getLatestDialog();
        click(job.findViewById(R.id.et_time_start));
        pickDate(2016, 7, 1);
        click(job.findViewById(R.id.et_time_end));
        // Child 2 of the app picker's buttons is "至今", which leaves the end time open.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).buttons.getChildAt(2));   // 至今
        type(job, R.id.et_company, company);
        type(job, R.id.et_industry, "心理咨询");
        type(job, R.id.et_post, "咨询师");
        click(job.findViewById(R.id.add));
        await(() -> three.jobAdapter.getDataCount() == before + 1);
    }

    /**
     * type is an index on the certificate wheel, not the type value that gets saved.
     */
    static void addCertificate(TeacherRegisterStepTwoActivity two, int type, String number) throws Exception {
        int before = two.qualificationAdapter.getDataCount();
        click(two, R.id.img_qualification_certification);
        Dialog cert = ShadowDialog.getLatestDialog();
        click(cert.findViewById(R.id.et_type));
        Dialog types = ShadowDialog.getLatestDialog();
        ((LoopView) types.findViewById(R.id.loop_view)).setValue(type);
        click(types.findViewById(R.id.btn_confirm));
        type(cert, R.id.et_number, number);
        attachPhoto(two, cert, "certificate.jpg");
        click(cert.findViewById(R.id.add));
        await(() -> two.qualificationAdapter.getDataCount() == before + 1);
    }

    /** The photo of a form: its picture button, the album, a file the user chose. */
    static void attachPhoto(Activity activity, Dialog form, String name) throws Exception {
        click(form.findViewById(R.id.img_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        pickPhoto(activity, photo(name));
    }

    /** The app's wheel date picker on screen: a date, confirmed. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.yearPicker.setValue(year);
        picker.monthPicker.setValue(month);
        picker.dayPicker.setValue(day);
        click(picker.buttons.getChildAt(1));
    }

    /** The platform date picker on screen: a date, confirmed. */
    static void pickPlatformDate(int year, int month, int day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The platform DatePickerDialog counts months from 0, hence month - 1.
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Each case is entered as a supervisor case with contact name, phone, hours and a photo, and
     * the helper waits until the list has grown by one.
     */
    static void addCase(TeacherRegisterStepTwoActivity two, String name, String phone, String hours) throws Exception {
        int before = two.cumulativeCasesAdapter.getDataCount();
        click(two, R.id.img_cumulative_cases);
        Dialog c = ShadowDialog.getLatestDialog();
        click(c.findViewById(R.id.tv_supervisor));
        type(c, R.id.et_contact_name, name);
        type(c, R.id.et_contact_phone, phone);
        type(c, R.id.et_time, hours);
        attachPhoto(two, c, "case.jpg");
        click(c.findViewById(R.id.add));
        await(() -> two.cumulativeCasesAdapter.getDataCount() == before + 1);
    }

    // ---------------------------------------------------------------- driving the screens

    /** Step one's required fields, as a user fills them. */
    static void fillProfile(TeacherRegisterStepOneActivity one) {
        // The description is one sentence repeated 20 times. The city is chosen with two taps on
        // list items: province item 4, then city item 1.
        type(one, R.id.et_name, "林晓");
        type(one, R.id.et_e_mail, "lin@example.com");
        type(one, R.id.et_height, "165");
        click(one, R.id.tv_city);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(one, R.id.et_details_add, "南山区科技园");
        type(one, R.id.et_user_desc, repeat("十年婚恋与家庭咨询经验。", 20));
        type(one, R.id.et_user_motto, "倾听每一个故事，陪伴每一次成长");
        type(one, R.id.tv_document_num, "440300199001011234");
    }

    /** Taps a view in a row of a list, after the list has laid its rows out. */
    static void tapRow(RecyclerView list, int position, int id) {
        // The list gets an exact width of 1080 and an unbounded height, so every row is laid out.
        // Without this layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** From the launcher (consent on a first run) to the login screen, and its sign-up link. */
    static RegisterActivity openRegister() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog appears only on a first run. With no dialog, or one not showing, the
        // accept step is skipped.
        View accept = consent == null || !consent.isShowing() ? null : consent.findViewById(R.id.tv_accept);
        if (accept != null) click(accept);
        LoginActivity login = next(splash);
        click(login, R.id.btn_register);
        return next(login);
    }

    /** The sign-up screen after a code was sent and confirmed with the agreement ticked. */
    static RegisterActivity signUp(String phone) {
        RegisterActivity reg = openRegister();
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.btn_get_code);
        // Waits until the backend has issued a code for this phone, then types it. No toast is
        // checked, so the caller decides what to expect.
        await(() -> LoginRoutes.lastCode(phone) != null);
        type(reg, R.id.et_code, LoginRoutes.lastCode(phone));
        click(reg, R.id.img_check);
        click(reg, R.id.btn_confirm);
        return reg;
    }

    /** Answers the album picker the screen opened with a file the user chose. */
    public static void pickPhoto(Activity activity, File file) {
        // Waits for the screen to start an activity for a result. It must be an ACTION_GET_CONTENT
        // request, which is answered with RESULT_OK and the file's Uri.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    public static File photo(String name) throws Exception {
        // Writes a 40 × 30 ARGB bitmap as a JPEG at quality 90 into the cache dir. A file with the
        // same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) sb.append(s);
        return sb.toString();
    }

    static void enableClicks() {
        try {
            // Sets ButterKnife's static "enabled" flag on DebouncingOnClickListener through
            // reflection. Any reflection failure becomes an AssertionError.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void await(BooleanSupplier condition) {
        // Sets a 30 000 ms deadline. Each round idles the main looper, checks the condition, then
        // sleeps 20 ms so work on other threads can finish. An interrupt only restores the
        // thread's flag, and the loop keeps going.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The failure message includes the last toast, which is often the screen's own error.
        fail("condition not reached in time; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        await(() -> {
            // system screens (the album picker) are passed over
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Builds the named activity with the very intent it was started with, so extras such
            // as TOKEN arrive. setup takes it through create, start and resume.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // A missing view fails here instead of with a NullPointerException. Idling after the tap
        // runs the posted work, and enableClicks reopens the debounce flag for the next tap.
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
    }

    /**
     * Sets the text directly on a TextView, which EditText extends, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
