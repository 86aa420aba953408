/*
 * Exercises the mentor's profile screens under Robolectric against the fake backend that StartFlow
 * starts once per class. Each test seeds data straight into the route stores (users, follows,
 * posts, comments, plans, orders, reviews), then opens screens from the logged-in main activity.
 * It moves between screens with StartFlow's click and next, which takes the activity the last one
 * started, and polls with await or awaitTicking. mentor and client are the server's own user maps,
 * so saved fields are asserted by reading those maps back. shown flattens a window's view tree to
 * text for contains checks.
 */
package com.quanevan.qingshuomentor;

import static com.quanevan.qingshuomentor.StartFlow.await;
import static com.quanevan.qingshuomentor.StartFlow.awaitTicking;
import static com.quanevan.qingshuomentor.StartFlow.click;
import static com.quanevan.qingshuomentor.StartFlow.lastToast;
import static com.quanevan.qingshuomentor.StartFlow.loggedIn;
import static com.quanevan.qingshuomentor.StartFlow.next;
import static com.quanevan.qingshuomentor.StartFlow.playerListeners;
import static com.quanevan.qingshuomentor.StartFlow.tree;
import static com.quanevan.qingshuomentor.StartFlow.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuomentor.module.mine.activity.MentorDetailActivity2;
import com.quanevan.qingshuomentor.module.mine.activity.MineSoundRecordActivity;
import com.quanevan.qingshuomentor.module.mine.view.ModifyDataItemLayout;
import com.quanevan.qingshuomentor.module.regitser.RegisterJobsTest;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import com.weigan.loopview.LoopView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cloud.upload.ImageUploader;
import backend.BackendServer;
import backend.ChatRoutes;
import backend.DiscoverRoutes;
import backend.FeedRoutes;
import backend.LoginRoutes;
import backend.MineRoutes;
import backend.OrderRoutes;

