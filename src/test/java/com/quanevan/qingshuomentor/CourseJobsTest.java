/*
 * Drives the course screens under Robolectric against the in-process backend: the video and audio
 * players, the lesson list dialog, study notes with paging and likes, and my courses. Before each
 * test the backend is reset, audio and camera permissions are granted, the shadow media player
 * reports ten-minute media, and one real TPLayerService instance is created and registered, so
 * binding to the service from an activity yields this instance. Tests then read the shared
 * service.iPlayer directly, and stopPlaying stops it after each test. Helpers open a package from
 * the discover tab, open a lesson, skip intents without a component and tap through the click
 * throttle.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuomentor.module.course.activity.CoursePlayActivity;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;
import com.quanevan.qingshuomentor.module.course.bean.CourseBean;
import com.quanevan.qingshuomentor.module.course.aidl.PlayRecord;
import com.quanevan.qingshuomentor.module.course.play.MediaPlayerImpl;
import com.quanevan.qingshuomentor.module.course.play.NotifyProvider;
import com.quanevan.qingshuomentor.module.course.play.TPLayerService;
import com.quanevan.qingshuomentor.module.course.view.MyJzvdStd;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.callback.BaseListPresenter;
import app.recycler.adapter.FasterAdapter;
import app.util.SingleClickListener;
import backend.BackendServer;
import backend.CourseRoutes;
import backend.LoginRoutes;

/** The course part: a package's lessons played as video and as audio, study notes, my courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * The player service instance shared by setup, the audio test and teardown; the activities
     * bind to this same object.
     */
    private TPLayerService service;

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    /** A fresh backend; the system binds the player service, and its media plays ten minutes. */
    @Before
    public void fresh() {
        StartFlow.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Duration 600,000 ms, which is ten minutes, so no lesson ends during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(TPLayerService.class).create().get();
        // Maps the service component to this instance's binder, so a bindService from the player
        // activity connects to the service the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TPLayerService.class), service.onBind(null));
    }

    /** No progress clock of the player is left running into the next test. */
    @After
    public void stopPlaying() {
        // Stopping here keeps a progress timer from firing into the next test's backend.
        service.iPlayer.stop();
    }

    /** The discover tab's first quality course, its package screen. */
    static CoursePackageDetailsActivity coursePackage(MainActivity main) {
        return coursePackage(main, 0);
    }

    /** The package screen of a quality course of the discover tab, by its place there. */
    private static CoursePackageDetailsActivity coursePackage(MainActivity main, int place) {
        click(main, R.id.tab_discover);
        click(main, R.id.tv_course_more);
        RecyclerView sections = main.findViewById(R.id.recycler_course_index);
        // Waiting for the first course's title proves the quality-course sections have loaded
        // before a child is tapped.
        await(() -> tree(sections).contains("情绪管理入门"));
        StartFlow.enableClicks();
        ((RecyclerView) sections.getChildAt(0).findViewById(R.id.recycler_content)).getChildAt(place).performClick();
        return next(main);
    }

    /** The player opened on a lesson of the package's lesson list, once the lesson is shown. */
    private static CoursePlayActivity lesson(CoursePackageDetailsActivity course, int row) {
        click(course, R.id.tv_course);
        RecyclerView lessons = course.findViewById(R.id.recycler_course_list);
        // " 第3讲" appears only once all three lessons are listed, so row indexes are valid after
        // this.
        await(() -> tree(lessons).contains(" 第3讲"));
        tap(lessons.getChildAt(row));
        CoursePlayActivity player = next(course);
        // Lesson titles end with " 第n讲", n counting from 1; row 0 waits for " 第1讲".
        await(() -> text(player, R.id.tv_article_title).endsWith(" 第" + (row + 1) + "讲"));
        return player;
    }

    /** The screen the given one starts once the course token has come (the system's permission requests aside). */
    private static <T extends Activity> T opened(Activity from) {
        await(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            // An intent with no component is a system request such as a permission prompt; it is
            // consumed so the next peek sees the following intent.
            if (intent != null && intent.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
        return next(from);
    }

    /** A tap, with no earlier tap still holding clicks back. */
    private static void tap(View view) {
        StartFlow.enableClicks();
        // Clears the static last-click time of SingleClickListener, so its interval check does not
        // drop this tap.
        SingleClickListener.lastClickTime = 0;
        view.performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String url(long lesson) {
        // Media URL the backend serves for a lesson id; url(101) is the first lesson of the
        // package.
        return BackendServer.baseUrl() + "course/media?lesson=" + lesson;
    }

    @Test
    public void videoLessonFromThePackageAndTheLessonList() {
        CoursePlayActivity player = lesson(coursePackage(loggedIn()), 0);
        MyJzvdStd video = player.findViewById(R.id.JzVideo);
        await(() -> video.jzDataSource != null && url(101).equals(video.jzDataSource.getCurrentUrl()));
        // Checked straight after the source is set, while the video is still preparing.
        assertEquals(MyJzvdStd.STATE_PREPARING, video.state);
        assertEquals("情绪管理入门", text(player, R.id.tv_article_course_title));

        // the lesson list (it opens once the list's own reply has come): the third lesson plays next
        await(() -> {
            click(player, R.id.tv_course_list);
            return ShadowDialog.getLatestDialog() != null && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("共3讲");
        });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_content);
        // Row 2 is the third lesson, so both the title and the source must switch to lesson 103.
        tap(list.getChildAt(2));
        await(() -> text(player, R.id.tv_article_title).equals("情绪管理入门 第3讲")
                && url(103).equals(video.jzDataSource.getCurrentUrl()));
    }

    @Test
    public void audioLessonPlaysPausesAndResumesInTheBackgroundService() {
        CoursePackageDetailsActivity course = coursePackage(loggedIn());
        click(course, R.id.tv_listen_course);
        CoursePlayActivity player = next(course);
        View play = player.findViewById(R.id.img_play);
        // the service holds the package's three lessons, the first one current
        await(() -> service.iPlayer.getPlayStatus().getRecordListCount() == 3
                && tree(player.findViewById(R.id.vp_show_container)).contains("情绪管理入门 第1讲"));
        assertEquals(url(101), service.iPlayer.getPlayStatus().getCurrentRecord().getPath());

        play.performClick();
        // The button's selected state tracks the service, so it must flip together with isPlaying.
        await(() -> service.iPlayer.isPlaying() && play.isSelected());
        // Each following tap comes within the click throttle's interval, so clicks are re-enabled
        // before it.
        StartFlow.enableClicks();
        play.performClick();
        await(() -> service.iPlayer.getPlayStatus().getStatus() == PlayStatus.STATUS_PAUSE && !play.isSelected());
        StartFlow.enableClicks();
        play.performClick();
        await(() -> service.iPlayer.isPlaying() && play.isSelected());

        // "previous" from the first lesson goes round to the last; an unplugged headset pauses it
        StartFlow.enableClicks();
        // img_back is previous; from the first of three lessons it wraps to lesson 103, and
        // playback carries on.
        click(player, R.id.img_back);
        await(() -> url(103).equals(service.iPlayer.getPlayStatus().getCurrentRecord().getPath()) && service.iPlayer.isPlaying());
        // The service reacts to the audio-becoming-noisy broadcast, as on a headset unplug, by
        // pausing.
        service.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        await(() -> service.iPlayer.getPlayStatus().getStatus() == PlayStatus.STATUS_PAUSE);
    }

    @Test
    public void aOneLessonListPlayedAgainAfterItEndedReportsPlaying() {
        // One-second media, so the single record ends quickly on its own.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        MediaPlayerImpl player = new MediaPlayerImpl();
        List<PlayStatus> pushed = new CopyOnWriteArrayList<>();
        player.setNotifyProvider(new NotifyProvider() {
            public void notifyPlayFinish(int playMode, boolean autoPlay) {}
            public void notifyPlayStatusChange(PlayStatus status) { pushed.add(status); }
        });
        // With auto-play-next off, the end of the only record leaves the player idle instead of
        // moving on.
        player.setAutoPlayNext(false);
        player.playList(new java.util.ArrayList<>(List.of(PlayRecord.create(url(101), "{\"id\":101}"))), false, 0, false, true);
        // Idle with mTimer cleared is the state after the record ended.
        StartFlow.awaitTicking(() -> player.getPlayStatus().getStatus() == PlayStatus.STATUS_IDLE && player.mTimer == null);
        // Only the statuses pushed after playNext matter for the assertion.
        pushed.clear();
        player.playNext();
        // Replaying a one-record list after it ended must push PLAYING as the latest status and
        // start a new timer.
        await(() -> !pushed.isEmpty() && pushed.get(pushed.size() - 1).getStatus() == PlayStatus.STATUS_PLAYING && player.mTimer != null);
        player.stop();
    }

    @Test
    public void studyNotesWrittenListedLikedAndOpened() {
        CoursePlayActivity player = lesson(coursePackage(loggedIn()), 0);
        click(player, R.id.ll_note);
        Activity notes = next(player);
        RecyclerView list = notes.findViewById(R.id.recycler_content);
        // the list's own first page (its autoRefresh, once the clock moves) is answered before a note
        // is written: asked for meanwhile, its empty reply could land after the one with the note
        StartFlow.awaitTicking(() -> nextPage(notes) == 2);
        await(() -> tree(list).contains("还没有笔记"));

        // an empty note is refused with the code's message; a written one shows in the list
        click(notes, R.id.fl_edit_study_record);
        Activity edit = next(notes);
        click(edit, R.id.tv_confirm);
        // The empty note is refused before any request, so the toast can be checked at once.
        assertEquals("请输入笔记内容", StartFlow.lastToast());
        type(edit, R.id.et_edit, "情绪没有好坏之分");
        StartFlow.enableClicks();
        click(edit, R.id.tv_confirm);
        await(edit::isFinishing);
        assertEquals("提交成功!", StartFlow.lastToast());
        StartFlow.awaitTicking(() -> tree(list).contains("情绪没有好坏之分"));
        assertTrue(tree(list).contains("咨询师0001"));

        // liked from the list; the note opened shows the like and takes it back
        tap(list.getChildAt(0).findViewById(R.id.tv_good));
        // The like count of the first row reads "1" once the server has answered.
        StartFlow.awaitTicking(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_good)).getText().toString()));
        StartFlow.enableClicks();
        list.getChildAt(0).performClick();
        Activity note = next(notes);
        assertEquals("情绪没有好坏之分", text(note, R.id.tv_record));
        assertEquals("1", text(note, R.id.tv_good));
        StartFlow.enableClicks();
        click(note, R.id.img_good);
        // Unliking on the detail screen brings the count back from 1 to 0.
        await(() -> "0".equals(text(note, R.id.tv_good)));
    }

    @Test
    public void notesListPagesAndRefreshReplaces() {
        Map<String, Object> mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        // Twelve notes on lesson 101, two more than a first page of ten.
        for (int i = 1; i <= 12; i++) CourseRoutes.addNote(mentor, 1, "101", "笔记" + i);
        CoursePlayActivity player = lesson(coursePackage(loggedIn()), 0);
        // The player shows the lesson's note count, 12, before the list is opened.
        await(() -> "12".equals(text(player, R.id.tv_note_number)));
        click(player, R.id.ll_note);
        Activity notes = next(player);
        RecyclerView list = notes.findViewById(R.id.recycler_content);
        // The first page holds 10 notes and, since "笔记12" must be among them, the newest come
        // first.
        StartFlow.awaitTicking(() -> count(list) == 10 && tree(list).contains("笔记12"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the second page, which adds the remaining 2 for 12.
        StartFlow.awaitTicking(() -> count(list) == 12);
        // autoRefresh returns whether it started, so it is retried as the wait condition until the
        // refresh begins.
        StartFlow.awaitTicking(((SmartRefreshLayout) notes.findViewById(R.id.swipe_layout))::autoRefresh);
        // The refresh replaces the list with the first page, bringing the count from 12 back to
        // 10.
        StartFlow.awaitTicking(() -> count(list) == 10);
    }

    @Test
    public void myCoursesListTheCoursesStudiedAndOpenOne() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // The mine tab builds its views lazily, so the course button may not exist straight after
        // the tab tap.
        await(() -> main.findViewById(R.id.btn_course) != null);
        click(main, R.id.btn_course);
        Activity empty = opened(main);
        StartFlow.awaitTicking(() -> tree(empty.getWindow().getDecorView()).contains("还没有学习过课程"));
        // Closing the empty screen lets the next my-courses visit start a new activity.
        empty.finish();

        // a lesson played puts its course into my courses
        lesson(coursePackage(main), 1);
        // the play is counted at the server (update-play-count) before my courses are asked for
        await(() -> BackendServer.<Object, java.util.List<?>>table("course_studies").values().stream().anyMatch(l -> !l.isEmpty()));
        StartFlow.enableClicks();
        click(main, R.id.tab_mine);
        click(main, R.id.btn_course);
        Activity mine = opened(main);
        RecyclerView list = mine.findViewById(R.id.recycler_content);
        StartFlow.awaitTicking(() -> count(list) == 1 && tree(list).contains("情绪管理入门"));
        list.getChildAt(0).performClick();
        CoursePackageDetailsActivity course = next(mine);
        await(() -> "共3节".equals(text(course, R.id.tv_course_time)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myCoursesListEachCourseOnceThoughAPlayIsCountedTwiceAtOnce() {
        // the mentor's courses are slow after dropping one, so the two counts of a lesson's opening overlap
        List<Long> studied = new CopyOnWriteArrayList<Long>() {
            @Override
            public boolean remove(Object id) {
                boolean removed = super.remove(id);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return removed;
            }
        };
        // Seeds the mentor's studied courses with this list, so the server uses it for the counts.
        BackendServer.<Object, List<Long>>table("course_studies").put(LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE).get("id"), studied);
        MainActivity main = loggedIn();
        // The third course is studied first and the first course after it, so a correct list ends
        // with two courses.
        lesson(coursePackage(main, 2), 0);
        lesson(coursePackage(main), 0);
        // indexOf 0 means course 1 was moved to the front, that is, the latest play has been
        // counted.
        await(() -> studied.indexOf(1L) == 0);
        StartFlow.enableClicks();
        click(main, R.id.tab_mine);
        click(main, R.id.btn_course);
        RecyclerView list = opened(main).findViewById(R.id.recycler_content);
        StartFlow.awaitTicking(() -> count(list) > 0);
        List<Long> shown = new java.util.ArrayList<>();
        // Reads the adapter's data rather than the views, so the check covers every course loaded.
        for (CourseBean course : ((FasterAdapter<CourseBean>) list.getAdapter()).getData()) shown.add(course.id);
        assertEquals(2, shown.size());
        // Even though the two counts overlapped, each course appears once: ids 1 and 3, two
        // entries.
        assertTrue(shown.containsAll(List.of(1L, 3L)));
    }

    @Test
    public void notesOpenForTheLessonPickedFromTheList() {
        CoursePlayActivity player = lesson(coursePackage(loggedIn()), 0);
        await(() -> {
            click(player, R.id.tv_course_list);
            return ShadowDialog.getLatestDialog() != null && tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("共3讲");
        });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_content);
        tap(list.getChildAt(2));
        await(() -> text(player, R.id.tv_article_title).equals("情绪管理入门 第3讲"));
        StartFlow.enableClicks();
        click(player, R.id.ll_note);
        Activity notes = next(player);
        // The notes screen is opened for lesson 103, the one picked from the list, not the lesson
        // first opened.
        assertEquals("103", notes.getIntent().getStringExtra(com.quanevan.qingshuomentor.module.course.activity.StudyNoteListActivity.extraIdKey));
    }

    /** The page a list screen's presenter asks for next: 2 once its first page is answered. */
    private static int nextPage(Activity screen) {
        try {
            // pageIndex is a private field of BaseListPresenter, so it is read through reflection
            // on the screen's presenter.
            java.lang.reflect.Field page = BaseListPresenter.class.getDeclaredField("pageIndex");
            page.setAccessible(true);
            return page.getInt(((MVPActivity<?>) screen).presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data items, which include rows not laid out on screen, unlike
        // getChildCount.
        return ((FasterAdapter<?>) list.getAdapter()).getDataCount();
    }
}
