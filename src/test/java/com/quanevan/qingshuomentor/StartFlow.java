package com.quanevan.qingshuomentor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.LoginRoutes;

import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.ui.activity.MainActivity;
import com.quanevan.qingshuomentor.ui.activity.SplashActivity;

/**
 * Drives the app as a user does: the backend replacement on localhost, screens started from the
 * intents the app sends, taps, typing, and waiting while requests are on their way.
 */
final class StartFlow {

    private StartFlow() {
    }

    /**
     * ButterKnife lets one click through and re-enables clicks from a main-thread message; a test
     * that ends before that message runs would leave clicks off for the next one.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Before each test: an empty backend and IM service, clicks on. */
    static void fresh() {
        backend.BackendServer.reset();
        com.tencent.imsdk.v2.ImServer.get().reset();
        enableClicks();
    }

    /** From the launcher: consent, then the test mentor's password login; the main screen it opens. */
    static MainActivity loggedIn() {
        dropEarlierWork();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_accept).performClick();
        await(() -> true);
        LoginActivity login = next(splash);
        type(login, R.id.et_phone, LoginRoutes.MENTOR_MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_confirm);
        await(login::isFinishing);
        MainActivity main = next(login);
        settleStart();
        return main;
    }

    /**
     * A test's screens are never destroyed, so their work goes on into later tests: the Rx timers
     * bound to them (on the computation threads) tick and post to the main looper, also while the
     * next test is set up, when a view that redraws finds no application; the message tab's check
     * one second after it shows runs on its own thread, and an IM login it starts for a user the
     * next test's IM service no longer knows opens a login screen in that test. The IM listeners
     * that each test's App and main screen add stay with the IM service too, and would handle this
     * test's messages again (an incoming call rang once for each earlier test). Requests still on
     * their way (on the io threads) are answered later, with a toast or a dialog of their own.
     * Stops the timers, lets those threads and requests end, drops the screens they started and
     * the earlier tests' IM listeners.
     */
    static void dropEarlierWork() {
        dropEarlierListeners(com.tencent.imsdk.v2.V2TIMManager.getMessageManager(), "listeners");
        dropEarlierListeners(com.tencent.imsdk.v2.V2TIMManager.getInstance(), "sdkListeners");
        io.reactivex.schedulers.Schedulers.computation().shutdown();
        io.reactivex.schedulers.Schedulers.computation().start();
        String check = com.quanevan.qingshuomentor.module.chat.fragment.ChatMessageFragment.class.getName() + "$";
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(check)) {
                try {
                    t.join(5_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        awaitRequests();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Until no request is on its way (on the io threads) and the main looper has taken their answers. */
    static void awaitRequests() {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream().anyMatch(t ->
                t.getKey().getName().startsWith("RxCachedThreadScheduler")
                        && java.util.Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("retrofit2."))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Removes from an IM manager's listener list those of an earlier test's App or screens. */
    private static void dropEarlierListeners(Object manager, String field) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field f = manager.getClass().getDeclaredField(field);
            f.setAccessible(true);
            ((java.util.List<?>) f.get(manager)).removeIf(listener -> ownerApp(listener, app) != app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The App that an inner listener's outer App, screen or page belongs to (unknown: this test's). */
    private static Object ownerApp(Object listener, android.app.Application app) {
        for (java.lang.reflect.Field f : listener.getClass().getDeclaredFields()) {
            if (!f.getName().startsWith("this$")) continue;
            f.setAccessible(true);
            Object owner;
            try {
                owner = f.get(listener);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            if (owner instanceof android.app.Application) return owner;
            if (owner instanceof Activity) return ((Activity) owner).getApplication();
            if (owner instanceof androidx.fragment.app.Fragment) {
                Activity activity = ((androidx.fragment.app.Fragment) owner).getActivity();
                return activity == null ? null : activity.getApplication();
            }
        }
        return app;
    }

    /**
     * The tabs' lists load on autoRefresh, which runs only when the main looper's clock moves: lets
     * them load (and their next pages) now, so that no request of the start is still on its way
     * when a test goes on or ends (a late reply would reach the next test).
     */
    static void settleStart() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The customer tab's list of newly active customers (the tab's feed page has a list too). */
    static androidx.recyclerview.widget.RecyclerView newCustomers(MainActivity main) {
        com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment tab =
                (com.quanevan.qingshuomentor.module.selectuser.SelectedCustomerFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof com.quanevan.qingshuomentor.module.selectuser.fragment.NewCustomerFragment) {
                return page.requireView().findViewById(R.id.recycler_content);
            }
        }
        throw new AssertionError("no new customers page");
    }

    /** Starts the backend replacement (before the App is created, so RetrofitClient points at it). */
    static void startBackend() {
        BackendServer.start();
    }

    /** Lets queued main-thread work and background requests finish until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time; last toast: " + lastToast());
    }

    /** As await, with the main looper's clock moving on meanwhile (refresh animations, delayed posts). */
    static void awaitTicking(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The screen the given one started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The shared player's listeners. */
    static java.util.List<?> playerListeners() throws ReflectiveOperationException {
        java.lang.reflect.Field f = app.util.AudioPlayer.class.getDeclaredField("listeners");
        f.setAccessible(true);
        Object listeners = f.get(app.util.AudioPlayer.getInstance());
        return listeners == null ? java.util.List.of() : (java.util.List<?>) listeners;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view tree as text: one view a line, indented, with its id and text. */
    static String tree(View view) {
        StringBuilder sb = new StringBuilder();
        tree(view, 0, sb);
        return sb.toString();
    }

    private static void tree(View view, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            sb.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
