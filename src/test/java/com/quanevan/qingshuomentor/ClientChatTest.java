/*
 * Robolectric tests that drive the mentor app's chat screens end to end against an in-process
 * backend (BackendServer tables and the route classes) and an in-memory ImServer. The backend
 * starts once per class and StartFlow.fresh resets it before each test. A typical test logs in
 * with StartFlow.loggedIn, has the client send a first message through ImServer so a row appears
 * in the message tab, and opens the chat from that row. It then acts through clicks and typing,
 * and checks the screen, the client's copy of the conversation through received, or backend
 * tables.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.playerListeners;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.quanevan.qingshuomentor.module.chat.activity.BaseChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.ChatSystemNotifyActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.chat.activity.RemarkNameActivity;
import com.quanevan.qingshuomentor.module.chat.activity.SelectServerActivity;
import com.quanevan.qingshuomentor.module.chat.view.TIMSoundContainer;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity;
import com.quanevan.qingshuomentor.module.mine.order.activity.SetNickNameActivity;
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.ReportActivity;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.call.state.EmojiManager;
import app.network.RetrofitClient;
import io.reactivex.plugins.RxJavaPlugins;
import backend.BackendServer;
import backend.ChatRoutes;
import backend.CustomerRoutes;
import backend.LoginRoutes;
import backend.MessageRoutes;
import backend.MineRoutes;

import com.quanevan.qingshuomentor.module.regitser.RegisterJobsTest;

/** The chat with a client, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ClientChatTest {

    /**
     * One backend serves every test in the class; per-test state is reset in fresh.
     */
    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        // Tests read backend tables at fixed keys, such as service_orders at 1, and count received
        // messages from index 0. Both only hold if each test starts from the state fresh sets up.
        StartFlow.fresh();
    }

    @Test
    public void clientRowOpensTheChatWhereTextEmojiVoiceAndImagesGoBothWays() throws Exception {
        Map<String, Object> client = client();
        MainActivity main = StartFlow.loggedIn();
        String me = mentorIm();
        // The client's first message is sent only once the app's IM login is the mentor's account,
        // so it reaches a logged-in session and shows in the message tab.
        await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        ImServer.get().sendC2C(clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("老师您好，想预约咨询"));
        FaceUserChatActivity chat = openFromMessageTab(main, (String) client.get("nickname"));
        assertTrue(tree(chat.getWindow().getDecorView()).contains("老师您好，想预约咨询"));

        // text with an emoji from the panel
        type(chat, R.id.et_content, "您好，请说");
        click(chat, R.id.btn_emoji_switch);
        RecyclerView emojis = chat.findViewById(R.id.panel_emoji).findViewById(R.id.recycler_content);
        await(() -> emojis.getChildCount() > 0);
        emojis.getChildAt(0).performClick();
        String typed = ((TextView) chat.findViewById(R.id.et_content)).getText().toString();
        // The picked emoji goes into the field as a bracketed token ahead of the typed text, so
        // the check accepts any token inside the brackets.
        assertTrue(typed, typed.matches("\\[.+\\]您好，请说"));
        click(chat, R.id.btn_send);
        // Index 1, because index 0 of the client's copy is the client's own greeting; each later
        // send moves one index up.
        await(() -> received(1).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        assertEquals(typed, received(1).getTextElem().getText());
        // the cache lets its bitmaps go (a small heap): the emoji in the sent bubble still draws its own
        ArrayList<View> shown = new ArrayList<>();
        await(() -> { shown.clear(); chat.getWindow().getDecorView().findViewsWithText(shown, "您好，请说", View.FIND_VIEWS_WITH_TEXT); return !shown.isEmpty(); });
        // Evicting the cache after the bubble is drawn means the span's bitmap must not be one the
        // cache owned and recycled. The next lines check it is still usable.
        EmojiManager.getInstance().bitmapCache.evictAll();
        ImageSpan[] spans = ((Spanned) ((TextView) shown.get(0)).getText()).getSpans(0, typed.length(), ImageSpan.class);
        assertFalse(((BitmapDrawable) spans[0].getDrawable()).getBitmap().isRecycled());

        // a voice note: held for over a second
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat, R.id.btn_sound_switch);
        View talk = chat.findViewById(R.id.btn_touch_sound);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Held for 1200 ms of real time; the sent note reports a duration of 1.
        Thread.sleep(1200);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> received(2).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        assertEquals(1, received(2).getSoundElem().getDuration());

        // a photo from the album
        click(chat, R.id.btn_extra);
        RecyclerView functions = chat.findViewById(R.id.panel_function);
        // The function panel has six entries. These tests use index 1 for the album, 3 for
        // packages, 4 for the coupon and 5 for the card with cmd 600.
        await(() -> functions.getChildCount() == 6);
        functions.getChildAt(1).performClick();
        RegisterJobsTest.pickPhoto(chat, RegisterJobsTest.photo("chat.jpg"));
        await(() -> received(3).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);

        // the client's reply arrives
        ImServer.get().sendC2C(clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("好的谢谢"));
        await(() -> tree(chat.getWindow().getDecorView()).contains("好的谢谢"));
        // the player tells only the voice bubbles on screen
        for (Object l : playerListeners()) {
            assertTrue(!(l instanceof TIMSoundContainer) || ((View) l).isAttachedToWindow());
        }
    }

    @Test
    public void messageMenuCopiesDeletesAndRevokes() {
        client();
        FaceUserChatActivity chat = chatWithClient();
        type(chat, R.id.et_content, "请稍等");
        click(chat, R.id.btn_send);
        await(() -> received(1).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        // Two rows: the client's greeting at child 0 (else_bubble) and the mentor's message at
        // child 1 (self_bubble).
        await(() -> messages.getChildCount() == 2);

        action(messages.getChildAt(1).findViewById(R.id.self_bubble), R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("请稍等", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        action(messages.getChildAt(0).findViewById(R.id.else_bubble), R.id.tv_delete);
        // After deleting the client's greeting, the mentor's stored copy holds one message, so
        // child 0 is now the mentor's own and can be revoked.
        await(() -> ImServer.get().messagesOf(mentorIm(), "c2c_" + clientIm()).size() == 1);
        await(() -> chat.chatFragment3.getRealMessages().size() == 1);

        action(messages.getChildAt(0).findViewById(R.id.self_bubble), R.id.tv_revoke);
        // The revoke shows on the client's copy as a locally revoked status, and the mentor's list
        // empties.
        await(() -> received(1).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        await(() -> chat.chatFragment3.getRealMessages().isEmpty());
    }

    @Test
    public void chatsLeftInTheirFirstSecondOpenAgainAndSend() throws Exception {
        client();
        // A second mentor account with a signature other than a client's "-0" form, so its row
        // opens a different chat screen type than the client's.
        ImServer.get().registerUser("mentor_peer", "sig", "王老师", "");
        ImServer.get().setSelfSignature("mentor_peer", "77-1");
        MainActivity main = StartFlow.loggedIn();
        String me = mentorIm();
        await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        ImServer.get().sendC2C(clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("老师您好"));
        ImServer.get().sendC2C("mentor_peer", me, V2TIMManager.getMessageManager().createTextMessage("同行你好"));
        List<Throwable> errors = new java.util.ArrayList<>();
        // Collects errors RxJava could not deliver to a subscriber, so work that finishes after a
        // screen is gone can fail the test at the end. The finally block removes the handler so
        // later tests do not share it.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            for (String name : new String[]{(String) LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE).get("nickname"), "王老师"}) {
                // back before the chat's first load, 1 s after its IM login; then the time passes
                ActivityController<? extends BaseChatActivity<?>> gone = openChat(main, name);
                // Leaves before the chat's first load, then destroys the screen and checks its
                // fragment left the player's listeners.
                gone.get().onBackPressed();
                assertTrue(gone.get().isFinishing());
                gone.pause().stop().destroy();
                assertFalse(playerListeners().contains(gone.get().chatFragment));
                // Advances the main clock 2 s past the destroy so delayed work for the gone screen
                // runs now, before the chat is opened again.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                await(() -> true);
                BaseChatActivity<?> chat = openChat(main, name).get();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                type(chat, R.id.et_content, "回来了");
                click(chat, R.id.btn_send);
                await(() -> tree(chat.getWindow().getDecorView()).contains("回来了"));
            }
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), errors);
    }

    @Test
    public void aRevokeBelowARevokeTipTakesOnlyThatMessage() {
        client();
        FaceUserChatActivity chat = chatWithClient();
        V2TIMMessage first = V2TIMManager.getMessageManager().createTextMessage("说错了");
        ImServer.get().sendC2C(clientIm(), mentorIm(), first);
        // Two real messages: the greeting and the first message.
        await(() -> chat.chatFragment3.getRealMessages().size() == 2);
        ImServer.get().revokeAs(clientIm(), first);
        await(() -> tree(chat.getWindow().getDecorView()).contains("对方撤回了一条消息"));
        V2TIMMessage again = V2TIMManager.getMessageManager().createTextMessage("重新说");
        ImServer.get().sendC2C(clientIm(), mentorIm(), again);
        // Still two, since the revoked first one no longer counts and the new message takes its
        // place.
        await(() -> chat.chatFragment3.getRealMessages().size() == 2);
        ImServer.get().revokeAs(clientIm(), again);
        await(() -> chat.chatFragment3.getRealMessages().size() == 1);
        // Only the new message went; the greeting above the revoke tip is untouched.
        assertEquals("老师您好", chat.chatFragment3.getRealMessages().get(0).getTextElem().getText());
    }

    /** The chat of the message tab's row, started as the app starts it. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends BaseChatActivity<?>> openChat(MainActivity main, String name) throws Exception {
        // Returns the controller, not the activity, so a caller can pause, stop and destroy it.
        // The screen class comes from the started intent, because different rows start different
        // BaseChatActivity types.
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity((Class<BaseChatActivity<?>>) Class.forName(open.getComponent().getClassName()), open).setup();
    }

    /** Long-presses a message's bubble and picks an action of its menu. */
    private static void action(View bubble, int id) {
        // A long press opens the bubble's menu as a popup window, which is read back from the
        // application's shadow.
        bubble.performLongClick();
        await(() -> true);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(id).performClick();
        await(() -> true);
    }

    @Test
    public void clientListRowOpensTheChat() {
        Map<String, Object> client = client();
        Map<String, Object> online = new HashMap<>();
        online.put("mentorId", LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"));
        online.put("type", 1);
        online.put("userId", String.valueOf(client.get("id")));
        online.put("nickname", client.get("nickname"));
        online.put("imAccount", clientIm());
        // An online-client row of type 1 for this mentor, with the client's id as a string and the
        // client's IM account.
        BackendServer.table("clients").put(1, online);
        MainActivity main = StartFlow.loggedIn();
        click(main, R.id.tab_message);
        click(main, R.id.tab_user);
        RecyclerView clients = main.findViewById(R.id.recycler_online);
        await(() -> tree(clients).contains((String) client.get("nickname")));
        clients.getChildAt(0).performClick();
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = startedChat(main)) != null);
        // The chat is started with the client's IM account and numeric id as extras.
        assertEquals(clientIm(), chat[0].getStringExtra("im_account"));
        assertEquals(((Number) client.get("id")).longValue(), chat[0].getLongExtra("id", 0));
    }

    @Test
    public void leavingBeforeAnyReplyOffersTheQuickReplies() {
        client();
        FaceUserChatActivity chat = chatWithClient();
        // Leaving before any reply opens the quick-reply dialog instead of closing the screen.
        chat.onBackPressed();
        Dialog replies = ShadowDialog.getLatestDialog();
        RecyclerView rows = replies.findViewById(R.id.recycler_content);
        await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        // Picking a row marks it selected before the reply button is used.
        await(() -> rows.getChildAt(1).isSelected());
        // the reply button (its rows carry the same id)
        StartFlow.enableClicks();
        ((ViewGroup) replies.findViewById(R.id.tv_back).getParent()).getChildAt(1).performClick();
        await(() -> true);
        // The chosen reply is put into the input field, the dialog closes and the chat stays open.
        assertEquals("稍等，我马上回复您", ((TextView) chat.findViewById(R.id.et_content)).getText().toString());
        assertTrue(!replies.isShowing() && !chat.isFinishing());
    }

    @Test
    public void paymentRequestMakesAnOrderWithAChangedPriceAndSendsItsCard() {
        Map<String, Object> client = client();
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        // Sets the menu before the chat opens, so the price screen finds the 2.0-a-minute call.
        menu(mentorId);
        FaceUserChatActivity chat = chatWithClient();
        click(chat, R.id.btn_money);
        SelectServerActivity select = next(chat);
        await(() -> "2.0".equals(((TextView) select.findViewById(R.id.tv_price)).getText().toString()));
        click(select, R.id.img_appointment);
        Dialog style = ShadowDialog.getLatestDialog();
        tap(style, R.id.consult_btn_increase);
        // One increase from the 30-minute minimum gives 60 minutes, and 60 × 2.0 = 120.0.
        assertEquals("120.0", ((TextView) style.findViewById(R.id.money)).getText().toString());
        tap(style, R.id.tv_modify_icon);
        Dialog modify = ShadowDialog.getLatestDialog();
        ((TextView) modify.findViewById(R.id.et_money)).setText("20");
        tap(modify, R.id.btn_confirm);
        // 20 for 60 minutes is about 0.33 a minute, under the 0.5 floor the toast names, so it is
        // refused; 100 is about 1.67 a minute and is accepted.
        assertEquals("咨询单价不得低于0.5元/分钟", StartFlow.lastToast());
        ((TextView) modify.findViewById(R.id.et_money)).setText("100");
        tap(modify, R.id.btn_confirm);
        assertEquals("100.0", ((TextView) style.findViewById(R.id.money)).getText().toString());
        tap(style, R.id.btn_confirm);
        await(select::isFinishing);
        assertEquals("收款发送成功!", StartFlow.lastToast());

        // The first order after fresh is at key 1. Its time is in seconds: 3600 is the 60 minutes,
        // and consultCount 2 is two 30-minute units.
        Map<?, ?> order = (Map<?, ?>) BackendServer.table("service_orders").get(1);
        assertEquals(100.0, order.get("price"));
        assertEquals(3600, order.get("time"));
        assertEquals(2, order.get("consultCount"));
        assertEquals(0, order.get("status"));
        String card = new String(received(1).getCustomElem().getData());
        // The card sent to the client carries cmd 350, the changed price and the 60-minute
        // session.
        assertTrue(card, card.contains("\"cmd\":350") && card.contains("\"price\":100.0") && card.contains("单次咨询： 60分钟"));
        await(() -> tree(chat.getWindow().getDecorView()).contains("向对方收取100.0元"));
        // a tap on the card opens the order
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        // The last row is the card just sent; tapping it opens that order's details with id 1.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.self_bubble).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(ServiceOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1L, details.getLongExtra(ServiceOrderDetailsActivity.EXTRA_ORDER_ID, 0));
    }

    @Test
    public void packageOrderChargesItsSessions() {
        client();
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        menu(mentorId);
        FaceUserChatActivity chat = chatWithClient();
        click(chat, R.id.btn_extra);
        RecyclerView functions = chat.findViewById(R.id.panel_function);
        await(() -> functions.getChildCount() == 6);
        // Index 3 opens the package list rather than the call price.
        functions.getChildAt(3).performClick();
        SelectServerActivity select = next(chat);
        RecyclerView packages = select.findViewById(R.id.recycler_content);
        await(() -> packages.getChildCount() == 1 && packages.getChildAt(0).findViewById(R.id.img_appointment) != null);
        packages.getChildAt(0).findViewById(R.id.img_appointment).performClick();
        Dialog program = ShadowDialog.getLatestDialog();
        tap(program, R.id.consult_btn_increase);
        // unitPrice 80 and minTime 2. One increase gives 3 sessions, 3 × 80 = 240.0, and time 3 ×
        // 1800 = 5400 s.
        assertEquals("240.0", ((TextView) program.findViewById(R.id.money)).getText().toString());
        tap(program, R.id.btn_confirm);
        await(select::isFinishing);
        Map<?, ?> order = (Map<?, ?>) BackendServer.table("service_orders").get(1);
        assertEquals(240.0, order.get("price"));
        assertEquals(3, order.get("consultCount"));
        assertEquals(5400, order.get("time"));
        String card = new String(received(1).getCustomElem().getData());
        assertTrue(card, card.contains("\"title\":\"三次倾听\"") && card.contains("30分钟/次，3次"));
    }

    @Test
    public void moreMenuSetsARemarkAndTurnsTheBlackListOnAndOff() {
        Map<String, Object> client = client();
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        FaceUserChatActivity chat = chatWithClient();
        Dialog more = more(chat);
        assertEquals("加入黑名单", ((TextView) more.findViewById(R.id.btn_black)).getText().toString());
        tap(more, R.id.btn_remark_name);
        RemarkNameActivity remark = next(chat);
        click(remark, R.id.tv_save);
        // Saving with no remark is refused with a toast and the screen stays.
        assertEquals("请输入备注名称", StartFlow.lastToast());
        type(remark, R.id.et_remark_name, "小王");
        type(remark, R.id.et_desc, "考前焦虑");
        click(remark, R.id.tv_save);
        await(remark::isFinishing);
        // Backend remarks are keyed "mentorId>clientId".
        assertEquals("小王", ChatRoutes.remarks().get(mentorId + ">" + client.get("id")).get("remark"));
        assertEquals("考前焦虑", ChatRoutes.remarks().get(mentorId + ">" + client.get("id")).get("description"));

        tap(more(chat), R.id.btn_black);
        View banner = chat.findViewById(R.id.img_black_status);
        await(() -> banner.getVisibility() == View.VISIBLE);
        // While blacklisted, the banner shows and the client's send fails with ERR_IN_BLACKLIST;
        // after removal the same send returns 0.
        assertEquals(ImServer.ERR_IN_BLACKLIST, ImServer.get().sendC2C(clientIm(), mentorIm(),
                V2TIMManager.getMessageManager().createTextMessage("在吗")));
        more = more(chat);
        assertEquals("移出黑名单", ((TextView) more.findViewById(R.id.btn_black)).getText().toString());
        tap(more, R.id.btn_black);
        await(() -> banner.getVisibility() == View.GONE);
        assertEquals(0, ImServer.get().sendC2C(clientIm(), mentorIm(), V2TIMManager.getMessageManager().createTextMessage("在吗")));

        tap(more(chat), R.id.btn_report);
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the client's id as a string extra.
        assertEquals(String.valueOf(client.get("id")), report.getStringExtra(ReportActivity.EXTRA_USER_ID));
    }

    @Test
    public void remarkSetFromTheMoreMenuShowsInTheTitle() {
        Map<String, Object> client = client();
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        ChatRoutes.remarks().put(mentorId + ">" + client.get("id"), new HashMap<>(Map.of("remark", "小王")));
        FaceUserChatActivity chat = chatWithClient();
        // the chat has the backend's remark (FriendUtils.ensureFriend), as a user sees the screen settle first
        await(() -> "小王".equals(ImServer.get().friendInfo(mentorIm(), clientIm()).getFriendInfo().getFriendRemark()));
        tap(more(chat), R.id.btn_remake);
        Intent open = shadowOf(chat).getNextStartedActivity();
        SetNickNameActivity remark = Robolectric.buildActivity(SetNickNameActivity.class, open).setup().get();
        type(remark, R.id.et_content, "小李");
        click(remark, R.id.btn_complete);
        await(remark::isFinishing);
        assertEquals("备注提交成功!", StartFlow.lastToast());
        // The rename screen was built apart from the chat, so its result is delivered to the chat
        // by hand with request code 30001.
        shadowOf(chat).receiveResult(open, 30001, shadowOf(remark).getResultIntent());
        // The title then shows "remark(nickname)".
        await(() -> ("小李(" + client.get("nickname") + ")").equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
    }

    @Test
    public void couponAndMeditationCardsReachTheClient() {
        client();
        FaceUserChatActivity chat = chatWithClient();
        click(chat, R.id.btn_extra);
        RecyclerView functions = chat.findViewById(R.id.panel_function);
        await(() -> functions.getChildCount() == 6);
        functions.getChildAt(4).performClick();
        await(() -> received(1).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        String coupon = new String(received(1).getCustomElem().getData());
        // Index 4 sends a coupon card with cmd 417 and the backend's VIP_COUPON amount as a
        // decimal.
        assertTrue(coupon, coupon.contains("\"cmd\":417") && coupon.contains("\"discountMoney\":" + ChatRoutes.VIP_COUPON + ".0"));
        functions.getChildAt(5).performClick();
        await(() -> received(2).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        assertTrue(new String(received(2).getCustomElem().getData()).contains("\"cmd\":600"));
        // Three real messages: the greeting and the two cards.
        assertEquals(3, chat.chatFragment3.getRealMessages().size());
    }

    @Test
    public void openPourPromptSwitchesConsultationAndPourOutOn() {
        client();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // With the pour-out service enabled in the setup, the chat shows an open prompt once the
        // mentor sends.
        MineRoutes.serviceSetUp(mentor).put("pouroutService", 1);
        FaceUserChatActivity chat = chatWithClient();
        // The prompt depends on the service setup, so the test waits until the chat has loaded it.
        await(() -> chat.chatFragment3.serviceSetUp != null);
        type(chat, R.id.et_content, "您好");
        click(chat, R.id.btn_send);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        await(() -> messages.findViewById(R.id.tv_open) != null);
        messages.findViewById(R.id.tv_open).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt, R.id.tv_open);
        await(() -> Integer.valueOf(1).equals(MineRoutes.serviceSetUp(mentor).get("pouroutSwitch"))
                && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已开启咨询和倾诉服务"));
        // The prompt's confirm turns on both switches, pour-out and consultation.
        assertEquals(1, MineRoutes.serviceSetUp(mentor).get("consultationSwitch"));
    }

    @Test
    public void openPourCardFromTheClientSwitchesServicesOnAndTellsTheClient() {
        client();
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        FaceUserChatActivity chat = chatWithClient();
        // A custom message with cmd 415 from the client shows the open prompt in the list.
        ImServer.get().sendC2C(clientIm(), mentorIm(), V2TIMManager.getMessageManager().createCustomMessage("{\"cmd\":415}".getBytes()));
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        await(() -> messages.findViewById(R.id.tv_open) != null);
        messages.findViewById(R.id.tv_open).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.switch_pour) != null);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_open);
        // In the client's copy, index 0 is the greeting, 1 is the 415 card, and 2 is the mentor's
        // cmd 414 reply that the services are on.
        await(() -> received(2).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        assertTrue(new String(received(2).getCustomElem().getData()).contains("\"cmd\":414"));
        assertEquals(1, MineRoutes.serviceSetUp(mentor).get("pouroutSwitch"));
    }

    @Test
    public void newCustomerIsContactedForPointsWhichOpensTheChat() {
        Map<String, Object> client = client();
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        // One point short of the contact cost, so the first try only shows a toast and starts no
        // chat.
        BackendServer.table("integral").put(mentorId, CustomerRoutes.CONTACT_COST - 1);
        MainActivity main = StartFlow.loggedIn();
        click(main, R.id.tab_customer);
        RecyclerView customers = StartFlow.newCustomers(main);
        await(() -> customers.getChildCount() > 0 && tree(customers).contains((String) client.get("nickname")));
        customers.getChildAt(customers.getChildCount() - 2).findViewById(R.id.img_chat).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        await(() -> "积分不足".equals(StartFlow.lastToast()));
        await(() -> true);
        assertEquals(null, startedChat(main));

        // Exactly the cost; after contacting, the balance is 0.
        BackendServer.table("integral").put(mentorId, CustomerRoutes.CONTACT_COST);
        StartFlow.enableClicks();
        customers.getChildAt(customers.getChildCount() - 2).findViewById(R.id.img_chat).performClick();
        await(() -> tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("消耗5积分"));
        tap(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = startedChat(main)) != null);
        FaceUserChatActivity chat = org.robolectric.Robolectric.buildActivity(FaceUserChatActivity.class, started[0]).setup().get();
        assertEquals(clientIm(), chat.imAccount);
        assertEquals(((Number) client.get("id")).longValue(), chat.chatId);
        assertEquals(0, BackendServer.table("integral").get(mentorId));
    }

    /** Waits with the main thread's clock running, for lists that load after an animation. */
    private static void awaitTicking(java.util.function.BooleanSupplier condition) {
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The chat screen the given one started, if any (other screens it started are passed over). */
    private static Intent startedChat(android.app.Activity from) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (FaceUserChatActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void systemNoticesOpenTheirTargets() {
        Map<String, Object> client = client();
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        MainActivity main = StartFlow.loggedIn();
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, "系统通知") != null);
        row(list, "系统通知").findViewById(R.id.container).performClick();
        ChatSystemNotifyActivity notices = next(main);
        RecyclerView items = notices.findViewById(R.id.recycler_content);
        // Before any notice is added, the list shows its empty text.
        awaitTicking(() -> tree(items).contains("暂无系统通知"));

        MessageRoutes.addNotice(mentorId, 2, 44, "平台公告", "新规上线", "{\"contentType\":2,\"jumpId\":9}");
        MessageRoutes.addNotice(mentorId, 2, 21, "动态评论", "有人评论了您的动态", "{\"dynamicId\":77}");
        MessageRoutes.addNotice(mentorId, 2, 30, "新的咨询", "用户想和您聊聊",
                "{\"userId\":" + client.get("id") + ",\"imaccount\":\"" + clientIm() + "\"}");
        MessageRoutes.addNotice(mentorId, 2, 25, "平台活动", "春季公益活动开始了", "{\"detailUrl\":\"https://example.org/spring\"}");
        SmartRefreshLayout pull = notices.findViewById(R.id.swipe_layout);
        // Waits until the refresh layout is at rest, so the pull starts from the idle state.
        awaitTicking(() -> pull.getState() == RefreshState.None);
        pull.autoRefresh();
        awaitTicking(() -> ((app.recycler.adapter.FasterAdapter<?>) items.getAdapter()).getDataCount() == 4 && !tree(items).contains("暂无系统通知"));
        // Newest first, so the last notice added, type 25, is row 0, and rows 1 to 3 follow in
        // reverse order of adding.
        assertEquals("平台活动", ((TextView) items.getChildAt(0).findViewById(R.id.title)).getText().toString());
        items.getChildAt(0).findViewById(R.id.title).performClick();
        assertEquals("https://example.org/spring", shadowOf(notices).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
        items.getChildAt(1).findViewById(R.id.title).performClick();
        Intent chat = shadowOf(notices).getNextStartedActivity();
        assertEquals(FaceUserChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(clientIm(), chat.getStringExtra("im_account"));
        // Rows 2 and 3 may be off screen, so each is scrolled to and waited for before its view
        // holder is read.
        items.scrollToPosition(2);
        awaitTicking(() -> items.findViewHolderForAdapterPosition(2) != null);
        items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title).performClick();
        assertEquals(77L, shadowOf(notices).getNextStartedActivity().getLongExtra(DynamicDetailActivity.EXTRA_DYNAMIC_ID, 0));
        // a platform notice's page is at the app's server setting
        items.scrollToPosition(3);
        awaitTicking(() -> items.findViewHolderForAdapterPosition(3) != null);
        items.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title).performClick();
        // A type-44 notice with contentType 2 opens the h5 notice page at the server's base URL
        // with its jumpId 9 and the device token.
        assertEquals(RetrofitClient.baseUrl + "app-h5/#/pages/notice-detail?id=9&token=" + App.deviceTokenJson,
                shadowOf(notices).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
    }

    private static Dialog more(FaceUserChatActivity chat) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(chat, R.id.btn_more);
        // Accepts either a newly shown dialog or the earlier one still showing, since && binds
        // tighter than ||.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                || before != null && before.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The mentor's menu: calls at 2 yuan a minute (30 minutes at least), a package of 80 a session. */
    private static void menu(Object mentorId) {
        Map<String, Object> voice = new HashMap<>();
        voice.put("id", 11);
        voice.put("methodId", 4);
        voice.put("method", "语音");
        voice.put("price", 2.0);
        voice.put("minMinutes", 30);
        voice.put("unitMinutes", 30);
        ChatRoutes.prices(mentorId).add(voice);
        Map<String, Object> pack = new HashMap<>();
        pack.put("id", 21);
        pack.put("title", "三次倾听");
        pack.put("method", "语音");
        pack.put("methodId", 4);
        pack.put("time", 1800);
        pack.put("minTime", 2);
        pack.put("unitPrice", 80.0);
        pack.put("marketPrice", 100.0);
        ChatRoutes.packages(mentorId).add(pack);
    }

    /** Logged in, a client's message in the message tab, its chat open. */
    static FaceUserChatActivity chatWithClient() {
        MainActivity main = StartFlow.loggedIn();
        String me = mentorIm();
        await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        ImServer.get().sendC2C(clientIm(), me, V2TIMManager.getMessageManager().createTextMessage("老师您好"));
        return openFromMessageTab(main, (String) LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE).get("nickname"));
    }

    private static void tap(Dialog dialog, int id) {
        StartFlow.enableClicks();
        dialog.findViewById(id).performClick();
        await(() -> true);
    }

    /** The client's copy of the conversation: the i-th message. */
    private static V2TIMMessage received(int i) {
        List<V2TIMMessage> got = ImServer.get().messagesOf(clientIm(), "c2c_" + mentorIm());
        // A blank message stands in when the index is not there yet, so await conditions can poll
        // received without index errors.
        return got.size() > i ? got.get(i) : new V2TIMMessage();
    }

    /** The client, registered with the IM service as its app does at login ("id-0": a client). */
    static Map<String, Object> client() {
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        // Registers the client with the IM server and gives it the "id-0" self signature, so the
        // app sees the sender as a client.
        ImServer.get().registerUser((String) client.get("imAccount"), (String) client.get("urlSig"), (String) client.get("nickname"), "");
        ImServer.get().setSelfSignature((String) client.get("imAccount"), client.get("id") + "-0");
        return client;
    }

    static String clientIm() {
        return (String) LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE).get("imAccount");
    }

    static String mentorIm() {
        return (String) LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("imAccount");
    }

    static FaceUserChatActivity openFromMessageTab(MainActivity main, String name) {
        click(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recycler_content);
        await(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.container).performClick();
        FaceUserChatActivity chat = next(main);
        // The chat's conversation id is set first, then the clock runs 1 s, and only then is the
        // loaded message list checked.
        await(() -> chat.chatFragment.conversationId != null);
        await(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> chat.chatFragment3.getRealMessages().size() > 0);
        return chat;
    }

    /**
     * Scans only the rows currently laid out; null when no title matches.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
