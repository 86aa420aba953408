/*
 * Robolectric tests that drive the workbench tab of the main screen, and the screens it opens,
 * against the in-process backend. Each test first writes rows into the backend tables or into the
 * maps from LoginRoutes, WorkbenchRoutes, MineRoutes and MessageRoutes. It then builds a logged-in
 * main screen with StartFlow.loggedIn and acts through clicks on views or dialogs. Results are
 * checked either as text anywhere in a window's view tree, through shown, or as values the app
 * wrote back into the same backend maps. StartFlow.enableClicks is called before a later tap in
 * the same test, and small builders at the end of the class make the row maps.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.mine.activity.VIPRecommendAwardActivity;
import com.quanevan.qingshuomentor.module.mine.activity.VIPRecommendRecordActivity;
import com.quanevan.qingshuomentor.module.workbench.WorkbenchFragment;
import com.quanevan.qingshuomentor.module.workbench.activity.AnnouncementActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.EvaluatorActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.PopularityListActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.RockDetailActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.RocketWebViewActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.UserRecommendRankListActivity;
import com.quanevan.qingshuomentor.module.workbench.dialog.ActivityDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.GrowUpAdvanceDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.GrowUpPlanDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketActivityDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketEndDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.SwitchConfirmDialog;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonSingleBtnDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AppEventBus;
import app.util.ActivityNavigator;
import backend.BackendServer;
import backend.LoginRoutes;
import backend.MessageRoutes;
import backend.MineRoutes;
import backend.WorkbenchRoutes;

/** The main screen's workbench tab and the announcement and popularity screens it opens, for a logged-in mentor. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTabTest {

    /**
     * Runs once for the whole class, so every test talks to the same started backend; anything
     * that must not leak between tests is left to the per-test setup.
     */
    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        // Runs before each test, after the class-wide backend start.
        StartFlow.fresh();
    }


    /**
     * Returns the text of the whole window's view tree. Callers use contains on it, so a match can
     * come from any view on the screen, not from one chosen view.
     */
    private static String shown(Activity screen) {
        return tree(screen.getWindow().getDecorView());
    }

    /**
     * Looks up the mentor row by MENTOR_MOBILE. Its id ties each seeded order, setting and notice
     * to the user who logs in.
     */
    @Test
    public void mainScreenOpensOnTheWorkbenchWithTheServersFigures() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Map<Object, Object> orders = BackendServer.table("service_orders");
        // There are two orders at status 0 and one each at 1 and 7. The await below expects "2"
        // waiting for payment. It also expects wait-confirm, refunding and refund rate, joined, to
        // read "1112%", that is "1" + "1" + "12%", where the rate is the "12" seeded below.
        int[] statuses = {0, 0, 1, 7};
        for (int i = 0; i < statuses.length; i++) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("mentorId", mentor.get("id"));
            order.put("status", statuses[i]);
            // Orders are keyed by the loop index; only their mentorId and status matter to the
            // counters.
            orders.put(i, order);
        }
        WorkbenchRoutes.consultData(mentor).put("refundRate", "12");
        MineRoutes.serviceSetUp(mentor).put("consultationSwitch", 1);
        BackendServer.table("notices").put(1L, notice("平台规则", "接单规则更新"));
        MainActivity main = loggedIn();
        // All four figures sit in one condition, so the wait ends only when every load has landed,
        // whatever order the requests finish in.
        await(() -> "2".equals(text(main, R.id.pf_order_wait_pay_num)) && shown(main).contains("接单规则更新")
                && main.findViewById(R.id.switch_consult).isSelected()
                && "1112%".equals(text(main, R.id.pf_order_wait_confirm_num) + text(main, R.id.pf_order_refunding_num) + text(main, R.id.tv_refund_of)));
    }

    /**
     * The mentor holds one rocket, and recommendation is switched on so the rank list is
     * reachable.
     */
    @Test
    public void rocketFromTheRankListRaisesTheMentorUntilNoneIsLeftAndIsLogged() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        MineRoutes.serviceSetUp(mentor).put("recommendSwitch", 1);
        BackendServer.table("rockets").put(mentor.get("id"), 1);
        WorkbenchRoutes.consultData(mentor).put("longRangeCase", "7");
        // counts(85) puts a renewal rate of 85 under key "1". The rank screen must then show
        // "85%", next to the "7" from longRangeCase.
        BackendServer.table("ranking").put(mentor.get("id"), counts(85));
        MainActivity main = loggedIn();
        await(() -> "第1位".equals(text(main, R.id.tv_rank)) && main.findViewById(R.id.switch_recommend).isSelected());
        click(main, R.id.tv_search);
        UserRecommendRankListActivity rank = next(main);
        // Before any launch the added recommend power reads "0推荐力".
        await(() -> "0推荐力".equals(text(rank, R.id.tv_rank_add1)) && shown(rank).contains("85%") && shown(rank).contains("7"));
        click(rank, R.id.rocket_layout);
        // The first launch spends the only rocket and the reading becomes "1推荐力".
        await(() -> "1推荐力".equals(text(rank, R.id.tv_rank_add1)));
        StartFlow.enableClicks();
        // A second launch with no rockets left opens a RocketEndDialog whose text gives today's
        // count as 0.
        click(rank, R.id.rocket_layout);
        await(() -> ShadowDialog.getLatestDialog() instanceof RocketEndDialog);
        assertTrue(tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当日火箭数量：0"));
        StartFlow.enableClicks();
        click(rank, R.id.img_detail);
        // The history screen must list the launch as using one rocket.
        RockDetailActivity history = next(rank);
        await(() -> shown(history).contains("发射火箭") && shown(history).contains("使用1个"));
    }

    /**
     * Holding one rocket makes the workbench show "火箭 1 个" and pop a RocketActivityDialog.
     */
    @Test
    public void rocketPopupShowsWhileRocketsAreHeldUntilItsHelpIsRead() {
        Object id = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id");
        BackendServer.table("rockets").put(id, 1);
        MainActivity main = loggedIn();
        await(() -> shown(main).contains("火箭 1 个") && ShadowDialog.getLatestDialog() instanceof RocketActivityDialog);
        // Tapping the dialog's details row starts RocketWebViewActivity, and the backend then
        // records the mentor's id in rocket_help_known.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_details).performClick();
        assertEquals(RocketWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await(() -> BackendServer.table("rocket_help_known").containsKey(id));
        // the workbench's next load of the rockets shows no popup
        BackendServer.table("rockets").put(id, 2);
        // Posting the "refresh_rocket" tag makes the workbench reload its rockets, now two.
        AppEventBus.postTag("refresh_rocket");
        await(() -> shown(main).contains("火箭 2 个"));
        // The count covers every dialog shown during the test. Exactly one RocketActivityDialog
        // means the reload after the help was read showed no second popup.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RocketActivityDialog).count());
    }

    /**
     * The settings map is the one the backend serves, so the app's writes to consultationSwitch
     * show up in it.
     */
    @Test
    public void consultSwitchGoesOffOnlyAfterConfirmingAndOnAtOnce() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Map<String, Object> set = MineRoutes.serviceSetUp(mentor);
        set.put("consultationSwitch", 1);
        MainActivity main = loggedIn();
        View consult = main.findViewById(R.id.switch_consult);
        await(consult::isSelected);
        click(main, R.id.switch_consult);
        // Turning the switch off only opens a SwitchConfirmDialog; the switch stays selected until
        // the dialog is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof SwitchConfirmDialog && consult.isSelected());
        // Tapping tv_1 in the dialog is what makes the server value drop to 0 and the switch
        // deselect.
        confirm.findViewById(R.id.tv_1).performClick();
        await(() -> Integer.valueOf(0).equals(set.get("consultationSwitch")));
        assertFalse(consult.isSelected());
        StartFlow.enableClicks();
        // Turning it back on needs no dialog; the server value goes straight to 1.
        click(main, R.id.switch_consult);
        await(() -> Integer.valueOf(1).equals(set.get("consultationSwitch")));

        // the switch's explanation is a page of the app's server
        StartFlow.enableClicks();
        click(main, R.id.img_question_consult);
        WebActivity page = next(main);
        // The help URL is the backend's base URL followed by "h5/#/pages/question-consult".
        assertEquals(BackendServer.baseUrl() + "h5/#/pages/question-consult", shadowOf(page.webView).getLastLoadedUrl());
    }

    /**
     * Reads one view's text as a String. The id must resolve to a TextView on that screen, or the
     * cast or the call fails.
     */
    private static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /**
     * Two notices under different categories are seeded before login, so the first load already
     * has them.
     */
    @Test
    public void announcementsAreTheServersNoticesUnderTheirCategories() {
        Map<Object, Object> notices = BackendServer.table("notices");
        notices.put(1L, notice("平台规则", "接单规则更新"));
        notices.put(2L, notice("活动", "五月成长计划"));
        MainActivity main = loggedIn();
        // The announcement screen is started directly rather than by a tap; next then builds it
        // from the recorded intent.
        ActivityNavigator.openActivity(main, AnnouncementActivity.class, true);
        AnnouncementActivity screen = next(main);
        await(() -> shown(screen).contains("五月成长计划"));
        String shown = shown(screen);
        // The whole tree text is the assertion message, so a failure prints what the screen
        // showed. "全部" is expected next to the seeded category "平台规则".
        assertTrue(shown, shown.contains("全部") && shown.contains("平台规则") && shown.contains("接单规则更新"));

        // a pull to refresh gives the first page again, the new notice on top, each row once
        notices.put(3L, notice("活动", "六月公益讲座"));
        // autoRefresh starts a pull to refresh on the SmartRefreshLayout. A third notice was added
        // first, so the reload has something new to show.
        StartFlow.awaitTicking(((SmartRefreshLayout) screen.findViewById(R.id.swipe_layout))::autoRefresh);
        StartFlow.awaitTicking(() -> shown(screen).contains("六月公益讲座"));
        RecyclerView list = screen.findViewById(R.id.recycler_content);
        // A data count of 3 after the refresh, not 5, means the first page replaced the old rows
        // instead of being appended to them.
        assertEquals(3, ((app.recycler.adapter.FasterAdapter<?>) list.getAdapter()).getDataCount());

        // a notice opens its page at the app's server
        list.getChildAt(0).performClick();
        String url = shadowOf(screen).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL);
        assertTrue(url, url.startsWith(BackendServer.baseUrl() + "h5/#/pages/notice-detail?id=3"));
    }

    /** Promotions running at the server show at the start; 联系客服 opens the platform's service account. */
    @Test
    public void runningPromotionsShowAndCustomerServiceIsThePlatformsAccount() {
        // The first operator's imAccount is what App.currentUser must report as its service IM
        // account.
        MessageRoutes.operators().get(1).put("imAccount", "20000000001");
        Map<Object, Object> activities = BackendServer.table("activities");
        // Three promotions are seeded: kind 1 with type 1, kind 3 with type "A", and kind 3 with
        // type "B" whose end time is pushed 60 000 ms into the past.
        activities.put(1, activity(1, 1));
        activities.put(2, activity(3, "A"));
        Map<String, Object> ended = activity(3, "B");
        ended.put("activityEndTime", System.currentTimeMillis() - 60_000);
        activities.put(3, ended);
        MainActivity main = loggedIn();
        await(() -> "20000000001".equals(App.currentUser.getServiceImAccount())
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ActivityDialog)
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GrowUpPlanDialog));
        // A GrowUpAdvanceDialog must not appear among the dialogs shown at the start.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GrowUpAdvanceDialog));
        StartFlow.enableClicks();
        click(main, R.id.tv_customer_service);
        // The customer service tap starts a screen with the operator's account in the "im_account"
        // extra.
        assertEquals("20000000001", shadowOf(main).getNextStartedActivity().getStringExtra("im_account"));
    }

    /**
     * The mentor has recommend set to 1 in the service settings, but their application sits at
     * status 3.
     */
    @Test
    public void recommendationIsRefusedWhileTheMentorsApplicationIsUnderReview() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Map<String, Object> set = MineRoutes.serviceSetUp(mentor);
        set.put("recommend", 1);
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("status", 3);
        // The application is stored under the mentor's "key" in mentor_reg. The test changes the
        // status later in the same map object.
        BackendServer.table("mentor_reg").put(mentor.get("key"), application);
        MainActivity main = loggedIn();
        // The workbench tab is found by the tag "tab0". The tap waits until the tab's serviceSetUp
        // has arrived from the server.
        WorkbenchFragment tab = (WorkbenchFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        await(() -> tab.serviceSetUp != null);
        click(main, R.id.switch_recommend);
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonSingleBtnDialog
                && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("资料审核通过后才能开通推荐"));
        assertFalse(main.findViewById(R.id.switch_recommend).isSelected());
        // The refusal leaves both the switch and the server's recommendSwitch off (0).
        assertEquals(0, set.get("recommendSwitch"));

        // With status 1 the same tap now writes recommendSwitch 1 on the server.
        application.put("status", 1);
        StartFlow.enableClicks();
        click(main, R.id.switch_recommend);
        await(() -> Integer.valueOf(1).equals(set.get("recommendSwitch")));
    }

    /** The VIP recommend award: the users the mentor brought to VIP, the rewards reached, and their records. */
    @Test
    public void vipRecommendAwardCountsTheMentorsVipUsersAndListsTheirRewards() {
        // Builds two VIP users for the mentor. createdAt differs per user because the day digit
        // comes from the list size before each add.
        List<Map<String, Object>> users = new ArrayList<>();
        for (String name : new String[]{"小雨", "阿杰"}) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userNickname", name);
            user.put("createdAt", "2026-12-0" + (users.size() + 1));
            users.add(user);
        }
        BackendServer.table("vip_recommends").put(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"), users);
        MainActivity main = loggedIn();
        click(main, R.id.btn_vip_recommend);
        VIPRecommendAwardActivity award = next(main);
        // Two users give "2名" and "30.0元". The records list "20.0元" and "10.0元", which add up to
        // that 30.0. Reward step 2 must be selected and step 3 not.
        await(() -> "2名".equals(text(award, R.id.tv_recommend_number)) && "30.0元".equals(text(award, R.id.tv_recommend_money)));
        assertTrue(award.findViewById(R.id.tv_money2).isSelected() && !award.findViewById(R.id.tv_money3).isSelected());
        click(award, R.id.tv_recommend_record);
        VIPRecommendRecordActivity records = next(award);
        await(() -> shown(records).contains("阿杰") && shown(records).contains("20.0元") && shown(records).contains("10.0元"));

        // twelve records: ten a page, the list's end the other two
        for (int i = 0; i < 10; i++) users.add(new LinkedHashMap<>(users.get(0)));
        StartFlow.enableClicks();
        // The record screen is left and opened again so that it loads the 12 rows rather than the
        // 2 it already showed.
        records.findViewById(R.id.img_back).performClick();
        click(award, R.id.tv_recommend_record);
        RecyclerView list = next(award).findViewById(R.id.recycler_content);
        // Waits for the first page. Scrolling to the last adapter item then has to bring in the
        // rest, until the data count is 10 + 2 = 12.
        StartFlow.awaitTicking(() -> list.getAdapter().getItemCount() > 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StartFlow.awaitTicking(() -> ((app.recycler.adapter.FasterAdapter<?>) list.getAdapter()).getDataCount() == 12);
    }

    @Test
    public void evaluationsFilteredByALabelAreOnlyTheMatchingOnes() {
        // Labels "1" and "2" are seeded, and each evaluation carries one of them.
        Map<Object, Object> labels = BackendServer.table("evaluate_labels");
        labels.put(1, label("1", "耐心"));
        labels.put(2, label("2", "专业"));
        Map<Object, Object> evaluations = BackendServer.table("evaluations");
        evaluations.put(1, evaluation("老师很耐心", "1"));
        evaluations.put(2, evaluation("分析得很到位", "2"));
        MainActivity main = loggedIn();
        click(main, R.id.tv_evaluate);
        EvaluatorActivity screen = next(main);
        StartFlow.awaitTicking(() -> shown(screen).contains("老师很耐心") && shown(screen).contains("分析得很到位") && shown(screen).contains("专业"));
        ((RecyclerView) screen.findViewById(R.id.recycler_content_type)).getChildAt(1).performClick();
        await(() -> !shown(screen).contains("老师很耐心"));
        assertTrue(shown(screen).contains("分析得很到位"));
    }

    @Test
    public void popularityRankingFollowsTheServersCounts() {
        // The mentor's ranking entry maps key "1" to a map of periods, 80 for "30" and 60 for
        // "90". The new user's entry is a flat 95 under the same key.
        Map<Object, Object> ranking = BackendServer.table("ranking");
        Map<String, Object> byPeriod = new LinkedHashMap<>();
        byPeriod.put("30", 80);
        byPeriod.put("90", 60);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("1", byPeriod);
        ranking.put(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"), mine);
        ranking.put(LoginRoutes.newUser("13800000009", "123456", true).get("id"), counts(95));
        MainActivity main = loggedIn();
        ActivityNavigator.openActivity(main, PopularityListActivity.class, true);
        PopularityListActivity screen = next(main);
        // The first load shows the 30-day figure, "续单率80%".
        await(() -> shown(screen).contains("续单率80%"));
        String shown = shown(screen);
        // The new user's row, named "咨询师0009", must come before the mentor's row "咨询师0001". The
        // rate of 95 ranks above 80.
        assertTrue(shown, shown.indexOf("咨询师0009") < shown.indexOf("咨询师0001") && shown.contains("续单率95%"));

        // the 90 days' figures
        screen.findViewById(R.id.tv_day_ninety).performClick();
        // Switching to ninety days swaps the mentor's rate to the "90" value, 60.
        await(() -> shown(screen).contains("续单率60%"));
    }

    /**
     * Builds a notice whose description repeats its title, with a fixed createdAt in epoch
     * milliseconds.
     */
    private static Map<String, Object> notice(String category, String title) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("title", title);
        notice.put("description", title);
        notice.put("category", category);
        notice.put("createdAt", 1700000000000L);
        return notice;
    }

    /**
     * Builds a promotion whose window runs from 86 400 000 ms (24 h) before now to 24 h after. It
     * counts as running unless the caller overrides the end time.
     */
    private static Map<String, Object> activity(int kind, Object type) {
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("kind", kind);
        activity.put("type", type);
        activity.put("activityName", "冬日成长计划");
        activity.put("activityRange", "全部咨询师");
        activity.put("activityStartTime", System.currentTimeMillis() - 86_400_000L);
        activity.put("activityEndTime", System.currentTimeMillis() + 86_400_000L);
        activity.put("activityDetailUrl", "about:blank");
        return activity;
    }

    private static Map<String, Object> label(String id, String content) {
        Map<String, Object> label = new LinkedHashMap<>();
        label.put("id", id);
        label.put("content", content);
        return label;
    }

    /**
     * labelIds is a one-element list, so each evaluation matches exactly one label filter.
     */
    private static Map<String, Object> evaluation(String content, String labelId) {
        Map<String, Object> evaluation = new LinkedHashMap<>();
        evaluation.put("nickname", "小林");
        evaluation.put("evaluationContent", content);
        evaluation.put("score", 5);
        evaluation.put("createdAt", 1700000000000L);
        evaluation.put("labelIds", java.util.Collections.singletonList(labelId));
        return evaluation;
    }

    /**
     * Maps key "1" straight to a single renewal rate, the flat form next to the per-period map
     * that the popularity test builds by hand.
     */
    private static Map<String, Object> counts(int renewalRate) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("1", renewalRate);
        return counts;
    }

    /** With consult on, the prompt names the closed pour switch, and tapping it turns pour on, not recommend. */
    @Test
    public void thePromptTurnsOnTheClosedSwitchItNames() {
        // Consult and pourout service are on and recommend is set, but neither pouroutSwitch nor
        // recommendSwitch is set to on.
        Map<String, Object> set = MineRoutes.serviceSetUp(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE));
        set.put("consultationSwitch", 1);
        set.put("pouroutService", 1);
        set.put("recommend", 1);
        MainActivity main = loggedIn();
        TextView prompt = main.findViewById(R.id.tv_open_consult);
        // The prompt must name the pour-out side as closed ("倾诉关闭") before it is tapped.
        await(() -> String.valueOf(prompt.getText()).contains("倾诉关闭"));
        click(main, R.id.tv_open_consult);
        await(() -> Integer.valueOf(1).equals(set.get("pouroutSwitch")));
        // Only pouroutSwitch changes; recommendSwitch on the server stays 0.
        assertEquals(0, set.get("recommendSwitch"));
    }
}
