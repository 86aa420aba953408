/*
 * The tests run the real ImageUploader against the in-process backend. Each setUp points the app
 * context at the Robolectric application, starts the backend and rebuilds Retrofit against it. It
 * then registers a subscriber that keeps every bus event and writes a small photo file. The
 * uploader is a singleton, so each test inits it again with its own key. Results arrive only as
 * bus events, which await polls for.
 */
package app.cloud.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.network.RetrofitClient;
import app.util.AppContext;
import backend.BackendServer;

/**
 * Photos of the registration steps go through ImageUploader: with the key from tencent/get-sign the
 * file is stored and its address comes back in the step's event; with a key the server never
 * issued the upload fails with the uploader's own message and asks for a new key.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {

    private final List<Event<?>> events = new ArrayList<>();
    private final AppEventBus.Subscriber subscriber = events::add;
    private Application app;
    private File photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app context is set before Retrofit is built, in case the client setup reads it.
        AppContext.setApp(app);
        BackendServer.start();
        RetrofitClient.initRetrofit();
        AppEventBus.register(subscriber);
        photo = new File(app.getCacheDir(), "certificate.jpg");
        // Six fixed bytes; the first test compares the downloaded copy against them byte for byte.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
    }

    @After
    public void tearDown() {
        AppEventBus.unregister(subscriber);
    }

    @Test
    public void storesThePhotoAndReportsItsAddressToTheStep() throws Exception {
        // A real key issued by the backend, fetched synchronously so the upload starts with it.
        QCloudCredentialBean key = RetrofitClient.getLoginApi().getTencentSign("").blockingFirst().getData();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.init(app, key);

        // Type 11 must come back unchanged in the event's body.
        uploader.upload(photo.getAbsolutePath(), 11);

        UpLoadImageBean stored = (UpLoadImageBean) await("event_register_upload_qualification").body;
        assertEquals(11, stored.getType());
        assertEquals(photo.getAbsolutePath(), stored.getSrcPath());
        // Downloading from the reported address proves the file was stored, not just that an
        // address was returned.
        try (InputStream in = new URL(stored.getPath()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aKeyTheServerNeverIssuedFailsWithTheUploadersMessage() throws Exception {
        QCloudCredentialBean forged = new QCloudCredentialBean();
        // An id the backend never issued, so the store rejects the upload.
        forged.tmpSecretId = "AKIDforged";
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.init(app, forged);

        uploader.upload(photo.getAbsolutePath(), 12);

        // The uploader's own message is expected with 403 appended.
        assertEquals("上传图片异常，请稍候再试!403", await("event_register_upload_error").body);
        // A second event asks for a new key; it may come before or after the error, so the whole
        // list is searched.
        assertTrue(events.stream().anyMatch(e -> e.tag.equals("up_load_invalid_access_key_id")));
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s). Each round lets tasks queued on the main
     * looper run, then returns the first event with the tag. On timeout it fails, naming the tag
     * and how many events did arrive.
     */
    private Event<?> await(String tag) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Event<?> e : events) if (e.tag.equals(tag)) return e;
            Thread.sleep(25);
        }
        throw new AssertionError("no " + tag + " in " + events.size() + " events");
    }
}
