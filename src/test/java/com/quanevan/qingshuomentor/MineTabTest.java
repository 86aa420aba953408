/*
 * Robolectric tests drive a logged-in mentor's mine tab against an in-process backend whose tables
 * the tests seed first and inspect afterwards. Each test puts rows into LoginRoutes, MineRoutes or
 * BackendServer.table, logs in through StartFlow.loggedIn, then moves through screens with the
 * StartFlow helpers: click, next for the activity a click started, type, and await for state that
 * arrives asynchronously. Assertions read rendered text, toasts and the backend maps that the
 * app's requests changed. The backend is started once for the class, and StartFlow.fresh runs
 * before every test. Private helpers find fragments and pages, read TextView text, pick dates in
 * dialogs, fetch served pages and insert point and reward rows.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.mine.activity.EarnestMoneyActivity;
import com.quanevan.qingshuomentor.module.mine.activity.HelpActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineAssetHistoryActivity;
import com.quanevan.qingshuomentor.module.mine.activity.NetCheckAct;
import com.quanevan.qingshuomentor.module.mine.activity.PermissionActivity;
import com.quanevan.qingshuomentor.module.mine.activity.SettingActivity;
import com.quanevan.qingshuomentor.module.mine.activity.TimeSetActivity;
import com.quanevan.qingshuomentor.module.workbench.fragment.TimeSetAFragment;
import com.quanevan.qingshuomentor.module.workbench.fragment.TimeSetBFragment;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;
import com.quanevan.qingshuomentor.module.course.activity.CourseWebViewActivity;
import com.quanevan.qingshuomentor.module.discover.DiscoverFragment;
import com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment;
import com.quanevan.qingshuomentor.module.selectuser.fragment.IntentOrderFragment;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;

import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.nio.file.Files;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quanevan.qingshuomentor.module.regitser.RegisterJobsTest;
import com.quanevan.qingshuomentor.view.FontSizeView;

import app.cloud.upload.ImageUploader;
import app.util.AppUtils;
import app.util.SpUtils;
import backend.BackendServer;
import backend.LoginRoutes;
import backend.MineRoutes;
import app.network.RetrofitClient;
import app.util.TimeUtils;

/**
 * The main screen's mine tab for a logged-in mentor: the account header, the deposit entry and its payment, the fans
 * list, settings (push, log-out, network check), help, working hours, points and rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void backend() {
        // Started once and shared by every test in the class, so per-test state depends on what
        // StartFlow.fresh sets up.
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        // Runs before each test, so every test begins from StartFlow.fresh rather than from the
        // previous test's screens.
        StartFlow.fresh();
    }


    @Test
    public void mineTabShowsTheAccountAndTheDepositOwed() {
        // The backend's map for the mentor; the server's handling of the app's requests is read
        // back through this same map.
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MineRoutes.asset(mentor).put("arrearage", 50.0);
        // A follow is keyed "followerId>followedId", so the client following the mentor is the
        // single fan the header should count.
        MineRoutes.follows().put(LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE).get("id") + ">" + mentor.get("id"), Boolean.TRUE);
        // One dynamics row whose userId is the mentor's gives the header a count of one.
        BackendServer.table("dynamics").put("d1", Map.of("userId", mentor.get("id")));
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // the header's counts are the server's
        await(() -> main.findViewById(R.id.user_info_layout) != null
                && tree(main.getWindow().getDecorView()).contains("情说号：" + mentor.get("id"))
                && tree(main.getWindow().getDecorView()).contains("1 粉丝"));
        // The dynamics count is awaited on its own, after the header with id and fans has
        // appeared.
        await(() -> tree(main.getWindow().getDecorView()).contains("1 动态"));
        // Nobody is seeded as followed by the mentor, so the count is zero.
        assertTrue(tree(main.getWindow().getDecorView()).contains("0 关注"));
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertTrue(tree(main.getWindow().getDecorView()).contains(LoginRoutes.MENTOR_MOBILE));
        // The arrearage of 50 seeded above is what makes the deposit entry visible; the next test
        // but one checks the opposite case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_earnest_money).getVisibility());
    }

    @Test
    public void fansEntryListsWhoFollowsTheMentor() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // A fresh non-mentor user; the list is expected to show it under a name carrying the
        // mobile's last four digits, 0009.
        Object fan = LoginRoutes.newUser("13800000009", "123456", false).get("id");
        MineRoutes.follows().put(fan + ">" + mentor.get("id"), Boolean.TRUE);
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        await(() -> main.findViewById(R.id.btn_fans) != null);
        click(main, R.id.btn_fans);
        // The activity the fans click started.
        Activity fans = next(main);
        await(() -> tree(fans.getWindow().getDecorView()).contains("用户0009"));
        assertTrue(tree(fans.getWindow().getDecorView()).contains("1人关注你"));
    }

    @Test
    public void noDepositOwedHidesTheDepositEntry() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // No arrearage is seeded here, so the entry stays hidden; the await covers both the view's
        // inflation and the asset reply.
        await(() -> main.findViewById(R.id.btn_earnest_money) != null
                && main.findViewById(R.id.btn_earnest_money).getVisibility() == View.GONE);
    }
    /** The main screen's mine tab, once its views are there. */
    private static MainActivity mineTab() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // The settings button existing means the tab's views are inflated, so callers can click
        // straight into it.
        await(() -> main.findViewById(R.id.btn_setting) != null);
        return main;
    }

    @Test
    public void settingsTurnPushOffAndOnThenLogOutAndInAgain() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MainActivity main = mineTab();
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main);
        // push is on: turning it off is asked first
        click(settings, R.id.tv_switch);
        // Turning push off goes through a confirm dialog; turning it back on below needs none.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> Boolean.FALSE.equals(mentor.get("pushStatus")));
        click(settings, R.id.tv_switch);
        await(() -> Boolean.TRUE.equals(mentor.get("pushStatus")));

        // The login key before the log-out, kept to see the server replace it.
        Object key = mentor.get("key");
        // Waits for outstanding requests before the log-out click.
        StartFlow.awaitRequests();
        click(settings, R.id.btn_login_out);
        // The toast and the cleared login are both checked right after the click, without waiting.
        assertTrue(ShadowToast.showedToast("已安全退出~"));
        assertFalse(App.isLoggedIn());
        // the mine tab asks for the asset with the device's token alone: nothing owed, no expired login
        await(() -> !key.equals(mentor.get("key")) && main.findViewById(R.id.btn_earnest_money).getVisibility() == View.GONE);
        assertEquals("已安全退出~", lastToast());
        // The log-out itself opened the login screen.
        LoginActivity login = next(main);
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        // After the new login, the current user's name is the key the server now holds for the
        // mentor.
        assertEquals(mentor.get("key"), App.currentUser.getName());
    }

    @Test
    public void settingsClearTheCacheAndShowTheVersion() throws Exception {
        MainActivity main = mineTab();
        File junk = new File(main.getCacheDir(), "junk.bin");
        // 4096 bytes in the cache directory make sure the shown cache size has something to
        // report.
        Files.write(junk.toPath(), new byte[4096]);
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main);
        assertFalse(((TextView) settings.findViewById(R.id.cache_size)).getText().toString().isEmpty());
        click(settings, R.id.btn_clear_cache);
        await(() -> "清理完毕".equals(((TextView) settings.findViewById(R.id.cache_size)).getText().toString()));
        // Clearing removes files in the cache directory, not only the shown figure.
        assertFalse(junk.exists());
        click(settings, R.id.btn_about);
        // The about screen shows the version name prefixed with V.
        assertTrue(tree(next(settings).getWindow().getDecorView()).contains("V" + AppUtils.getVersionName()));
    }

    @Test
    public void fontSizeIsSavedForTheChatsText() {
        MainActivity main = mineTab();
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main);
        click(settings, R.id.btn_text_size);
        Activity font = next(settings);
        FontSizeView size = font.findViewById(R.id.fsv_font_size);
        // the thumb sits on the largest size's tick
        Point last = size.points.get(size.points.size() - 1);
        long now = SystemClock.uptimeMillis();
        // An up event at the last tick's coordinates moves the thumb there.
        size.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, last.x, last.y, 0));
        // The view is drawn onto an off-screen bitmap before thumbX is read.
        size.draw(new Canvas(Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(last.x, size.thumbX, 0);
        // Index 3 is the fourth tick; saving it is expected to store a scale of 1.25.
        size.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, size.points.get(3).x, size.points.get(3).y, 0));
        click(font, R.id.tv_save);
        assertEquals("保存成功！", lastToast());
        // Read back under the same preference key, with 0f as the default when nothing was saved.
        assertEquals(1.25f, (float) SpUtils.get(font, "字体大小调整", 0f), 0);
    }

    @Test
    public void feedbackIsSentWithAScreenshot() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main);
        click(settings, R.id.btn_feedback);
        Activity feedback = next(settings);
        // Submitting with no description only shows the prompt toast.
        click(feedback, R.id.btn_submit);
        assertEquals("请描述您的问题或建议，以便我们跟进解决", lastToast());
        type(feedback, R.id.content, "列表太慢");
        type(feedback, R.id.contact, "qq123");
        // This choice is expected to send type "2" with the feedback.
        click(feedback, R.id.tv_check2);
        RecyclerView shots = feedback.findViewById(R.id.recycler_content);
        // a screenshot goes up once the screen has its upload credential
        await(() -> shots.getChildCount() == 1 && ImageUploader.getInstance().credentials != null
                && BackendServer.table("cos_keys").containsKey(ImageUploader.getInstance().credentials.getTmpSecretId()));
        // The only grid item opens the picker dialog whose album button leads to the photo pick.
        shots.getChildAt(0).findViewById(R.id.container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        RegisterJobsTest.pickPhoto(feedback, RegisterJobsTest.photo("shot.jpg"));
        await(() -> shots.getChildCount() == 2);
        // Clicks are re-enabled before a submit that follows closely on the earlier clicks.
        StartFlow.enableClicks();
        click(feedback, R.id.btn_submit);
        await(() -> "上传成功，感谢您的反馈！".equals(lastToast()));
        // The first feedback row is stored under key 1.
        Map<?, ?> sent = (Map<?, ?>) BackendServer.table("feedback").get(1);
        assertEquals("列表太慢", sent.get("content"));
        assertEquals("qq123", sent.get("contact"));
        assertEquals("2", sent.get("type"));
        // The photo address points at the backend's object storage route, so the screenshot went
        // through the upload.
        assertTrue(String.valueOf(sent.get("photoUrl")).startsWith(BackendServer.baseUrl() + "cos/object"));
    }

    @Test
    public void permissionGuideTellsWhichAreOn() {
        MainActivity main = mineTab();
        // Camera is granted before the guide opens; the microphone is not yet.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(main, R.id.btn_pre);
        // Built through an ActivityController so the test can later drive the guide's pause, stop
        // and restart.
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity guide = screen.get();
        RecyclerView rows = guide.findViewById(R.id.recycler_content);
        // Only four rows are laid out while the adapter holds six items.
        await(() -> rows.getChildCount() == 4);
        // The third row's permission is not granted and offers quick enabling; the fourth,
        // granted, reads as on.
        assertEquals("快速开启", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已开启", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(6, rows.getAdapter().getItemCount());
        // the microphone turned on in settings: back on the list, each permission once, as it stands
        screen.pause().stop();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Coming back runs the lifecycle again, so the list is rebuilt from the current grants.
        screen.restart().start().resume();
        await(() -> "已开启".equals(((TextView) rows.getChildAt(2).findViewById(R.id.tv_status)).getText().toString()));
        // Still six items after the refresh, so returning does not append the permissions a second
        // time.
        assertEquals(6, rows.getAdapter().getItemCount());
    }

    @Test
    public void networkCheckSendsTheNextRequestToTheAddressSet() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main);
        click(settings, R.id.tv_net_check);
        NetCheckAct net = next(settings);
        click(net, R.id.tv_check);
        // An empty field gives the address prompt.
        assertEquals("请输入地址~", StartFlow.lastToast());
        // A loopback socket on a free port stands in as another server; backlog 1 is enough for
        // the single request.
        try (ServerSocket other = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A host and port without a scheme is refused with the same prompt.
            type(net, R.id.et_content, "127.0.0.1:8080");
            click(net, R.id.tv_check);
            assertEquals("请输入地址~", StartFlow.lastToast());
            // typed without the closing "/"
            type(net, R.id.et_content, "http://127.0.0.1:" + other.getLocalPort());
            click(net, R.id.tv_check);
            assertEquals("设置成功", StartFlow.lastToast());
            // Turning push off sends a request, which must now reach the socket above.
            click(settings, R.id.tv_switch);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // Bounds the wait for the request to 30 seconds instead of blocking the run.
            other.setSoTimeout(30_000);
            try (Socket request = other.accept()) {
                // Only the request line is checked: method, path and protocol.
                assertEquals("POST /user/report-user-push HTTP/1.1",
                        new BufferedReader(new InputStreamReader(request.getInputStream())).readLine());
            }
        } finally {
            // Runs even when an assertion fails, so later tests do not start with the address set
            // here.
            App.setCurrentChatTarget("");
            RetrofitClient.initRetrofit();
        }
    }

    @Test
    public void helpShowsTheServersHelpPage() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.btn_help);
        HelpActivity help = next(main);
        // The URL the help layout's web view last loaded.
        String url = shadowOf(((CommonH5Layout) help.findViewById(R.id.h5_layout)).getWebview()).getLastLoadedUrl();
        // The device token in App.deviceTokenJson goes in the query string.
        assertEquals(BackendServer.baseUrl() + "mentorHelp/goMentorHelpShow?token=" + App.deviceTokenJson, url);
        // Fetched over HTTP from the backend to check the help page's content, not just its
        // address.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("使用帮助"));
        }
    }

    @Test
    public void depositByWeChatStaysOwedTheBalancePaysItAndTheHistoryShowsIt() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MineRoutes.asset(mentor).put("arrearage", 50.0);
        // an expense older than the 30 days the history shows
        MineRoutes.cashRecord(mentor.get("id"), "提现", "", -20).put("time", System.currentTimeMillis() - 40 * 86_400_000L);
        MainActivity main = mineTab();
        await(() -> main.findViewById(R.id.btn_earnest_money).isShown());
        click(main, R.id.btn_earnest_money);
        EarnestMoneyActivity pay = next(main);
        // The amount to pay is the 50 owed, with two decimals.
        await(() -> "50.00".equals(text(pay, R.id.tv_money)));
        click(pay, R.id.btn_confirm);
        // Confirming before ticking the agreement only shows this toast.
        assertEquals("请阅读并同意《情说保证金协议》", StartFlow.lastToast());
        click(pay, R.id.tv_protocol_check);
        // WeChat Pay, the default: handed to WeChat, nothing paid
        click(pay, R.id.btn_confirm);
        // The default method only creates an order; the arrearage is unchanged because nothing was
        // paid.
        await(() -> !BackendServer.table("deposit_orders").isEmpty());
        assertEquals(50.0, MineRoutes.asset(mentor).get("arrearage"));

        // With 80 in the balance, the balance can cover the whole 50.
        MineRoutes.asset(mentor).put("balance", 80.0);
        click(main, R.id.btn_earnest_money);
        EarnestMoneyActivity again = next(main);
        await(() -> text(again, R.id.tv_gold).contains("80.00"));
        ((CompoundButton) again.findViewById(R.id.switchview_balance)).setChecked(true);
        click(again, R.id.tv_protocol_check);
        click(again, R.id.btn_confirm);
        await(() -> "保证金支付成功！".equals(StartFlow.lastToast()));
        assertEquals(0.0, MineRoutes.asset(mentor).get("arrearage"));
        // 80 minus the 50 paid leaves 30.
        assertEquals(30.0, MineRoutes.asset(mentor).get("balance"));

        click(again, R.id.img_detail);
        MineAssetHistoryActivity history = next(again);
        await(() -> tree(history.getWindow().getDecorView()).contains("缴纳保证金"));
        // Only the 50 deposit counts as an expense; the 20 from 40 days ago is excluded.
        assertEquals("支出¥50.00\n收入¥0", text(history, R.id.tv_income));
    }

    @Test
    public void assetHistoryRefreshThatFailsStopsRefreshing() {
        MainActivity main = mineTab();
        main.startActivity(new android.content.Intent(main, MineAssetHistoryActivity.class));
        MineAssetHistoryActivity history = next(main);
        // Page 2 means the first load finished and the presenter moved to the next page.
        await(() -> history.presenter.page == 2);
        // the session has ended at the server: the pulled list is refused
        LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).remove("key");
        StartFlow.awaitTicking(history.swipeLayout::autoRefresh);
        // A failed refresh must still return the layout to its idle state.
        StartFlow.awaitTicking(() -> history.swipeLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
    }

    @Test
    public void workingHoursByDayAndInABatch() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // Midnight today in milliseconds; the rest hours below are offsets from it.
        long today = TimeUtils.parseDateMillis(TimeUtils.todayDateString());
        MainActivity main = mineTab();
        click(main, R.id.tv_time_set);
        TimeSetActivity byDay = next(main);
        View pageA = page(byDay, TimeSetAFragment.class);
        RecyclerView hours = pageA.findViewById(R.id.recycler_content);
        // More than three rows means the hour rows used below exist.
        await(() -> hours.getChildCount() > 3);
        pageA.findViewById(R.id.bt_time_set_commit).performClick();
        // Committing with no change only shows this toast.
        assertEquals("您还未修改时间设置", StartFlow.lastToast());
        // The third row is 02:00, so today + 2 hours becomes a rest hour.
        hours.getChildAt(2).performClick();
        StartFlow.enableClicks();
        pageA.findViewById(R.id.bt_time_set_commit).performClick();
        await(byDay::isFinishing);
        // The server's set for the mentor; the batch assertion below reads this same set again.
        Set<Long> rest = BackendServer.<Object, Set<Long>>table("rest_hours").get(mentor.get("id"));
        assertEquals(Set.of(today + 2 * HOUR), rest);

        // in a batch: 03:00 from today to the day after tomorrow
        click(main, R.id.tv_time_set);
        TimeSetActivity batch = next(main);
        View pageB = page(batch, TimeSetBFragment.class);
        ((RecyclerView) pageB.findViewById(R.id.recycler_content)).getChildAt(3).performClick();
        pickDate(pageB, R.id.tv_end_time, 2);
        await(() -> !"结束时间".equals(text(pageB, R.id.tv_end_time)));
        StartFlow.enableClicks();
        pageB.findViewById(R.id.tv_save).performClick();
        await(batch::isFinishing);
        // The earlier 02:00 today stays, and 03:00 is added for today, tomorrow and the day after:
        // four entries.
        assertEquals(Set.of(today + 2 * HOUR, today + 3 * HOUR, today + DAY + 3 * HOUR, today + 2 * DAY + 3 * HOUR), rest);

        // the day's page shows what is set
        click(main, R.id.tv_time_set);
        TimeSetActivity shown = next(main);
        RecyclerView hoursShown = page(shown, TimeSetAFragment.class).findViewById(R.id.recycler_content);
        await(() -> hoursShown.getChildCount() > 3);
        // The fourth row, 03:00, is rest; the second row, 01:00, was never set and stays bookable.
        assertEquals("休息", text(hoursShown.getChildAt(3), R.id.tv_status));
        assertEquals("可约", text(hoursShown.getChildAt(1), R.id.tv_status));
    }

    @Test
    public void aBatchStartAfterItsEndIsRefused() {
        MainActivity main = mineTab();
        click(main, R.id.tv_time_set);
        TimeSetActivity batch = next(main);
        View pageB = page(batch, TimeSetBFragment.class);
        // The end is two days out and the start three days out, so the start lies after the end.
        pickDate(pageB, R.id.tv_end_time, 2);
        pickDate(pageB, R.id.tv_start_time, 3);
        assertEquals("开始时间不能小于结束时间", lastToast());
        // The refused start keeps its initial value, today.
        assertEquals(TimeUtils.todayDateString(), text(pageB, R.id.tv_start_time));
    }

    /** Picks the day so many days from today in the date dialog that the view opens. */
    private static void pickDate(View page, int id, int days) {
        // Clicks are re-enabled so the field's click opens the picker even right after another
        // click.
        StartFlow.enableClicks();
        page.findViewById(id).performClick();
        // The field's click is expected to have opened a DatePickerDialog as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so the target date stays valid.
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the chosen date is applied before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointsAndRewardsOfTheLast30DaysWithMoneyAndDiamondsApart() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        long now = System.currentTimeMillis();
        // 5 points two days ago fall inside the 30-day window.
        pointRecord(mentor, 5, now - 2 * DAY);
        // 7 points 40 days ago fall outside it, so the list should hold one record.
        pointRecord(mentor, 7, now - 40 * DAY);
        reward(mentor, 12.5, "元", now - DAY);
        reward(mentor, 3, "钻石", now - DAY);
        // Gold coins count as a reward but not toward the money or diamond total.
        reward(mentor, 100, "金币", now - DAY);
        // 99 from 40 days ago is outside the window and counts nowhere.
        reward(mentor, 99, "元", now - 40 * DAY);
        MainActivity main = mineTab();
        click(main, R.id.btn_integral);
        Activity points = next(main);
        RecyclerView bills = points.findViewById(R.id.recycler_content);
        // The adapter's data count, not the laid-out child count, shows that the list holds
        // exactly one record.
        await(() -> ((app.recycler.adapter.FasterAdapter<?>) bills.getAdapter()).getDataCount() == 1);
        assertEquals("+5", text(bills.getChildAt(0), R.id.tv_num));

        click(main, R.id.btn_reward);
        Activity rewards = next(main);
        // Money and diamonds are summed apart: 12.50 and 3.00, with no gold coins.
        await(() -> text(rewards, R.id.tv_total_price).equals("12.50 元 + 3.00 钻石"));
        // The three rewards from the last day are counted, gold coins included.
        assertEquals("3", text(rewards, R.id.tv_rewarded_count));
    }

    /** The rule and help pages, each opened where the app opens it, are pages of the app's server. */
    @Test
    public void rulesAndHelpPagesAreTheServersPages() throws Exception {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // The intention service switched on is what makes the customer tab show the intent orders
        // page.
        MineRoutes.serviceSetUp(mentor).put("intentionService", 1);
        // An arrearage makes the deposit entry visible, which the agreement link needs.
        MineRoutes.asset(mentor).put("arrearage", 50.0);
        MainActivity main = mineTab();
        click(main, R.id.btn_integral);
        Activity points = next(main);
        click(points, R.id.tv_help);
        served(((WebActivity) next(points)).webView, "积分规则");
        await(() -> main.findViewById(R.id.btn_earnest_money).isShown());
        click(main, R.id.btn_earnest_money);
        Activity deposit = next(main);
        click(deposit, R.id.tv_protocol);
        served(((WebActivity) next(deposit)).webView, "保证金协议");

        click(main, R.id.tab_discover);
        tab(main, DiscoverFragment.class).requireView().findViewById(R.id.tv_help).performClick();
        served(((CourseWebViewActivity) next(main)).h5Layout, "课程帮助");

        // the intentional orders page, shown once the tab sees the service on
        click(main, R.id.tab_customer);
        // Page 1 on the current user shows the customer tab has loaded its first page.
        await(() -> App.currentUser.getPageNo() == 1);
        Fragment customers = tab(main, SelectedCustomerFragment.class);
        // Waits until the intent orders fragment exists and has a view before clicking into it.
        await(() -> customers.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IntentOrderFragment && f.getView() != null));
        StartFlow.enableClicks();
        tab(customers.getChildFragmentManager(), IntentOrderFragment.class).requireView().findViewById(R.id.tv_order_type_desc).performClick();
        served(((WebActivity) next(main)).webView, "接单频率");
    }

    private static Fragment tab(FragmentActivity main, Class<?> cls) {
        return tab(main.getSupportFragmentManager(), cls);
    }

    private static Fragment tab(androidx.fragment.app.FragmentManager fragments, Class<?> cls) {
        // Takes the first fragment of that class or a subclass; get throws if none is attached.
        return fragments.getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    /** The web view loaded a page at the app's server, which serves it with that heading. */
    private static void served(WebView view, String heading) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        // The URL is the failure message, so a wrong address shows up in the report.
        assertTrue(url, url.startsWith(BackendServer.baseUrl() + "h5/"));
        try (InputStream page = new URL(url).openStream()) {
            // The page body is fetched from the backend and must contain the heading.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(heading));
        }
    }

    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;

    private static View page(FragmentActivity activity, Class<?> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, unlike the tab helpers, which also accept subclasses.
            if (f.getClass() == page) return f.requireView();
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void pointRecord(Map<String, Object> mentor, int points, long time) {
        Map<String, Object> record = new HashMap<>();
        record.put("teacherId", mentor.get("id"));
        record.put("pointNum", points);
        record.put("typeDesc", "咨询奖励");
        // The creation time is sent as minute-precision text.
        record.put("createTm", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        // Keyed by the time, so two records with the same millisecond would overwrite each other.
        BackendServer.table("point_records").put(time, record);
    }

    private static void reward(Map<String, Object> mentor, double cash, String unit, long time) {
        Map<String, Object> reward = new HashMap<>();
        reward.put("fromId", LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE).get("id"));
        reward.put("toId", mentor.get("id"));
        reward.put("cash", cash);
        reward.put("unit", unit);
        reward.put("title", "礼物");
        reward.put("createdAt", time);
        // The key joins unit and time, so rewards given at the same moment in different units stay
        // separate.
        BackendServer.table("rewards").put(unit + time, reward);
    }

    @Test
    public void depositWithASmallerBalanceShowsTheWholeBalanceUsed() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MineRoutes.asset(mentor).put("arrearage", 50.0);
        MineRoutes.asset(mentor).put("balance", 30.0);
        MainActivity main = mineTab();
        await(() -> main.findViewById(R.id.btn_earnest_money).isShown());
        click(main, R.id.btn_earnest_money);
        EarnestMoneyActivity pay = next(main);
        // Waits for both figures, since the balance and the amount owed arrive apart.
        await(() -> text(pay, R.id.tv_gold).contains("30.00") && "50.00".equals(text(pay, R.id.tv_money)));
        ((CompoundButton) pay.findViewById(R.id.switchview_balance)).setChecked(true);
        // A balance of 30 is below the 50 owed, so all of it is used.
        assertEquals("余额已扣除¥30.00", text(pay, R.id.tv_used_balance));
        // 50 minus the 30 from the balance leaves 20 to pay.
        assertEquals("20.00", text(pay, R.id.tv_money));
    }

    /** Logged out, the mine tab's share icon asks for the login. */
    @Test
    public void shareAsksALoggedOutUserToLogIn() {
        MainActivity main = mineTab();
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main);
        click(settings, R.id.btn_login_out);
        assertFalse(App.isLoggedIn());
        // Takes the login screen the log-out opened, so the next check sees only what the share
        // icon started.
        next(main);   // the login screen the log-out opens
        click(main, R.id.img_share);
        assertTrue(next(main) instanceof LoginActivity);
    }
}
