package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.tencent.imsdk.v2.ImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dynamic.feed.DynamicMessageFragment;
import app.recycler.adapter.FasterAdapter;
import backend.BackendServer;
import backend.FeedRoutes;
import backend.LoginRoutes;

/**
 * The community feed, from the launcher: the feed pages of the message and customer tabs, warming,
 * a post's detail with its comments, publishing, topics, my posts and following mentors.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private Map<String, Object> mentor;
    private Map<String, Object> client;

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        BackendServer.reset();
        ImServer.get().reset();
        StartFlow.enableClicks();
        mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
    }

    @Test
    public void feedTabsShowTheirPostsAndPageOnAndRefresh() {
        Map<String, Object> other = LoginRoutes.newUser("13800000003", "123456", true);
        FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        Map<String, Object> hot = FeedRoutes.addPost(other.get("id"), "如何走出失恋", "分享几点", null);
        warms(hot).add(String.valueOf(client.get("id")));
        for (int i = 1; i <= 16; i++) FeedRoutes.addPost(mentor.get("id"), "我的第" + i + "条动态", "", null);

        MainActivity main = loggedIn();
        // the newest 15 first, the next page when the list nears its end, refresh from page one
        RecyclerView messageFeed = messageFeed(main);
        settle(() -> messageFeed.getAdapter() instanceof FasterAdapter && messageFeed.getAdapter().getItemCount() == 15);
        assertEquals("我的第16条动态", firstRowTitle(page(main, R.id.viewpager, 1)));
        messageFeed.scrollToPosition(14);
        settle(() -> messageFeed.getAdapter().getItemCount() == 18);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) messageFeed.getParent()).autoRefresh();
        settle(() -> messageFeed.getAdapter().getItemCount() == 15);

        click(main, R.id.tab_customer);
        DynamicMessageFragment feed = customerFeed(main);
        // 问答: the questions of users who are not mentors
        settle(() -> shown(feedPage(feed, 0)).contains("我最近睡不好觉"));
        assertFalse(shown(feedPage(feed, 0)).contains("如何走出失恋"));
        // 热门: the most warmed first
        select(feed, 2);
        settle(() -> firstRowTitle(feedPage(feed, 2)).equals("如何走出失恋"));
        // 关注: nobody followed yet (the server's 5001) is an empty list
        select(feed, 3);
        settle(() -> shown(feedPage(feed, 3)).contains(str(R.string.dynamic_null)));
        // 我的: my own posts only
        select(feed, 4);
        settle(() -> shown(feedPage(feed, 4)).contains("我的第16条动态"));
        assertFalse(shown(feedPage(feed, 4)).contains("如何走出失恋"));
    }

    @Test
    public void warmingAPostCountsTheWarmAndUnwarmingTakesItBack() {
        Map<String, Object> post = FeedRoutes.addPost(client.get("id"), "我最近睡不好觉", "怎么办呢", null);
        MainActivity main = loggedIn();
        RecyclerView list = messageFeed(main);
        settle(() -> list.getAdapter() instanceof FasterAdapter && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_warning).performClick();
        settle(() -> warms(post).contains(String.valueOf(mentor.get("id"))) && "1".equals(text(list.getChildAt(0), R.id.tv_warning)));
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_warning).isSelected());
        StartFlow.enableClicks();
        list.getChildAt(0).findViewById(R.id.tv_warning).performClick();
        settle(() -> warms(post).isEmpty() && "0".equals(text(list.getChildAt(0), R.id.tv_warning)));
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_warning).isSelected());
    }

    // ---- helpers

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message tab's feed page (its page 2), shown. */
    private static RecyclerView messageFeed(MainActivity main) {
        click(main, R.id.tab_message);
        click(main, R.id.tab_dynamic);
        return page(main, R.id.viewpager, 1).requireView().findViewById(R.id.recycler_content);
    }

    private static List<Object> warms(Map<String, Object> post) {
        @SuppressWarnings("unchecked")
        List<Object> warms = (List<Object>) post.get("warms");
        return warms;
    }

    private static String str(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits, moving the main looper's clock (the lists load on autoRefresh). */
    static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }

    private static String shown(Fragment page) {
        return page.getView() == null ? "" : tree(page.requireView());
    }

    private static String firstRowTitle(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_content);
        if (list.getChildCount() == 0) return "";
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    /** The page at index of the pager with that id inside the activity's fragments. */
    private static Fragment page(MainActivity main, int pagerId, int index) {
        ViewPager pager = main.findViewById(pagerId);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static DynamicMessageFragment customerFeed(MainActivity main) {
        SelectedCustomerFragment tab = (SelectedCustomerFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicMessageFragment) return (DynamicMessageFragment) f;
        }
        throw new AssertionError("no feed page in the customer tab");
    }

    private static void select(DynamicMessageFragment feed, int index) {
        ViewPager pager = feed.requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment feedPage(DynamicMessageFragment feed, int index) {
        ViewPager pager = feed.requireView().findViewById(R.id.viewpager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }
}
