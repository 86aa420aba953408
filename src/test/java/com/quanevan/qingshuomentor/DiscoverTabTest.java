/*
 * Robolectric tests drive the discover tab and the screens it opens: articles with their comments
 * and recommendations, clients' reviews with filters, and the course index, course lists and
 * course packages. Each test adjusts backend data through DiscoverRoutes or BackendServer tables,
 * logs in with StartFlow.loggedIn, taps through the screens and polls with await or awaitTicking
 * until the views or the backend match. The helpers reviews and count read a list's FasterAdapter
 * data instead of its rendered children, so they count loaded items, not rows on screen.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuomentor.module.course.activity.HighQualityCourseActivity;
import com.quanevan.qingshuomentor.module.discover.activity.CustomerSayActivity;
import com.quanevan.qingshuomentor.module.discover.activity.JournalDetailActivity;
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBean;
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean;
import com.quanevan.qingshuomentor.module.discover.activity.MoreCommentActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.recycler.adapter.FasterAdapter;
import backend.BackendServer;
import backend.DiscoverRoutes;
import backend.LoginRoutes;

/** The main screen's discover tab, reached from the launcher by a logged-in mentor. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    /**
     * The backend is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    /**
     * Runs before every test, so each test starts from what StartFlow.fresh sets up.
     */
    @Before
    public void fresh() {
        StartFlow.fresh();
    }


    /**
     * Articles, clients' reviews and courses from the server; "more" courses opens the course page,
     * a course there its package.
     */
    @Test
    public void discoverTabShowsTheServersArticlesAndCourses() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_discover);
        View content = main.findViewById(R.id.fl_discover);
        // The poll waits for an article, a course and a review line together, since these arrive
        // from separate server answers; the reviewer's name is shown masked.
        await(() -> StartFlow.tree(content).contains("如何走出焦虑") && StartFlow.tree(content).contains("情绪管理入门")
                && StartFlow.tree(content).contains("收到 小**雨 的一条好评"));
        assertTrue(StartFlow.tree(content).contains("亲密关系里的三种沟通误区"));

        // "more" switches the tab to the course index, whose "免费好课" section marks it as loaded.
        click(main, R.id.tv_course_more);
        await(() -> StartFlow.tree(content).contains("免费好课"));
        String shown = StartFlow.tree(content);
        assertTrue(shown, shown.contains("精品课程") && shown.contains("倾听的力量"));
        // the title's 发现 brings the articles back, 课程 the courses again
        click(main, R.id.tv_page_index);
        assertTrue(main.findViewById(R.id.recycler_journal).isShown() && !main.findViewById(R.id.recycler_course_index).isShown());
        click(main, R.id.tv_page_course);
        assertTrue(main.findViewById(R.id.recycler_course_index).isShown() && main.findViewById(R.id.tv_page_course).isSelected());

        // a course of the quality list: its package with the lessons the server lists, and its notes
        Map<String, Object> note = new java.util.LinkedHashMap<>();
        // A note on the course with id "1" (targetType 2), stored as row 1 of course_notes, so it
        // must appear in the course's notes list.
        note.put("targetId", "1");
        note.put("targetType", 2);
        note.put("note", "第一讲让我学会了接纳情绪");
        note.put("userNickname", "小林");
        BackendServer.table("course_notes").put(1, note);
        RecyclerView sections = main.findViewById(R.id.recycler_course_index);
        // The first section of the course index holds the quality list; its first item opens the
        // package page.
        RecyclerView quality = sections.getChildAt(0).findViewById(R.id.recycler_content);
        quality.getChildAt(0).performClick();
        CoursePackageDetailsActivity course = next(main);
        click(course, R.id.tv_course);
        // The lessons tab lists the server's lessons, and the header counts three of them.
        await(() -> StartFlow.tree(course.findViewById(R.id.recycler_course_list)).contains("1.情绪管理入门 第1讲")
                && "共3节".equals(((TextView) course.findViewById(R.id.tv_course_time)).getText().toString()));
        StartFlow.enableClicks();
        click(course, R.id.tv_note);
        await(() -> StartFlow.tree(course.findViewById(R.id.recycler_study_record)).contains("第一讲让我学会了接纳情绪"));
    }

    /** Clients' reviews: the real rows in place of the skeleton, each filter with its own reviews and shown picked. */
    @Test
    public void customerSayShowsEachFiltersReviews() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_discover);
        await(() -> main.findViewById(R.id.ll_reward_time) != null);
        click(main, R.id.ll_reward_time);
        CustomerSayActivity say = next(main);
        RecyclerView list = say.findViewById(R.id.recycler_content);
        // With no filter, all three seeded reviews load in the server's order; awaitTicking is
        // used because this screen's loads go through the refresh layout.
        StartFlow.awaitTicking(() -> list.getAdapter() instanceof FasterAdapter && reviews(list).equals("[小雨, 阿杰, Momo]"));
        // shown[i] is the list expected after tapping ids[i]: the two arrays are read in step.
        String[] shown = {"[小雨]", "[小雨, 阿杰]", "[Momo]"};
        int[] ids = {R.id.tv_deep, R.id.tv_man, R.id.tv_women};
        for (int i = 0; i < ids.length; i++) {
            String expected = shown[i];
            SmartRefreshLayout swipe = say.findViewById(R.id.swipe_layout);
            // Each filter waits until the refresh layout is idle again, so the previous filter's
            // load has finished before the next tap.
            StartFlow.awaitTicking(() -> swipe.getState() == RefreshState.None);
            StartFlow.enableClicks();
            click(say, ids[i]);
            StartFlow.awaitTicking(() -> reviews(list).equals(expected));
            TextView picked = say.findViewById(ids[i]);
            // The picked filter must be selected and drawn in a different text colour from the
            // "all" filter.
            assertTrue(expected, picked.isSelected() && picked.getCurrentTextColor() != ((TextView) say.findViewById(R.id.tv_all)).getCurrentTextColor());
        }
    }

    /**
     * Lists the nicknames of the adapter's review beans in order, formatted by List.toString as
     * "[a, b, c]", for comparing with the expected strings.
     */
    private static String reviews(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object review : ((FasterAdapter<?>) list.getAdapter()).getData()) names.add(((CustomerSayBean) review).nickname);
        return names.toString();
    }

    /** An article opened from the tab; an empty comment is refused, a written one shows under it. */
    @Test
    public void openAnArticleAndComment() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_discover);
        RecyclerView journals = main.findViewById(R.id.recycler_journal);
        // Three articles load, and the second (index 1) is opened.
        await(() -> journals.getChildCount() == 3);
        journals.getChildAt(1).performClick();
        JournalDetailActivity detail = next(main);
        await(() -> StartFlow.tree(detail.getWindow().getDecorView()).contains("亲密关系里的三种沟通误区"));

        click(detail, R.id.tv_comment);
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with nothing typed only shows the "请输入评论内容" toast and posts nothing.
        input.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入评论内容", StartFlow.lastToast());
        StartFlow.enableClicks();
        ((TextView) input.findViewById(R.id.et_content)).setText("写得真好");
        input.findViewById(R.id.btn_send).performClick();
        await(() -> StartFlow.tree(detail.findViewById(R.id.recycle_comment)).contains("写得真好"));
        // The new comment is shown under the logged-in mentor's nickname.
        assertTrue(StartFlow.tree(detail.findViewById(R.id.recycle_comment)).contains(
                (String) LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("nickname")));

        // all comments: one written there joins the list, every comment shown once
        StartFlow.enableClicks();
        click(detail, R.id.tv_search_all_comment);
        MoreCommentActivity all = next(detail);
        RecyclerView comments = all.findViewById(R.id.recycler_content);
        await(() -> StartFlow.tree(comments).contains("写得真好"));
        StartFlow.enableClicks();
        click(all, R.id.tv_comment);
        Dialog again = ShadowDialog.getLatestDialog();
        // The all-comments screen opens its own input dialog, not the one from the article screen.
        assertTrue(again != input);
        ((TextView) again.findViewById(R.id.et_content)).setText("受益匪浅");
        again.findViewById(R.id.btn_send).performClick();
        await(() -> StartFlow.tree(comments).contains("受益匪浅"));
        // Two comments, each counted once in the adapter data: the one written on the article and
        // the one written here.
        assertEquals(2, count(comments));

        // a like answers the comment's new state: liked
        Boolean[] liked = {null};
        // likeComment is called on the screen's presenter for the first comment's id, and its
        // callback reports the comment's state after the like.
        all.presenter.likeComment(((JournalCommentBean) ((FasterAdapter<?>) comments.getAdapter()).getData().get(0)).id, false, state -> liked[0] = state);
        await(() -> liked[0] != null);
        assertTrue(liked[0]);
    }

    /** All courses: a category's courses page by page; switching categories back and forth shows each one's own. */
    @Test
    public void courseCategoriesPageAndSwitchBackAndForth() {
        // Eleven copies of course 1 with ids 4 to 14 and their own names fill its category past a
        // single page.
        for (long id = 4; id <= 14; id++) {
            Map<String, Object> course = new java.util.LinkedHashMap<>(DiscoverRoutes.courses().get(1L));
            course.put("id", id);
            course.put("name", "情绪课" + id);
            DiscoverRoutes.courses().put(id, course);
        }
        MainActivity main = loggedIn();
        click(main, R.id.tab_discover);
        click(main, R.id.tv_course_more);
        RecyclerView sections = main.findViewById(R.id.recycler_course_index);
        await(() -> StartFlow.tree(sections).contains("精品课程"));
        sections.getChildAt(0).findViewById(R.id.tv_more).performClick();
        HighQualityCourseActivity screen = next(main);
        RecyclerView courses = screen.findViewById(R.id.recycler_content);
        RecyclerView categories = screen.findViewById(R.id.recycler_content_type);
        // The first page holds ten courses; loading more brings the category to 13.
        await(() -> count(courses) == 10);
        // autoLoadMore itself is the polled condition, retried until the layout accepts the load.
        StartFlow.awaitTicking(((SmartRefreshLayout) screen.findViewById(R.id.swipe_layout))::autoLoadMore);
        StartFlow.awaitTicking(() -> count(courses) == 13);
        // The second category holds only one course.
        categories.getChildAt(1).performClick();
        await(() -> count(courses) == 1 && StartFlow.tree(courses).contains("亲密关系的沟通"));
        StartFlow.enableClicks();
        // Going back to the first category starts again from its first page of ten, not the 13
        // loaded before.
        categories.getChildAt(0).performClick();
        await(() -> count(courses) == 10 && StartFlow.tree(courses).contains("情绪管理入门"));
    }

    /** A recommended article opens on top; a comment written after that is still this article's. */
    @Test
    public void aCommentAfterOpeningARecommendedArticleStaysOnThisOne() {
        // A copy of article 3 without its comments and with style -1 becomes article 2's only
        // recommendation.
        Map<String, Object> recommended = new java.util.LinkedHashMap<>(DiscoverRoutes.journals().get(3L));
        recommended.remove("comments");
        recommended.put("style", -1);
        DiscoverRoutes.journals().get(2L).put("articleList", java.util.Collections.singletonList(recommended));
        MainActivity main = loggedIn();
        click(main, R.id.tab_discover);
        RecyclerView journals = main.findViewById(R.id.recycler_journal);
        await(() -> journals.getChildCount() == 3);
        journals.getChildAt(1).performClick();
        JournalDetailActivity detail = next(main);
        RecyclerView recommend = detail.findViewById(R.id.recycle_recommend);
        // The poll waits until the recommendation is in the adapter with no pending updates, so
        // child 0 exists to be clicked.
        await(() -> count(recommend) == 1 && !recommend.hasPendingAdapterUpdates());
        StartFlow.enableClicks();
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        recommend.getChildAt(0).performClick();
        assertTrue(next(detail) instanceof JournalDetailActivity);

        StartFlow.enableClicks();
        click(detail, R.id.tv_comment);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_content)).setText("写得真好");
        input.findViewById(R.id.btn_send).performClick();
        // The poll passes once either article has a comment; the assertion below then requires it
        // to be article 2's.
        await(() -> !((List<?>) DiscoverRoutes.journals().get(2L).get("comments")).isEmpty()
                || !((List<?>) DiscoverRoutes.journals().get(3L).get("comments")).isEmpty());
        assertEquals(1, ((List<?>) DiscoverRoutes.journals().get(2L).get("comments")).size());
        // the screen reloads on the answer; it is awaited so that its dialog shows in this test
        await(() -> StartFlow.tree(detail.findViewById(R.id.recycle_comment)).contains("写得真好"));
    }

    /**
     * Returns the number of data items in the list's FasterAdapter; unlike getChildCount it does
     * not count rows that are not shown or extra rows such as a load row.
     */
    private static int count(RecyclerView list) {
        return ((FasterAdapter<?>) list.getAdapter()).getDataCount();
    }
}
