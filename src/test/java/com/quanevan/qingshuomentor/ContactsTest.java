/*
 * Exercises the mentor app's contact screens end to end under Robolectric: the staff list and its
 * search, friend groups, group members, a group's push switch and @-me notice, and the my-clients
 * list. StartFlow.startBackend brings up the in-process backend once per class, and
 * StartFlow.fresh resets it before each test. Each test seeds backend tables or the IM server
 * directly, logs in, taps through real activities and waits with await until a list's rendered
 * tree holds the expected text. The private helpers reach the staff list, open the add-group
 * dialog, find the recent-contacts page and pick a list row by its exact shown text.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.chat.activity.CustomerAndFinanceActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FriendGroupActivity;
import com.quanevan.qingshuomentor.module.chat.activity.GroupChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.GroupMemberListActivity;
import com.quanevan.qingshuomentor.module.chat.activity.RemoveGroupActivity;
import com.quanevan.qingshuomentor.module.chat.activity.SearchCustomerActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.ClientActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.view.TabSearchView;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.MessageRoutes;
import backend.MineRoutes;

/** Contacts: the platform's staff, friend groups, a group's members and push switch, my clients; from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class; the per-test reset in fresh works on the backend started here.
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        // Each test starts from a reset backend, so rows seeded by one test never show up in
        // another.
        StartFlow.fresh();
    }

    @Test
    public void serviceChatListsTheStaffInTwoGroupsAndOpensAChatWithOne() {
        // staffList seeds two staff rows, one with finance 0 and one with finance 1, so the list
        // has entries in both of its groups.
        CustomerAndFinanceActivity staff = staffList();
        RecyclerView rows = staff.findViewById(R.id.recycler_content);
        // Waiting for the finance member first proves the list has loaded, so the following
        // absence check is about a collapsed group and not an empty list.
        await(() -> tree(rows).contains("财务小李"));
        // the platform's group is open, the order service's closed until tapped
        assertFalse(tree(rows).contains("订单客服小王"));
        // Tapping the group header expands it; row matches the whole quoted text, so "订单客服" picks
        // the header and not the member "订单客服小王".
        row(rows, "订单客服").performClick();
        await(() -> tree(rows).contains("订单客服小王"));
        row(rows, "订单客服小王").performClick();
        Intent chat = shadowOf(staff).getNextStartedActivity();
        assertEquals(FaceCustomChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extra carries the staff member's imAccount as seeded in staffList.
        assertEquals("13000000002", chat.getStringExtra("im_account"));
    }

    @Test
    public void staffSearchFindsByNicknameOrSaysNothingMatched() {
        CustomerAndFinanceActivity staff = staffList();
        // tv_content is the search entry of the staff list and opens SearchCustomerActivity.
        click(staff, R.id.tv_content);
        SearchCustomerActivity search = next(staff);
        TabSearchView field = search.findViewById(R.id.search_view);
        RecyclerView rows = search.findViewById(R.id.recycler_content);
        // A single character that occurs in both seeded nicknames, so both staff rows must match.
        field.editText.setText("小");
        await(() -> tree(rows).contains("财务小李") && tree(rows).contains("订单客服小王"));
        // Each hit also shows its role label; the quotes make these exact texts rather than
        // substrings of the nicknames.
        assertTrue(tree(rows).contains("\"客服\"") && tree(rows).contains("\"财务\""));
        row(rows, "财务小李").performClick();
        // 13000000003 is the imAccount seeded for 财务小李, so the tapped search hit opened that
        // person's chat.
        assertEquals("13000000003", shadowOf(search).getNextStartedActivity().getStringExtra("im_account"));
        field.editText.setText("无此人");
        // A keyword that matches no nickname swaps the rows for the empty-result message.
        await(() -> tree(rows).contains("没有搜索到关键词，换个关键词试试？"));
    }

    @Test
    public void chatMovesTheClientIntoANewFriendGroup() {
        // Registers the client before the chat with that client is opened.
        ClientChatTest.client();
        FaceUserChatActivity chat = ClientChatTest.chatWithClient();
        click(chat, R.id.btn_more);
        // btn_more opens a dialog, and its remove-group button leads to RemoveGroupActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove_group).performClick();
        RemoveGroupActivity move = next(chat);
        RecyclerView groups = move.findViewById(R.id.recycler_content);
        // no name: the dialog stays with the code's message
        Dialog add = addGroup(move, "");
        // An empty name is rejected on the client side with a toast, and the dialog is returned so
        // it can be dismissed by hand.
        assertEquals("请输入分组名称", lastToast());
        add.dismiss();
        addGroup(move, "重点客户");
        await(() -> tree(groups).contains("重点客户"));
        // no group chosen: the server's message
        click(move, R.id.tv_confirm);
        // Confirming with no group selected still reaches the server, so the wait is on the toast
        // rather than an immediate check.
        await(() -> "请选择分组".equals(lastToast()));
        row(groups, "重点客户").performClick();
        click(move, R.id.tv_confirm);
        await(() -> "分组设置成功！".equals(lastToast()));
        // The IM server's friend-group map for the mentor now lists the client's IM account first
        // under the new group.
        assertEquals(ClientChatTest.clientIm(), ImServer.get().friendGroups(ClientChatTest.mentorIm()).get("重点客户").get(0));
    }

    @Test
    public void friendGroupsOpenAreAddedAndDeletedAndRecentContactsShow() {
        Map<String, Object> client = ClientChatTest.client();
        String me = ClientChatTest.mentorIm();
        // Groups the client on the IM server before login, so the screen finds an existing group
        // with one member.
        ImServer.get().saveFriendGroup(me, null, "重点客户");
        ImServer.get().moveToFriendGroup(me, "重点客户", ClientChatTest.clientIm());
        StartFlow.loggedIn();
        // sendC2C is only meaningful once the SDK reports the mentor as the logged-in user.
        await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        // A message from the client gives the recent-contacts page a conversation to list.
        ImServer.get().sendC2C(ClientChatTest.clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("老师好"));
        // what the message list's "MineCustom" row opens (no row of that type is made)
        FriendGroupActivity groups = Robolectric.buildActivity(FriendGroupActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycleView);
        // "1/1" is the group row's member count text for a group holding one friend, and it shows
        // once the groups have loaded.
        await(() -> tree(list).contains("1/1"));
        // Tapping the group row expands it to show the client's nickname.
        row(list, "重点客户").performClick();
        await(() -> tree(list).contains((String) client.get("nickname")));

        addGroup(groups, "同事");
        await(() -> tree(list).contains("同事"));
        // tv_manager toggles management mode; its label switching to the cancel text confirms the
        // toggle.
        click(groups, R.id.tv_manager);
        assertEquals("取消", ((TextView) groups.findViewById(R.id.tv_manager)).getText().toString());
        // In management mode each group row exposes img_delete; the confirm dialog must be
        // accepted before the group is removed.
        row(list, "同事").findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> !tree(list).contains("同事"));
        // The deletion reaches the IM server too, not only the on-screen list.
        assertFalse(ImServer.get().friendGroups(me).containsKey("同事"));

        click(groups, R.id.tab_recent_contacts);
        RecyclerView recent = recentContacts(groups);
        await(() -> tree(recent).contains((String) client.get("nickname")));
    }

    @Test
    public void friendGroupsManagedBeforeTheirListLoads() {
        StartFlow.loggedIn();
        // Every io() scheduler becomes a TestScheduler that is never advanced, so background loads
        // never finish and the group list stays unloaded.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> new io.reactivex.schedulers.TestScheduler());
        try {
            FriendGroupActivity groups = Robolectric.buildActivity(FriendGroupActivity.class).setup().get();
            // Clears any click hold from the activity's setup so the manager tap below is not
            // dropped.
            StartFlow.enableClicks();
            // Management mode must still toggle when there is no group list to act on.
            click(groups, R.id.tv_manager);
            assertEquals("取消", ((TextView) groups.findViewById(R.id.tv_manager)).getText().toString());
        } finally {
            // Restores the default IO scheduler even when an assertion fails, so later tests get
            // real background work.
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void groupPanelListsMembersByRoleAndFollowsAMentor() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // A second user to act as group owner; the member rows show its nickname "咨询师0003".
        Map<String, Object> owner = LoginRoutes.newUser("13800000003", "123456", true);
        ImServer.get().registerUser((String) owner.get("imAccount"), "sig", (String) owner.get("nickname"), "");
        ImServer.get().registerUser("admin_peer", "sig", "管理员小周", "");
        // The mentor joins as a plain member next to the owner and admin_peer.
        ImServer.get().createGroup("group0001", "成长交流群", "Public", (String) owner.get("imAccount"), "admin_peer",
                (String) mentor.get("imAccount"));
        ImServer.get().setMemberRole("group0001", (String) owner.get("imAccount"), ImServer.ROLE_OWNER);
        ImServer.get().setMemberRole("group0001", "admin_peer", ImServer.ROLE_ADMIN);
        Map<String, Object> group = new HashMap<>();
        group.put("groupId", "group0001");
        group.put("name", "成长交流群");
        // Registers the group in the backend's group table as well as the IM server, so the
        // conversation row has a name.
        MessageRoutes.groups().put("group0001", group);
        MainActivity main = StartFlow.loggedIn();
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        // A group message creates the conversation that the message tab lists.
        ImServer.get().sendGroup("admin_peer", "group0001", V2TIMManager.getMessageManager().createTextMessage("大家好"));
        click(main, R.id.tab_message);
        RecyclerView conversations = main.findViewById(R.id.recycler_content);
        await(() -> tree(conversations).contains("成长交流群"));
        row(conversations, "成长交流群").findViewById(R.id.container).performClick();
        GroupChatActivity chat = next(main);
        click(chat, R.id.btn_more);
        // btn_more opens the group's info panel; group_member_count leads on to the member list.
        Activity panel = next(chat);
        click(panel, R.id.group_member_count);
        GroupMemberListActivity members = next(panel);
        RecyclerView rows = members.findViewById(R.id.recycler_content);
        // "成员(1人)" is the section header of the plain members, and the mentor is the only one.
        await(() -> tree(rows).contains("成员(1人)"));
        String shown = tree(rows);
        // The owner comes first, then the admin header and the admin, then the members header,
        // which is what the indexOf comparisons on the rendered tree check.
        assertTrue(shown, shown.indexOf("群主") < shown.indexOf("咨询师0003")
                && shown.indexOf("管理员(1人)") < shown.indexOf("管理员小周") && shown.indexOf("管理员小周") < shown.indexOf("成员(1人)"));
        row(rows, "咨询师0003").findViewById(R.id.follow_flag_text).performClick();
        // The backend keys a follow as follower id, ">" and followee id, so this confirms the
        // mentor now follows the owner.
        await(() -> MineRoutes.follows().containsKey(mentor.get("id") + ">" + owner.get("id")));
        await(() -> "已关注".equals(((TextView) row(rows, "咨询师0003").findViewById(R.id.follow_flag_text)).getText().toString()));
    }

    @Test
    public void groupPushSwitchSilencesTheGroupsNotifications() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        ImServer.get().registerUser("admin_peer", "sig", "管理员小周", "");
        ImServer.get().createGroup("group0001", "成长交流群", "Public", "admin_peer", (String) mentor.get("imAccount"));
        MainActivity main = StartFlow.loggedIn();
        await(() -> mentor.get("imAccount").equals(V2TIMManager.getInstance().getLoginUser()));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        ImServer.get().sendGroup("admin_peer", "group0001", V2TIMManager.getMessageManager().createTextMessage("大家好"));
        // With push on, the first group message raises a notification, which sets the baseline the
        // switch is measured against.
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        click(main, R.id.tab_message);
        RecyclerView conversations = main.findViewById(R.id.recycler_content);
        await(() -> tree(conversations).contains("成长交流群"));
        row(conversations, "成长交流群").findViewById(R.id.container).performClick();
        GroupChatActivity chat = next(main);
        click(chat, R.id.btn_more);
        Activity panel = next(chat);
        // push off: the group's messages come in without a notification
        click(panel, R.id.switch_group_push);
        // Clears the earlier notification so any notification found later can only come from the
        // message sent with push off.
        notifications.cancelAll();
        ImServer.get().sendGroup("admin_peer", "group0001", V2TIMManager.getMessageManager().createTextMessage("开会了"));
        // Waiting on the conversation preview proves the message arrived, so the
        // empty-notification check below is not just early.
        await(() -> tree(row(conversations, "成长交流群")).contains("开会了"));
        // An always-true condition, so whatever await runs while waiting happens before the
        // notifications are checked.
        await(() -> true);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // and on again
        click(panel, R.id.switch_group_push);
        ImServer.get().sendGroup("admin_peer", "group0001", V2TIMManager.getMessageManager().createTextMessage("散会"));
        // Turning push back on restores notifications for the next group message.
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void groupChatShowsAnAtMeNoticeUntilItIsRead() {
        String me = (String) LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("imAccount");
        ImServer.get().registerUser("admin_peer", "sig", "管理员小周", "");
        ImServer.get().createGroup("group0001", "成长交流群", "Public", "admin_peer", me);
        // Map.of is immutable, so it is copied into a HashMap that the backend can change.
        MessageRoutes.groups().put("group0001", new HashMap<>(Map.of("groupId", "group0001", "name", "成长交流群")));
        MainActivity main = StartFlow.loggedIn();
        await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        ImServer.get().sendGroup("admin_peer", "group0001", V2TIMManager.getMessageManager().createTextMessage("大家好"));
        click(main, R.id.tab_message);
        RecyclerView conversations = main.findViewById(R.id.recycler_content);
        // no @ in the history: no notice
        assertEquals(View.GONE, openGroupChat(conversations, main, "大家好").findViewById(R.id.tv_at_msg).getVisibility());
        ImServer.get().sendGroup("admin_peer", "group0001", V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"cmd\":501,\"content\":\"请看\",\"mentorId\":\"other," + me + "\",\"mentorName\":\"小王,咨询师\"}").getBytes()));
        View notice = openGroupChat(conversations, main, "请看").findViewById(R.id.tv_at_msg);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // Tapping the notice marks the mention as read and hides it.
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        // the @ already read: no notice the next time
        assertEquals(View.GONE, openGroupChat(conversations, main, "请看").findViewById(R.id.tv_at_msg).getVisibility());
    }

    /** Opens the group's chat from the message tab, once its history shows the given words. */
    private static GroupChatActivity openGroupChat(RecyclerView conversations, MainActivity main, String last) {
        await(() -> tree(conversations).contains("成长交流群"));
        row(conversations, "成长交流群").findViewById(R.id.container).performClick();
        GroupChatActivity chat = next(main);
        // awaitTicking is used because the chat history loads with time moving, not just pending
        // work running.
        StartFlow.awaitTicking(() -> tree(chat.findViewById(R.id.recyclerview)).contains(last));
        return chat;
    }

    @Test
    public void myClientsAreFilteredByDaysAndNameAndOpenAChat() {
        Map<String, Object> client = ClientChatTest.client();
        // Client key 1 was served just now, so it stays within every day filter.
        client(1, client, LocalDateTime.now());
        Map<String, Object> earlier = new HashMap<>(client);
        earlier.put("nickname", "李四");
        // Same user data under another nickname, dated 40 days back, so the one-week filter drops
        // it while the unfiltered list keeps it.
        client(2, earlier, LocalDateTime.now().minusDays(40));
        StartFlow.loggedIn();
        // nothing in the app opens this screen (the workbench's 我的客户 opens the message tab's list)
        ClientActivity clients = Robolectric.buildActivity(ClientActivity.class).setup().get();
        RecyclerView rows = clients.findViewById(R.id.recycler_content);
        await(() -> tree(rows).contains("李四") && tree(rows).contains((String) client.get("nickname")));
        // The header clients' section is a nested list with its own id, found inside the rows.
        assertNotNull("the header clients' section heads the list", rows.findViewById(R.id.header_recycle));
        click(clients, R.id.tv_day);
        // The day picker dialog's one-week choice filters rows by their time field and relabels
        // tv_day.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_week).performClick();
        await(() -> !tree(rows).contains("李四"));
        assertEquals("近7天", ((TextView) clients.findViewById(R.id.tv_day)).getText().toString());
        // Typing "李" keeps only the second client's row; clearing the field on the next step
        // brings the first back.
        type(clients, R.id.et_content, "李");
        await(() -> !tree(rows).contains((String) client.get("nickname")));
        type(clients, R.id.et_content, "");
        await(() -> tree(rows).contains((String) client.get("nickname")));
        // In this list the follow_flag_text of a row opens a chat with that client.
        row(rows, (String) client.get("nickname")).findViewById(R.id.follow_flag_text).performClick();
        Intent chat = shadowOf(clients).getNextStartedActivity();
        assertEquals(FaceUserChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ClientChatTest.clientIm(), chat.getStringExtra("im_account"));
        // The back tap would otherwise be held back by the preceding taps.
        StartFlow.enableClicks();
        click(clients, R.id.iv_back);
        assertTrue(clients.isFinishing());
    }

    /** Logged in, the service chat from the message tab's 找客服, its 更多客服: the staff list. */
    private static CustomerAndFinanceActivity staffList() {
        // finance 0 puts this operator in the order-service group, and finance 1 puts the next in
        // the finance group.
        staff(2, "订单客服小王", "13000000002", 0);
        staff(3, "财务小李", "13000000003", 1);
        // The service account has to exist on the IM server for the service chat to open.
        ImServer.get().registerUser(MessageRoutes.SERVICE_IM_ACCOUNT, "sig", "情说客服", "");
        MainActivity main = StartFlow.loggedIn();
        click(main, R.id.tab_message);
        // btn_find_customer1 needs the service IM account, which the current user gets only after
        // the message tab loads it.
        await(() -> MessageRoutes.SERVICE_IM_ACCOUNT.equals(App.currentUser.getServiceImAccount()));
        click(main, R.id.btn_find_customer1);
        FaceCustomChatActivity chat = next(main);
        assertEquals("更多客服", ((TextView) chat.findViewById(R.id.tv_more)).getText().toString());
        click(chat, R.id.tv_more);
        // The service chat finishes itself as it opens the staff list, so the list is the next
        // started activity.
        assertTrue(chat.isFinishing());
        return next(chat);
    }

    private static void staff(int id, String nickname, String imAccount, int finance) {
        Map<String, Object> o = new HashMap<>();
        o.put("id", id);
        o.put("nickname", nickname);
        o.put("imAccount", imAccount);
        o.put("avatar", "");
        o.put("finance", finance);
        // Keyed by id, so calling staff twice with the same id replaces the earlier operator.
        MessageRoutes.operators().put(id, o);
    }

    private static void client(int key, Map<String, Object> user, LocalDateTime time) {
        Map<String, Object> c = new HashMap<>();
        c.put("mentorId", LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"));
        c.put("userId", user.get("id"));
        c.put("nickname", user.get("nickname"));
        c.put("imAccount", user.get("imAccount"));
        // The backend reads time in this pattern; ClientActivity's day filter compares against it.
        c.put("time", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // key is the table key and is separate from the client's user id, so two rows can share a
        // user.
        BackendServer.table("clients").put(key, c);
    }

    /** Opens the add-group dialog of the screen, types the name and confirms. */
    private static Dialog addGroup(Activity screen, String name) {
        click(screen, R.id.tv_add_group);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_new_name)).setText(name);
        // Clicks may be held back after the tap that opened the dialog; re-enabling them makes
        // sure confirm is handled.
        StartFlow.enableClicks();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An always-true wait, so whatever await runs happens before the caller checks the toast
        // or the list.
        await(() -> true);
        return dialog;
    }

    private static RecyclerView recentContacts(FriendGroupActivity groups) {
        // The recent-contacts page is a fragment of the activity rather than an activity, so it is
        // looked up among the attached fragments.
        for (androidx.fragment.app.Fragment page : groups.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.quanevan.qingshuomentor.module.chat.fragment.RecentContactsFragment) {
                return page.requireView().findViewById(R.id.recycler_content);
            }
        }
        // Fails the test when no recent-contacts fragment is attached, for example before the tab
        // is chosen.
        throw new AssertionError("no recent contacts page");
    }

    /** The row of a list whose text holds the given words. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts appear in quotes in the tree, so "同事" matches only a row whose text is exactly
            // that, not "同事们".
            if (tree(list.getChildAt(i)).contains("\"" + text + "\"")) return list.getChildAt(i);
        }
        // The message includes the whole rendered list, so a failed lookup shows what was on
        // screen.
        throw new AssertionError("no row " + text + " in\n" + tree(list));
    }
}