/**
 * My profile and my mentor page, from the launcher: my own page, editing it (fields,
 * album, avatar), my mentor page with its sections and its share card, my fans searched and
 * followed back, and a client's page with follow and unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private Map<String, Object> mentor;
    private Map<String, Object> client;

    @BeforeClass
    public static void backend() {
        StartFlow.startBackend();
    }

    @Before
    public void fresh() {
        StartFlow.fresh();
        // Looked up after StartFlow.fresh, so each test holds the user maps of the reset store;
        // follow keys elsewhere are built as "follower>followed" ids.
        mentor = LoginRoutes.users().get(LoginRoutes.MENTOR_MOBILE);
        client = LoginRoutes.users().get(LoginRoutes.CLIENT_MOBILE);
    }

    /** A late answer would lay out this test's pages again while the next test sets up, with no application. */
    @org.junit.After
    public void awaitRequests() {
        StartFlow.awaitRequests();
    }

    @Test
    public void myPageShowsTheProfileAlbumMyPostsAndAnswers() {
        mentor.put("photos", Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"));
        // A client-to-mentor follow gives the "1 粉丝" count, and the client's warm on the mentor's
        // post gives "1 收到温暖".
        MineRoutes.follows().put(client.get("id") + ">" + mentor.get("id"), Boolean.TRUE);
        warms(FeedRoutes.addPost(mentor.get("id"), "我的第一条动态", "", null)).add(String.valueOf(client.get("id")));
        Map<String, Object> question = FeedRoutes.addPost(client.get("id"), "最近总是失眠怎么办", "", null);
        answer(question, mentor, "睡前放下手机");
        Activity page = myPage();
        awaitTicking(() -> shown(page).contains("我的第一条动态") && shown(page).contains("1 粉丝"));
        assertTrue(shown(page).contains("咨询师0001"));
        assertTrue(shown(page).contains("0 关注"));
        assertTrue(shown(page).contains("1 收到温暖"));
        // The album adapter lists exactly the two seeded photos.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_album)).getAdapter().getItemCount());
        // the Q&A page lists what I answered
        click(page, R.id.tv_qa2);
        // The Q&A tab is the pager's second page, index 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        awaitTicking(() -> shown(page).contains("最近总是失眠怎么办"));
    }

    @Test
    public void emptyPagesHideTheirSections() {
        // With the reviews cleared, the review section has nothing to show either.
        DiscoverRoutes.evaluates().clear();
        MainActivity main = mineTab();
        click(main, R.id.btn_user_layout);
        Activity page = next(main);
        awaitTicking(() -> shown(page).contains("ID：" + mentor.get("id")));
        assertEquals(View.GONE, page.findViewById(R.id.ll_album_container).getVisibility());
        StartFlow.enableClicks();
        click(main, R.id.btn_mine_index);
        Activity mentorPage = next(main);
        awaitTicking(() -> mentorPage.findViewById(R.id.rl_empty_container).getVisibility() == View.GONE);
        // Outstanding requests are drained so every section's response has been applied before any
        // visibility is read.
        StartFlow.awaitRequests();
        for (int id : new int[]{R.id.ll_album_container, R.id.ll_programme_container, R.id.ll_comment_mentor_container,
                R.id.ll_qa_dynamic_container, R.id.ll_dynamic_container}) {
            assertEquals(View.GONE, mentorPage.findViewById(id).getVisibility());
        }
    }

    @Test
    public void editedProfileFieldsAreSavedAndReadBack() {
        Activity page = myPage();
        Activity edit = editor(page);
        // Height index 20 reads back as "170", location index 2 saves "上海市", and emotion index 1
        // ("热恋" in the wheel) is saved as relationshipStatus 2.
        pick(edit, R.id.btn_height, 20);
        pick(edit, R.id.btn_location, 2);
        pick(edit, R.id.btn_emotion, 1);
        // the wheel offers the statuses the code maps, in its order
        assertArrayEquals(new String[]{"单身", "热恋", "求交往", "离异", "已婚", "保密"},
                ((LoopView) ShadowDialog.getLatestDialog().findViewById(R.id.loop_view)).getDisplayedValues());
        assertEquals("170", field(edit, R.id.btn_height));
        click(edit, R.id.tv_save);
        await(() -> "修改成功".equals(lastToast()));
        assertEquals("170", mentor.get("height"));
        assertEquals("上海市", mentor.get("mobileRegion"));
        assertEquals(2, mentor.get("relationshipStatus"));
        // opened again, the screen shows what was saved
        edit.finish();
        Activity again = editor(page);
        // Both fields are polled because the reopened editor fills them from a fresh load of the
        // saved profile.
        await(() -> "热恋".equals(field(again, R.id.btn_emotion)) && "上海市".equals(field(again, R.id.btn_location)));
    }

    @Test
    public void albumPhotosAreAddedAndDeletedAndTheAvatarChanged() throws Exception {
        Activity page = myPage();
        Activity edit = editor(page);
        RecyclerView album = edit.findViewById(R.id.rv_album);
        // a photo from the album goes up to cloud storage, then the album is saved
        await(() -> {
            click(edit, R.id.tv_add);
            return ShadowDialog.getLatestDialog() instanceof SelectImageDialog;
        });
        tap(ShadowDialog.getLatestDialog(), R.id.btn_album);
        RegisterJobsTest.pickPhoto(edit, RegisterJobsTest.photo("album.jpg"));
        await(() -> photos().size() == 1 && album.getAdapter().getItemCount() == 1);
        // The saved address points into the backend's cos/object store, showing the file was
        // uploaded before the album was saved.
        assertTrue(photos().get(0).startsWith(BackendServer.baseUrl() + "cos/object"));
        // its delete mark takes it off again
        album.getChildAt(0).findViewById(R.id.img_del).performClick();
        await(() -> photos().isEmpty());
        // getDataCount counts data rows only; the reviews test below waits on getItemCount but
        // asserts getDataCount.
        assertEquals(0, ((app.recycler.adapter.FasterAdapter<?>) album.getAdapter()).getDataCount());
        // the avatar: picked, cropped, uploaded, then saved with the profile
        click(edit, R.id.img_header);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_album);
        RegisterJobsTest.pickPhoto(edit, RegisterJobsTest.photo("avatar.jpg"));
        // Picking the avatar starts a crop activity for result; the test plays the crop app by
        // writing a 20x20 JPEG to its EXTRA_OUTPUT path and returning RESULT_OK.
        await(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(new File(out.getPath()))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Two stored objects: the album photo uploaded earlier, still in the table after its
        // removal from the album, plus the avatar.
        await(() -> BackendServer.table("cos_objects").size() == 2);
        StartFlow.settleStart();
        click(edit, R.id.tv_save);
        await(() -> "修改成功".equals(lastToast()));
        assertTrue(String.valueOf(mentor.get("avatar")).startsWith(BackendServer.baseUrl() + "cos/object"));
        // Saving the profile with the new avatar leaves the album empty.
        assertTrue(photos().isEmpty());
        // my page loads the profile again after the save (modify_data_success): the new avatar shows
        // there, and blurred behind it (the reload landed after this test, in the next one)
        awaitTicking(() -> ((ImageView) page.findViewById(R.id.img_header)).getDrawable() != null
                && ((ImageView) page.findViewById(R.id.img_gaosi)).getDrawable() != null);
    }

    @Test
    public void mentorPageShowsItsSectionsAndOpensTheirLists() {
        List<String> photos = new ArrayList<>();
        // Six photos, of which the page shows five.
        for (int i = 1; i <= 6; i++) photos.add("http://127.0.0.1/p" + i + ".jpg");
        mentor.put("photos", photos);
        // Plans 1 to 4 with plan 4 at status 0, plus plan 5: plans 1, 2, 3 and 5 are on sale, and
        // the page shows the first three.
        for (int i = 1; i <= 4; i++) ChatRoutes.packages(mentor.get("id")).add(plan(i, "方案" + i, i == 4 ? 0 : 1));
        ChatRoutes.packages(mentor.get("id")).add(plan(5, "方案5", 1));
        Map<String, Object> question = FeedRoutes.addPost(client.get("id"), "怎样和孩子沟通", "", null);
        answer(question, mentor, "多倾听");
        for (int i = 1; i <= 3; i++) FeedRoutes.addPost(mentor.get("id"), "导师动态" + i, "", null);
        // one paid order with an hour and a half of calls; an unpaid one is no reception
        OrderRoutes.logCall(OrderRoutes.newOrder(mentor, client, 2, "单次咨询", 99, 1, 50), 2, System.currentTimeMillis(), 5400);
        OrderRoutes.newOrder(mentor, client, 0, "单次咨询", 99, 1, 50);
        MainActivity main = mineTab();
        click(main, R.id.btn_mine_index);
        Activity page = next(main);
        // The review text comes from the review the backend seeds in DiscoverRoutes.evaluates.
        awaitTicking(() -> shown(page).contains("老师很耐心") && shown(page).contains("方案3") && shown(page).contains("导师动态3")
                && shown(page).contains("多倾听"));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_service_number)).getText().toString());
        assertEquals("1.5", ((TextView) page.findViewById(R.id.tv_service_time)).getText().toString());
        assertFalse("a plan taken off is not shown", shown(page).contains("方案4"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_empty_container).getVisibility());
        // six photos: five shown, all of them in the album screen
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.rv_album)).getAdapter().getItemCount());
        click(page, R.id.tv_album_more);
        Activity albums = next(page);
        assertEquals(6, ((RecyclerView) albums.findViewById(R.id.recycler_connect)).getAdapter().getItemCount());
        // four plans on sale: three shown, all in the plans screen
        click(page, R.id.tv_programme_more);
        Activity plans = next(page);
        assertTrue(shown(plans).contains("方案5"));
        // three posts: the posts screen for the rest
        click(page, R.id.tv_dynamic_more);
        Activity posts = next(page);
        awaitTicking(() -> shown(posts).contains("导师动态1"));
        // the questions answered, in their own screen
        click(page, R.id.tv_qa_dynamic_more);
        Activity answers = next(page);
        awaitTicking(() -> shown(answers).contains("怎样和孩子沟通") && shown(answers).contains("多倾听"));
    }

    @Test
    public void reviewsListPagesAndRefreshes() {
        for (int i = 1; i <= 11; i++) {
            // Each extra review copies the first seeded one with new content; with 14 rows after
            // paging, the store held 3 before these 11.
            Map<String, Object> review = new LinkedHashMap<>(DiscoverRoutes.evaluates().get(0));
            review.put("evaluationContent", "第" + i + "条评价");
            DiscoverRoutes.evaluates().add(review);
        }
        MainActivity main = mineTab();
        click(main, R.id.btn_mine_index);
        Activity page = next(main);
        awaitTicking(() -> page.findViewById(R.id.tv_evaluate_more).getVisibility() == View.VISIBLE);
        click(page, R.id.tv_evaluate_more);
        Activity reviews = next(page);
        RecyclerView list = reviews.findViewById(R.id.recycler_connect);
        awaitTicking(() -> list.getAdapter().getItemCount() >= 10);
        // The first page holds 10 reviews.
        assertEquals(10, ((app.recycler.adapter.FasterAdapter<?>) list.getAdapter()).getDataCount());
        com.scwang.smart.refresh.layout.SmartRefreshLayout swipe = reviews.findViewById(R.id.swipe_layout);
        // Scrolling to the last row loads page 2, taking the data from 10 rows to 14.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitTicking(() -> ((app.recycler.adapter.FasterAdapter<?>) list.getAdapter()).getDataCount() == 14);
        // refreshed from the top: at the end, the load row would ask for page 2 again after it
        list.scrollToPosition(0);
        // The refresh only starts once the list is back at the top; autoRefresh is retried until
        // it returns true.
        awaitTicking(() -> list.computeVerticalScrollOffset() == 0);
        awaitTicking(swipe::autoRefresh);
        awaitTicking(() -> ((app.recycler.adapter.FasterAdapter<?>) list.getAdapter()).getDataCount() == 10);
    }

    @Test
    public void mentorCardIsSharedOnlyWhereWeChatIsInstalled() {
        MainActivity main = mineTab();
        click(main, R.id.btn_mine_index);
        Activity page = next(main);
        awaitTicking(() -> shown(page).contains("老师很耐心"));
        click(page, R.id.img_share);
        Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView targets = card.findViewById(R.id.recycler_content_list);
        // The target at index 1 shows the not-installed toast until a package named com.tencent.mm
        // is installed; a second tap then records a share.
        targets.getChildAt(1).performClick();
        await(() -> "您的手机未安装微信，请先下载微信APP.".equals(lastToast()));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(weChat);
        targets.getChildAt(1).performClick();
        await(() -> !BackendServer.table("shares").isEmpty());
    }

    @Test
    public void fansAreSearchedAndFollowedBack() {
        Map<String, Object> fan = LoginRoutes.newUser("13800000007", "123456", false);
        MineRoutes.follows().put(client.get("id") + ">" + mentor.get("id"), Boolean.TRUE);
        MineRoutes.follows().put(fan.get("id") + ">" + mentor.get("id"), Boolean.TRUE);
        MainActivity main = mineTab();
        click(main, R.id.btn_fans);
        Activity fans = next(main);
        RecyclerView list = fans.findViewById(R.id.recycler_content);
        awaitTicking(() -> shown(fans).contains("用户0007") && shown(fans).contains("用户0002"));
        // The search text narrows the list to the fan, so the first row below is that fan.
        type(fans, R.id.et_content, "0007");
        awaitTicking(() -> !shown(fans).contains("用户0002") && shown(fans).contains("用户0007"));
        list.getChildAt(0).findViewById(R.id.btn_follow).performClick();
        // Following back stores the reverse key, mentor then fan.
        await(() -> MineRoutes.follows().containsKey(mentor.get("id") + ">" + fan.get("id")));
    }

    @Test
    public void followingsAreSearchedAndOneIsUnfollowed() {
        Map<String, Object> other = LoginRoutes.newUser("13800000007", "123456", false);
        MineRoutes.follows().put(mentor.get("id") + ">" + client.get("id"), Boolean.TRUE);
        MineRoutes.follows().put(mentor.get("id") + ">" + other.get("id"), Boolean.TRUE);
        MainActivity main = mineTab();
        click(main, R.id.btn_follow);
        Activity follows = next(main);
        // The count reflects the two seeded followings.
        awaitTicking(() -> shown(follows).contains("你已关注2人") && shown(follows).contains("用户0007"));
        click(follows, R.id.btn_search);
        Activity search = next(follows);
        type(search, R.id.et_content, "0007");
        awaitTicking(() -> shown(search).contains("用户0007") && !shown(search).contains("用户0002"));
        // unfollowing is confirmed first
        RecyclerView list = follows.findViewById(R.id.recycler_content);
        list.getChildAt(0).findViewById(R.id.btn_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        awaitTicking(() -> shown(follows).contains("你已关注1人"));
        // The store and the list each keep one following.
        assertEquals(1, MineRoutes.follows().size());
        assertEquals(1, ((app.recycler.adapter.FasterAdapter<?>) list.getAdapter()).getDataCount());
    }

    @Test
    public void clientPageShowsInfoAndPostsAndIsFollowedAndUnfollowed() {
        client.put("height", "165");
        client.put("relationshipStatus", 1);
        // a text post, its audio address null as the server may send it
        FeedRoutes.addPost(client.get("id"), "我的一天", "今天心情不错", null).put("audioUrl", null);
        MineRoutes.follows().put(client.get("id") + ">" + mentor.get("id"), Boolean.TRUE);
        MainActivity main = mineTab();
        click(main, R.id.btn_fans);
        Activity fans = next(main);
        RecyclerView list = fans.findViewById(R.id.recycler_content);
        awaitTicking(() -> shown(fans).contains("用户0002"));
        list.getChildAt(0).performClick();
        Activity user = next(fans);
        // the page's header and its info page load the user each on their own
        awaitTicking(() -> shown(user).contains("165CM") && shown(user).contains("单身")
                && "用户0002".equals(((TextView) user.findViewById(R.id.tv_name)).getText().toString()));
        ((ViewPager) user.findViewById(R.id.view_pager)).setCurrentItem(1);
        awaitTicking(() -> shown(user).contains("今天心情不错"));
        // With no audio address, the post's play view is gone.
        assertTrue(shown(user).contains("SoundDynamicPlayV2View #play_view (gone)"));
        TextView follow = user.findViewById(R.id.tv_follow);
        assertEquals("关 注", follow.getText().toString());
        click(user, R.id.tv_follow);
        await(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(MineRoutes.follows().containsKey(mentor.get("id") + ">" + client.get("id")));
        StartFlow.enableClicks();
        click(user, R.id.tv_follow);
        await(() -> "关 注".equals(follow.getText().toString()));
        assertFalse(MineRoutes.follows().containsKey(mentor.get("id") + ">" + client.get("id")));
        // a follow the server no longer has: its refusal is shown and the button stays
        StartFlow.enableClicks();
        click(user, R.id.tv_follow);
        await(() -> "已关注".equals(follow.getText().toString()));
        // With the follows cleared, the server refuses the unfollow; the toast shows its message
        // and the label stays.
        MineRoutes.follows().clear();
        StartFlow.enableClicks();
        click(user, R.id.tv_follow);
        await(() -> "未关注该用户".equals(lastToast()));
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void voiceIntroductionIsRecordedAndUploaded() throws Exception {
        MainActivity main = mineTab();
        // The recording permission is granted before the screen opens.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(main, R.id.btn_audio_voice);
        org.robolectric.android.controller.ActivityController<MineSoundRecordActivity> screen =
                org.robolectric.Robolectric.buildActivity(MineSoundRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MineSoundRecordActivity record = screen.get();
        // Touches are only sent once both the recorder and the uploader exist.
        await(() -> record.recorder != null && record.uploader != null);
        View touch = record.findViewById(R.id.iv_touch_record);
        long now = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // held for a second (the recorder starts on its own thread)
        long until = System.currentTimeMillis() + 1000;
        awaitTicking(() -> System.currentTimeMillis() > until);
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // the microphone's part: what it recorded
        java.nio.file.Files.write(record.audioFile.toPath(), new byte[]{1, 2, 3});
        // confirmed before the upload credential is there: the screen asks for it again
        record.uploader = null;
        click(record, R.id.btn_confirm);
        // The first confirm, with no uploader, fetches the credential again; the second one
        // uploads.
        await(() -> record.uploader != null);
        click(record, R.id.btn_confirm);
        await(() -> "上传语音简介成功".equals(lastToast()));
        // The saved voice address points into the backend's cos/object store.
        assertTrue(String.valueOf(mentor.get("audioIntroduceUrl")).startsWith(BackendServer.baseUrl() + "cos/object"));
        // closed, the screen is no longer one of the shared player's listeners
        screen.pause().stop().destroy();
        assertFalse(playerListeners().contains(record));
    }

    /* ---------------- helpers ---------------- */

    private static MainActivity mineTab() {
        MainActivity main = loggedIn();
        click(main, R.id.tab_mine);
        // Waits until the mine tab has laid out its header.
        await(() -> main.findViewById(R.id.btn_user_layout) != null);
        return main;
    }

    /** My own page, from the mine tab's header. */
    private static Activity myPage() {
        MainActivity main = mineTab();
        click(main, R.id.btn_user_layout);
        return next(main);
    }

    /** The edit screen, from my page's edit button once the page has its data. */
    private Activity editor(Activity page) {
        StartFlow.enableClicks();
        awaitTicking(() -> shown(page).contains("ID：" + mentor.get("id")));
        click(page, R.id.edit_img);
        Activity edit = next(page);
        // The editor is ready once its nickname row shows the server's nickname.
        await(() -> String.valueOf(mentor.get("nickname")).equals(field(edit, R.id.btn_nickname)));
        // photos go up once the screen has its upload credential
        await(() -> ImageUploader.getInstance().credentials != null
                && BackendServer.table("cos_keys").containsKey(ImageUploader.getInstance().credentials.getTmpSecretId()));
        return edit;
    }

    /** Opens a row's wheel, turns it to the index and confirms. */
    private static void pick(Activity edit, int row, int index) {
        StartFlow.enableClicks();
        click(edit, row);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((LoopView) wheel.findViewById(R.id.loop_view)).setValue(index);
        wheel.findViewById(R.id.btn_confirm).performClick();
        StartFlow.enableClicks();
    }

    private static String field(Activity edit, int row) {
        return ((ModifyDataItemLayout) edit.findViewById(row)).getContent().toString();
    }

    private static void tap(Dialog dialog, int id) {
        StartFlow.enableClicks();
        dialog.findViewById(id).performClick();
        StartFlow.enableClicks();
    }

    @SuppressWarnings("unchecked")
    private List<String> photos() {
        // When "photos" is absent a new empty list is returned but not stored in the map, so size
        // and isEmpty checks need no null check.
        return (List<String>) mentor.getOrDefault("photos", new ArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> warms(Map<String, Object> post) {
        // Relies on the posts FeedRoutes.addPost creates having a "warms" list.
        return (List<Object>) post.get("warms");
    }

    private static void answer(Map<String, Object> post, Map<String, Object> who, String content) {
        Map<String, Object> comment = new LinkedHashMap<>();
        // Ids start at 90_000 plus the number of stored comments: with none stored the first is
        // 90000, the next 90001, so ids stay distinct while comments are only added.
        long id = 90_000 + FeedRoutes.comments().size();
        comment.put("id", id);
        comment.put("dynamicId", post.get("id"));
        comment.put("userId", who.get("id"));
        comment.put("content", content);
        comment.put("type", 0);
        comment.put("audioLength", 0);
        // Likes start as an empty concurrent set.
        comment.put("likes", ConcurrentHashMap.newKeySet());
        comment.put("createdAt", System.currentTimeMillis());
        FeedRoutes.comments().put(id, comment);
    }

    private static Map<String, Object> plan(int id, String title, int status) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("title", title);
        plan.put("method", "通话");
        plan.put("methodId", 2);
        plan.put("time", 1800);
        plan.put("minTime", 2);
        plan.put("unitPrice", 80.0);
        plan.put("marketPrice", 100.0);
        // Status 1 is a plan on sale; status 0 is one taken off and not shown.
        plan.put("status", status);
        return plan;
    }

    private static String shown(Activity a) {
        // Flattens the whole window's view tree, dialogs excluded.
        return tree(a.getWindow().getDecorView());
    }

    @Test
    public void followingsSearchedPastTheFirstPageShowEachOnce() {
        // i runs 10 to 31, creating 22 users with mobiles 13800000010 to 13800000031, all followed
        // by the mentor.
        for (int i = 10; i < 32; i++) {
            MineRoutes.follows().put(mentor.get("id") + ">" + LoginRoutes.newUser("138000000" + i, "123456", false).get("id"), Boolean.TRUE);
        }
        MainActivity main = mineTab();
        click(main, R.id.btn_follow);
        Activity follows = next(main);
        awaitTicking(() -> shown(follows).contains("你已关注22人"));
        click(follows, R.id.btn_search);
        Activity search = next(follows);
        type(search, R.id.et_content, "用户00");
        RecyclerView list = search.findViewById(R.id.recycler_content);
        app.recycler.adapter.FasterAdapter<?> rows = (app.recycler.adapter.FasterAdapter<?>) list.getAdapter();
        // The first page gives at least 20 rows before paging.
        awaitTicking(() -> rows.getDataCount() >= 20);
        // the next page as the list is read to its end, and no page twice
        awaitTicking(() -> {
            list.scrollToPosition(rows.getItemCount() - 1);
            return rows.getDataCount() >= 22;
        });
        // Exactly 22 shows that no page was appended twice.
        assertEquals(22, rows.getDataCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAnswerWarmedByOthersSinceIsUnwarmedAndOnlyMyWarmGoes() {
        Map<String, Object> question = FeedRoutes.addPost(client.get("id"), "怎样和孩子沟通", "", null);
        answer(question, mentor, "多倾听");
        // newest first: the client warmed it after me
        ((List<Object>) question.get("warms")).addAll(Arrays.asList(String.valueOf(client.get("id")), String.valueOf(mentor.get("id"))));
        MainActivity main = mineTab();
        click(main, R.id.btn_mine_index);
        Activity page = next(main);
        awaitTicking(() -> shown(page).contains("多倾听") && ((MentorDetailActivity2) page).mentorDetails != null);
        while (shadowOf(page).getNextStartedActivity() != null) ;
        click(page, R.id.tv_qa_dynamic_more);
        Activity answers = next(page);
        RecyclerView list = answers.findViewById(R.id.recycler_content);
        awaitTicking(() -> shown(answers).contains("多倾听"));
        // The warm mark toggles my warm off this answer.
        list.getChildAt(0).findViewById(R.id.tv_warning).performClick();
        com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean item =
                ((app.recycler.adapter.FasterAdapter<com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean>) list.getAdapter()).getItem(0);
        awaitTicking(() -> !item.isHasWarm());
        assertEquals(1, item.warms.size());
        // Only my warm is removed; the client's remains as the single entry.
        assertEquals(((Number) client.get("id")).longValue(), item.warms.get(0).userId);
    }
}
