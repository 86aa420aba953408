/*
 * Robolectric tests for the message tab of the mentor app. Each one logs in from the splash screen
 * through the consent dialog and a password login, against the in-process backend and the ImServer
 * IM stub. Tests seed backend notices, client rows, groups and quick replies, and push IM messages
 * through ImServer. They then tap rows, menus and chat controls and wait on the views or on the IM
 * store. logIn, openPeerChat and idle set up screens and advance the main looper, while row,
 * bubble and text find rows and read their texts null-safely so conditions can be polled before
 * the views exist.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FastMessageActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FastMessageEditActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatOrderNotifyActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.GroupChatActivity;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.MessageRoutes;

/** The main screen's message tab, logged in, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        StartFlow.fresh();
    }

    @Test
    public void messageTabListsNoticesConversationsAndClients() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        // The second argument selects the fixed row: 1 lands in the order row and 2 in the system
        // row, as the assertions below show. 7 is the notice type, and the JSON carries the order
        // id.
        MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", "您有一笔新订单待确认", "{\"id\":42}");
        MessageRoutes.addNotice(mentor.get("id"), 2, 1, "系统通知", "平台规则更新", null);
        Map<String, Object> online = new java.util.HashMap<>();
        online.put("mentorId", mentor.get("id"));
        online.put("type", 1);
        // The user id is stored as a string in this client row, unlike the numeric ids elsewhere.
        online.put("userId", String.valueOf(client.get("id")));
        online.put("nickname", client.get("nickname"));
        online.put("imAccount", client.get("imAccount"));
        online.put("photoUrl", "");
        online.put("timeStr", "");
        online.put("isMember", 1);
        BackendServer.table("clients").put(1, online);

        // Logging in first makes the client's message arrive while the mentor's IM session is up.
        MainActivity main = logIn(mentor);

        // a client writes to the mentor
        ImServer.get().registerUser((String) client.get("imAccount"), (String) client.get("urlSig"), (String) client.get("nickname"), "");
        ImServer.get().sendC2C((String) client.get("imAccount"), (String) mentor.get("imAccount"),
                V2TIMManager.getMessageManager().createTextMessage("老师您好，想预约咨询"));

        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, (String) client.get("nickname")) != null
                && "您有一笔新订单待确认".equals(text(row(list, "订单通知"), R.id.content)));
        assertEquals("平台规则更新", text(row(list, "系统通知"), R.id.content));
        View clientRow = row(list, (String) client.get("nickname"));
        assertEquals("老师您好，想预约咨询", text(clientRow, R.id.content));
        // The one message from the client gives an unread count of 1.
        assertEquals("1", text(clientRow, R.id.indicator));
        // the fixed rows come first: order, system, customer service, then the conversations
        assertEquals("订单通知", text(list.getChildAt(0), R.id.title));
        assertEquals("系统通知", text(list.getChildAt(1), R.id.title));
        assertEquals("平台客服", text(list.getChildAt(2), R.id.title));

        // swiped out: the conversation is deleted from the IM store
        clientRow.findViewById(R.id.btn_remove).performClick();
        await(() -> row(list, (String) client.get("nickname")) == null);
        // The conversation key is "c2c_" followed by the peer's IM account.
        assertTrue(ImServer.get().messagesOf((String) mentor.get("imAccount"), "c2c_" + client.get("imAccount")).isEmpty());

        // the third page: the clients online now, and a dot on its tab
        click(main, R.id.tab_user);
        RecyclerView onlineList = main.findViewById(R.id.recycler_online);
        // the list's one row is its empty row until the clients arrive
        await(() -> onlineList.getChildCount() == 1 && client.get("nickname").equals(text(onlineList.getChildAt(0), R.id.nickname)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_point).getVisibility());
    }

    @Test
    public void orderNoticeRowOpensTheNoticesAndAnOrder() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", "您有一笔新订单待确认", "{\"id\":42}");
        MainActivity main = logIn(mentor);
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "订单通知") != null);
        row(list, "订单通知").findViewById(R.id.container).performClick();
        ChatOrderNotifyActivity notices = next(main);
        RecyclerView items = notices.findViewById(R.id.recycler_content);
        // the list's pull-down starts after a short animation
        idle(1);
        // Exactly one data row is expected, from the single seeded notice.
        await(() -> ((app.recycler.adapter.FasterAdapter<?>) items.getAdapter()).getDataCount() == 1);
        assertEquals("新订单", text(items.getChildAt(0), R.id.title));
        assertEquals("您有一笔新订单待确认", text(items.getChildAt(0), R.id.content));
        // The notice was created during the test, so its date reads as just now.
        assertEquals("刚刚", text(items.getChildAt(0), R.id.date));
        // seen: no longer unread on the server
        assertEquals(true, MessageRoutes.notices(mentor.get("id")).get(0).get("read"));

        // a type-7 notice opens its order
        items.getChildAt(0).findViewById(R.id.content).performClick();
        Intent order = shadowOf(notices).getNextStartedActivity();
        assertEquals(ServiceOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The order id, 42, comes from the notice's JSON payload.
        assertEquals(42L, order.getLongExtra(ServiceOrderDetailsActivity.EXTRA_ORDER_ID, 0));
    }

    @Test
    public void mentorRowOpensTheChatWhereMessagesGoBothWays() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        // another mentor (user type 1 in the IM profile) writes first
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
        ImServer.get().setSelfSignature("mentor_peer", "77-1");
        MainActivity main = logIn(mentor);
        ImServer.get().sendC2C("mentor_peer", me, V2TIMManager.getMessageManager().createTextMessage("同行你好"));
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "王老师") != null);
        row(list, "王老师").findViewById(R.id.container).performClick();
        C2CChatActivity chat = next(main);
        // the chat loads its history a second after the conversation is found
        await(() -> chat.chatFragment.conversationId != null);
        idle(1);
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("同行你好"));

        type(chat, R.id.et_content, "你好，王老师");
        click(chat, R.id.btn_send);
        await(() -> {
            List<V2TIMMessage> got = ImServer.get().messagesOf("mentor_peer", "c2c_" + me);
            // Index 0 is the peer's greeting and index 1 the mentor's reply, so the size is 2.
            return got.size() == 2 && "你好，王老师".equals(got.get(1).getTextElem().getText());
        });
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("你好，王老师"));
    }

    @Test
    public void groupRowOpensTheGroupChatWithItsNotice() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
        // The group exists in the IM stub, and its notice lives only in the backend's groups
        // table.
        ImServer.get().createGroup("group0001", "成长交流群", "Public", me, "mentor_peer");
        Map<String, Object> group = new java.util.HashMap<>();
        group.put("groupId", "group0001");
        group.put("name", "成长交流群");
        group.put("notice", "每周五晚上分享");
        MessageRoutes.groups().put("group0001", group);
        MainActivity main = logIn(mentor);
        ImServer.get().sendGroup("mentor_peer", "group0001", V2TIMManager.getMessageManager().createTextMessage("大家好"));
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "成长交流群") != null);
        row(list, "成长交流群").findViewById(R.id.container).performClick();
        GroupChatActivity chat = next(main);
        await(() -> chat.chatFragment.conversationId != null);
        idle(1);
        // the message is the IM service's; the notice comes with group/info's reply
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("大家好")
                && StartFlow.tree(chat.getWindow().getDecorView()).contains("每周五晚上分享"));
    }

    @Test
    public void customerServiceRowOpensTheServiceChat() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        String service = MessageRoutes.SERVICE_IM_ACCOUNT;
        ImServer.get().registerUser(service, "sig", "情说客服", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = logIn(mentor);
        ImServer.get().sendC2C(service, me, V2TIMManager.getMessageManager().createTextMessage("您好，有什么可以帮您？"));
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        // the service's conversation is shown in the fixed 平台客服 row, not as a row of its own
        await(() -> "您好，有什么可以帮您？".equals(text(row(list, "平台客服"), R.id.content)));
        row(list, "平台客服").findViewById(R.id.container).performClick();
        FaceCustomChatActivity chat = next(main);
        await(() -> chat.chatFragment.conversationId != null);
        idle(1);
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("您好，有什么可以帮您？"));
        type(chat, R.id.et_content, "想咨询提现");
        click(chat, R.id.btn_send);
        // Two messages mean the service's greeting plus the mentor's reply.
        await(() -> ImServer.get().messagesOf(service, "c2c_" + me).size() == 2);
    }

    @Test
    public void quickRepliesAreAddedEditedDeletedAndInserted() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        C2CChatActivity chat = openPeerChat(mentor);
        // the sheet lists the platform's replies
        click(chat, R.id.img_fast_message);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView sheetList = sheet.findViewById(R.id.recycler_content);
        // Two rows are the platform's replies, before anything is added.
        await(() -> sheetList.getChildCount() == 2);
        sheet.findViewById(R.id.img_set).performClick();
        // The settings tap comes from a dialog, so the started intent is read from the chat
        // activity and the screen is built from it.
        ActivityController<FastMessageActivity> manage = Robolectric.buildActivity(FastMessageActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        RecyclerView replies = manage.get().findViewById(R.id.recycler_content);
        await(() -> replies.getChildCount() == 2);

        click(manage.get(), R.id.img_add);
        FastMessageEditActivity add = next(manage.get());
        assertEquals("新增快捷回复", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        type(add, R.id.content, "今天先聊到这里");
        click(add, R.id.tv_confirm);
        await(add::isFinishing);
        assertEquals("新增成功！", StartFlow.lastToast());
        // Pausing and resuming the manage screen is what makes it reload, bringing the new reply
        // in as the third row.
        manage.pause().resume();
        await(() -> replies.getChildCount() == 3);
        assertEquals("今天先聊到这里", text(replies.getChildAt(2), R.id.tv_content));

        // a tap on the mentor's own reply edits it
        replies.getChildAt(2).findViewById(R.id.tv_content).performClick();
        FastMessageEditActivity edit = next(manage.get());
        assertEquals("编辑快捷回复", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // The edit screen opens pre-filled with the reply's current text.
        assertEquals("今天先聊到这里", ((TextView) edit.findViewById(R.id.content)).getText().toString());
        type(edit, R.id.content, "明天再聊");
        click(edit, R.id.tv_confirm);
        await(edit::isFinishing);
        assertEquals("编辑成功！", StartFlow.lastToast());
        manage.pause().resume();
        await(() -> replies.getChildCount() == 3 && "明天再聊".equals(text(replies.getChildAt(2), R.id.tv_content)));

        replies.getChildAt(2).findViewById(R.id.img_del).performClick();
        await(() -> replies.getChildCount() == 2);
        // After the delete the server's store holds 2 replies again, matching the rows shown.
        assertEquals(2, MessageRoutes.fastMessages().size());

        // a reply picked in the sheet goes into the input
        click(chat, R.id.img_fast_message);
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView picks = again.findViewById(R.id.recycler_content);
        await(() -> picks.getChildCount() == 2);
        picks.getChildAt(0).findViewById(R.id.tv_content).performClick();
        // Picking row 0 copies its text into the chat input; the reply is not sent.
        assertEquals("您好，请问有什么可以帮您？", ((TextView) chat.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void voiceNoteIsHeldToRecordAndSent() throws InterruptedException {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        C2CChatActivity chat = openPeerChat(mentor);
        click(chat, R.id.btn_sound_switch);
        View talk = chat.findViewById(R.id.btn_touch_sound);
        assertTrue(talk.isShown());
        // The touch is held for 1.2 s of real time, and the event times of 0 and 1200 ms match
        // that hold.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1200);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> {
            List<V2TIMMessage> got = ImServer.get().messagesOf("mentor_peer", "c2c_" + mentor.get("imAccount"));
            // The recording must arrive as a sound element after the peer's greeting, at index 1.
            return got.size() == 2 && got.get(1).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        });
    }

    @Test
    public void noticeRowsCountUnreadAndRowsArePinnedAndUnpinned() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", "订单一", "{\"id\":1}");
        MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", "订单二", "{\"id\":2}");
        MessageRoutes.addNotice(mentor.get("id"), 2, 1, "系统通知", "平台规则更新", null);
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
        ImServer.get().registerUser("mentor_two", "sig", "李老师", "");
        MainActivity main = logIn(mentor);
        ImServer.get().sendC2C("mentor_peer", me, V2TIMManager.getMessageManager().createTextMessage("第一条"));
        // Time is moved on between the two sends, so the second peer's conversation is the newer
        // one.
        ImServer.get().passTime(5);
        ImServer.get().sendC2C("mentor_two", me, V2TIMManager.getMessageManager().createTextMessage("第二条"));
        // a note to oneself is no conversation of the list
        ImServer.get().sendC2C(me, me, V2TIMManager.getMessageManager().createTextMessage("备忘"));
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "王老师") != null && row(list, "李老师") != null
                && "2".equals(text(row(list, "订单通知"), R.id.indicator)));
        assertEquals("1", text(row(list, "系统通知"), R.id.indicator));
        // Five rows: the three fixed rows plus the two peer conversations. The note to oneself
        // adds none.
        assertEquals(5, list.getChildCount());
        // Index 3 is the first row below the fixed rows, and it holds the newest conversation.
        assertEquals("李老师", text(list.getChildAt(3), R.id.title));

        // a long press opens the menu; the older conversation is pinned under the fixed rows
        row(list, "王老师").findViewById(R.id.container).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("置顶", text(menu.getContentView(), R.id.tv_top));
        menu.getContentView().findViewById(R.id.tv_top).performClick();
        ImServer.get().passTime(5);
        // A newer message from the second peer would move it up if pinning had no effect.
        ImServer.get().sendC2C("mentor_two", me, V2TIMManager.getMessageManager().createTextMessage("第三条"));
        idle(2);
        await(() -> "第三条".equals(text(row(list, "李老师"), R.id.content)));
        // Although the second peer now has the newest message, the pinned first peer stays
        // directly under the fixed rows.
        assertEquals("王老师", text(list.getChildAt(3), R.id.title));
        assertEquals("平台客服", text(list.getChildAt(2), R.id.title));

        row(list, "王老师").findViewById(R.id.container).performLongClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("取消置顶", text(menu.getContentView(), R.id.tv_top));
        menu.getContentView().findViewById(R.id.tv_top).performClick();
        // Unpinned, the conversations sort by recency again, and the second peer is back at index
        // 3.
        await(() -> "李老师".equals(text(list.getChildAt(3), R.id.title)));

        // the menu's delete takes the conversation out of the list and the IM store
        row(list, "王老师").findViewById(R.id.container).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        await(() -> row(list, "王老师") == null);
        // The key is the stub's "c2c_" form with the peer's IM account.
        assertTrue(ImServer.get().messagesOf(me, "c2c_mentor_peer").isEmpty());
    }

    @Test
    public void orderNoticesShowEmptyThenPageOn() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MainActivity main = logIn(mentor);
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "订单通知") != null);
        row(list, "订单通知").findViewById(R.id.container).performClick();
        ChatOrderNotifyActivity notices = next(main);
        idle(1);
        // With no notices the screen shows the app's empty-order text, read from resources.
        await(() -> StartFlow.tree(notices.getWindow().getDecorView()).contains(notices.getString(R.string.notify_order_null)));

        // Twelve notices are added after the empty load, so only a refresh can bring them in.
        for (int i = 1; i <= 12; i++) MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", "订单" + i, "{\"id\":" + i + "}");
        SmartRefreshLayout swipe = notices.findViewById(R.id.swipe_layout);
        // idle(1) lets the refresh layout's start animation finish, so autoRefresh is not called
        // mid-animation.
        idle(1);
        swipe.autoRefresh();
        idle(1);
        RecyclerView items = notices.findViewById(R.id.recycler_content);
        await(() -> ((app.recycler.adapter.FasterAdapter<?>) items.getAdapter()).getDataCount() == 10);
        // A full first page holds ten rows, newest first, so the twelfth notice leads.
        assertEquals("订单12", text(items.getChildAt(0), R.id.content));
        // the list's end asks for page 2
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        // Page 2 adds the last two notices, for 12 in all.
        await(() -> ((app.recycler.adapter.FasterAdapter<?>) items.getAdapter()).getDataCount() == 12);
    }

    @Test
    public void failedMessageIsResentAndRevokeHasATimeLimit() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        C2CChatActivity chat = openPeerChat(mentor);
        // Blocking the mentor on the peer's side makes the send fail, so the bubble shows its
        // error mark.
        ImServer.get().addToBlackList("mentor_peer", me);
        type(chat, R.id.et_content, "还在吗");
        click(chat, R.id.btn_send);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        await(() -> bubble(messages, "还在吗") != null && bubble(messages, "还在吗").findViewById(R.id.self_error).isShown());
        ImServer.get().removeFromBlackList("mentor_peer", me);
        bubble(messages, "还在吗").findViewById(R.id.self_error).performClick();
        // The resend must reach the peer, giving the greeting plus this message, and the error
        // mark must clear.
        await(() -> ImServer.get().messagesOf("mentor_peer", "c2c_" + me).size() == 2
                && !bubble(messages, "还在吗").findViewById(R.id.self_error).isShown());

        // revoked in time: gone from both sides
        bubble(messages, "还在吗").findViewById(R.id.self_bubble).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_revoke).performClick();
        await(() -> bubble(messages, "还在吗") == null);
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED,
                ImServer.get().messagesOf("mentor_peer", "c2c_" + me).get(1).getStatus());

        // past two minutes: refused
        type(chat, R.id.et_content, "晚安");
        click(chat, R.id.btn_send);
        // Three stored messages: the greeting, the revoked message and this one.
        await(() -> bubble(messages, "晚安") != null && ImServer.get().messagesOf("mentor_peer", "c2c_" + me).size() == 3);
        // 121 seconds is one past the two-minute (120 s) limit.
        ImServer.get().passTime(121);
        bubble(messages, "晚安").findViewById(R.id.self_bubble).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_revoke).performClick();
        await(() -> "消息发送已超过2分钟".equals(StartFlow.lastToast()));
        // A refused revoke leaves the bubble in the list.
        assertTrue(bubble(messages, "晚安") != null);
    }

    @Test
    public void serviceButtonOpensTheServiceWhoseCallRingsIt() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        String service = MessageRoutes.SERVICE_IM_ACCOUNT;
        ImServer.get().registerUser(service, "sig", "情说客服", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = logIn(mentor);
        click(main, R.id.tab_message);
        // The service's IM account has to arrive with the user data before the button has an
        // account to open.
        await(() -> service.equals(App.currentUser.getServiceImAccount()));
        click(main, R.id.btn_find_customer1);
        FaceCustomChatActivity chat = next(main);
        assertEquals(service, chat.getIntent().getStringExtra("im_account"));
        await(() -> chat.chatFragment.conversationId != null);
        idle(1);
        // The input's hint showing is the sign that the chat input is ready for use.
        await(() -> "请输入消息".equals(String.valueOf(((TextView) chat.findViewById(R.id.et_content)).getHint())));
        click(chat, R.id.btn_voice);
        Intent[] call = new Intent[1];
        await(() -> {
            // All started intents are drained, because other activities may have been started
            // before the call screen. Only the one for ChatRoomAgoraActivity is kept.
            for (Intent i = shadowOf(chat).getNextStartedActivity(); i != null; i = shadowOf(chat).getNextStartedActivity()) {
                if (i.getComponent() != null && ChatRoomAgoraActivity.class.getName().equals(i.getComponent().getClassName())) call[0] = i;
            }
            return call[0] != null;
        });
        // the caller hears the waiting tone (the device's player knows the app's ring tones)
        ShadowMediaPlayer.setMediaInfoProvider(tone -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<ChatRoomAgoraActivity> room = Robolectric.buildActivity(ChatRoomAgoraActivity.class, call[0]).setup();
        idle(1);
        await(() -> {
            for (V2TIMMessage m : ImServer.get().messagesOf(service, "c2c_" + me)) {
                // The call is detected by a custom message whose JSON holds cmd 200, sent to the
                // service's conversation.
                if (m.getCustomElem() != null && new String(m.getCustomElem().getData()).contains("\"cmd\":200")) return true;
            }
            return false;
        });
        // the call screen closes (a call screen open would keep the next one from opening)
        room.pause().stop().destroy();
    }

    @Test
    public void mutedMemberCannotTypeAndMentionsShowInTheList() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
        ImServer.get().createGroup("group0001", "成长交流群", "Public", me, "mentor_peer");
        ImServer.get().createGroup("group0002", "无名群", "Public", me, "mentor_peer");
        ImServer.get().muteMember("group0001", me, 600);
        MainActivity main = logIn(mentor);
        // A custom group message with cmd 501 naming this mentor's IM account is expected to show
        // in the list with a mention prefix before its content.
        String at = "{\"cmd\":501,\"content\":\"请看一下\",\"mentorId\":\"" + me + "\",\"mentorName\":\"咨询师\"}";
        ImServer.get().sendGroup("mentor_peer", "group0001", V2TIMManager.getMessageManager().createCustomMessage(at.getBytes()));
        // The second group has no backend row, so it shows the not-found path.
        ImServer.get().sendGroup("mentor_peer", "group0002", V2TIMManager.getMessageManager().createTextMessage("你好"));
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> "[有人@我]请看一下".equals(text(row(list, "成长交流群"), R.id.content)));

        row(list, "成长交流群").findViewById(R.id.container).performClick();
        GroupChatActivity chat = next(main);
        await(() -> chat.chatFragment.conversationId != null);
        idle(1);
        await(() -> chat.findViewById(R.id.shutup_layout).isShown());
        // While the member is muted, the mute layout replaces the input container.
        assertTrue(!chat.findViewById(R.id.input_container).isShown());

        // a group the server does not know: its error, and no empty notice bar
        row(list, "无名群").findViewById(R.id.container).performClick();
        GroupChatActivity unknown = next(main);
        await(() -> "群组不存在".equals(StartFlow.lastToast()));
        assertTrue(!unknown.findViewById(R.id.ll_container_notice).isShown());
    }

    @Test
    public void pullDownEndsWhenTheImLoginIsRefused() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MainActivity main = logIn(mentor);
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "订单通知") != null);
        // the IM signature has expired: the next IM login is refused
        V2TIMManager.getInstance().logout(null);
        ImServer.get().registerUser((String) mentor.get("imAccount"), "expired", (String) mentor.get("nickname"), "");
        SmartRefreshLayout pull = (SmartRefreshLayout) list.getParent();
        // The layout must be idle first, because autoRefresh only starts from the None state,
        // which the assertion below checks.
        StartFlow.awaitTicking(() -> pull.getState() == RefreshState.None);
        assertTrue(pull.autoRefresh());
        // Returning to None shows the pull ended even though the IM login failed.
        StartFlow.awaitTicking(() -> pull.getState() == RefreshState.None);
    }

    /** Logged in; another mentor has written; the chat with them, its history loaded. */
    private static C2CChatActivity openPeerChat(Map<String, Object> mentor) {
        // These are the same steps as the two-way chat test. They leave the peer's greeting as
        // message 0 in the peer's store, which callers rely on when counting.
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
        ImServer.get().setSelfSignature("mentor_peer", "77-1");
        MainActivity main = logIn(mentor);
        ImServer.get().sendC2C("mentor_peer", (String) mentor.get("imAccount"), V2TIMManager.getMessageManager().createTextMessage("同行你好"));
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "王老师") != null);
        row(list, "王老师").findViewById(R.id.container).performClick();
        C2CChatActivity chat = next(main);
        await(() -> chat.chatFragment.conversationId != null);
        idle(1);
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("同行你好"));
        return chat;
    }

    /** The row of the chat's message list whose bubble shows the text, or null. */
    private static View bubble(RecyclerView messages, String text) {
        for (int i = 0; i < messages.getChildCount(); i++) {
            // The text is searched wrapped in double quotes, so a message that only contains these
            // words does not match.
            if (StartFlow.tree(messages.getChildAt(i)).contains("\"" + text + "\"")) return messages.getChildAt(i);
        }
        return null;
    }

    /** From the launcher: consent, password login, the main screen with IM logged in. */
    private static MainActivity logIn(Map<String, Object> mentor) {
        // Earlier scheduled work is dropped before a new splash starts, so it cannot act on this
        // login.
        StartFlow.dropEarlierWork();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is taken as the latest dialog right after the splash is set up.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_accept).performClick();
        await(() -> true);
        LoginActivity login = next(splash);
        // The login always uses MENTOR_MOBILE. The map argument only supplies the IM account to
        // wait for.
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(login::isFinishing);
        MainActivity main = next(login);
        // The main screen counts as ready only once the IM SDK reports this mentor's account as
        // logged in.
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** Lets the main thread's clock run on, for work the app posts with a delay. */
    private static void idle(int seconds) {
        await(() -> true);
        // Advancing the main looper's clock runs any posts whose delay falls within the given
        // seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    private static View row(RecyclerView list, String title) {
        // Only the RecyclerView's attached children are searched, and the title must match
        // exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.title))) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View row, int id) {
        // A null row or a missing view gives null, so conditions like "x".equals(text(row(...)))
        // are simply false until the row appears.
        TextView t = row == null ? null : row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
