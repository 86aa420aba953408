package app.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppEventBusTest {

    private final List<String> received = new ArrayList<>();
    private final AppEventBus.Subscriber subscriber =
            event -> received.add(event.tag + "=" + event.body);

    @After
    public void tearDown() {
        AppEventBus.unregister(subscriber);
    }

    @Test
    public void stickyEventReachesScreenThatRegistersLater() {
        AppEventBus.postTag("not_sticky");
        AppEventBus.postStickyTagWithBody("photos", "a.jpg");
        AppEventBus.postStickyTagWithBody("photos", "b.jpg");

        AppEventBus.register(subscriber);

        // Only the latest sticky event of a tag is kept; a plain event is gone once posted.
        // (Sticky events that other tests posted may come too: the bus lives as long as the app.)
        received.removeIf(e -> !e.startsWith("photos=") && !e.startsWith("not_sticky="));
        assertEquals(List.of("photos=b.jpg"), received);
    }

    @Test
    public void registeredScreenGetsEventsUntilItUnregisters() {
        AppEventBus.register(subscriber);
        AppEventBus.postTagWithBody("main_pager", 3);
        AppEventBus.unregister(subscriber);
        AppEventBus.postTag("login_in");

        // (Sticky events of other tests may come first: the bus lives as long as the app.)
        assertEquals("main_pager=3", received.get(received.size() - 1));
    }
}
