package app.analytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide event bus. Screens register while they live and get every posted event on the main
 * thread. The latest sticky event (one is kept, whatever its tag) is also handed to each screen
 * that registers later, so data can travel to a screen that is not open yet.
 */
public final class AppEventBus {

    /**
     * Receives the events of the bus.
     */
    public interface Subscriber {
        void onEventReceived(Event<?> event);
    }

    private static final List<Subscriber> subscribers = new ArrayList<>();
    private static Event<?> stickyEvent;
    private static Handler mainHandler;
    /** The application the screens registered under; a new one (a fresh start) begins with an empty bus. */
    private static Application owner;

    private AppEventBus() {
    }

    public static void register(Subscriber subscriber) {
        Event<?> sticky;
        synchronized (AppEventBus.class) {
            followApplication();
            if (subscribers.contains(subscriber)) return;
            subscribers.add(subscriber);
            sticky = stickyEvent;
        }
        if (sticky != null) deliver(subscriber, sticky);
    }

    public static void unregister(Subscriber subscriber) {
        synchronized (AppEventBus.class) {
            subscribers.remove(subscriber);
        }
    }

    public static void postTag(String tag) {
        send(new Event<>(tag, null));
    }

    public static <T> void postTagWithBody(String tag, T body) {
        send(new Event<>(tag, body));
    }

    public static <T> void postStickyTagWithBody(String tag, T body) {
        Event<T> event = new Event<>(tag, body);
        synchronized (AppEventBus.class) {
            followApplication();
            stickyEvent = event;
        }
        send(event);
    }

    private static void send(Event<?> event) {
        List<Subscriber> targets;
        synchronized (AppEventBus.class) {
            followApplication();
            targets = new ArrayList<>(subscribers);
        }
        for (Subscriber subscriber : targets) {
            deliver(subscriber, event);
        }
    }

    private static void followApplication() {
        Application app = AppContext.app;
        if (app != null && app != owner) {
            if (owner != null) {
                subscribers.clear();
                stickyEvent = null;
            }
            owner = app;
        }
    }

    private static void deliver(final Subscriber subscriber, final Event<?> event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(subscriber, event);
            return;
        }
        synchronized (AppEventBus.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> dispatch(subscriber, event));
    }

    private static void dispatch(Subscriber subscriber, Event<?> event) {
        synchronized (AppEventBus.class) {
            // A screen that unregistered after the post no longer gets it.
            if (!subscribers.contains(subscriber)) return;
        }
        subscriber.onEventReceived(event);
    }
}
