/*
 * Robolectric tests of the static AppEventBus and of the photo album preview screen. The preview
 * tests start a bare activity as the caller, call PhotoAlbumPreviewActivity.start and build the
 * preview from the intent the caller fired. This shows that the album travels inside the intent.
 * The bus test records each delivered event as "tag=body" in received.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.UploadBatch;
import app.util.StorageUtil;

@RunWith(RobolectricTestRunner.class)
public class AppEventBusTest {

    /**
     * The list is filled through the subscriber below, which joins tag and body with "=", so a
     * body of false is recorded as "false".
     */
    private final List<String> received = new ArrayList<>();
    private final AppEventBus.Subscriber subscriber =
            event -> received.add(event.tag + "=" + event.body);

    @After
    public void tearDown() {
        // The bus is static, so unregistering here keeps a test that failed while registered from
        // receiving later tests' events.
        AppEventBus.unregister(subscriber);
    }

    @Test
    public void photosReachThePreviewScreenThatOpensAfterThem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UploadBatch album = new UploadBatch();
        // Three remote pictures and a total of 1. The asserts below expect 1 as the zero-based
        // current page, shown one-based as "2/3".
        album.setItems(Arrays.asList(item("https://img/1.jpg"), item("https://img/2.jpg"), item("https://img/3.jpg")));
        album.setTotal(1);

        PhotoAlbumPreviewActivity.start(caller, album, false);

        // Returns the intent the caller fired, without actually starting the screen, so the test
        // builds the preview from it.
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        PhotoAlbumPreviewActivity preview = Robolectric.buildActivity(PhotoAlbumPreviewActivity.class, started).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void saveKeepsThePictureThePreviewOpenedAt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<UploadBatch.UploadItem> items = new ArrayList<>();
        // Each file holds its own name as bytes, so the saved copy can be matched to the picture
        // it came from.
        for (String content : new String[]{"first", "second"}) {
            File file = new File(caller.getCacheDir(), content + ".png");
            Files.write(file.toPath(), content.getBytes());
            UploadBatch.UploadItem item = new UploadBatch.UploadItem();
            item.setFile(file);
            items.add(item);
        }
        UploadBatch album = new UploadBatch();
        album.setItems(items);
        album.setTotal(1);

        PhotoAlbumPreviewActivity.start(caller, album, true);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        PhotoAlbumPreviewActivity preview = Robolectric.buildActivity(PhotoAlbumPreviewActivity.class, started).setup().get();
        // Save is pressed on the preview opened at index 1, which is the file holding "second".
        preview.findViewById(R.id.tv_save).performClick();

        File[] saved = null;
        // Saving finishes off the test thread, so this polls up to 500 times, idling the main
        // looper and waiting 20 ms each time, about 10 s at most. listFiles gives null while the
        // folder does not exist yet, hence the null check.
        for (int i = 0; i < 500 && (saved == null || saved.length == 0); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            saved = new File(StorageUtil.getStorageDir(preview), "download/pictures").listFiles();
        }
        assertEquals(1, saved.length);
        assertEquals("second", new String(Files.readAllBytes(saved[0].toPath())));
    }

    @Test
    public void onlyTheLatestStickyEventWaitsForLaterScreens() {
        // Posted before anyone subscribes and not sticky, so it must never be received.
        AppEventBus.postTag("not_sticky");
        AppEventBus.postStickyTagWithBody("message_tab_chat_point_show", true);
        // Two sticky events with different tags; only this later one is expected on registration,
        // so a sticky post replaces the one before it.
        AppEventBus.postStickyTagWithBody("message_tab_dynamic_point_show", false);

        AppEventBus.register(subscriber);
        // Delivered live while registered, after the sticky replay, which fixes the order in the
        // expected list.
        AppEventBus.postTagWithBody("main_pager", 3);
        AppEventBus.unregister(subscriber);
        // Posted after unregistering, so it must not appear.
        AppEventBus.postTag("login_in");

        assertEquals(Arrays.asList("message_tab_dynamic_point_show=false", "main_pager=3"), received);
    }

    private static UploadBatch.UploadItem item(String url) {
        UploadBatch.UploadItem item = new UploadBatch.UploadItem();
        item.setUrl(url);
        return item;
    }
}
