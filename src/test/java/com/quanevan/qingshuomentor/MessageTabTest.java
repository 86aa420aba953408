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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatOrderNotifyActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.GroupChatActivity;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        BackendServer.reset();
        ImServer.get().reset();
        StartFlow.enableClicks();
    }

    @Test
    public void messageTabListsNoticesConversationsAndClients() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        MessageRoutes.addNotice(mentor.get("id"), 1, 7, "新订单", "您有一笔新订单待确认", "{\"id\":42}");
        MessageRoutes.addNotice(mentor.get("id"), 2, 1, "系统通知", "平台规则更新", null);
        Map<String, Object> online = new java.util.HashMap<>();
        online.put("mentorId", mentor.get("id"));
        online.put("type", 1);
        online.put("userId", String.valueOf(client.get("id")));
        online.put("nickname", client.get("nickname"));
        online.put("imAccount", client.get("imAccount"));
        online.put("photoUrl", "");
        online.put("timeStr", "");
        online.put("isMember", 1);
        BackendServer.table("clients").put(1, online);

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
        assertEquals("1", text(clientRow, R.id.indicator));
        // the fixed rows come first: order, system, customer service, then the conversations
        assertEquals("订单通知", text(list.getChildAt(0), R.id.title));
        assertEquals("系统通知", text(list.getChildAt(1), R.id.title));
        assertEquals("平台客服", text(list.getChildAt(2), R.id.title));

        // swiped out: the conversation is deleted from the IM store
        clientRow.findViewById(R.id.btn_remove).performClick();
        await(() -> row(list, (String) client.get("nickname")) == null);
        assertTrue(ImServer.get().messagesOf((String) mentor.get("imAccount"), "c2c_" + client.get("imAccount")).isEmpty());

        // the third page: the clients online now, and a dot on its tab
        click(main, R.id.tab_user);
        RecyclerView onlineList = main.findViewById(R.id.recycler_online);
        await(() -> onlineList.getChildCount() == 1);
        assertEquals(client.get("nickname"), text(onlineList.getChildAt(0), R.id.nickname));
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
        await(() -> items.getChildCount() == 1);
        assertEquals("新订单", text(items.getChildAt(0), R.id.title));
        assertEquals("您有一笔新订单待确认", text(items.getChildAt(0), R.id.content));
        assertEquals("刚刚", text(items.getChildAt(0), R.id.date));
        // seen: no longer unread on the server
        assertEquals(true, MessageRoutes.notices(mentor.get("id")).get(0).get("read"));

        // a type-7 notice opens its order
        items.getChildAt(0).findViewById(R.id.content).performClick();
        Intent order = shadowOf(notices).getNextStartedActivity();
        assertEquals(ServiceOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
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
            return got.size() == 2 && "你好，王老师".equals(got.get(1).getTextElem().getText());
        });
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("你好，王老师"));
    }

    @Test
    public void groupRowOpensTheGroupChatWithItsNotice() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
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
        await(() -> StartFlow.tree(chat.getWindow().getDecorView()).contains("大家好"));
        assertTrue(StartFlow.tree(chat.getWindow().getDecorView()).contains("每周五晚上分享"));
    }

    @Test
    public void customerServiceRowOpensTheServiceChat() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        String me = (String) mentor.get("imAccount");
        String service = MessageRoutes.SERVICE_IM_ACCOUNT;
        ImServer.get().registerUser(service, "sig", "情说客服", "");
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
        await(() -> ImServer.get().messagesOf(service, "c2c_" + me).size() == 2);
    }

    /** From the launcher: consent, password login, the main screen with IM logged in. */
    private static MainActivity logIn(Map<String, Object> mentor) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_accept).performClick();
        await(() -> true);
        LoginActivity login = next(splash);
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(login::isFinishing);
        MainActivity main = next(login);
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** Lets the main thread's clock run on, for work the app posts with a delay. */
    private static void idle(int seconds) {
        await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.title))) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View row, int id) {
        TextView t = row == null ? null : row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
