package app.chat.floating;

/**
 * Notified by FloatingManager when removing a view leaves no floating views.
 */
public interface FloatingEmptyListener {
    void onEmpty();
}
