/*
 * Robolectric tests that run the app's first-run, login, password-reset, restart and report flows
 * end to end against a backend started once for the class. Each test begins at the splash screen.
 * Consent leads to the login screen, and each next screen is reached by passing the current
 * activity to next. The tests drive the screens by typing and clicking. Results are checked
 * through the toasts shown, the backend's route maps (users, codes, reports) and static App state.
 * Because the backend maps and static fields outlive a test, the per-test reset runs before each
 * one.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.ui.activity.CodeLoginActivity;
import com.quanevan.qingshuomentor.ui.dialog.UpdateDialog;
import com.quanevan.qingshuomentor.ui.activity.ForgetLoginPsdActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SelectCountryCodeActivity;
import com.quanevan.qingshuomentor.ui.activity.ReportActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.cloud.upload.ImageUploader;
import app.heart.dialog.CommonImageDialog;
import app.util.SpUtils;
import backend.LoginRoutes;
import backend.ReportRoutes;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The start jobs, each from the launcher as a new user opens the app. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void backend() {
        // Started once per class; the per-test setup below resets state on top of this running
        // backend.
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        // Earlier work is dropped before state is reset, so nothing left over from a previous test
        // can land in this one's fresh state.
        StartFlow.dropEarlierWork();
        StartFlow.fresh();
    }

    /** Launcher on a first run: the consent dialog; accepting leads to the login screen. */
    private LoginActivity openLogin() {
        // Building with setup takes the splash through its start, which is when the consent dialog
        // appears on a first run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_accept).performClick();
        // The condition is already true, so this call matters only for the work await does before
        // it checks.
        StartFlow.await(() -> true);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void firstRunConsentThenLoginScreenAndNoConsentNextTime() {
        LoginActivity login = openLogin();
        // Accepting stores false under the first-install key, so the later launch in the same test
        // goes straight to login without the dialog.
        assertFalse(SpUtils.getBoolean("first_install_protocol", true));
        assertTrue(login.findViewById(R.id.btn_confirm).isShown());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(next(again) instanceof LoginActivity);
    }

    @Test
    public void refusingTheTermsLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cancel button is taken from the same consent dialog that openLogin accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash without starting any screen and leaves the first-install
        // flag at its default true, so the dialog shows again next launch.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(SpUtils.getBoolean("first_install_protocol", true));
    }

    @Test
    public void smsLoginWithCountryCodePicker() {
        // The user map is the backend's own record, so putting a nation code of 61 changes what
        // the server matches on for this mentor's number.
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        mentor.put("nationCode", "61");
        CodeLoginActivity codeLogin = next(openLoginAnd(R.id.btn_code_login));
        // the mentor's number is Australian: with China's code it is not known
        type(codeLogin, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        click(codeLogin, R.id.btn_get_code);
        // Both the backend's stored code and the success toast are waited for, so the code read
        // next is the one this request produced.
        await(() -> LoginRoutes.lastCode(LoginRoutes.MENTOR_MOBILE) != null && "发送成功，请注意查收".equals(lastToast()));
        String sent = LoginRoutes.lastCode(LoginRoutes.MENTOR_MOBILE);
        type(codeLogin, R.id.et_code, sent);
        click(codeLogin, R.id.btn_confirm);
        // The right code is refused here only because the number is sent with the default code and
        // no user matches that pair.
        await(() -> "该手机号未注册".equals(lastToast()));

        click(codeLogin, R.id.btn_country_code);
        // The picker's list fills asynchronously, so rows are waited for before one is clicked.
        SelectCountryCodeActivity picker = next(codeLogin);
        RecyclerView list = picker.findViewById(R.id.recycler_content);
        await(() -> list.getChildCount() > 0);
        clickRow(list, "澳大利亚");
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result intent
        // is handed back to the login screen here; without it the code button would keep its old
        // label.
        shadowOf(codeLogin).receiveResult(picker.getIntent(),
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The label is built as a plus sign, a space and the code, e.g. "+ 61" for the Australian
        // row.
        assertEquals("+ 61", ((TextView) codeLogin.findViewById(R.id.btn_country_code)).getText().toString());

        // Whatever code was sent, the typed one differs from it: "4321" if the sent code is
        // "1234", otherwise "1234".
        type(codeLogin, R.id.et_code, sent.equals("1234") ? "4321" : "1234");
        click(codeLogin, R.id.btn_confirm);
        await(() -> "验证码错误".equals(lastToast()));
        // A wrong code must leave no logged-in state behind.
        assertFalse(App.isLoggedIn());

        type(codeLogin, R.id.et_code, sent);
        click(codeLogin, R.id.btn_confirm);
        await(() -> codeLogin.isFinishing());
        assertTrue(next(codeLogin) instanceof MainActivity);
        assertEquals(mentor.get("id"), App.currentUser.getUserId());
        // The push alias is "id" followed by the user id, e.g. id 7 gives "id7".
        assertEquals("id" + mentor.get("id"), cn.jpush.android.api.JPushInterface.getAlias());
        // The IM login finishes after the main screen opens, so it is awaited rather than
        // asserted.
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void aClientWhoIsNotAMentorIsRefused() {
        CodeLoginActivity codeLogin = next(openLoginAnd(R.id.btn_code_login));
        type(codeLogin, R.id.et_phone, LoginRoutes.CLIENT_MOBILE);
        click(codeLogin, R.id.btn_get_code);
        await(() -> "发送成功，请注意查收".equals(lastToast()));
        type(codeLogin, R.id.et_code, LoginRoutes.lastCode(LoginRoutes.CLIENT_MOBILE));
        click(codeLogin, R.id.btn_confirm);
        // The server accepts the code, but the account is not a mentor's, so the app refuses it,
        // stays on the code screen and keeps no login.
        await(() -> "您不是咨询师，请登录情说用户版".equals(lastToast()));
        assertFalse(App.isLoggedIn());
        assertFalse(codeLogin.isFinishing());
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_confirm);
        // An empty phone number is rejected at once, with no request, so the toast is asserted
        // without waiting.
        assertEquals("请输入手机号码", lastToast());

        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_confirm);
        // A wrong password is rejected by the server, so this toast arrives only after the reply.
        await(() -> "账号或密码错误".equals(lastToast()));

        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(() -> login.isFinishing());
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(App.isLoggedIn());
    }

    @Test
    public void leavingForTheSettingsFromThePermissionPromptBeforeTheMainScreensRepliesLand() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(login::isFinishing);
        // the main screen's requests are held on their way until the screen is gone
        TestScheduler io = new TestScheduler();
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Errors that RxJava cannot deliver go to this list instead of being thrown, so the final
        // check sees any reply that hit a destroyed view.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
            // A denied RECORD_AUDIO result under request code 1 makes the main screen show its
            // permission prompt; its second button takes the user to the settings and finishes the
            // screen.
            main.get().onRequestPermissionsResult(1, new String[]{android.Manifest.permission.RECORD_AUDIO},
                    new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_function_2).performClick();
            assertTrue(main.get().isFinishing());
            main.pause().stop().destroy();
            // then the replies land: none of them reaches the screen's pages, whose views are gone
            io.triggerActions();
            await(() -> true);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The plugins are global, so they are reset even when an assertion fails; otherwise
            // later tests would keep the held scheduler.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void resetForgottenPasswordBySms() {
        ForgetLoginPsdActivity reset = next(openLoginAnd(R.id.btn_forget_psd));
        type(reset, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        click(reset, R.id.btn_get_code);
        await(() -> "发送成功，请注意查收".equals(lastToast()));
        type(reset, R.id.et_code, LoginRoutes.lastCode(LoginRoutes.MENTOR_MOBILE));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_password_again, "newpass2");
        click(reset, R.id.btn_confirm);
        // A mismatch between the two passwords is caught locally, before any request, so the toast
        // is read without waiting.
        assertEquals("确认密码不一致，请重新输入", lastToast());

        type(reset, R.id.et_password_again, "newpass1");
        click(reset, R.id.btn_confirm);
        await(() -> reset.isFinishing());
        assertEquals("重置成功！", lastToast());
        // The backend's user record now holds the new password, so the reset really reached the
        // server.
        assertEquals("newpass1", LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("password"));
    }

    @Test
    public void startAgainLoggedInShowsTabsAndNotifiesNewImMessage() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(App::isLoggedIn);

        // the process ends and the app is opened again: the user is read back from the database
        V2TIMManager.getInstance().logout(null);
        App.currentUser = null;
        App.deviceTokenJson = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(App.isLoggedIn());

        // the server offers a newer version than the installed 110
        LoginRoutes.latestVersion().put("code", 111);
        LoginRoutes.latestVersion().put("version", "1.1.1");
        // A logged-in start skips consent and login, so next on the splash yields the main screen
        // directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = next(splash);
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        // All five tabs must be visible behind the update dialog.
        for (int id : new int[]{R.id.tab_workbench, R.id.tab_customer, R.id.tab_discover, R.id.tab_message, R.id.tab_mine}) {
            assertTrue(main.findViewById(id).isShown());
        }
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));

        // a client writes to the mentor
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        // The client is registered on the IM test server under its own account and signature
        // before it can send to the mentor.
        ImServer.get().registerUser((String) client.get("imAccount"), (String) client.get("urlSig"), (String) client.get("nickname"), "");
        ImServer.get().sendC2C((String) client.get("imAccount"), (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createTextMessage("老师您好，想预约咨询"));
        // the notifications' PendingIntents (flags 0 or FLAG_UPDATE_CURRENT alone) and the missing
        // POST_NOTIFICATIONS request work only for a target below 31
        assertTrue(main.getApplicationInfo().targetSdkVersion < android.os.Build.VERSION_CODES.S);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The notification's title is the sender's nickname and its text is the message body.
        assertEquals(client.get("nickname"), shadowOf(all.get(0)).getContentTitle().toString());
        assertEquals("老师您好，想预约咨询", shadowOf(all.get(0)).getContentText().toString());
        // The message tab's unread indicator shows once the message has arrived.
        await(() -> main.viewMsgIndicator.isShown());
    }

    @Test
    public void reportAUserWithReasonAndPicture() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(() -> login.isFinishing());
        MainActivity main = next(login);
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);

        // The report target is the client's id as a string, with the user-report type.
        ReportActivity.start(main, String.valueOf(client.get("id")), ReportActivity.TYPE_REPORT_USER);
        ReportActivity report = next(main);
        click(report, R.id.tv_submit);
        // Submitting checks the type first, then the reason, then a picture; each empty field
        // stops it with its own toast, and no request is sent yet.
        assertEquals("请选择举报类型~", lastToast());
        RecyclerView labels = report.findViewById(R.id.recycler_content);
        await(() -> labels.getChildCount() > 0);
        // The second label, at index 1, is the one the backend later records as the report type.
        labels.getChildAt(1).performClick();
        click(report, R.id.tv_submit);
        assertEquals("请填写举报的理由~", lastToast());
        type(report, R.id.et_content, "冒充客服索要转账");
        click(report, R.id.tv_submit);
        assertEquals("举报请上传图片~", lastToast());

        // the picture the user picked goes up through the page's uploader (type 110)
        java.io.File photo = new java.io.File(report.getCacheDir(), "proof.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The upload must wait until the shared uploader is bound to this report page and has
        // credentials; an upload started earlier would have nowhere to return the picture.
        await(() -> ImageUploader.getInstance().context == report && ImageUploader.getInstance().credentials != null);
        ImageUploader.getInstance().upload(photo.getAbsolutePath(), 110);
        RecyclerView images = report.findViewById(R.id.recycler_img);
        // The image list's count goes from its starting value to 2 once the uploaded picture is
        // added.
        await(() -> images.getAdapter().getItemCount() == 2);

        click(report, R.id.tv_submit);
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonImageDialog);
        // Reports are looked up by the reporting mentor's id, and exactly one must exist with the
        // chosen type, typed reason and an uploaded picture's http address.
        List<Map<String, Object>> made = ReportRoutes.reports(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"));
        assertEquals(1, made.size());
        assertEquals("色情低俗", made.get(0).get("type"));
        assertEquals("冒充客服索要转账", made.get(0).get("reason"));
        assertTrue(((String) made.get(0).get("images")).startsWith("http"));
    }

    /**
     * Returns the login screen itself, so the caller's next gets the screen that the clicked
     * button started.
     */
    private Activity openLoginAnd(int button) {
        LoginActivity login = openLogin();
        click(login, button);
        return login;
    }

    /**
     * Only rows currently laid out as children are searched, so the row must be on screen; an
     * AssertionError names the title when no row matches.
     */
    private static void clickRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.contentEquals(t.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
