/*
 * Robolectric tests of the mentor's service order screens, run against an in-process backend that
 * is started once for the class. Each test seeds orders through OrderRoutes.newOrder for the
 * mentor and client user maps looked up in fresh(). It then opens the logged-in MainActivity and
 * follows each started intent with next(). It polls with await until the shown view tree, a toast
 * or the backend maps reach the expected state. Every screen next() builds is recorded and torn
 * down after the test, newest first. The helpers find views by their visible text and reset the
 * one-tap-a-second debounce before row taps.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.chat.dialog.FaceUserChatInfoDialog;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import app.util.SingleClickListener;
import com.tencent.imsdk.v2.ImServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.recycler.adapter.FasterAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.call.state.ImUtils;
import backend.BackendServer;
import backend.ChatRoutes;
import backend.LoginRoutes;
import backend.OrderRoutes;

/** The service orders, reached from the workbench's order counts, the mine tab and the order notices. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * User records from LoginRoutes, looked up again before every test; tests pass them to
     * OrderRoutes so the orders belong to these two users, and some tests edit them in place (the
     * client's "mobile").
     */
    private Map<String, Object> mentor;
    private Map<String, Object> client;

    @BeforeClass
    public static void backend() {
        // The backend is started once for every test in the class, not per test.
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        StartFlow.fresh();
        // Fetched after StartFlow.fresh(), so the maps are the ones in the state it leaves behind.
        mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
    }

    /** The screens this test opened, closed after it (their polls and countdowns stop). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Torn down in reverse order, so a screen is destroyed before the one that started it,
        // each going through pause, stop and destroy as the lifecycle requires; JUnit makes a new
        // instance per test, so the list only holds this test's screens.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** The screen the given one started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent: two calls on the same screen give two
        // different started screens, and an intent already drained elsewhere (started(), the drain
        // loops) is no longer found here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            // The class comes from the intent's component and is built with the intent itself, so
            // its extras reach onCreate; setup() runs create, start, postCreate, resume and
            // visible in that order.
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            // Rethrown as an assertion failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static String shown(Activity screen) {
        // The whole window rendered to text by StartFlow.tree, which the tests search with
        // contains.
        return tree(screen.getWindow().getDecorView());
    }

    /** The row of a list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only the children currently laid out are searched, so a row scrolled out of sight gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tree(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void clickRow(RecyclerView list, String text) {
        // Zeroing the debounce time lets this tap through even if another click happened less than
        // a second before.
        SingleClickListener.lastClickTime = 0;
        row(list, text).performClick();
    }

    /** The logged-in main screen; the once-a-day permission request it may send is answered later. */
    private static MainActivity main() {
        // An implicit intent (no component) at the head of the queue is the permission request; it
        // is consumed so that the next next(main) returns the screen the test opens, while an
        // explicit intent is only peeked and left in place.
        MainActivity main = loggedIn();
        Intent pending = shadowOf(main).peekNextStartedActivity();
        if (pending != null && pending.getComponent() == null) shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Waits for the screen to start an intent with the action (others before it are passed over). */
    private static Intent started(Activity from, String action) {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> {
            // Every poll drains all intents started so far and keeps the last one with the action;
            // intents with other actions are consumed and are then lost to next().
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The order list a workbench count opens, on the tab of that count. */
    private Activity orders(MainActivity main, int count) {
        // The workbench count views may appear only after loading, so the click waits for the view
        // to exist.
        await(() -> main.findViewById(count) != null);
        click(main, count);
        return next(main);
    }

    /** A visible text of the screen, as a view to tap, or null. */
    private static View text(View root, String text) {
        // An invisible view hides its whole subtree; the match is on the full text and is exact,
        // unlike the contains checks on tree(), and the first match depth-first in child order
        // wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the main thread's clock run on, for work the app posts with a delay. */
    private static void idle(int seconds) {
        // Runs StartFlow.await once with a condition already met, then moves the main looper's
        // clock on so posts due within those seconds run.
        await(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void tap(Activity screen, String label) {
        // row buttons take one tap a second
        SingleClickListener.lastClickTime = 0;
        // Waits because the label may only appear after a load; the view is looked up again below
        // because the lambda cannot hand it out.
        await(() -> text(screen.getWindow().getDecorView(), label) != null);
        text(screen.getWindow().getDecorView(), label).performClick();
        StartFlow.enableClicks();
    }

    private static void tap(Dialog dialog, int id) {
        // No wait: the dialog must already be showing with this view.
        dialog.findViewById(id).performClick();
        StartFlow.enableClicks();
    }

    @Test
    public void workbenchCountOpensItsTabAndAnOrderIsConfirmedFromItsRow() {
        // A status 1 order for 99, with one session; the workbench's to-confirm count should read
        // "1".
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 1, "单次咨询", 99, 1, 50);
        MainActivity main = main();
        await(() -> "1".equals(((TextView) main.findViewById(R.id.pf_order_wait_confirm_num)).getText().toString()));
        Activity list = orders(main, R.id.btn_order_wait_confirm);
        // This count opens the order list on the pager's third page, index 2.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        // each tab's first page is in before the confirm: a late one would bring the order back
        StartFlow.awaitRequests();
        tap(list, "立即确认");
        // The confirmation dialog's button sends the confirm.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_btn);
        await(() -> "订单确认成功!".equals(lastToast()));
        // The backend changed the same map the test holds, so the order's status is read straight
        // from it: from 1 to 2.
        assertEquals(2, order.get("status"));
        // the tab of orders to confirm is refreshed: the order has left it for the one to serve
        await(() -> text(list.getWindow().getDecorView(), "立即确认") == null);
    }

    @Test
    public void myOrdersSearchFindsOrdersByTheClientsNickname() {
        // A status 2 order for the client whose nickname contains "0002".
        OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        MainActivity main = main();
        click(main, R.id.tab_mine);
        Activity list = orders(main, R.id.btn_order);
        click(list, R.id.img_search);
        Activity search = next(list);
        type(search, R.id.et_search, "无此人");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term that matches no one leaves the empty-list text on screen.
        await(() -> shown(search).contains("暂无订单"));
        type(search, R.id.et_search, "0002");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row shows both the client's nickname and the order type.
        await(() -> shown(search).contains("用户0002") && shown(search).contains("立即咨询 (电话) 订单"));
        clickRow(search.findViewById(R.id.recycler_content), "用户0002");
        Activity detail = next(search);
        // The detail shows the order number, which contains "QS".
        await(() -> shown(detail).contains("QS"));
    }

    @Test
    public void myOrdersPageTenAtATimeAndARefreshStartsAgainFromTheFirstPage() {
        // Ten orders, exactly one page, so page 2 comes back empty.
        for (int i = 0; i < 10; i++) OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        MainActivity main = main();
        click(main, R.id.tab_mine);
        Activity list = orders(main, R.id.btn_order);
        RecyclerView[] rows = new RecyclerView[1];
        // The assignment inside the lambda keeps the list once one of the pager's pages shows the
        // row.
        await(() -> (rows[0] = listWith(list, "用户0002")) != null);
        FasterAdapter<?> adapter = (FasterAdapter<?>) rows[0].getAdapter();
        // The list sits directly inside the refresh layout, which drives both pull-to-refresh and
        // load-more.
        SmartRefreshLayout pull = (SmartRefreshLayout) rows[0].getParent();
        // the first page's refresh ends first: its header, going back, scrolls a list that is not at
        // its top up by the header's height, and the load row at the end would go out of sight
        StartFlow.awaitTicking(() -> pull.getState() == RefreshState.None);
        // the load-more row asks for page 2, which is empty: all are shown
        rows[0].scrollToPosition(adapter.getItemCount() - 1);
        await(() -> tree(rows[0]).contains("已加载全部"));
        // getDataCount counts orders only; getItemCount also counts the load row at the end, hence
        // the scroll to getItemCount() - 1 above.
        assertEquals(10, adapter.getDataCount());

        // two new orders, newest first
        OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 199, 1, 50);
        OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 199, 1, 50);
        // pulled down at the list's top: the first page replaces the rows
        rows[0].scrollToPosition(0);
        // Waits both for the refresh to be idle and for the list to be at its very top, where a
        // refresh starts from.
        StartFlow.awaitTicking(() -> pull.getState() == RefreshState.None && rows[0].computeVerticalScrollOffset() == 0);
        pull.autoRefresh();
        StartFlow.awaitTicking(() -> tree(rows[0]).contains("199.00") && pull.getState() == RefreshState.None);
        // Still ten after the refresh: the first page (the two new orders and eight older ones)
        // replaced the rows rather than adding to them.
        assertEquals(10, adapter.getDataCount());
        // at the list's end the next page is asked for again
        rows[0].scrollToPosition(adapter.getItemCount() - 1);
        // Twelve orders now exist: page 1 holds 10 and page 2 the remaining 2, which are appended
        // to give 12.
        await(() -> adapter.getDataCount() == 12);
    }

    @Test
    public void orderTabsShowTheirRowsAgainAfterMovingThroughAllAndBack() {
        // One status 0 order at 99 and one status 1 order at 199, so two tabs show one order each
        // and the first tab shows both.
        OrderRoutes.newOrder(mentor, client, 0, "单次咨询", 99, 1, 50);
        OrderRoutes.newOrder(mentor, client, 1, "单次咨询", 199, 1, 50);
        MainActivity main = main();
        click(main, R.id.tab_mine);
        ViewPager pager = orders(main, R.id.btn_order).findViewById(R.id.viewpager);
        // a page two tabs away loses its view; shown again, it is made again and loads again
        for (int tab : new int[]{1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1, 0}) {
            // Jumps without smooth scrolling, so the page for that tab is set up before the next
            // line reads its view.
            pager.setCurrentItem(tab, false);
            View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).requireView();
            // The expected row by tab: tab 1 shows the 99 order, tab 2 the 199 order, tabs 3 to 6
            // the empty-list text, and tab 0 the 99 order plus, checked below, the 199 order.
            String rows = tab == 1 ? "\"99.00\"" : tab == 2 ? "\"199.00\"" : tab > 2 ? "暂无订单" : "\"99.00\"";
            StartFlow.awaitTicking(() -> tree(page).contains(rows) && (tab != 0 || tree(page).contains("\"199.00\"")));
        }
    }

    /** The order a notice of the message tab opens. */
    private ServiceOrderDetailsActivity detailFromNotice(Map<String, Object> order) {
        MainActivity main = main();
        click(main, R.id.tab_message);
        // The notices screen opens the order detail, which is started from the notices screen and
        // not from main.
        return (ServiceOrderDetailsActivity) next(openNotices(main));
    }

    private Activity openNotices(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_content);
        // The message list's order-notice conversation may load late, so the click waits for its
        // row.
        await(() -> row(list, "订单通知") != null);
        row(list, "订单通知").findViewById(R.id.container).performClick();
        Activity notices = next(main);
        // Lets the notices screen's delayed work run before its items are looked for.
        idle(1);
        RecyclerView items = notices.findViewById(R.id.recycler_content);
        await(() -> items.getChildCount() > 0);
        // Tapping the first notice's content opens the order it refers to.
        items.getChildAt(0).findViewById(R.id.content).performClick();
        return notices;
    }

    @Test
    public void orderNoticeOpensTheOrderWhoseClientIsCalledThroughTheDialerAndChattedWith() {
        ClientChatTest.client();
        // A status 2 order for 99; its number and the client's nickname must show on the detail.
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        ServiceOrderDetailsActivity detail = detailFromNotice(order);
        await(() -> shown(detail).contains(String.valueOf(order.get("number"))) && shown(detail).contains("用户0002"));
        assertTrue(shown(detail).contains("¥99.00"));
        // The progress steps are selected up to the third view and not the fourth.
        assertTrue(detail.findViewById(R.id.tv_status3).isSelected() && !detail.findViewById(R.id.tv_status4).isSelected());
        click(detail, R.id.img_call_now);
        // The call dialog's phone option starts the system dialer.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_call_phone);
        // started() passes over intents started before the dial one.
        Intent dial = started(detail, Intent.ACTION_DIAL);
        // The dial number comes from the client's mobile.
        assertEquals("tel:" + LoginRoutes.CLIENT_MOBILE, dial.getDataString());
        // the call is in the order's call log
        await(() -> shown(detail).contains("1次"));
        click(detail, R.id.order_call_record_layout);
        Activity calls = next(detail);
        // The call log lists the call, with a length of zero minutes and zero seconds.
        await(() -> shown(calls).contains("0分钟0秒"));
        // the chat button opens the chat with the client: what is sent reaches the client's IM account
        click(detail, R.id.tv_private_chat);
        Activity chat = next(detail);
        idle(1);
        type(chat, R.id.et_content, "您好，咨询时间已确认");
        click(chat, R.id.btn_send);
        // The text is looked for in the client's IM account, in the conversation whose id is
        // "c2c_" followed by the mentor's IM account.
        await(() -> ImServer.get().messagesOf(ClientChatTest.clientIm(), "c2c_" + ClientChatTest.mentorIm()).stream()
                .anyMatch(m -> m.getTextElem() != null && "您好，咨询时间已确认".equals(m.getTextElem().getText())));
    }

    @Test
    public void orderDetailCallsTheClientInTheAppAboutTheOrder() {
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        ServiceOrderDetailsActivity detail = detailFromNotice(order);
        await(() -> shown(detail).contains("用户0002"));
        click(detail, R.id.img_call_now);
        // The in-app call option, as opposed to the phone one.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_call_radio);
        Intent[] call = new Intent[1];
        // The first intent the detail starts after the tap must be the call screen.
        await(() -> (call[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ChatRoomAgoraActivity.class.getName(), call[0].getComponent().getClassName());
        ChatRoomConfig config = call[0].getParcelableExtra(ChatRoomAgoraActivity.EXTRA_DATA);
        // The callee is the client's IM account, derived from the client's id by ImUtils.formatId.
        assertEquals(ImUtils.formatId(((Number) client.get("id")).longValue()), config.getReceiverImAccount());
        // The call carries the order's id as its consultation id.
        assertEquals(((Number) order.get("id")).longValue(), config.getConsultationId());
    }

    @Test
    public void aClientWithoutAPhoneCannotBeCalled() {
        // The mobile is missing while the order is made and again once the detail is open, and
        // present in between while the main screen and the notices load.
        client.remove("mobile");
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        client.put("mobile", LoginRoutes.CLIENT_MOBILE);
        ServiceOrderDetailsActivity detail = detailFromNotice(order);
        client.remove("mobile");
        await(() -> shown(detail).contains("用户0002"));
        click(detail, R.id.img_call_now);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_call_phone);
        // The phone option only shows this toast for a client with no mobile.
        await(() -> "对方暂未绑定手机号".equals(lastToast()));
        // Drains every intent the detail started; none may be a dial.
        for (Intent started = shadowOf(detail).getNextStartedActivity(); started != null; started = shadowOf(detail).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_DIAL, started.getAction());
        }
    }

    /** The detail of an order, from its row in the list a workbench count opens. */
    private Activity detail(int count, String rowText) {
        // A fresh main() each time; the count's list screen opens from it.
        Activity list = orders(main(), count);
        RecyclerView[] rows = new RecyclerView[1];
        await(() -> (rows[0] = listWith(list, rowText)) != null);
        clickRow(rows[0], rowText);
        return next(list);
    }

    /** The list of the order pages that shows the text. */
    private static RecyclerView listWith(Activity screen, String text) {
        // Only the pager's current child views are searched, so a page whose view is not made
        // gives nothing here.
        ViewGroup pager = screen.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recycler_content);
            if (list != null && row(list, text) != null) return list;
        }
        return null;
    }

    @Test
    public void reviewIsRepliedToAndTheOrderGetsARemark() {
        // A status 5 order, to which the review is attached by its id.
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 5, "单次咨询", 99, 1, 50);
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("evaluateId", 77L);
        review.put("consultationId", order.get("id"));
        review.put("nickname", "用户0002");
        review.put("score", 5);
        review.put("evaluationContent", "很有帮助");
        review.put("labels", Arrays.asList("专业", "耐心"));
        review.put("createdAt", System.currentTimeMillis());
        // Put straight into the backend's evaluations table under the same key 77, so the detail
        // loads it with the order.
        BackendServer.table("evaluations").put(77L, review);
        Activity detail = detail(R.id.btn_order_total, "用户0002");
        await(() -> shown(detail).contains("很有帮助") && shown(detail).contains("耐心"));
        tap(detail, "回复评价");
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.et_content)).setText("谢谢你的信任");
        tap(reply, R.id.btn_confirm);
        await(() -> shown(detail).contains("我的回复：谢谢你的信任"));
        // The reply is stored on the same review map, under "afterComment".
        assertEquals("谢谢你的信任", review.get("afterComment"));

        click(detail, R.id.order_remark_layout);
        Activity remark = next(detail);
        type(remark, R.id.et_remark, " 第二次咨询 ");
        // The counter counts the trimmed text: " 第二次咨询 " is 7 characters, and the 5 left after
        // trimming show as 5 of 50.
        assertEquals("5/50", ((TextView) remark.findViewById(R.id.tv_number)).getText().toString());
        click(remark, R.id.btn_save);
        await(remark::isFinishing);
        assertEquals("备注提交成功!", lastToast());
        // The remark is saved trimmed.
        assertEquals("第二次咨询", order.get("remark"));
        // Robolectric does not hand results back on its own, so the remark screen's result code
        // and data are delivered to the detail against the intent it started for result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertTrue(shown(detail).contains("第二次咨询"));
    }

    @Test
    public void unpaidOrdersPriceChangesWithinTheAllowedRange() {
        // A status 0 order at 99, in the to-pay list.
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 0, "单次咨询", 99, 1, 50);
        Activity list = orders(main(), R.id.btn_order_wait_pay);
        tap(list, "改价");
        Activity change = next(list);
        await(() -> shown(change).contains("¥99.00"));
        // Submitting opens the dialog where the new price is typed.
        click(change, R.id.tv_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_money)).setText("40");
        tap(dialog, R.id.btn_confirm);
        // The toast is checked at once, with no wait, so 40 is refused before anything is sent.
        assertEquals("咨询单价不得低于0.5元/分钟", lastToast());
        // The backend keeps the price as a double; the refused 40 left it at 99.
        assertEquals(99.0, order.get("actualPrice"));
        ((TextView) dialog.findViewById(R.id.et_money)).setText("60");
        tap(dialog, R.id.btn_confirm);
        await(change::isFinishing);
        assertEquals(60.0, order.get("actualPrice"));
        // the list of unpaid orders shows the new price
        await(() -> shown(list).contains("60.00"));
    }

    private Activity refund(Map<String, Object> order) {
        // A refund of 99, with its reason and detail; the refunding list's row then offers the
        // refund handling.
        OrderRoutes.requestRefund(order, 99, "不想咨询了", "时间冲突");
        Activity list = orders(main(), R.id.btn_order_refunding);
        tap(list, "处理退款");
        Activity refund = next(list);
        // The refund screen shows the amount, the client's detail and the note about the automatic
        // refund.
        await(() -> shown(refund).contains("¥99.00") && shown(refund).contains("时间冲突") && shown(refund).contains("系统将自动退款"));
        return refund;
    }

    @Test
    public void refundIsAgreedAndTheNegotiationShows() {
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        Activity refund = refund(order);
        click(refund, R.id.tv_agree);
        // 协商历史 tapped at once, before the refund's reload has landed, opens on the mentor's answer
        await(() -> "您已同意退款！".equals(lastToast()));
        click(refund, R.id.tv_history);
        // Waits until the history screen is started, so next() does not fail on an empty queue.
        await(() -> shadowOf(refund).peekNextStartedActivity() != null);
        Activity history = next(refund);
        await(() -> shown(history).contains("用户已申请退款") && shown(history).contains("咨询师同意退款"));
        assertTrue(shown(refund).contains("您已同意退款"));
        // Agreeing moves the order to status 8.
        assertEquals(8, order.get("status"));
        // Once agreed, the agree button is hidden.
        assertEquals(View.GONE, refund.findViewById(R.id.tv_agree).getVisibility());
    }

    @Test
    public void refundIsRefusedOnlyWithAReason() {
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        Activity refund = refund(order);
        click(refund, R.id.tv_refund);
        Dialog reason = ShadowDialog.getLatestDialog();
        // An empty reason is refused at once with a toast, so it is checked without waiting.
        tap(reason, R.id.btn_confirm);
        assertEquals("请输入拒绝原因！", lastToast());
        ((TextView) reason.findViewById(R.id.et_content)).setText("已约好时间");
        tap(reason, R.id.btn_confirm);
        await(() -> "您已拒绝退款！".equals(lastToast()));
        // A refused refund leaves the order at status 2.
        assertEquals(2, order.get("status"));
        click(refund, R.id.tv_history);
        await(() -> shadowOf(refund).peekNextStartedActivity() != null);
        Activity history = next(refund);
        await(() -> shown(history).contains("咨询师拒绝退款") && shown(history).contains("已约好时间"));
    }

    @Test
    public void pastTheirDeadlinesTheSystemAgreesToTheRefundAndClosesTheUnconfirmedOrder() {
        Map<String, Object> asked = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        // A refund asked for 48 hours ago, left unanswered.
        OrderRoutes.requestRefund(asked, 99, "不想咨询了", "时间冲突").put("requestedAt", System.currentTimeMillis() - 48 * 3600_000L);
        // A status 1 order paid 24 hours ago and never confirmed.
        OrderRoutes.newOrder(mentor, client, 1, "单次咨询", 99, 1, 50).put("paidAt", System.currentTimeMillis() - 24 * 3600_000L);
        MainActivity main = main();
        // The unconfirmed order is closed by the backend, so the to-confirm count reads 0 rather
        // than 1.
        await(() -> "0".equals(((TextView) main.findViewById(R.id.pf_order_wait_confirm_num)).getText().toString()));
        click(main, R.id.tab_mine);
        Activity list = orders(main, R.id.btn_order);
        // The closed order and the refunded one both show in the full list.
        await(() -> shown(list).contains("已关闭") && shown(list).contains("已退款"));
        tap(list, "退款详情");
        Activity refund = next(list);
        await(() -> shown(refund).contains("超时未处理，系统已自动退款"));
        click(refund, R.id.tv_history);
        Activity history = next(refund);
        await(() -> shown(history).contains("咨询师超时未处理，系统自动退款"));
    }

    @Test
    public void scheduleShowsTheSessionsAndOneIsBookedForTomorrow() {
        // Two sessions for 198; the schedule shows both, none consulted, with times still to be
        // confirmed.
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "两次咨询", 198, 2, 50);
        Activity list = orders(main(), R.id.btn_order_wait_service);
        tap(list, "查看日程");
        Activity agenda = next(list);
        await(() -> shown(agenda).contains("共2次，已咨询0次") && shown(agenda).contains("时间待确认"));
        tap(agenda, "选择时间");
        Activity time = next(agenda);
        // The time picker opens on today, with slots through 23:00.
        await(() -> shown(time).contains("今天") && shown(time).contains("23:00"));
        click(time, R.id.confirm_submit);
        // Confirming with no slot chosen only shows a toast.
        assertEquals("请选择时间", lastToast());
        click(time, R.id.tv_next_day);
        RecyclerView slots = time.findViewById(R.id.recycler_content);
        // tomorrow's slots are all free, from midnight on
        await(() -> shown(time).contains("明天") && row(slots, "00:00") != null && tree(row(slots, "00:00")).contains("\"可约\""));
        // Tapping the 10:00 row selects it, and the screen then shows it as chosen.
        clickRow(slots, "10:00");
        assertTrue(shown(time).contains("已选择"));
        click(time, R.id.confirm_submit);
        await(() -> "修改成功！".equals(lastToast()) && time.isFinishing());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The schedule shows the booking as tomorrow's date in yyyy-MM-dd form followed by 10:00.
        String booked = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 10:00";
        tap(list, "查看日程");
        Activity again = next(list);
        await(() -> shown(again).contains(booked) && shown(again).contains("已确认待咨询"));
    }

    @Test
    public void consultationRecordIsSubmittedWithAPhotoAndEdited() throws Exception {
        Map<String, Object> order = OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        Activity list = orders(main(), R.id.btn_order_wait_service);
        tap(list, "提交咨询记录");
        // The dialog's button goes on to the record screen.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_btn);
        Activity record = next(list);
        // the photo picker opens once the upload credential is there
        await(() -> {
            // Each poll taps the add tile again until the latest dialog is the image picker.
            tap(record, "+");
            return ShadowDialog.getLatestDialog() instanceof SelectImageDialog;
        });
        tap(ShadowDialog.getLatestDialog(), R.id.btn_album);
        await(() -> shadowOf(record).peekNextStartedActivityForResult() != null);
        // The album pick is started for result, so the test feeds a picked image back itself: a
        // file Uri of a JPEG made in the cache.
        ShadowActivity.IntentForResult pick = shadowOf(record).getNextStartedActivityForResult();
        shadowOf(record).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        RecyclerView photos = record.findViewById(R.id.recycler_photo_album);
        // Two adapter items once the photo is in; the record saved below holds a single image URL.
        await(() -> photos.getAdapter().getItemCount() == 2);
        type(record, R.id.et_this_time, "本次咨询情况：情绪平稳");
        click(record, R.id.tv_confirm);
        await(() -> "提交成功!".equals(lastToast()) && record.isFinishing());
        // The record is found through the order's "consultationRecordId".
        Map<String, Object> session = BackendServer.<Object, Map<String, Object>>table("consult_records").get(order.get("consultationRecordId"));
        assertEquals("本次咨询情况：情绪平稳", session.get("content"));
        assertEquals(1, ((List<?>) session.get("feedbackImgUrlList")).size());
        // the one session is served: the order waits for the client's feedback
        assertEquals(4, order.get("status"));

        // edited from the order's detail
        await(() -> listWith(list, "用户0002") != null);
        clickRow(listWith(list, "用户0002"), "用户0002");
        Activity detail = next(list);
        await(() -> shown(detail).contains("情绪平稳"));
        // The completion date is today's, in yyyy-MM-dd form.
        assertTrue(tree(detail.findViewById(R.id.order_complete_date)).contains(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        // Tapping the consult time opens the record in edit mode, filled with the saved text.
        detail.findViewById(R.id.order_consult_time_date).performClick();
        Activity edit = next(detail);
        await(() -> "本次咨询情况：情绪平稳".equals(((TextView) edit.findViewById(R.id.et_this_time)).getText().toString()));
        assertTrue(shown(edit).contains("编辑咨询记录"));
        type(edit, R.id.et_this_time, "本次咨询情况：已好转");
        click(edit, R.id.tv_confirm);
        await(() -> "本次咨询情况：已好转".equals(session.get("content")));
        // Editing the text keeps the uploaded image.
        assertEquals(1, ((List<?>) session.get("feedbackImgUrlList")).size());
    }

    private static File photo() throws Exception {
        // The picked image is a 40 by 30 JPEG written to the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void clientsHistoryShowsTheirOrdersRecordsAndCallsWithinDates() {
        // A finished, status 5 order whose record gets content and a feedback time.
        Map<String, Object> done = OrderRoutes.newOrder(mentor, client, 5, "单次咨询", 99, 1, 50);
        Map<String, Object> session = BackendServer.<Object, Map<String, Object>>table("consult_records").get(done.get("consultationRecordId"));
        session.put("content", "情绪平稳");
        session.put("feedbackAt", "2024-01-02 10:00:00");
        // A call of type 1, three days ago, lasting 120 seconds.
        OrderRoutes.logCall(done, 1, System.currentTimeMillis() - 3 * 86_400_000L, 120);
        Map<String, Object> open = OrderRoutes.newOrder(mentor, client, 2, "两次咨询", 198, 2, 50);
        // A call of type 2, made now, lasting 300 seconds, on a second, two-session order.
        OrderRoutes.logCall(open, 2, System.currentTimeMillis(), 300);
        // The detail of the two-session order, reached from the full list by its row text.
        Activity detail = detail(R.id.btn_order_total, "方案");
        await(() -> shown(detail).contains(String.valueOf(open.get("number"))));
        click(detail, R.id.order_history_record_layout);
        Activity history = next(detail);
        ViewPager pages = history.findViewById(R.id.viewpager);
        await(() -> shown(history).contains("方案") && shown(history).contains("立即咨询"));
        pages.setCurrentItem(1);
        await(() -> shown(history).contains("情绪平稳"));
        // the record of the client's first order has the first-order mark (an image before it)
        assertNotNull(text(history.getWindow().getDecorView(), "   情绪平稳"));
        pages.setCurrentItem(2);
        // The calls page shows both calls and a running total.
        await(() -> shown(history).contains("电话") && shown(history).contains("语音") && shown(history).contains("累计"));

        click(history, R.id.tv_select_time);
        Activity dates = next(history);
        click(dates, R.id.tv_confirm);
        // Confirming with no dates chosen only shows a toast.
        assertEquals("请选择日期", lastToast());
        // the months from January 2019 on, each in its place; the range from four to two days ago
        RecyclerView months = dates.findViewById(R.id.daypickeview);
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -4);
        to.add(Calendar.DAY_OF_MONTH, -2);
        // The range from four days ago to two days ago takes in the call made three days ago and
        // leaves out today's.
        tapDay(months, from);
        tapDay(months, to);
        click(dates, R.id.tv_confirm);
        // With only the older call left in the range, only its type remains on the page.
        await(() -> shown(history).contains("电话") && !shown(history).contains("语音"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The chosen range is shown as both days joined by 至.
        assertTrue(shown(history).contains(day.format(from.getTime()) + " 至 " + day.format(to.getTime())));
        // back on the orders page, made again after the calls page was shown: its orders again
        pages.setCurrentItem(0);
        await(() -> shown(history).contains("方案") && !shown(history).contains("暂无订单"));
    }

    /** Taps that day in its month, the month shown at its place counted from January 2019. */
    private static void tapDay(RecyclerView months, Calendar day) {
        // The list's position: for a day in the fifth year after 2019 (year minus 2019 is 5), in
        // its third month (MONTH 2), it is 5 * 12 + 2 = 62.
        int position = (day.get(Calendar.YEAR) - 2019) * 12 + day.get(Calendar.MONTH);
        months.scrollToPosition(position);
        await(() -> months.findViewHolderForAdapterPosition(position) != null);
        ViewGroup month = (ViewGroup) months.findViewHolderForAdapterPosition(position).itemView;
        // The month's header confirms the list put that month at the computed position.
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月", ((TextView) month.getChildAt(0)).getText().toString());
        ViewGroup cells = (ViewGroup) month.getChildAt(1);
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < cells.getChildCount(); i++) {
            String text = ((TextView) cells.getChildAt(i)).getText().toString();
            // A cell shows the day's number alone or followed by a line break and more text; every
            // cell that matches is tapped.
            if (text.equals(number) || text.startsWith(number + "\n")) cells.getChildAt(i).performClick();
        }
    }

    /** The client chat's "more", and one of its entries. */
    private static void more(FaceUserChatActivity chat, int entry) {
        // Clicks are enabled again before the tap that opens the chat's info dialog.
        StartFlow.enableClicks();
        click(chat, R.id.btn_more);
        // Waits until the info dialog is both the latest and showing before tapping its entry.
        await(() -> ShadowDialog.getLatestDialog() instanceof FaceUserChatInfoDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog(), entry);
    }

    @Test
    public void clientChatSetsARemarkNameThatTheClientsOrdersShowAndClearsIt() {
        ClientChatTest.client();
        OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50);
        FaceUserChatActivity chat = ClientChatTest.chatWithClient();
        // The remark entry opens the screen where the name is typed.
        more(chat, R.id.btn_remake);
        Activity name = next(chat);
        type(name, R.id.et_content, "小李");
        click(name, R.id.btn_complete);
        await(() -> "备注提交成功!".equals(lastToast()) && name.isFinishing());
        // the client's orders, from the chat
        more(chat, R.id.btn_order);
        Activity list = next(chat);
        // The client's orders show the remark with the nickname in brackets.
        await(() -> listWith(list, "小李(用户0002)") != null);
        // The list's title is the nickname's orders.
        assertTrue(shown(list).contains("用户0002的订单"));

        more(chat, R.id.btn_remake);
        Activity clear = next(chat);
        // Clearing and completing removes the remark from the backend's remarks.
        click(clear, R.id.btn_clear);
        click(clear, R.id.btn_complete);
        await(() -> clear.isFinishing() && ChatRoutes.remarks().isEmpty());
    }

    @Test
    public void aSingleSessionOrderWithoutItsRecordIgnoresTheSubmitTap() {
        // The one-session order has no record id, so the submit tap finds no record to open.
        OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50).put("consultationRecordId", null);
        Activity list = orders(main(), R.id.btn_order_wait_service);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list, "提交咨询记录");
        // No new dialog opened: the latest dialog is the one from before the tap.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
