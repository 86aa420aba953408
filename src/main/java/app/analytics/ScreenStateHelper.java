/*
 * Forwards screen-on, screen-off and user-present broadcasts from one receiver to whichever
 * listener is set at the time. setListener registers the receiver when no listener is held yet,
 * and otherwise only swaps the listener. unregister removes the receiver and clears the listener,
 * so a later setListener registers it again.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a call screen when the screen goes off, comes on, or the phone is unlocked.
 */
public class ScreenStateHelper {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private ScreenStateListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives while no listener is set, or that carries no action, is
            // ignored.
            if (listener == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    listener.onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    listener.onScreenOff();
                    break;
                case Intent.ACTION_USER_PRESENT:
                    listener.onUserPresent();
                    break;
                default:
                    break;
            }
        }
    };

    public ScreenStateHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts listening; a second call only replaces the listener.
     */
    public void setListener(ScreenStateListener listener) {
        // Whether a listener is held stands for whether the receiver is registered.
        boolean registered = this.listener != null;
        this.listener = listener;
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        // With no listener held, a second unregister call skips unregisterReceiver.
        if (listener != null) {
            context.unregisterReceiver(receiver);
            listener = null;
        }
    }
}
