package app.rx;

import io.reactivex.ObservableTransformer;

/**
 * Lifecycle bindings for streams that have no screen to follow.
 */
public final class LifecycleTransformer {

    private LifecycleTransformer() {
    }

    /** Never ends the stream. */
    public static <T> ObservableTransformer<T, T> never() {
        return upstream -> upstream;
    }
}
