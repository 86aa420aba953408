/*
 * Robolectric tests that drive the mentor's heart room screens against in-process fakes: a backend
 * whose route tables the tests fill and read, and an IM server that carries the room's group
 * messages. Each test first registers a room under the mentor's id with room(). It then triggers a
 * pour-out through HeartRoutes, picks up the activity the app started, and clicks through its
 * views. Results are checked in three places: the shown text, the custom commands the mentor sent
 * into group "3", and the backend tables. Several tests share the helpers below, which all assume
 * room id 3. That id doubles as the IM group, the session key and the RTC channel.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.IncomingCallTest.mentorLoggedIn;
import static com.quanevan.qingshuomentor.IncomingCallTest.started;
import static com.quanevan.qingshuomentor.IncomingCallTest.startedIntent;
import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.enableClicks;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuomentor.module.chat.floatChat.floatingview.FloatingView;
import com.quanevan.qingshuomentor.module.chat.floatChat.service.HeartFloatingViewService;
import com.quanevan.qingshuomentor.module.heart.activity.CallMoreActivity;
import com.quanevan.qingshuomentor.module.heart.activity.HeartLiveHouseActivity;
import com.quanevan.qingshuomentor.module.heart.activity.HeartLiveHouseAgoraActivity;
import com.quanevan.qingshuomentor.module.heart.activity.HeartPourEndActivity;
import com.quanevan.qingshuomentor.module.heart.activity.HeartPourLiveHouseActivity;
import com.quanevan.qingshuomentor.module.heart.activity.HeartReportActivity;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.CallRouter;
import backend.BackendServer;
import backend.CustomerRoutes;
import backend.HeartRoutes;
import backend.LoginRoutes;
import backend.MineRoutes;
import io.agora.rtc.RtcEngine;

/**
 * Jobs of the heart live rooms: the mentor opens the heart room on the customer tab's heart page;
 * a user's pour-out (IM cmd 400 in the room's group) opens the room, the mentor connects; users
 * come in, write and leave; the mentor writes, switches a user's typing or mic off, reports a
 * user, shrinks the room to the floating window, hangs a pourer up and ends the room with its
 * summary; a pour-out that arrives while the app is away shows the code's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRoomTest {

    /**
     * Runs once before any test in the class and delegates the backend start to IncomingCallTest,
     * so both test classes use one set-up routine.
     */
    @BeforeClass
    public static void backend() {
        IncomingCallTest.backend();
    }

    @Before
    public void fresh() {
        // Runs before each test. The tests count on a clean start; for example,
        // aUserMetInTheRoomIsReported waits for exactly one row in heart_reports.
        IncomingCallTest.reset();
    }

    @Test
    public void heartRoomOpensOnTheHeartPageAndAPourOutIsConnected() {
        MainActivity main = StartFlow.loggedIn();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // The mentor's service settings get heartService 1 before the tab is opened. The room is
        // created with status 0, so a later status of 1 can only come from the img_check click.
        MineRoutes.serviceSetUp(mentor).put("heartService", 1);
        Map<String, Object> room = room(mentor, 0);
        StartFlow.click(main, R.id.tab_customer);
        // Waits until the room's theme, the same string room() stores, appears anywhere in the
        // tab's view tree.
        await(() -> tree(main.getWindow().getDecorView()).contains("深夜里的倾听时间"));
        // Called right before clicks on the activity's and dialogs' own buttons. Row clicks inside
        // RecyclerViews and on the floating window are issued without it.
        enableClicks();
        main.findViewById(R.id.img_check).performClick();
        // Integer.valueOf(1).equals(...) stays false while the status is 0, null, or a 1 of
        // another boxed type such as Long, so the wait ends only on an Integer 1.
        await(() -> Integer.valueOf(1).equals(room.get("status")));

        Map<String, Object> client = ClientChatTest.client();
        ActivityController<HeartPourLiveHouseActivity> controller = pourOut(client, mentor);
        HeartPourLiveHouseActivity house = controller.get();
        // Once connected, the tip switches from the request text that pourOut waited for to the
        // pourer's nickname followed by "正在倾诉".
        assertEquals(client.get("nickname") + "正在倾诉", text(house, R.id.tv_tip));
        assertTrue(house.getCallManager().trtcHelper.getTrtcCloud().isInRoom());
        // the room's info is shown before the listener comes: two info replies in flight may land out of order
        await(() -> Integer.valueOf(3).equals(HeartRoutes.orders(HeartRoutes.sessions().get("3")).get(0).get("status"))
                && text(house, R.id.tv_title).contains("1人在听"));

        // a listener comes in, the pourer writes, then hangs up: the room waits for the next one
        Map<String, Object> listener = listener();
        // Enters the listener into the room found by the mentor's id. The title's count goes from
        // "1人在听" to "2人在听".
        HeartRoutes.enter(listener, mentor.get("id"));
        await(() -> lines(house).contains(listener.get("nickname") + " 进入了房间") && text(house, R.id.tv_title).contains("2人在听"));
        // The pourer's lines are sent with userStatus 4, while the listener in the next test
        // writes with 0. Both go through the same cmd 401 message built by write().
        write(client, 4, "老师，我最近总是睡不着");
        await(() -> lines(house).contains("老师，我最近总是睡不着"));
        HeartRoutes.hangUp(client, mentor.get("id"));
        // newIntent hands the running activity the intent the app just started, so the hang-up is
        // handled by this same instance rather than a second one.
        controller.newIntent(startedIntent(HeartPourLiveHouseActivity.class));
        await(() -> "等待倾诉者".equals(text(house, R.id.tv_tip)) && lines(house).contains("当前倾诉者已离开"));
        // After the pourer leaves, the room is waiting again and no longer connected, even though
        // the activity stays open.
        assertFalse(house.getConnected());
        // Each test ends by driving the activity through pause, stop and destroy in that order, so
        // its teardown runs before the next test's reset.
        controller.pause().stop().destroy();
    }

    @Test
    public void mentorWritesWithEmojiMutesUsersAndShrinksTheRoom() {
        Map<String, Object> mentor = mentorLoggedIn();
        room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        ActivityController<HeartPourLiveHouseActivity> controller = pourOut(client, mentor);
        HeartPourLiveHouseActivity house = controller.get();

        // a blank line is not sent; a line with an emoji is
        enableClicks();
        house.findViewById(R.id.ll_input_container).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        enableClicks();
        input.findViewById(R.id.btn_send).performClick();
        // A click on send with an empty field leaves the input dialog showing; nothing is sent.
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_content)).setText("慢慢说");
        enableClicks();
        input.findViewById(R.id.btn_emoji).performClick();
        RecyclerView emojis = input.findViewById(R.id.panel_emoji).findViewById(R.id.recycler_content);
        await(() -> emojis.getChildCount() > 0);
        // Taps the first emoji once the panel's grid has laid out rows. With "慢慢说" (3 chars)
        // already typed, any emoji makes the text longer than 3.
        emojis.getChildAt(0).performClick();
        String typed = ((EditText) input.findViewById(R.id.et_content)).getText().toString();
        assertTrue(typed, typed.length() > "慢慢说".length());
        enableClicks();
        input.findViewById(R.id.btn_send).performClick();
        // A send with content closes the dialog. The same text must then reach the pourer as a 401
        // command and show in the room's lines.
        assertFalse(input.isShowing());
        await(() -> commands(client, mentor).contains(401) && lines(house).contains(typed));

        // a listener's typing off (its avatar in the lines), the pourer's mic off (its header)
        Map<String, Object> listener = listener();
        HeartRoutes.enter(listener, mentor.get("id"));
        write(listener, 0, "我也在听");
        await(() -> lines(house).contains("我也在听"));
        RecyclerView list = house.findViewById(R.id.recycler_content);
        // Clicks the avatar of every row whose text holds the listener's line; the loop does not
        // stop at the first match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tree(list.getChildAt(i)).contains("我也在听")) list.getChildAt(i).findViewById(R.id.img_header).performClick();
        }
        choose("禁止打字");
        // The listener, not the pourer, gets the 403 command, which shows the menu acted on the
        // row's user.
        await(() -> commands(listener, mentor).contains(403));
        assertEquals("已禁止打字", lastToast());
        enableClicks();
        // img_user_header is the pourer's header at the top of the room. Its menu's mic option
        // sends 404 to the pourer.
        house.findViewById(R.id.img_user_header).performClick();
        choose("关闭麦克风");
        await(() -> commands(client, mentor).contains(404));
        // the mentor enters with the mic off and opens it from its own header
        assertFalse(house.getCallManager().trtcHelper.getTrtcCloud().isLocalAudioStarted());
        enableClicks();
        house.findViewById(R.id.img_mentor_header).performClick();
        choose("打开麦克风");
        await(() -> commands(client, mentor).contains(406));
        // 406 goes out to the pourer together with the mentor's own local audio starting.
        assertTrue(house.getCallManager().trtcHelper.getTrtcCloud().isLocalAudioStarted());

        // shrunk to the floating window with the session's time; a tap on it brings the room back
        Application app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted first so the floating service may add its window when the
        // room is shrunk.
        ShadowSettings.setCanDrawOverlays(true);
        HeartFloatingViewService floating = Robolectric.buildService(HeartFloatingViewService.class).create().get();
        // Makes any bindService to HeartFloatingViewService return this service's binder, so the
        // activity's bind reaches the instance built above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HeartFloatingViewService.class), floating.onBind(new Intent()));
        house.onBackPressed();
        // The floating view is added through the service's WindowManager, so its views are read
        // from that shadow.
        ShadowWindowManagerImpl windows = Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE));
        await(() -> windows.getViews().stream().anyMatch(v -> v instanceof FloatingView));
        View window = null;
        // If more than one FloatingView is present, the last one wins; its first child is the
        // content that shows the title and takes the tap.
        for (View v : windows.getViews()) if (v instanceof FloatingView) window = ((FloatingView) v).getChildAt(0);
        assertTrue(tree(window).contains("心窝倾诉"));
        window.performClick();
        // The tap restarts the room activity, and the new intent is delivered to the existing
        // instance.
        controller.newIntent(startedIntent(HeartPourLiveHouseActivity.class));
        // Coming back unbinds the floating service.
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
        // The activity that went to the floating window is still alive, not finished and
        // recreated.
        assertFalse(house.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aUserMetInTheRoomIsReported() {
        Map<String, Object> mentor = mentorLoggedIn();
        room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        ActivityController<HeartPourLiveHouseActivity> controller = pourOut(client, mentor);
        enableClicks();
        controller.get().findViewById(R.id.img_user_header).performClick();
        // the menu's cancel row closes it
        Dialog menu = ShadowDialog.getLatestDialog();
        enableClicks();
        // rl_cancel only closes the menu; the header is clicked again below to reopen it.
        menu.findViewById(R.id.rl_cancel).performClick();
        assertFalse(menu.isShowing());
        enableClicks();
        controller.get().findViewById(R.id.img_user_header).performClick();
        choose("举报");
        // StartFlow.next returns the screen the room started after the "举报" row was chosen.
        HeartReportActivity report = StartFlow.next(controller.get());
        // the last reason needs words
        enableClicks();
        // btn_5 is the last reason. Confirming it with an empty description is refused with a
        // toast and no report row.
        report.findViewById(R.id.btn_5).performClick();
        enableClicks();
        report.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写举报理由~", lastToast());
        ((TextView) report.findViewById(R.id.et_content)).setText("在房间里辱骂他人");
        enableClicks();
        report.findViewById(R.id.btn_confirm).performClick();
        Map<Object, Map<String, Object>> reports = BackendServer.table("heart_reports");
        await(() -> reports.size() == 1);
        Map<String, Object> kept = reports.values().iterator().next();
        // The backend keeps the reported id as a string, so the numeric client id is compared
        // through String.valueOf, e.g. 12 becomes "12".
        assertEquals(String.valueOf(client.get("id")), kept.get("reportedUserId"));
        assertEquals("在房间里辱骂他人", kept.get("description"));
        // the success dialog leads back to the room
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void endingTheRoomShowsItsSummary() {
        Map<String, Object> mentor = mentorLoggedIn();
        Map<String, Object> room = room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        ActivityController<HeartPourLiveHouseActivity> controller = pourOut(client, mentor);
        HeartPourLiveHouseActivity house = controller.get();
        HeartRoutes.enter(listener(), mentor.get("id"));
        // One love from the room shows as "1" on the summary below.
        HeartRoutes.love(mentor.get("id"));
        enableClicks();
        // The close button only asks first; the room ends on the dialog's right button.
        house.findViewById(R.id.img_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(tree(confirm.getWindow().getDecorView()).contains("是否要退出心窝倾诉？"));
        enableClicks();
        confirm.findViewById(R.id.btn_right).performClick();
        await(house::isFinishing);
        HeartPourEndActivity end = StartFlow.next(house);
        // With the pourer connected and one listener entered, the summary's audit count reads "2".
        assertEquals("2", text(end, R.id.tv_audit_num));
        assertEquals("1", text(end, R.id.tv_love_num));
        assertEquals(mentor.get("nickname"), text(end, R.id.tv_mentor_name));
        // The room map's status moves from 1 to 2 when the mentor ends the room.
        assertEquals(2, room.get("status"));
        controller.pause().stop().destroy();
    }

    @Test
    public void pourOutWhileAwayShowsTheNotificationAndOpensTheRoom() {
        Map<String, Object> mentor = mentorLoggedIn();
        room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        // No room activity is running, so the pour-out must surface as a notification first.
        HeartRoutes.pourOut(client, mentor.get("id"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(client.get("nickname") + "向您发起了心窝倾诉", shadowOf(shown).getContentText().toString());
        // started() picks up the room activity the app launched for the pour-out. Its tip repeats
        // the notification's text because the call is not yet connected.
        ActivityController<HeartPourLiveHouseActivity> controller = started(HeartPourLiveHouseActivity.class);
        assertEquals(client.get("nickname") + "向您发起了心窝倾诉", text(controller.get(), R.id.tv_tip));
        controller.pause().stop().destroy();
    }

    @Test
    public void mentorHangsThePourerUpAndTheRoomWaits() {
        Map<String, Object> mentor = mentorLoggedIn();
        room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        ActivityController<HeartPourLiveHouseActivity> controller = pourOut(client, mentor);
        HeartPourLiveHouseActivity house = controller.get();
        // a cancel the server refuses (the order already over there) leaves the pourer connected
        List<Map<String, Object>> orders = HeartRoutes.orders(HeartRoutes.sessions().get("3"));
        // Sets the session's first order to status 5, for which the server refuses the cancel.
        orders.get(0).put("status", 5);
        enableClicks();
        house.findViewById(R.id.tv_disconnect).performClick();
        // Waits for the cancel request to finish before asserting that nothing changed: the pourer
        // stays connected and no 407 was sent.
        StartFlow.awaitRequests();
        assertTrue(house.getConnected());
        assertFalse(commands(client, mentor).contains(407));
        // Back at status 3, the same click succeeds. It sends 407 and the server moves the order
        // to 4.
        orders.get(0).put("status", 3);
        enableClicks();
        house.findViewById(R.id.tv_disconnect).performClick();
        await(() -> "等待倾诉者".equals(text(house, R.id.tv_tip)) && commands(client, mentor).contains(407));
        assertEquals(4, HeartRoutes.orders(HeartRoutes.sessions().get("3")).get(0).get("status"));
        // a pourer's cancel before being connected sets the room waiting as well
        Map<String, Object> next = listener();
        HeartRoutes.pourOut(next, mentor.get("id"));
        controller.newIntent(startedIntent(HeartPourLiveHouseActivity.class));
        // Only the tip's start is checked, since it begins with the new pourer's nickname before
        // the request text.
        await(() -> text(house, R.id.tv_tip).startsWith((String) next.get("nickname")));
        HeartRoutes.hangUp(next, mentor.get("id"));
        controller.newIntent(startedIntent(HeartPourLiveHouseActivity.class));
        await(() -> "等待倾诉者".equals(text(house, R.id.tv_tip)));
        controller.pause().stop().destroy();
    }

    @Test
    public void callTakenWhileHostingEndsTheRoom() {
        Map<String, Object> mentor = mentorLoggedIn();
        room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        ActivityController<HeartPourLiveHouseActivity> controller = pourOut(client, mentor);
        HeartPourLiveHouseActivity house = controller.get();
        // a paid pour-out call comes in (the dispatcher's call once the server has the channel):
        // with a heart room open the app asks first
        CallRouter.openCallMore(1, String.valueOf(client.get("id")), (String) client.get("imAccount"), "555030", "token-555030", "p555030", "555030");
        CallMoreActivity ask = started(CallMoreActivity.class).get();
        enableClicks();
        // Confirming the prompt finishes the heart room. Its next screen is the summary, the same
        // way ending the room leads there.
        ask.findViewById(R.id.tv_confirm).performClick();
        await(house::isFinishing);
        assertTrue(StartFlow.next(house) instanceof HeartPourEndActivity);
        controller.pause().stop().destroy();
    }

    @Test
    public void agoraRoomJoinsTheChannelTheServerGives() {
        Map<String, Object> mentor = mentorLoggedIn();
        room(mentor, 1);
        Map<String, Object> client = ClientChatTest.client();
        HeartRoutes.pourOut(client, mentor.get("id"));
        HeartLiveHouse house = new HeartLiveHouse();
        // The live-house extra is built by hand here instead of coming from the backend: room 3,
        // open, with the client as user.
        house.setRoomId(3);
        house.setStatus(1);
        house.setUserId(((Number) client.get("id")).longValue());
        house.setImAccount((String) client.get("imAccount"));
        ActivityController<HeartLiveHouseAgoraActivity> controller = Robolectric.buildActivity(HeartLiveHouseAgoraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeartLiveHouseAgoraActivity.class)
                        .putExtra(HeartLiveHouseActivity.EXTRA_LIVE_HOUSE, house)).setup();
        HeartLiveHouseAgoraActivity agora = controller.get();
        enableClicks();
        agora.findViewById(R.id.img_connect).performClick();
        // The Agora channel name is the room id as a string, "3".
        await(() -> "3".equals(agora.getCallManager().getRtcEngine().getCurrentChannel()));
        // Mutes the client's uid, its id narrowed to int, in channel 3; the activity's user mic
        // flag must follow.
        RtcEngine.remoteMuteAudio("3", ((Number) client.get("id")).intValue(), true);
        await(() -> agora.getUserMicMuted());
        controller.pause().stop().destroy();
    }

    /** The mentor's heart room (id 3) with the given status. */
    private static Map<String, Object> room(Map<String, Object> mentor, int status) {
        // Insertion order is kept, which makes the map's fields read in the order they are put.
        Map<String, Object> room = new LinkedHashMap<>();
        // Id 3 is what every helper here assumes: the IM group "3", the conversation "group_3" and
        // session "3".
        room.put("id", 3);
        room.put("theme", "深夜里的倾听时间");
        room.put("tag", "情绪");
        room.put("status", status);
        // Keyed by the mentor's id, so it replaces any room that mentor had. The returned map is
        // the live entry, which lets tests read status changes made by the app.
        CustomerRoutes.rooms().put(mentor.get("id"), room);
        return room;
    }

    /** A user asks to pour out: the room opens, and the mentor connects. */
    private static ActivityController<HeartPourLiveHouseActivity> pourOut(Map<String, Object> user, Map<String, Object> mentor) {
        HeartRoutes.pourOut(user, mentor.get("id"));
        ActivityController<HeartPourLiveHouseActivity> controller = started(HeartPourLiveHouseActivity.class);
        HeartPourLiveHouseActivity house = controller.get();
        // Waits for the request tip before clicking connect; clicking earlier would find no pourer
        // to connect.
        await(() -> (user.get("nickname") + "向您发起了心窝倾诉").equals(text(house, R.id.tv_tip)));
        enableClicks();
        house.findViewById(R.id.img_connect).performClick();
        // Done only when the activity reports connected and the start line is in the room's list.
        await(() -> house.getConnected() && lines(house).contains("您的心窝倾诉已开始"));
        return controller;
    }

    /** Another user of the app, logged in to the IM service. */
    private static Map<String, Object> listener() {
        // Uses a fixed mobile number; each test here calls listener() at most once.
        Map<String, Object> user = LoginRoutes.newUser("13800000009", "123456", false);
        // Registering on the IM server lets this user send to group "3" and have the room's
        // messages recorded for commands().
        ImServer.get().registerUser((String) user.get("imAccount"), (String) user.get("urlSig"), (String) user.get("nickname"), "");
        return user;
    }

    /** A user writes a line to the room. */
    private static void write(Map<String, Object> user, int userStatus, String content) {
        // Builds the cmd 401 line as raw JSON, e.g. for user 12 named A:
        // {"cmd":401,"userId":12,"userNickName":"A","userStatus":0,"content":"我也在听"}, sent to
        // group "3".
        ImServer.get().sendGroup((String) user.get("imAccount"), "3", V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"cmd\":401,\"userId\":" + user.get("id") + ",\"userNickName\":\"" + user.get("nickname")
                        + "\",\"userStatus\":" + userStatus + ",\"content\":\"" + content + "\"}").getBytes()));
    }

    /** Picks an option of the user menu. */
    private static void choose(String title) {
        // The menu is whatever dialog opened last, so the header click must come right before this
        // call.
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView options = menu.findViewById(R.id.recycler_content);
        // The options are rows of a RecyclerView and exist only after layout, hence the wait.
        await(() -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every row containing the title is clicked. "打开麦克风" and "关闭麦克风" differ, so only the
            // wanted one matches.
            if (tree(options.getChildAt(i)).contains(title)) options.getChildAt(i).performClick();
        }
    }

    /** The room's commands a user got from the mentor. */
    private static List<Integer> commands(Map<String, Object> user, Map<String, Object> mentor) {
        List<Integer> cmds = new ArrayList<>();
        // Reads what the user's account got in conversation "group_3", which is room 3's group.
        for (V2TIMMessage m : ImServer.get().messagesOf((String) user.get("imAccount"), "group_3")) {
            // Keeps only the mentor's messages, so the pourer's or listener's own 401 lines are
            // not counted.
            if (mentor.get("imAccount").equals(m.getSender())) {
                // Each custom message's bytes are parsed as JSON and its cmd kept. In these tests,
                // 401 is a line, 403 typing off, 404 mic off, 406 mic on and 407 hang-up.
                JsonObject json = JsonParser.parseString(new String(m.getCustomElem().getData())).getAsJsonObject();
                cmds.add(json.get("cmd").getAsInt());
            }
        }
        return cmds;
    }

    /** The room's lines as shown. */
    private static String lines(HeartLiveHouseActivity<?> house) {
        // The whole text of the list as one string, so contains() matches a line in any row.
        return tree(house.findViewById(R.id.recycler_content));
    }

    private static String text(Activity screen, int id) {
        // The view must be a TextView; an EditText also qualifies, since it extends TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
