/*
 * Robolectric tests drive the mentor app's customer tab, its heart room, its pour-out prices and
 * intentional orders against an in-process backend. Each test seeds backend state through the
 * route helpers (users, service setup, rooms, intentions, banner rows), logs in through
 * StartFlow.loggedIn, taps views and then polls with await until the screen or the backend tables
 * show the expected result. StartFlow.enableClicks comes before most follow-up taps, and the
 * cancel test also zeroes SingleClickListener.lastClickTime, so that a tap soon after another is
 * not dropped.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.heart.activity.HeartLiveHouseCreateActivity;
import com.quanevan.qingshuomentor.module.heart.activity.HeartLiveHouseCreateSelectBgActivity;
import com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment;
import com.quanevan.qingshuomentor.module.selectuser.fragment.IntentOrderFragment;
import com.quanevan.qingshuomentor.module.workbench.activity.IntentionalOrderActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.CustomerRoutes;
import backend.LoginRoutes;
import backend.MineRoutes;

/**
 * The main screen's customer tab (the newly active customers, contacting one costs points), its heart room (made from the create screen, with a background picked on its own
 * screen) and signing up for an intentional order.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {

    /**
     * The backend is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    /**
     * Runs before every test, so each test starts from what StartFlow.fresh sets up rather than
     * from the previous test's seeded data.
     */
    @Before
    public void fresh() {
        StartFlow.fresh();
    }


    @Test
    public void customerTabShowsTheNewCustomersAndContactingOneCostsPoints() {
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        // 2 * 3,600,000 ms puts the client's last activity 7,200,000 ms in the past, which the row
        // must render as "2小时前活跃".
        client.put("activeAt", System.currentTimeMillis() - 2 * 3_600_000L);
        // The mentor's id is the key under which the backend's integral table records the points
        // left after contacting.
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        // One banner row stored as id 1 of the banners table; its jumpUrl is what the web screen
        // must later receive as WebActivity.EXTRA_URL.
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("menu", 4);
        banner.put("isShow", 1);
        banner.put("jumpUrl", "about:blank#new-customers");
        BackendServer.table("banners").put(1, banner);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        // The client's nickname appearing means the new-customers list has loaded.
        await(() -> tree(main.getWindow().getDecorView()).contains((String) client.get("nickname")));
        String shown = tree(main.getWindow().getDecorView());
        // This test never sets heartService, which the heart room tests do set, and here the heart
        // section's title must be absent.
        assertTrue(shown, shown.contains("公益解答") && shown.contains("最新客户") && !shown.contains("心窝倾诉")
                && shown.contains("2小时前活跃"));
        // The banner click is retried inside the poll until an activity has been started carrying
        // the banner's URL; getNextStartedActivity takes each started intent off the queue, so a
        // retry sees only newer ones.
        await(() -> {
            main.findViewById(R.id.img_banner).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            return web != null && "about:blank#new-customers".equals(web.getStringExtra(WebActivity.EXTRA_URL));
        });

        // Picks the row whose subtree contains the client's nickname; with several matches the
        // last wins, and with none row stays null and the click below throws.
        RecyclerView customers = StartFlow.newCustomers(main);
        View row = null;
        for (int i = 0; i < customers.getChildCount(); i++) {
            if (tree(customers.getChildAt(i)).contains((String) client.get("nickname"))) row = customers.getChildAt(i);
        }
        row.findViewById(R.id.img_chat).performClick();
        // The confirmation dialog must state the 5-point cost before it is accepted.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("消耗5积分"));
        StartFlow.enableClicks();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Integer.valueOf makes equals match only when the table holds an Integer equal to the
        // starting points minus the contact cost.
        await(() -> Integer.valueOf(CustomerRoutes.INITIAL_POINTS - CustomerRoutes.CONTACT_COST)
                .equals(BackendServer.table("integral").get(mentorId)));
    }

    @Test
    public void pourOutAutoAcceptPricesAreSavedAfterThePermissionPrompt() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // Turning on pouroutAutoService makes the tab show the settings entry tv_set.
        MineRoutes.serviceSetUp(mentor).put("pouroutAutoService", 1);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        View set = main.findViewById(R.id.tv_set);
        // The customer tab is the fragment tagged "tab1"; its pourInfo field is read directly to
        // know that the pour-out settings have loaded.
        SelectedCustomerFragment tab = (SelectedCustomerFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        await(() -> set.getVisibility() == View.VISIBLE && tab.pourInfo != null);
        StartFlow.enableClicks();
        set.performClick();
        // The first tap on the settings shows a permission dialog; closing it must lead to a
        // second, different dialog.
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        StartFlow.enableClicks();
        permission.findViewById(R.id.tv_close).performClick();
        await(() -> ShadowDialog.getLatestDialog() != permission);
        // After the permission prompt closes, the logged-in user must be reported as VIP.
        assertTrue(App.currentUser.isVip());

        Dialog prices = ShadowDialog.getLatestDialog();
        RecyclerView steps = prices.findViewById(R.id.recycler_content);
        // The price dialog lists five price steps; the third (index 2) is picked below.
        await(() -> steps.getChildCount() == 5);
        StartFlow.enableClicks();
        steps.getChildAt(2).performClick();
        ((android.widget.CompoundButton) prices.findViewById(R.id.switch_dialog_pour)).setChecked(true);
        StartFlow.enableClicks();
        prices.findViewById(R.id.btn_confirm).performClick();
        // The backend keeps the posted switch as a Double, so it is compared with
        // Double.valueOf(1) and not with Integer 1.
        await(() -> Double.valueOf(1).equals(CustomerRoutes.pourConfig(mentor).get("pouroutAutoSwitch")));
        List<?> list = (List<?>) CustomerRoutes.pourConfig(mentor).get("pouroutAutoConfigList");
        // Only the tapped step is switched on: index 2 has status 1.0 while index 0 keeps 0.0.
        assertEquals(1.0, ((Map<?, ?>) list.get(2)).get("status"));
        assertEquals(0.0, ((Map<?, ?>) list.get(0)).get("status"));
    }

    @Test
    public void heartRoomPageAppearsWhenTheHeartServiceIsOn() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // With heartService on, the tab shows the heart section, and the room seeded below under
        // the mentor's id is returned as the mentor's room.
        MineRoutes.serviceSetUp(mentor).put("heartService", 1);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", 3);
        room.put("theme", "深夜里的倾听时间");
        room.put("tag", "情绪");
        room.put("status", 1);
        CustomerRoutes.rooms().put(mentor.get("id"), room);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        await(() -> tree(main.getWindow().getDecorView()).contains("深夜里的倾听时间"));
        assertTrue(tree(main.getWindow().getDecorView()).contains("心窝倾诉"));
        // A room with status 1 shows the open/close switch selected, and the empty placeholder is
        // hidden because a room exists.
        assertTrue(main.findViewById(R.id.img_check).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.ll_heart_pour_empty_container).getVisibility());
    }

    @Test
    public void closedHeartRoomOpensAgainAndCloses() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MineRoutes.serviceSetUp(mentor).put("heartService", 1);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", 3);
        room.put("theme", "深夜里的倾听时间");
        room.put("tag", "情绪");
        // Status 3 is the closed state this test starts from; the switch must show unselected.
        room.put("status", 3);
        CustomerRoutes.rooms().put(mentor.get("id"), room);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        await(() -> tree(main.getWindow().getDecorView()).contains("深夜里的倾听时间"));
        assertTrue(!main.findViewById(R.id.img_check).isSelected());
        click(main, R.id.img_check);
        // The poll reads the seeded room map itself, so it passes only once the backend has
        // written the new status into that same map: 3 becomes 1, then the second tap turns 1 back
        // into 3.
        await(() -> Integer.valueOf(1).equals(room.get("status")));
        StartFlow.enableClicks();
        click(main, R.id.img_check);
        await(() -> Integer.valueOf(3).equals(room.get("status")));
    }

    @Test
    public void heartRoomIsCreatedWithTheChosenBackground() {
        MineRoutes.serviceSetUp(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE)).put("heartService", 1);
        // the room's price: the lowest pour-out price the mentor accepts
        Map<String, Object> step = (Map<String, Object>) ((List<?>) CustomerRoutes.pourConfig(
                LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE)).get("pouroutAutoConfigList")).get(2);
        // Switching on step 2 of the mentor's pour-out list is what gives the room its "￥3.00/分钟"
        // price.
        step.put("status", 1);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        await(() -> main.findViewById(R.id.img_open_pour) != null && main.findViewById(R.id.img_open_pour).isShown());
        StartFlow.enableClicks();
        click(main, R.id.img_open_pour);
        // next returns the activity that the tap on img_open_pour started.
        HeartLiveHouseCreateActivity create = next(main);
        await(() -> tree(create.getWindow().getDecorView()).contains("￥3.00/分钟"));

        // A two-character theme is refused with the 6 to 15 characters toast; the eight-character
        // theme typed next passes that check.
        type(create, R.id.et_title, "夜晚");
        click(create, R.id.tv_create);
        assertEquals("请输入6~15字的主题名称", lastToast());
        type(create, R.id.et_title, "深夜里的倾听时间");
        type(create, R.id.et_desc, "有什么烦心事都可以来这里说说");
        StartFlow.enableClicks();
        click(create, R.id.tv_create);
        // With theme and description valid, creation is still refused until a background has been
        // chosen.
        assertEquals("请选择背景", lastToast());

        StartFlow.enableClicks();
        click(create, R.id.img_bg);
        HeartLiveHouseCreateSelectBgActivity select = next(create);
        RecyclerView covers = select.findViewById(R.id.recycler_content);
        // The background screen offers six covers; picking index 2 must end up as the cover file
        // "heart-cover-3.png".
        await(() -> covers.getChildCount() == 6);
        covers.getChildAt(2).performClick();
        StartFlow.enableClicks();
        click(select, R.id.tv_confirm);
        // Confirming the cover closes the picker and returns to the create screen.
        assertTrue(select.isFinishing());

        StartFlow.enableClicks();
        click(create, R.id.tv_create);
        // A successful create finishes the create screen and stores the room under the mentor's
        // id.
        await(create::isFinishing);
        assertEquals("创建成功！", lastToast());
        Map<String, Object> room = CustomerRoutes.rooms().get(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"));
        assertEquals("深夜里的倾听时间", room.get("theme"));
        assertEquals("情绪", room.get("tag"));
        assertTrue(String.valueOf(room.get("cover")).endsWith("heart-cover-3.png"));
    }

    @Test
    public void signingUpForAnIntentionalOrderUntilItIsFull() {
        // Order "7" takes two mentors and order "8" one; each is seeded with one other mentor
        // already signed up.
        intention("7", 2);
        intention("8", 1);
        MainActivity main = loggedIn();
        IntentionalOrderActivity.start(main, "7");
        IntentionalOrderActivity order = next(main);
        TextView button = order.findViewById(R.id.tv_entered);
        // The count starts at 1 because intention seeds one other mentor.
        await(() -> tree(order.getWindow().getDecorView()).contains("已报名咨询师（1）"));
        assertTrue(tree(order.getWindow().getDecorView()).contains("情绪困扰，想找人聊聊"));

        // the button reads 已报名 until the details reload, which find the order full
        click(order, R.id.tv_entered);
        // After signing up the count is 2, equal to maxApplyCount 2, so the reloaded details show
        // the order as full.
        await(() -> tree(order.getWindow().getDecorView()).contains("已报名咨询师（2）"));
        assertTrue(ShadowToast.showedToast("报名成功！"));
        assertEquals("报名已满", button.getText().toString());
        assertEquals(2, ((List<?>) CustomerRoutes.intentions().get("7").get("mentorList")).size());

        // Order "8" has maxApplyCount 1 and already one mentor, so it opens full with the button
        // disabled.
        IntentionalOrderActivity.start(main, "8");
        IntentionalOrderActivity full = next(main);
        TextView fullButton = full.findViewById(R.id.tv_entered);
        await(() -> "报名已满".contentEquals(fullButton.getText()));
        assertTrue(!fullButton.isEnabled());
    }

    /** The intentional orders page (shown once the tab sees the service on): each order's state and prices. */
    @Test
    public void intentionalOrdersShowWhetherTheyAreOpenOrEnded() {
        // intentionService on makes the tab show the intentional orders page.
        MineRoutes.serviceSetUp(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE)).put("intentionService", 1);
        intention("7", 2);
        intention("8", 2);
        // Order "8" becomes status 2 and gets its own text, so its row can be told apart from
        // order "7"'s.
        CustomerRoutes.intentions().get("8").put("intentionStatus", 2);
        CustomerRoutes.intentions().get("8").put("intentionAutobiography", "这一单已结束报名");
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        await(() -> App.currentUser.getPageNo() == 1);
        SelectedCustomerFragment tab = (SelectedCustomerFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // The orders page is a child fragment of the tab that is created later, so the test polls
        // until one exists with a view.
        await(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IntentOrderFragment && f.getView() != null));
        View page = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof IntentOrderFragment).findFirst().get().getView();
        RecyclerView orders = page.findViewById(R.id.recycler_content);
        await(() -> tree(orders).contains("这一单已结束报名") && tree(orders).contains("情绪困扰，想找人聊聊"));
        for (int i = 0; i < orders.getChildCount() - 1; i++) {   // the last row is the load row
            View row = orders.getChildAt(i);
            boolean ended = tree(row).contains("这一单已结束报名");
            // An ended order hides its sign-up icon, an open one shows it.
            assertEquals(ended ? View.GONE : View.VISIBLE, row.findViewById(R.id.img_sign_up).getVisibility());
            // Every order shows its followPrice "59" rendered as "59.0".
            assertTrue(tree(row).contains("59.0"));
        }
    }

    /**
     * Builds an open order (intentionStatus 1) with showMentor true and one other mentor already
     * in mentorList, so its sign-up count starts at 1, then stores it under the id in the
     * backend's intentions, replacing any order with that id.
     */
    private static void intention(String id, int maxApplyCount) {
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("mentorName", "咨询师0002");
        other.put("createTm", "2026-12-01 10:00");
        other.put("qingshuoNo", "999");
        List<Map<String, Object>> mentors = new ArrayList<>();
        mentors.add(other);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("classification", "情绪");
        order.put("intentionAutobiography", "情绪困扰，想找人聊聊");
        order.put("serviceMethod", "语音");
        order.put("serviceTime", "30分钟");
        order.put("visitType", "随时");
        order.put("formalPrice", "99");
        order.put("followPrice", "59");
        order.put("maxApplyCount", maxApplyCount);
        order.put("intentionStatus", 1);
        order.put("showMentor", true);
        order.put("mentorList", mentors);
        CustomerRoutes.intentions().put(id, order);
    }

    /** The points prompt's "取消" spends nothing: tapping the customer again asks again. */
    @Test
    public void cancellingThePointsPromptSpendsNoPoints() {
        // Same setup as the contact test: the client was active two hours ago, so the client shows
        // among the new customers.
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        client.put("activeAt", System.currentTimeMillis() - 2 * 3_600_000L);
        Object mentorId = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        await(() -> tree(main.getWindow().getDecorView()).contains((String) client.get("nickname")));
        RecyclerView customers = StartFlow.newCustomers(main);
        View row = null;
        for (int i = 0; i < customers.getChildCount(); i++) {
            if (tree(customers.getChildAt(i)).contains((String) client.get("nickname"))) row = customers.getChildAt(i);
        }
        row.findViewById(R.id.img_chat).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("消耗5积分"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ArrayList<View> cancel = new ArrayList<>();
        // The cancel button is found by its text in the dialog's view tree, and the first match is
        // the one tapped.
        prompt.getWindow().getDecorView().findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
        StartFlow.enableClicks();
        cancel.get(0).performClick();
        StartFlow.enableClicks();
        // Zeroing the last click time lets the second tap on the chat icon through right after the
        // cancel tap.
        app.util.SingleClickListener.lastClickTime = 0;
        row.findViewById(R.id.img_chat).performClick();
        // A new showing dialog means the prompt asked again rather than going ahead.
        await(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling wrote nothing, so the integral table has no entry for the mentor at all.
        assertEquals(null, BackendServer.table("integral").get(mentorId));
    }
}
