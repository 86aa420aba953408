/*
 * Drives the app's community feed end to end under Robolectric, against a backend whose tables the
 * tests fill and read directly. Each test seeds posts, comments, topics, warms or follows through
 * FeedRoutes, LoginRoutes and MineRoutes, logs in through StartFlow, taps through the screens, and
 * then checks both what the lists show and what the backend tables recorded. The backend is
 * started once for the class. Before each test StartFlow.fresh runs and the mentor and client maps
 * are read again; after each test the uploader singletons are cleared. Nearly every wait goes
 * through settle, which moves the main looper's clock in steps and polls a condition. Several
 * tests hold io replies on a TestScheduler so they can be released at a chosen moment.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.chat.view.VoiceLayout;
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuomentor.module.dynamic.activity.ReleaseTopicActivity;
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity;
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicSearchActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineDynamicActivity;
import com.quanevan.qingshuomentor.module.regitser.RegisterJobsTest;
import com.quanevan.qingshuomentor.module.dynamic.dialpg.CommonDelDialog;
import com.quanevan.qingshuomentor.module.dynamic.fragment.MineDynamicReleaseFragment;
import com.quanevan.qingshuomentor.module.dynamic.dialpg.DynamicCommentInputDialog;
import com.quanevan.qingshuomentor.module.dynamic.dialpg.DynamicShareDialog;
import com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.ui.activity.ReportActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.CommonMessageDialog;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dynamic.feed.DynamicMessageFragment;
import app.recycler.adapter.FasterAdapter;
import app.util.AudioPlayer;
import backend.BackendServer;
import backend.CustomerRoutes;
import backend.FeedRoutes;
import backend.LoginRoutes;
import backend.MineRoutes;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The community feed, from the launcher: the feed pages of the message and customer tabs, warming,
 * a post's detail with its comments, publishing, topics, my posts and following mentors.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * The logged-in user's map from the backend's users, found by LoginRoutes.MENTOR_MOBILE. Tests
     * read its id and nickname, and one test writes a replaced key into it and later puts the old
     * key back.
     */
    private Map<String, Object> mentor;
    /**
     * The second seeded user, found by LoginRoutes.CLIENT_MOBILE. Its id is the author of most
     * seeded posts and, in two tests, a warmer.
     */
    private Map<String, Object> client;

    @BeforeClass
    public static void backend() {
        // Runs once before any test, so every test in the class works against the same server.
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        StartFlow.fresh();
        // Looked up after StartFlow.fresh on each run, so these fields never carry a map from an
        // earlier test.
        mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
    }

    /** The uploaders are the app's singletons: they would keep this test's screen for the next. */
    @After
    public void forgetUploaders() {
        app.cloud.upload.ImageUploader.instance = null;
        app.cloud.upload.RadioUploader.instance = null;
    }

    @Test
    public void feedTabsShowTheirPostsAndPageOnAndRefresh() {
        // A third user whose single post becomes the only warmed one below, so it should head the
        // hot page.
        Map<String, Object> other = LoginRoutes.newUser("13800000003", "123456", true);
        FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        Map<String, Object> hot = FeedRoutes.addPost(other.get("id"), "如何走出失恋", "分享几点", null);
        // A single warm, added straight to the post's warms list as a string id, is enough to rank
        // this post above every other post, since none of them has any warm.
        warms(hot).add(String.valueOf(client.get("id")));
        // Sixteen of the mentor's posts, one more than a page of 15. Added last, they run newest
        // first from the 16th to the 1st. Page one therefore ends at the 2nd, and page two holds
        // the 1st followed by the other two posts.
        for (int i = 1; i <= 16; i++) FeedRoutes.addPost(mentor.get("id"), "我的第" + i + "条动态", "", null);

        MainActivity main = loggedIn();
        // the newest 15 first, the next page when the list nears its end, refresh from page one
        RecyclerView messageFeed = messageFeed(main);
        // The adapter check comes first because titles gives an empty list for any adapter other
        // than FasterAdapter.
        settle(() -> messageFeed.getAdapter() instanceof FasterAdapter && messageFeed.getAdapter().getItemCount() == 15);
        // The 16th post was added last of all 18, so it leads a newest-first list.
        assertEquals("我的第16条动态", titles(messageFeed).get(0));
        // Position 14 is the last row of page one. Scrolling there brings the list to its end,
        // which should load page two and with it the 1st post.
        messageFeed.scrollToPosition(14);
        settle(() -> titles(messageFeed).contains("我的第1条动态"));
        // refreshed from the top, as a pull is: near the end, the list's next page could follow the
        // refresh (the app's own refresh_DISCUSSION scrolls up first too)
        messageFeed.scrollToPosition(0);
        // Waits until the first visible position is really 0, so the refresh that follows starts
        // from the top. settle then keeps calling autoRefresh until it returns true.
        settle(() -> ((LinearLayoutManager) messageFeed.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        // asked for while the layout still finishes the page's load, a refresh is dropped: asked again
        settle(((SmartRefreshLayout) messageFeed.getParent())::autoRefresh);
        // Back to one page: exactly 15 titles, and the 1st post, which only page two brought, is
        // gone again.
        settle(() -> titles(messageFeed).size() == 15 && !titles(messageFeed).contains("我的第1条动态"));

        click(main, R.id.tab_customer);
        // Looked up only after the customer tab is clicked, among that tab's child fragments.
        DynamicMessageFragment feed = customerFeed(main);
        // 问答: the questions of users who are not mentors
        settle(() -> titles(list(feedPage(feed, 0))).equals(java.util.Collections.singletonList("我最近睡不好觉")));
        // 热门: the most warmed first
        select(feed, 2);
        // The hot page holds a full 15, with the once-warmed post first.
        settle(() -> titles(list(feedPage(feed, 2))).size() == 15 && titles(list(feedPage(feed, 2))).get(0).equals("如何走出失恋"));
        // 关注: nobody followed yet (the server's 5001) is an empty list
        select(feed, 3);
        // The app's dynamic_null text appearing anywhere in the page's view tree stands for the
        // empty list.
        settle(() -> shown(feedPage(feed, 3)).contains(str(R.string.dynamic_null)));
        // 我的: my own posts only
        select(feed, 4);
        // Page 4 shows the mentor's newest own post.
        settle(() -> titles(list(feedPage(feed, 4))).contains("我的第16条动态"));
        // The other user's post, on the same server, is not on this page.
        assertFalse(titles(list(feedPage(feed, 4))).contains("如何走出失恋"));
        // read down: the next page follows the first 15 (none skipped)
        RecyclerView mine = list(feedPage(feed, 4));
        // Each round scrolls to the current last row and checks again. A scroll that came before
        // the rows were laid out is simply repeated, until page two brings the 1st post.
        settle(() -> { mine.scrollToPosition(mine.getAdapter().getItemCount() - 1); return titles(mine).contains("我的第1条动态"); });
    }

    /**
     * The qualifier sets this test's screen to 360 by 800 dp. That height is what lets the
     * placeholder rows fill the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theQuestionsPageListsEachPostOnceInOrderThoughItsFirstReplyIsSlow() {
        List<String> newestFirst = new java.util.ArrayList<>();
        // Forty client questions: pages of 15, 15 and 10, so the whole list takes three loads.
        for (int i = 1; i <= 40; i++) {
            FeedRoutes.addPost(client.get("id"), "问题" + i, "", null);
            // Inserting at index 0 keeps newestFirst in the order the page should show, ending
            // after 40 rounds with 问题40 first and 问题1 last.
            newestFirst.add(0, "问题" + i);
        }
        MainActivity main = loggedIn();
        // the page's first reply is held while its placeholder rows show: on a phone's height they
        // fill the list, and its scroll listener asks for more
        TestScheduler io = new TestScheduler();
        // From here every task scheduled on RxJava's io scheduler waits on the TestScheduler until
        // triggerActions. The first reply therefore stays pending while the main looper moves on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RecyclerView list;
        try {
            click(main, R.id.tab_customer);
            list = list(feedPage(customerFeed(main), 0));
            // Two seconds of main-looper time let the placeholder rows lay out and the list's
            // scroll listener ask for more, all before any reply is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Releases every io action queued so far in one go: the held first reply, together
            // with whatever the scroll listener asked for meanwhile.
            io.triggerActions();
        } finally {
            // Restored in finally, so a failure above cannot leave later tests' io work on the
            // TestScheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // At least one page must be in before the paging loop starts.
        settle(() -> titles(list).size() >= 15);
        // Pages through by scrolling to the last shown row each round. At each step the shown
        // titles must equal the newest ones in order; after page one that means 问题40 down to 问题26.
        // A repeated or skipped page fails at once rather than at the end.
        while (titles(list).size() < 40) {
            int shown = titles(list).size();
            assertEquals(newestFirst.subList(0, shown), titles(list));
            list.scrollToPosition(shown - 1);
            // Waits for the count to grow past the count this round began with. A list stuck at
            // that count makes settle fail after its 30 seconds.
            settle(() -> titles(list).size() > shown);
        }
        // All 40 titles, each once, newest first.
        assertEquals(newestFirst, titles(list));
    }

    @Test
    public void theFeedReadToItsEndAndPulledPagesToItsEndAgain() {
        // Thirty-two posts: pages of 15, 15 and 2, so reading to the end takes three loads.
        for (int i = 1; i <= 32; i++) FeedRoutes.addPost(mentor.get("id"), "我的第" + i + "条动态", "", null);
        MainActivity main = loggedIn();
        RecyclerView feed = messageFeed(main);
        settle(() -> titles(feed).size() == 15);
        // Two passes. The second proves that paging still reaches the end after a pull has reset
        // the list to page one.
        for (int pass = 0; pass < 2; pass++) {
            // read down: the next page each time the list nears its end, to the last post
            settle(() -> {
                // The last row is recomputed every round, so each newly loaded page is scrolled
                // past in turn.
                feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
                return titles(feed).size() == 32;
            });
            // With 32 titles already shown, a set of 32 proves that no title came twice.
            assertEquals(32, new java.util.HashSet<>(titles(feed)).size());
            // back to the top and pulled: the first page again
            feed.scrollToPosition(0);
            // The refresh below is asked for only once the list really shows row 0.
            settle(() -> ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition() == 0);
            settle(((SmartRefreshLayout) feed.getParent())::autoRefresh);
            // Fifteen again: the refresh replaced all 32 rows rather than adding to them.
            settle(() -> titles(feed).size() == 15);
        }
    }

    @Test
    public void aRefreshPulledWhileTheNextPageLoadsPagesOnFromItsFirstPage() {
        for (int i = 1; i <= 32; i++) FeedRoutes.addPost(mentor.get("id"), "我的第" + i + "条动态", "", null);
        MainActivity main = loggedIn();
        RecyclerView feed = messageFeed(main);
        settle(() -> titles(feed).size() == 15);
        // the next page's reply is held while the list is pulled from the top
        TestScheduler io = new TestScheduler();
        // From here io work waits on the TestScheduler, so the next page's reply can be held while
        // the pull happens.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // Row 14 is the end of page one, so this scroll asks for page two, whose reply is now
            // held.
            feed.scrollToPosition(14);
            // Lets the scroll's listener run on the main looper before the list is scrolled back
            // to the top.
            shadowOf(Looper.getMainLooper()).idle();
            feed.scrollToPosition(0);
            settle(() -> ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition() == 0);
            // The pull is made while page two's reply is still held.
            settle(((SmartRefreshLayout) feed.getParent())::autoRefresh);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Releases every io action queued since the swap, only after the refresh has been
            // asked for.
            io.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Starting from the refreshed list, reading down must still reach exactly the 32 posts.
        settle(() -> {
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            return titles(feed).size() == 32;
        });
        // Thirty-two distinct titles: neither the late page two nor the refreshed pages were added
        // twice.
        assertEquals(32, new java.util.HashSet<>(titles(feed)).size());
    }

    @Test
    public void theCompanyPageComesFirstForAMentorWithTheCompanyService() {
        // Sets serviceCompany to 1 in the mentor's service setup on the server, before login.
        MineRoutes.serviceSetUp(mentor).put("serviceCompany", 1);
        FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        MainActivity main = loggedIn();
        // the workbench keeps the service setting; the feed reads it when it is first shown
        settle(() -> app.util.SpUtils.getInt("company_service", 0) == 1);
        // The customer tab is opened only after the setting is stored locally.
        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        ViewPager pager = feed.requireView().findViewById(R.id.viewpager);
        assertEquals("企业", pager.getAdapter().getPageTitle(0));
        // With the company service, the pager has six pages and the company page takes index 0.
        assertEquals(6, pager.getAdapter().getCount());
        // The company page shows the client's question as its only post.
        settle(() -> titles(list(feedPage(feed, 0))).equals(java.util.Collections.singletonList("我最近睡不好觉")));
    }

    @Test
    public void warmingAPostCountsTheWarmAndUnwarmingTakesItBack() {
        Map<String, Object> post = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        MainActivity main = loggedIn();
        RecyclerView list = messageFeed(main);
        // One row, because the client's post is the only post on the server.
        settle(() -> list.getAdapter() instanceof FasterAdapter && list.getChildCount() == 1);
        // tv_warning is the warm control; its text is the post's warm count.
        list.getChildAt(0).findViewById(R.id.tv_warning).performClick();
        // Checks the server and the screen together: the mentor's id, as a string, is in the
        // post's warms list, and the row's count reads 1.
        settle(() -> warms(post).contains(String.valueOf(mentor.get("id"))) && "1".equals(text(list.getChildAt(0), R.id.tv_warning)));
        // A warmed post also shows the control as selected.
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_warning).isSelected());
        // Called before the second click, as each tap helper does before its click.
        StartFlow.enableClicks();
        list.getChildAt(0).findViewById(R.id.tv_warning).performClick();
        // Unwarming empties the warms list on the server, and the count falls back to 0.
        settle(() -> warms(post).isEmpty() && "0".equals(text(list.getChildAt(0), R.id.tv_warning)));
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_warning).isSelected());
    }

    @Test
    public void unwarmingAPostAnotherWarmedFirstKeepsTheirWarm() {
        Map<String, Object> post = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        // Two warms before login: the client's first, then the mentor's. The mentor's own click
        // below therefore takes a warm back.
        warms(post).add(String.valueOf(client.get("id")));
        warms(post).add(String.valueOf(mentor.get("id")));
        MainActivity main = loggedIn();
        RecyclerView list = messageFeed(main);
        settle(() -> list.getAdapter() instanceof FasterAdapter && list.getChildCount() == 1);
        // The mentor has already warmed this post, so this click unwarms it.
        list.getChildAt(0).findViewById(R.id.tv_warning).performClick();
        // The count drops from 2 to 1.
        settle(() -> "1".equals(text(list.getChildAt(0), R.id.tv_warning)));
        // The adapter's item 0 is the row's bean. Its warms list is read to see whose warm was
        // removed.
        com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean item =
                (com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean) ((FasterAdapter<?>) list.getAdapter()).getItem(0);
        assertEquals(1, item.warms.size());
        // The remaining warm is the client's. Only the clicking user's entry went, even though the
        // client's came first in the list.
        assertEquals(String.valueOf(client.get("id")), String.valueOf(item.warms.get(0).userId));
    }

    /** The warmers' avatars row set up from a layout's attributes: each setting is its own. */
    @Test
    public void theWarmersAvatarsRowTakesEachOfItsAttributes() {
        // Builds the attribute set by hand, so each omiv_ value can be traced into the row's
        // measured size and paint.
        android.util.AttributeSet attrs = org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(R.attr.omiv_maxCount, "2").addAttribute(R.attr.omiv_overlap, "4px")
                .addAttribute(R.attr.omiv_borderWidth, "2px").addAttribute(R.attr.omiv_borderColor, "#FFFF0000")
                .addAttribute(R.attr.omiv_radius, "10px").build();
        com.quanevan.qingshuomentor.module.selectuser.view.OverlappingMultiImageView row =
                new com.quanevan.qingshuomentor.module.selectuser.view.OverlappingMultiImageView(RuntimeEnvironment.getApplication(), attrs);
        // The load listener answers at once with an 8 by 8 bitmap, so no image is fetched and each
        // addImage gets its picture straight away.
        row.setLoadListener((url, done) -> done.call(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        // Three images against a maximum count of 2.
        for (String id : new String[]{"1", "2", "3"}) row.addImage(id, "avatar-" + id);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the measured sizes are the row's own.
        row.measure(0, 0);
        // two of three avatars, 10 + 2 + 2 + 10 wide each, the second 4 over the first
        assertEquals(2 * 24 - 4, row.getMeasuredWidth());
        // The height is a single avatar's 24, since the row lays its avatars side by side.
        assertEquals(24, row.getMeasuredHeight());
        // The border paint carries the borderColor attribute, parsed to the same ARGB int.
        assertEquals(0xFFFF0000, row.paint.getColor());
    }

    @Test
    public void aPostTakesTextRepliesAndVoiceCommentsLikedAndPlayedAndShowsItsPicture() {
        Map<String, Object> post = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        // Gives the post a picture on the backend's cos/object route, for the full-screen check at
        // the end.
        post.put("pictureList", java.util.Collections.singletonList(BackendServer.baseUrl() + "cos/object?name=a.jpg"));
        // Granted on the shadow application before login, so the voice recorder below is allowed
        // to record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = loggedIn();
        RecyclerView list = messageFeed(main);
        settle(() -> list.getAdapter() instanceof FasterAdapter && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Clicking the row starts the post's detail screen.
        DynamicDetailActivity detail = next(main);
        RecyclerView comments = detail.findViewById(R.id.recycleView);
        // Waits for both the post's content and the empty-comments view, so the comment list has
        // loaded empty before anything is written.
        settle(() -> "怎么办呢".equals(text(detail.getWindow().getDecorView(), R.id.tv_content))
                && detail.findViewById(R.id.tv_empty_comment).getVisibility() == View.VISIBLE);

        // a text comment: the input opens on the recorder, its voice button turns it to text
        click(detail, R.id.btn_content);
        // Waits until the comment input dialog is showing.
        DynamicCommentInputDialog input = commentInput();
        tap(input, R.id.btn_voice);
        ((TextView) input.findViewById(R.id.et_content)).setText("早点休息");
        tap(input, R.id.btn_send1);
        // The new comment is the first row, and its receiver-content view holds the text.
        settle(() -> comments.getChildCount() == 1 && "早点休息".equals(text(row(comments, 0), R.id.tv_receiver_content)));
        // The toast confirms the comment.
        assertEquals("评论成功！", StartFlow.lastToast());
        // The detail's comment count now reads 1.
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_comment));

        // a reply quotes the comment
        tap(row(comments, 0), R.id.btn_quote);
        // The same dialog object, kept from the first comment, must show again before the reply is
        // typed.
        settle(input::isShowing);
        // Its hint names the author of the quoted comment, the mentor.
        assertEquals("回复 " + mentor.get("nickname"), ((TextView) input.findViewById(R.id.et_content)).getHint().toString());
        ((TextView) input.findViewById(R.id.et_content)).setText("谢谢老师");
        tap(input, R.id.btn_send1);
        settle(() -> comments.getChildCount() == 2);
        // The reply row quotes the comment as the author's nickname, a full-width colon and the
        // quoted text.
        assertEquals(mentor.get("nickname") + "：早点休息", text(row(comments, 1), R.id.tv_content));

        // a voice comment: held to record, uploaded, sent as its address and length
        tap(detail, R.id.btn_voice);
        settle(input::isShowing);
        tap(input, R.id.btn_voice);
        // img_recording takes the hold-to-record touch events.
        View recorder = input.findViewById(R.id.img_recording);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The hold lasts 1200 ms of real time between the down and up events. The comment's
        // audioLength is later checked as 1.
        sleep(1200);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        // btn_try_again1 showing means a take was kept after the release.
        assertEquals(View.VISIBLE, input.findViewById(R.id.btn_try_again1).getVisibility());
        write(input.voiceFile, new byte[]{1, 2, 3}); // what the microphone heard (the media shadow writes nothing)
        tap(input, R.id.btn_send1);
        settle(() -> comments.getChildCount() == 3);
        // The voice comment is the one of type 1 in the comments table. Text comments, like the
        // seeded ones elsewhere, carry type 0.
        Map<String, Object> voice = FeedRoutes.comments().values().stream().filter(c -> Integer.valueOf(1).equals(c.get("type"))).findFirst().get();
        // Its content is the uploaded file's address on the cos/object route, not text.
        assertTrue(((String) voice.get("content")).startsWith(BackendServer.baseUrl() + "cos/object"));
        // The 1200 ms hold is stored as an audioLength of 1.
        assertEquals(1, voice.get("audioLength"));
        // The voice row shows its play control.
        assertEquals(View.VISIBLE, row(comments, 2).findViewById(R.id.play_view).getVisibility());

        // like it, play it (counted at the server)
        tap(row(comments, 2), R.id.tv_warning);
        // The like count on the voice row reads 1.
        settle(() -> "1".equals(text(row(comments, 2), R.id.tv_warning)));
        // The like is stored on the server as the mentor's id, as a string, in the comment's likes
        // set.
        assertTrue(((java.util.Set<?>) voice.get("likes")).contains(String.valueOf(mentor.get("id"))));
        // ShadowMediaPlayer needs media info for this data source before it can play it: here 1000
        // ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) voice.get("content")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(row(comments, 2), R.id.play_view);
        // The play is counted on the server: the comment's plays becomes 1.
        settle(() -> Integer.valueOf(1).equals(voice.get("plays")));

        // the picture opens full screen
        tap(detail, R.id.roundedImage);
        // Tapping the picture starts the photo preview screen.
        assertTrue(next(detail) instanceof PhotoAlbumPreviewActivity);
    }

    @Test
    public void aPostsCommentsComeTenAPageAlsoAfterOneIsWritten() {
        Map<String, Object> post = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        // Twelve comments with ids 9001 to 9012 go straight into the table, so the first page
        // should hold 10 and the second the other 2.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> comment = new java.util.LinkedHashMap<>();
            // The same id is used as the map's key below.
            comment.put("id", 9000L + i);
            comment.put("dynamicId", post.get("id"));
            comment.put("userId", client.get("id"));
            comment.put("content", "第" + i + "条评论");
            comment.put("type", 0);
            comment.put("audioLength", 0);
            // A concurrent key set, the Set that the like checks read.
            comment.put("likes", java.util.concurrent.ConcurrentHashMap.newKeySet());
            comment.put("createdAt", System.currentTimeMillis());
            FeedRoutes.comments().put(9000L + i, comment);
        }
        MainActivity main = loggedIn();
        DynamicDetailActivity detail = openFirstPost(main);
        RecyclerView comments = detail.findViewById(R.id.recycleView);
        // getDataCount counts the adapter's data items; 10 is one page.
        settle(() -> ((FasterAdapter<?>) comments.getAdapter()).getDataCount() == 10);
        SmartRefreshLayout layout = detail.findViewById(R.id.refresh_layout);
        // Asks for page two, the remaining 2 comments.
        layout.autoLoadMore();
        settle(() -> ((FasterAdapter<?>) comments.getAdapter()).getDataCount() == 12);
        // The header count shows the total of 12.
        assertEquals("12评论", text(detail.getWindow().getDecorView(), R.id.tv_comment_count));

        // past the last page, then a comment written: the first ten again, and paging goes on
        settle(layout::autoLoadMore);
        // Once past the last page the layout is idle and a further autoLoadMore returns false, so
        // nothing more loads.
        settle(() -> layout.getState() == RefreshState.None && !layout.autoLoadMore());
        click(detail, R.id.btn_content);
        DynamicCommentInputDialog input = commentInput();
        tap(input, R.id.btn_voice);
        ((TextView) input.findViewById(R.id.et_content)).setText("早点休息");
        tap(input, R.id.btn_send1);
        // The written comment raises the total to 13, and the list reloads to its first 10.
        settle(() -> "13评论".equals(text(detail.getWindow().getDecorView(), R.id.tv_comment_count))
                && ((FasterAdapter<?>) comments.getAdapter()).getDataCount() == 10);
        // Paging goes on after the reload: the next load brings the other 3, making 13.
        settle(layout::autoLoadMore);
        settle(() -> ((FasterAdapter<?>) comments.getAdapter()).getDataCount() == 13);
    }

    @Test
    public void aPostIsSharedToWechatOrReported() {
        Map<String, Object> post = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        MainActivity main = loggedIn();
        DynamicDetailActivity detail = openFirstPost(main);
        // WeChat is not installed: the code's message
        tap(detail, R.id.img_share);
        // Waits for the share dialog to show, then taps its WeChat button.
        tap(dialog(DynamicShareDialog.class), R.id.btn_wechat);
        // With no WeChat package installed, sharing stops at this toast.
        assertEquals("您的手机未安装微信，请先下载微信APP.", StartFlow.lastToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installs a package named com.tencent.mm on the shadow package manager, so the next share
        // gets past that check.
        shadowOf(detail.getPackageManager()).installPackage(wechat);
        tap(detail, R.id.img_share);
        tap(dialog(DynamicShareDialog.class), R.id.btn_wechat);
        // Waits until the share reaches the backend's shares table, then reads its only entry.
        settle(() -> !BackendServer.table("shares").isEmpty());
        Map<?, ?> share = (Map<?, ?>) BackendServer.table("shares").values().iterator().next();
        assertEquals("DYNAMIC", share.get("shareEnum"));
        // toType is stored as the string "1".
        assertEquals("1", share.get("toType"));

        tap(detail, R.id.img_share);
        tap(dialog(DynamicShareDialog.class), R.id.btn_report);
        // Read from the queue of started intents, so the report's extras can be checked without
        // opening the screen.
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report carries the post's author, the client, and the post's id, both as strings.
        assertEquals(String.valueOf(client.get("id")), report.getStringExtra(ReportActivity.EXTRA_USER_ID));
        assertEquals(String.valueOf(post.get("id")), report.getStringExtra(ReportActivity.EXTRA_DYNAMIC_ID));
    }

    @Test
    public void aPrivateChatWithAClientAuthorAsksThenSpendsPointsOrSaysTheyAreShort() {
        Object mentorId = mentor.get("id");
        FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        // One point short of CustomerRoutes.CONTACT_COST, so the first attempt must be refused.
        BackendServer.table("integral").put(mentorId, CustomerRoutes.CONTACT_COST - 1);
        MainActivity main = loggedIn();
        DynamicDetailActivity detail = openFirstPost(main);
        // Waits for the more button to show on the client's post before tapping it.
        settle(() -> detail.findViewById(R.id.img_more).getVisibility() == View.VISIBLE);
        tap(detail, R.id.img_more);
        CommonMessageDialog ask = dialog(CommonMessageDialog.class);
        // The asking dialog names a cost of 5 points.
        assertTrue(tree(ask.getWindow().getDecorView()).contains("消耗5积分"));
        tap(ask, R.id.btn_confirm);
        // Confirming with too few points ends at the insufficient-points toast.
        settle(() -> "积分不足".equals(StartFlow.lastToast()));
        // A refused chat leaves the balance exactly where it was.
        assertEquals(CustomerRoutes.CONTACT_COST - 1, BackendServer.table("integral").get(mentorId));

        // Exactly the cost this time, so confirming should spend it all.
        BackendServer.table("integral").put(mentorId, CustomerRoutes.CONTACT_COST);
        tap(detail, R.id.img_more);
        tap(dialog(CommonMessageDialog.class), R.id.btn_confirm);
        // The balance drops to 0 on the server.
        settle(() -> Integer.valueOf(0).equals(BackendServer.table("integral").get(mentorId)));
        // The private chat screen is started.
        started(detail, FaceUserChatActivity.class);
    }

    @Test
    public void aPostIsPublishedWithAPictureATopicAndAnonymouslyAfterTheLengthRules() throws Exception {
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        // Page 1 of the customer feed is where the release button shows; it is checked visible
        // before the click.
        select(feed, 1);
        View release = feed.requireView().findViewById(R.id.btn_release);
        assertEquals(View.VISIBLE, release.getVisibility());
        release.performClick();
        // Skips any other intents the main screen started, such as permission requests, until the
        // publish screen's intent.
        ReleaseTopicActivity screen = started(main, ReleaseTopicActivity.class);

        // the code's rules: a title of at least five, and something to post
        StartFlow.type(screen, R.id.et_title, "心情");
        // A two-character title with content, short of the five-character minimum that the toast
        // names.
        StartFlow.type(screen, R.id.et_content, "今天好多了");
        tap(screen, R.id.btn_complete);
        assertEquals("请输入动态标题，且不少于5个字(5~28字)", StartFlow.lastToast());
        // A seven-character title passes, and the content is then cleared to reach the second
        // rule.
        StartFlow.type(screen, R.id.et_title, "今天的心情分享");
        StartFlow.type(screen, R.id.et_content, "");
        tap(screen, R.id.btn_complete);
        assertEquals("请编辑动态发布内容", StartFlow.lastToast());
        // Content restored, so only the topic and picture remain to be set.
        StartFlow.type(screen, R.id.et_content, "今天好多了");

        // a topic chosen on the search screen (its recommended ones)
        tap(screen, R.id.tv_label);
        // Tapping the label starts the topic search screen.
        TopicSearchActivity search = next(screen);
        RecyclerView recommended = search.findViewById(R.id.recycler_recommend);
        // Waits for the three recommended topics; the second one is chosen.
        settle(() -> recommended.getChildCount() == 3);
        recommended.getChildAt(1).performClick();
        // Choosing a topic finishes the search screen.
        assertTrue(search.isFinishing());
        // The search's result intent is passed back to the publish screen through receiveResult,
        // as RESULT_OK.
        shadowOf(screen).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        String topic = text(screen.getWindow().getDecorView(), R.id.tv_label);
        // Finds the chosen topic on the server by the label's text, so its id can be compared with
        // the post's.
        Map<String, Object> chosen = FeedRoutes.topics().values().stream().filter(t -> topic.equals(t.get("topic"))).findFirst().get();

        // a picture from the album, uploaded to the cloud storage (once the screen has its upload keys)
        StartFlow.awaitRequests();
        // Waits until the uploader holds credentials whose temporary secret id is in the backend's
        // cos_keys table. Only then is the picture picked.
        settle(() -> app.cloud.upload.ImageUploader.getInstance().credentials != null
                && BackendServer.table("cos_keys").containsKey(app.cloud.upload.ImageUploader.getInstance().credentials.getTmpSecretId()));
        tap(screen, R.id.btn_choose_photo);
        // RegisterJobsTest's helpers hand the screen an album picture named post.jpg.
        RegisterJobsTest.pickPhoto(screen, RegisterJobsTest.photo("post.jpg"));
        RecyclerView pictures = screen.findViewById(R.id.recycler_content);
        // The picture list's adapter count reaches 2 once the picture is in.
        settle(() -> pictures.getAdapter().getItemCount() == 2);
        // then no voice: one or the other
        tap(screen, R.id.btn_voice);
        // With a picture chosen, the voice button is refused with the one-or-the-other toast.
        assertEquals("语音和图片只能二选一噢~", StartFlow.lastToast());

        // Tapped once. After this the server records anonymous as 0, whereas the voice test, which
        // never taps it, records 1.
        tap(screen, R.id.btn_anonymity);
        tap(screen, R.id.btn_complete);
        // Publishing finishes the screen.
        settle(screen::isFinishing);
        assertEquals("发布成功!", StartFlow.lastToast());
        // The only post on the server, so the first value is the published one.
        Map<String, Object> post = FeedRoutes.dynamics().values().iterator().next();
        assertEquals("今天的心情分享", post.get("title"));
        assertEquals("今天好多了", post.get("content"));
        assertEquals(chosen.get("id"), post.get("topicId"));
        assertEquals(0, post.get("anonymous"));
        // The picture was uploaded, and its address is on the cos/object route.
        assertTrue(((List<?>) post.get("pictureList")).get(0).toString().startsWith(BackendServer.baseUrl() + "cos/object"));
    }

    @Test
    public void aVoiceClipIsPostedOnceUploadedAndThenNoPictures() {
        // Recording on the publish screen needs RECORD_AUDIO granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        select(feed, 1);
        tap(feed.requireView(), R.id.btn_release);
        ReleaseTopicActivity screen = started(main, ReleaseTopicActivity.class);
        StartFlow.type(screen, R.id.et_title, "说说我的故事");
        tap(screen, R.id.btn_voice);
        View recorder = screen.findViewById(R.id.img_recording);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Held for 1200 ms of real time, which the server later shows as an audioLength of 1.
        sleep(1200);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        tap(screen, R.id.btn_send); // the take is kept until it is chosen
        // Once the take is sent, the clip's player container shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sound_dynamic_play_container).getVisibility());
        // Bytes are written into the VoiceLayout's recordFile, so there is a file with content to
        // upload.
        write(((VoiceLayout) screen.findViewById(R.id.voiceLayout)).recordFile, new byte[]{1, 2, 3});
        tap(screen, R.id.btn_choose_photo);
        // With a clip kept, picking a picture is refused with the same toast that the picture test
        // got for voice.
        assertEquals("语音和图片只能二选一噢~", StartFlow.lastToast());

        // Published with the title and the clip alone, without content text.
        tap(screen, R.id.btn_complete);
        settle(screen::isFinishing);
        Map<String, Object> post = FeedRoutes.dynamics().values().iterator().next();
        // The clip was uploaded, and its address is on the cos/object route.
        assertTrue(((String) post.get("audioUrl")).startsWith(BackendServer.baseUrl() + "cos/object"));
        assertEquals(1, post.get("audioLength"));
        // The anonymity button was not tapped here, and anonymous is 1.
        assertEquals(1, post.get("anonymous"));
    }

    @Test
    public void aVoiceClipIsKeptWhenItsDeleteIsCancelledAndDeletedWhenConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        select(feed, 1);
        tap(feed.requireView(), R.id.btn_release);
        ReleaseTopicActivity screen = started(main, ReleaseTopicActivity.class);
        tap(screen, R.id.btn_voice);
        View recorder = screen.findViewById(R.id.img_recording);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sleep(1200);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 10, 10, 0));
        // Sending the take keeps it on the screen as a clip.
        tap(screen, R.id.btn_send);
        View clip = screen.findViewById(R.id.sound_dynamic_play_container);
        assertEquals(View.VISIBLE, clip.getVisibility());

        tap(screen, R.id.iv_delete_sound_file);
        CommonDialog ask = dialog(CommonDialog.class);
        // If btnCancel reads 取消, btn_cancel is tapped; otherwise btn_confirm is. The clip must
        // stay visible either way.
        tap(ask, "取消".equals(ask.btnCancel.getText().toString()) ? R.id.btn_cancel : R.id.btn_confirm);
        assertEquals(View.VISIBLE, clip.getVisibility());
        // The dialog found the first time is tapped again, without a new lookup.
        tap(screen, R.id.iv_delete_sound_file);
        // Picks whichever button reads 确认, by the same pattern, and after that the clip's
        // container is gone.
        tap(ask, "确认".equals(ask.btnConfirm.getText().toString()) ? R.id.btn_confirm : R.id.btn_cancel);
        assertEquals(View.GONE, clip.getVisibility());
    }

    @Test
    public void aMutedUserMayNotPublishOrComment() {
        FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        // Mutes the mentor on the server before login.
        FeedRoutes.mute(mentor.get("id"), true);
        MainActivity main = loggedIn();
        DynamicDetailActivity detail = openFirstPost(main);
        tap(detail, R.id.btn_content);
        // Commenting is refused with the muted-reply toast.
        settle(() -> "您处于禁言模式，暂时不能回复动态".equals(StartFlow.lastToast()));
        // The detail screen is closed before going back to the customer tab.
        detail.finish();
        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        select(feed, 1);
        StartFlow.enableClicks();
        feed.requireView().findViewById(R.id.btn_release).performClick();
        // Publishing is refused with the muted-publish toast.
        settle(() -> "您处于禁言模式，暂时不能发布动态".equals(StartFlow.lastToast()));
        // Drains every intent the main screen started and checks that none opens the publish
        // screen. Intents without a component are allowed.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertTrue(started.getComponent() == null || !ReleaseTopicActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aTopicOpensItsFeedAndIsFoundBySearch() {
        // An existing backend topic, found by name, for the tagged post below.
        Map<String, Object> topic = FeedRoutes.topics().values().stream().filter(t -> "职场压力".equals(t.get("topic"))).findFirst().get();
        // One post in that topic, and one with no topic at all.
        FeedRoutes.addPost(client.get("id"), "工作压力好大", "天天加班", topic.get("id"));
        FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        MainActivity main = loggedIn();
        RecyclerView list = messageFeed(main);
        // tapped once the rows are laid out for the list's data (its next page's empty reply
        // redraws them, and a tag tapped before that opens the first row's topic)
        settle(() -> list.getAdapter() instanceof FasterAdapter && list.getChildCount() == 2 && !list.hasPendingAdapterUpdates());
        // The rows' order is not assumed; the topic's post is found by its title.
        View tagged = "工作压力好大".equals(text(row(list, 0), R.id.tv_title)) ? row(list, 0) : row(list, 1);
        assertEquals("职场压力", text(tagged, R.id.tv_flag));
        tap(tagged, R.id.tv_flag);
        TopicListActivity topicFeed = next(main);
        RecyclerView posts = topicFeed.findViewById(R.id.recycler_content);
        // Exactly one post in the topic's feed, with its row laid out.
        settle(() -> ((app.recycler.adapter.FasterAdapter<?>) posts.getAdapter()).getDataCount() == 1 && row(posts, 0) != null);
        assertEquals("职场压力", text(topicFeed.getWindow().getDecorView(), R.id.tv_topic_title));
        assertEquals("工作压力好大", text(row(posts, 0), R.id.tv_title));
        // Opening the topic counted one view on the server.
        assertEquals(1, topic.get("views"));

        // posting from the topic starts with it chosen; its label opens the search
        tap(topicFeed, R.id.edit_topic);
        ReleaseTopicActivity screen = started(topicFeed, ReleaseTopicActivity.class);
        // Started from the topic's feed, the publish screen's label already shows that topic.
        assertEquals("职场压力", text(screen.getWindow().getDecorView(), R.id.tv_label));
        tap(screen, R.id.tv_label);
        TopicSearchActivity search = next(screen);
        TextView words = search.findViewById(R.id.et_content);
        words.setText("婚姻");
        // IME_ACTION_SEARCH sent to the field runs the search, as the keyboard's search key would.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler_content);
        settle(() -> found.getChildCount() == 1 && "婚姻家庭".equals(text(found.getChildAt(0), R.id.tv_content)));
        // Nobody has posted in that topic, so its join count is 0.
        assertEquals("0人参与了此话题", text(found.getChildAt(0), R.id.tv_join));
        words.setText("没有这个");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word that matches no topic shows the empty view.
        settle(() -> search.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myPostsAreListedAndDeletedAndThePostsICommentedOnShown() {
        Map<String, Object> mine = FeedRoutes.addPost(mentor.get("id"), "我的第一条动态", "大家好", null);
        Map<String, Object> theirs = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        // The mentor's comment on the client's post, put straight into the table, is what lists
        // that post on the commented page.
        Map<String, Object> comment = new java.util.LinkedHashMap<>();
        comment.put("id", 9001L);
        comment.put("dynamicId", theirs.get("id"));
        comment.put("userId", mentor.get("id"));
        comment.put("content", "早点休息");
        comment.put("type", 0);
        comment.put("audioLength", 0);
        comment.put("likes", java.util.concurrent.ConcurrentHashMap.newKeySet());
        comment.put("createdAt", System.currentTimeMillis());
        FeedRoutes.comments().put(9001L, comment);
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // Waits until the mine tab's dynamic button exists.
        settle(() -> main.findViewById(R.id.btn_dynamic) != null);
        tap(main, R.id.btn_dynamic);
        MineDynamicActivity screen = started(main, MineDynamicActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Page 0's fragment is reached through the pager adapter's instantiateItem, so its view
        // can be read.
        Fragment minePage = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView posts = minePage.requireView().findViewById(R.id.recycler_content);
        // Only the mentor's own post is listed, not the client's.
        settle(() -> ((FasterAdapter<?>) posts.getAdapter()).getDataCount() == 1 && row(posts, 0) != null);
        assertEquals("我的第一条动态", text(row(posts, 0), R.id.tv_title));

        // the posts I commented on
        pager.setCurrentItem(1);
        Fragment commented = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The commented page lists only the client's post.
        settle(() -> titles(commented.requireView().findViewById(R.id.recycler_content)).equals(java.util.Collections.singletonList("我最近睡不好觉")));

        // delete mine
        tap(row(posts, 0), R.id.img_more);
        // The delete dialog's tv_del removes the post.
        tap(dialog(CommonDelDialog.class), R.id.tv_del);
        settle(() -> ((FasterAdapter<?>) posts.getAdapter()).getDataCount() == 0);
        // The post is gone from the server's table too, not only from the list.
        assertFalse(FeedRoutes.dynamics().containsKey(mine.get("id")));
    }

    @Test
    public void thePostsICommentedOnShowAFailedFirstLoadAndAFailedNextPageAsFailures() {
        // Sixteen client posts, each with a comment by the mentor, so the commented page has a
        // full page of 15 and one more.
        for (long i = 1; i <= 16; i++) {
            Map<String, Object> comment = new java.util.HashMap<>();
            comment.put("id", 9000L + i);
            // Each comment points at a post made on the spot.
            comment.put("dynamicId", FeedRoutes.addPost(client.get("id"), "问题" + i, "", null).get("id"));
            comment.put("userId", mentor.get("id"));
            comment.put("type", 0);
            comment.put("content", "早点休息");
            comment.put("audioLength", 0);
            FeedRoutes.comments().put(9000L + i, comment);
        }
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        settle(() -> main.findViewById(R.id.btn_dynamic) != null);
        // Map.put returns the previous key, which is kept here for the restore below.
        Object key = mentor.put("key", "lapsed"); // the server no longer knows the login: its lists fail
        tap(main, R.id.btn_dynamic);
        ViewPager pager = started(main, MineDynamicActivity.class).findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        Fragment commented = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The failed first load shows the http_failure text.
        settle(() -> shown(commented).contains(str(R.string.http_failure)));

        // With the key back, a refresh loads the first 15.
        mentor.put("key", key);
        RecyclerView list = list(commented);
        settle(((SmartRefreshLayout) list.getParent())::autoRefresh);
        // Also waits for the layout to go idle, so the next page is not asked for during the
        // refresh.
        settle(() -> titles(list).size() == 15 && idle(commented));
        // The key lapses again before scrolling, so only the next page's request fails.
        mentor.put("key", "lapsed");
        list.scrollToPosition(15);
        // The failed next page shows the tap-to-retry footer text.
        settle(() -> shown(commented).contains("网络异常，点击重试"));
    }

    @Test
    public void myQuestionsKeepAVoicePlayingWhileTheirNextPageLoads() {
        // Sixteen of the mentor's own posts, so a second page of one post exists.
        for (int i = 1; i <= 16; i++) FeedRoutes.addPost(mentor.get("id"), "我的第" + i + "条动态", "", null);
        MainActivity main = loggedIn();
        // The release page is added straight into the main screen's content view, outside any
        // pager.
        MineDynamicReleaseFragment page = new MineDynamicReleaseFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = list(page);
        // One page, with the layout idle, before the voice starts.
        settle(() -> titles(list).size() == 15 && idle(page));
        StartFlow.awaitRequests();
        String voice = BackendServer.baseUrl() + "cos/object?name=voice.aac";
        // Sixty seconds long, so the clip should still be playing when the next page arrives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Played through the AudioPlayer singleton, the same one the assertion reads.
        AudioPlayer.getInstance().playPath(voice);
        list.scrollToPosition(15);
        settle(() -> titles(list).contains("我的第1条动态"));
        StartFlow.awaitRequests();
        // After the next page's load the current path is still the voice: the load did not stop
        // it.
        assertEquals(voice, AudioPlayer.getInstance().getCurrentPath());
        // Stopped so that the singleton carries no playback into the next test.
        AudioPlayer.getInstance().stopPlayback();
    }

    @Test
    public void recommendedMentorsAreFollowedAndUnfollowedAndTheirPostsFollow() {
        // Two more users, each with one post, to be listed on the follow page as recommended
        // mentors.
        Map<String, Object> other = LoginRoutes.newUser("13800000003", "123456", true);
        Map<String, Object> third = LoginRoutes.newUser("13800000004", "123456", true);
        FeedRoutes.addPost(other.get("id"), "如何走出失恋", "分享几点", null);
        FeedRoutes.addPost(third.get("id"), "情绪管理", "三个方法", null);
        MainActivity main = loggedIn();
        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        select(feed, 3);
        Fragment follow = feedPage(feed, 3);
        RecyclerView mentors = follow.requireView().findViewById(R.id.recycler_recommend);
        RecyclerView posts = follow.requireView().findViewById(R.id.recycler_content);
        // Two recommended rows, the empty-feed text because nobody is followed yet, and an idle
        // layout before the first tap.
        settle(() -> mentors.getChildCount() == 2 && shown(follow).contains(str(R.string.dynamic_null)) && idle(follow));

        String name = (String) other.get("nickname");
        // The row is found by its shown nickname, as the two rows' order is not assumed.
        tap(byName(mentors, name), R.id.img_follow);
        // Followed: the button is selected and the followed mentor's post is listed.
        settle(() -> byName(mentors, name).findViewById(R.id.img_follow).isSelected()
                && titles(posts).equals(java.util.Collections.singletonList("如何走出失恋")) && idle(follow));
        // The follow is stored on the server under the key of the follower's id, ">", then the
        // followed id.
        assertTrue(MineRoutes.follows().containsKey(mentor.get("id") + ">" + other.get("id")));
        tap(byName(mentors, name), R.id.img_follow);
        // Unfollowed: the button is cleared, the posts list is empty, and so is the follows table.
        settle(() -> !byName(mentors, name).findViewById(R.id.img_follow).isSelected() && titles(posts).isEmpty() && idle(follow));
        assertTrue(MineRoutes.follows().isEmpty());

        // Follow-all follows both recommended mentors.
        tap(follow.requireView(), R.id.img_follow_all);
        // Both posts are listed, the third user's newer post first.
        settle(() -> MineRoutes.follows().size() == 2 && titles(posts).equals(java.util.Arrays.asList("情绪管理", "如何走出失恋")));
    }

    // ---- helpers

    /** The screen of that class that the activity starts (other intents, such as permission requests, skipped). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // peekNextStartedActivity looks without taking. Each intent that is not the wanted class
        // is taken off the queue and dropped, so when settle returns the wanted intent is at the
        // head.
        settle(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && (next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        // The cast is unchecked; next picks up from the queue with the wanted intent first.
        return (T) next(from);
    }

    /** The message tab's feed, its first post opened. */
    private DynamicDetailActivity openFirstPost(MainActivity main) {
        RecyclerView list = messageFeed(main);
        // No pending adapter updates means the rows match the adapter's data, so child 0 is the
        // first post.
        settle(() -> list.getAdapter() instanceof FasterAdapter && list.getChildCount() > 0 && !list.hasPendingAdapterUpdates());
        list.getChildAt(0).performClick();
        DynamicDetailActivity detail = next(main);
        // Waits until the detail presenter holds the post's data.
        settle(() -> detail.presenter.getDataBean() != null);
        return detail;
    }

    /** The titles of the posts a feed list holds. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        // Any other adapter, including none, gives an empty list rather than an error, so settle
        // conditions can poll it early.
        if (!(list.getAdapter() instanceof FasterAdapter)) return titles;
        for (Object item : ((FasterAdapter<?>) list.getAdapter()).getData()) {
            // Every data item is cast to DynamicItemBean; any other item type would throw
            // ClassCastException.
            titles.add(((com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean) item).title);
        }
        return titles;
    }

    /** The page's refresh layout is done (a refresh asked for while it finishes one is dropped). */
    private static boolean idle(Fragment page) {
        SmartRefreshLayout layout = page.requireView().findViewById(R.id.swipe_layout);
        // None means the page's swipe_layout is neither refreshing nor loading more.
        return layout.getState() == RefreshState.None;
    }

    /** The laid-out row whose tv_name shows that name. */
    private static View byName(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Rows without an adapter position, such as rows being removed, are skipped.
            if (list.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && name.equals(text(child, R.id.tv_name))) return child;
        }
        // Throws rather than returning null. Inside a settle condition the error ends the wait and
        // fails the test.
        throw new AssertionError("no row of " + name);
    }

    /** The row at that adapter position (null while it is not laid out). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null until the row is laid out; text turns that into null too.
        return holder == null ? null : holder.itemView;
    }

    private static DynamicCommentInputDialog commentInput() {
        // Waits for the comment input dialog to show.
        return dialog(DynamicCommentInputDialog.class);
    }

    /** The shown dialog of that class. */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> cls) {
        // A one-element array lets the lambda hand back what it found.
        Dialog[] found = new Dialog[1];
        settle(() -> {
            // When several matching dialogs are showing, the last one in ShadowDialog's list is
            // kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static void tap(Dialog dialog, int id) {
        StartFlow.enableClicks();
        dialog.findViewById(id).performClick();
        // Runs the main looper's due tasks, so the click's immediate effects have happened when
        // tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View parent, int id) {
        StartFlow.enableClicks();
        parent.findViewById(id).performClick();
        // Same as the dialog version, for a view found under parent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        StartFlow.enableClicks();
        // Goes through StartFlow.click with no idle of its own here.
        click(activity, id);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    private static void write(File file, byte[] bytes) {
        try {
            java.nio.file.Files.write(file.toPath(), bytes);
        } catch (java.io.IOException e) {
            // A failed write fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static String text(View row, int id) {
        TextView view = row == null ? null : row.findViewById(id);
        // Null for a missing row or view, so callers compare with a constant first, as in
        // "1".equals(...), inside settle conditions.
        return view == null ? null : view.getText().toString();
    }

    /** The message tab's feed page (its page 2), shown. */
    private static RecyclerView messageFeed(MainActivity main) {
        // The message tab, then its dynamic tab, then page index 1 of the viewpager.
        click(main, R.id.tab_message);
        click(main, R.id.tab_dynamic);
        return page(main, R.id.viewpager, 1).requireView().findViewById(R.id.recycler_content);
    }

    private static List<Object> warms(Map<String, Object> post) {
        @SuppressWarnings("unchecked")
        List<Object> warms = (List<Object>) post.get("warms");
        // The post's warms list on the server, cast unchecked; tests add ids to it as strings.
        return warms;
    }

    private static String str(int id) {
        // A string resource from the application, to match against the page's view tree.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits, moving the main looper's clock (the lists load on autoRefresh). */
    static void settle(BooleanSupplier condition) {
        // A wall-clock limit of 30 seconds. Each round moves the looper 100 ms of fake time,
        // checks, then sleeps 20 ms of real time; a condition met on round 3 has moved the looper
        // 300 ms.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked only after the idle, so even a condition already true moves the clock 100 ms
            // first.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Reached only when the 30 seconds run out with the condition still false.
        fail("condition not reached in time");
    }

    private static String shown(Fragment page) {
        // Empty before the page has a view, so contains checks stay false until it does.
        return page.getView() == null ? "" : tree(page.requireView());
    }

    private static RecyclerView list(Fragment page) {
        // The page's recycler_content list.
        return page.requireView().findViewById(R.id.recycler_content);
    }


    /** The page at index of the pager with that id inside the activity's fragments. */
    private static Fragment page(MainActivity main, int pagerId, int index) {
        ViewPager pager = main.findViewById(pagerId);
        pager.setCurrentItem(index);
        // Idles after setCurrentItem so the page exists before instantiateItem returns it.
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static DynamicMessageFragment customerFeed(MainActivity main) {
        // The customer tab's fragment is found by the tag "tab1", and its child fragments are
        // searched for the feed.
        SelectedCustomerFragment tab = (SelectedCustomerFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicMessageFragment) return (DynamicMessageFragment) f;
        }
        // No feed among the children fails the test.
        throw new AssertionError("no feed page in the customer tab");
    }

    private static void select(DynamicMessageFragment feed, int index) {
        ViewPager pager = feed.requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Idles so the selected page is created and shown before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment feedPage(DynamicMessageFragment feed, int index) {
        ViewPager pager = feed.requireView().findViewById(R.id.viewpager);
        // Unlike select, this neither changes the page nor idles, so callers select first or poll
        // it inside settle.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }
}
