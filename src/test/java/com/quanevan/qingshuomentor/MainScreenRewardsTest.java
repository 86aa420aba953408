/*
 * Robolectric tests that drive the mentor app's main screen against the in-process backend: the
 * treasure-box dialog and how its picks pay out, the reward dialog shown after a client's pour-out
 * call ends, the floating course player bar bound to a real TPLayerService, and the visitors
 * screen reached from the customer tab. Each test seeds backend tables such as boxes,
 * treasure_draws, pourout_rewards and profile_visits before logging in. It then taps views and
 * waits on conditions through the StartFlow helpers. The backend is started once for the class,
 * and StartFlow.fresh runs before every test.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.awaitTicking;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.FasterAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuomentor.module.course.activity.CoursePlayActivity;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;
import com.quanevan.qingshuomentor.module.course.play.TPLayerService;
import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineAssetHistoryActivity;
import com.quanevan.qingshuomentor.module.selectuser.activity.VisitorActivity;
import com.quanevan.qingshuomentor.module.workbench.dialog.IndexRedAwardDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.TreasureBoxDialog;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.view.MainPlayFloatView;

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

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.MainRoutes;
import backend.MineRoutes;

/** The main screen's treasure box and pour-out reward, its player bar, and the visitors screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRewardsTest {

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        StartFlow.fresh();
        // the device plays the box's sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void waitingTreasureBoxIsOpenedAndItsRewardGoesToTheBalance() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // The mentor's id keys the box count, so two boxes wait for this mentor only. The dialog
        // title states that count, and one pick should lower it to 1 on the server.
        MainRoutes.boxes().put(mentor.get("id"), 2);
        MainActivity main = loggedIn();
        Dialog box = treasureBox();
        assertEquals("您有2个咨询奖励待领取", text(box, R.id.tv_show_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_open_box).getVisibility());
        // The draw list is read from zero, so the second pick image (img_select_2) maps to draw
        // index 1. The amount is read before the tap so it can be compared with the dialog text
        // and the balance.
        String picked = draw(mentor).get(1);

        box.findViewById(R.id.img_select_2).performClick();
        awaitTicking(() -> text(box, R.id.tv_show_title).startsWith("恭喜"));
        assertEquals("恭喜您获得" + picked + "咨询奖励", text(box, R.id.tv_show_title));
        assertEquals(picked + "元", text(box, R.id.tv_open_money2));
        await(() -> MainRoutes.boxes().get(mentor.get("id")) == 1);
        // The balance must equal this one draw, so the test relies on the mentor having no balance
        // before the pick.
        assertEquals(Double.parseDouble(picked), (Double) MineRoutes.asset(mentor).get("balance"), 0.001);

        // the second box: "继续领取" opens it in a new dialog
        assertTrue(box.findViewById(R.id.ll_more_controller_container).isShown());
        StartFlow.enableClicks();
        box.findViewById(R.id.img_continue_get).performClick();
        // The old dialog has to be gone and a different dialog has to be the latest. Only then
        // does treasureBox look for a new TreasureBoxDialog, whose title now counts the one box
        // left.
        await(() -> !box.isShowing() && ShadowDialog.getLatestDialog() != box);
        assertEquals("您有1个咨询奖励待领取", text(treasureBox(), R.id.tv_show_title));
    }

    @Test
    public void lastBoxShowsTheAwardLookupAndClosingHidesTheBoxIcon() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // With a single box, the pick is the last one, which takes the branch that shows the award
        // lookup instead of the continue controls.
        MainRoutes.boxes().put(mentor.get("id"), 1);
        MainActivity main = loggedIn();
        Dialog box = treasureBox();
        // img_select_1 maps to draw index 0.
        String picked = draw(mentor).get(0);
        box.findViewById(R.id.img_select_1).performClick();
        awaitTicking(() -> box.findViewById(R.id.img_search_award).isShown());
        assertFalse(box.findViewById(R.id.ll_more_controller_container).isShown());
        await(() -> MainRoutes.boxes().get(mentor.get("id")) == 0);

        StartFlow.enableClicks();
        box.findViewById(R.id.img_search_award).performClick();
        MineAssetHistoryActivity records = next(main);
        await(() -> tree(records.getWindow().getDecorView()).contains("咨询奖励"));
        // The asset history is expected to list the amount that was just drawn.
        assertTrue(tree(records.getWindow().getDecorView()).contains(picked));

        StartFlow.enableClicks();
        box.findViewById(R.id.img_dismiss).performClick();
        // Closing the last box also hides the main screen's box icon as INVISIBLE rather than
        // GONE.
        await(() -> !box.isShowing() && main.findViewById(R.id.img_open_box).getVisibility() == View.INVISIBLE);

        // no box left: the box icon brings no dialog
        StartFlow.enableClicks();
        click(main, R.id.img_open_box);
        await(() -> true);
        // The closed box dialog is still the latest one, which shows that the icon tap created no
        // new dialog.
        assertEquals(box, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pourOutRewardOfTheCallShowsWhenTheCallEnds() {
        IncomingCallTest.reset();
        Map<String, Object> mentor = IncomingCallTest.mentorLoggedIn();
        Map<String, Object> client = ClientChatTest.client();
        // in the client's pour-out call p555002 the client gave the mentor a reward
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("mentorId", mentor.get("id"));
        reward.put("userId", client.get("id"));
        reward.put("price", "8.80");
        // The key is "p" followed by the channel number opened below, so the reward row belongs to
        // this call.
        BackendServer.<String, Map<String, Object>>table("pourout_rewards").put("p555002", reward);
        IncomingCallTest.openChannel("555002");
        IncomingCallTest.send(client, mentor, 370, "555002");
        ActivityController<PourChatRoomAgoraActivity> call = IncomingCallTest.started(PourChatRoomAgoraActivity.class);
        PourChatRoomAgoraActivity room = call.get();
        // The first tap on btn_action_2 waits until it shows the answer label.
        await(() -> "接听".equals(IncomingCallTest.label(room, R.id.btn_action_2)));
        IncomingCallTest.tap(room, R.id.btn_action_2);
        IncomingCallTest.tap(room, R.id.btn_action_2);
        // The call screen is torn down fully; the award dialog is expected only after the call has
        // ended.
        call.pause().stop().destroy();

        await(() -> ShadowDialog.getLatestDialog() instanceof IndexRedAwardDialog);
        Dialog award = ShadowDialog.getLatestDialog();
        // The price is shown exactly as stored, as the string "8.80", with no reformatting.
        assertEquals("8.80", text(award, R.id.tv_money));
        assertEquals(client.get("nickname"), text(award, R.id.tv_user_name));
        assertEquals("ID:" + client.get("id"), text(award, R.id.tv_user_id));
        StartFlow.enableClicks();
        award.findViewById(R.id.img_close).performClick();
        assertFalse(award.isShowing());
    }

    @Test
    public void playerBarPausesPlaysOpensAndStopsTheCourseAudio() {
        // the system binds the course player's service; its media plays ten minutes
        Application app = RuntimeEnvironment.getApplication();
        TPLayerService service = Robolectric.buildService(TPLayerService.class).create().get();
        // bindService calls for TPLayerService get this service's binder, so the app's bar and the
        // test both reach the same iPlayer.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TPLayerService.class), service.onBind(null));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        try {
            MainActivity main = loggedIn();
            MainPlayFloatView bar = main.findViewById(R.id.play_float_view);
            // Before anything plays, the bar is INVISIBLE.
            assertEquals(View.INVISIBLE, bar.getVisibility());

            // a package's audio lesson played, then back to the main screen: the bar shows it playing
            CoursePackageDetailsActivity course = CourseJobsTest.coursePackage(main);
            click(course, R.id.tv_listen_course);
            CoursePlayActivity page = next(course);
            // The lesson list has to reach three records before the play tap, or the tap has
            // nothing to play.
            await(() -> service.iPlayer.getPlayStatus().getRecordListCount() == 3);
            page.findViewById(R.id.img_play).performClick();
            await(service.iPlayer::isPlaying);
            page.finish();
            course.finish();
            // The bar's play button is selected while audio plays and unselected when it is
            // paused.
            await(() -> bar.getVisibility() == View.VISIBLE && bar.btnPlayFunction.isSelected());
            assertEquals("情绪管理入门 第1讲", bar.title.getText().toString());

            // pause and play from the bar
            StartFlow.enableClicks();
            bar.btnPlayFunction.performClick();
            await(() -> service.iPlayer.getPlayStatus().getStatus() == PlayStatus.STATUS_PAUSE && !bar.btnPlayFunction.isSelected());
            StartFlow.enableClicks();
            bar.btnPlayFunction.performClick();
            await(() -> service.iPlayer.isPlaying() && bar.btnPlayFunction.isSelected());

            // a tap on the bar opens the course's audio page on the lesson that plays
            StartFlow.enableClicks();
            bar.performClick();
            // A tap only records the started intent under Robolectric, so the test builds and sets
            // up the activity from that intent itself.
            ActivityController<CoursePlayActivity> openedScreen =
                    Robolectric.buildActivity(CoursePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            CoursePlayActivity opened = openedScreen.get();
            // The defaults differ (-1 and 0), so a missing package id on both intents cannot pass
            // as equal.
            assertEquals(page.getIntent().getLongExtra(CoursePlayActivity.extraPackageId, -1),
                    opened.getIntent().getLongExtra(CoursePlayActivity.extraPackageId, 0));
            await(() -> tree(opened.findViewById(R.id.vp_show_container)).contains("情绪管理入门 第1讲"));
            // back on the main screen it plays on (the page's requests end with the page: a reply
            // after the bar's close would play again)
            openedScreen.pause().stop().destroy();
            // Destroying the opened page must not stop the service's playback.
            assertTrue(service.iPlayer.isPlaying());

            // close: the service's playback stops and the bar hides
            StartFlow.enableClicks();
            main.findViewById(R.id.btn_close).performClick();
            await(() -> service.iPlayer.getPlayStatus().getStatus() == PlayStatus.STATUS_STOP);
            assertEquals(View.INVISIBLE, bar.getVisibility());
        } finally {
            // Playback is stopped even when an assertion fails, so the bound service is not left
            // playing.
            service.iPlayer.stop();
        }
    }

    @Test
    public void visitorsOfMyPageAreListedSearchedAndChattedWith() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        Map<String, Object> client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
        // A third user visits between the client's two visits.
        Map<String, Object> other = LoginRoutes.newUser("13900000077", "123456", false);
        // Visits at 1000 and 2000 are by the client and 3000 by the other user. Each visitor's
        // latest visit counts, so the other user (3000) ranks above the client (2000), and the
        // client appears once.
        visit(client, mentor, 1_000L);
        visit(other, mentor, 3_000L);
        visit(client, mentor, 2_000L);
        // Turning the intention service on is what makes the customer tab rebuild its pages with
        // the intentional-orders page first.
        MineRoutes.serviceSetUp(mentor).put("intentionService", 1);
        // the page's countdown to the next round runs on this clock, which stops with the test
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        try {
            visitorsFromTheIntentionalOrdersPage(mentor, client, other);
        } finally {
            // Passing null restores RxJava's default computation scheduler for later tests.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    private static void visitorsFromTheIntentionalOrdersPage(Map<String, Object> mentor, Map<String, Object> client, Map<String, Object> other) {
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        // the tab's pages are made again once it sees the service on: the intentional-orders page comes first
        await(() -> App.currentUser.getPageNo() == 1);
        View visitors = routeItem(main, "最近访客");
        StartFlow.enableClicks();
        // The tap goes to the shortcut's container view, the same id that routeItem searched for.
        visitors.findViewById(R.id.rl_x_container).performClick();
        VisitorActivity screen = next(main);
        RecyclerView list = screen.findViewById(R.id.recycler_content);
        // the screen settles once the load row's page 2 has come (empty): all are loaded
        awaitTicking(() -> rows(list) == 2 && allLoaded(list));
        // each visitor once, the latest visit first
        assertTrue(tree(list.getChildAt(0)).contains((String) other.get("nickname")));
        assertTrue(tree(list.getChildAt(1)).contains((String) client.get("nickname")));

        // "0077" is the tail of the other user's login number, and only that user should match.
        type(screen, R.id.et_content, "0077");
        awaitTicking(() -> rows(list) == 1 && tree(list.getChildAt(0)).contains((String) other.get("nickname")) && allLoaded(list));
        type(screen, R.id.et_content, "没有这个人");
        awaitTicking(() -> tree(screen.getWindow().getDecorView()).contains("还没有访客哦~"));
        // Clearing the search brings the full list back.
        type(screen, R.id.et_content, "");
        // the load row asks for page 2 at once: it is empty
        awaitTicking(() -> rows(list) == 2 && allLoaded(list));

        StartFlow.enableClicks();
        // Row 0 is the other user, the latest visitor. The chat intent must carry that user's IM
        // account and numeric id.
        list.getChildAt(0).findViewById(R.id.follow_flag_text).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceUserChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.get("imAccount"), chat.getStringExtra("im_account"));
        assertEquals(((Number) other.get("id")).longValue(), chat.getLongExtra("id", 0));

        // 22 visitors: a refresh shows the first 20, the list's end the other two, then all are loaded
        for (int i = 10; i < 30; i++) visit(LoginRoutes.newUser("139000001" + i, "123456", false), mentor, 4_000L + i);
        // autoRefresh returns whether a refresh started, so it is retried until the layout accepts
        // it.
        awaitTicking(((SmartRefreshLayout) screen.findViewById(R.id.swipe_layout))::autoRefresh);
        awaitTicking(() -> rows(list) == 20);
        // Scrolling to the last adapter position brings the load row into view, which asks for the
        // next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitTicking(() -> rows(list) == 22);
        // kept at the list's end, as a user looks there (after page 3's reply the list was seen
        // laid out with the last visitor at its bottom and the load row just below)
        awaitTicking(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return tree(list).contains("已加载全部") && rows(list) == 22;
        });
    }

    /** The load row tells all is loaded, drawn after the last change to the rows (not a former page's text). */
    private static boolean allLoaded(RecyclerView list) {
        return !list.hasPendingAdapterUpdates() && tree(list).contains("已加载全部");
    }

    private static int rows(RecyclerView list) {
        // The adapter's data count is compared with visitor counts. Scrolling targets
        // getItemCount() - 1 instead.
        return ((FasterAdapter<?>) list.getAdapter()).getDataCount();
    }

    private static void visit(Map<String, Object> visitor, Map<String, Object> mentor, long time) {
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("userId", visitor.get("id"));
        visit.put("mentorId", mentor.get("id"));
        visit.put("time", time);
        // Rows are keyed 1, 2, 3 and so on by the table's size, so each visit gets a new key as
        // long as none are removed.
        Map<Object, Object> visits = BackendServer.table("profile_visits");
        visits.put(visits.size() + 1, visit);
    }

    /** The customer tab's shortcut of that title, once the tab shows it. */
    private static View routeItem(MainActivity main, String title) {
        // A one-element array holds the result, because the lambda can only capture an effectively
        // final local.
        View[] found = new View[1];
        awaitTicking(() -> {
            found[0] = find(main.getWindow().getDecorView(), title);
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View view, String title) {
        // The search is depth-first and returns the first shown rl_x_container whose text contains
        // the title. A matching container is returned before its children are searched.
        if (view.getId() == R.id.rl_x_container && view.isShown() && tree(view).contains(title)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), title);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The treasure box dialog once it shows and its boxes can be picked. */
    private static Dialog treasureBox() {
        // Both checks read the latest dialog: it must be a TreasureBoxDialog and still showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof TreasureBoxDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog box = ShadowDialog.getLatestDialog();
        // The third pick image turning visible is taken as the sign that the boxes can be picked.
        awaitTicking(() -> box.findViewById(R.id.img_select_3).getVisibility() == View.VISIBLE);
        return box;
    }

    private static List<String> draw(Map<String, Object> mentor) {
        // The draw list for each mentor is stored under that mentor's id in the treasure_draws
        // table.
        return BackendServer.<Object, List<String>>table("treasure_draws").get(mentor.get("id"));
    }

    private static String text(Dialog dialog, int id) {
        // Casts to TextView, so each id passed here must name a TextView in the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
