package app.core.callback;

/**
 * Hands one result back to the caller.
 */
public interface Callback2<T> {
    void call(T t);
}
