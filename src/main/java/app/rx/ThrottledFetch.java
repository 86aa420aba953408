/*
 * Each value of a main source triggers a follow-up source, and that source's values are held back
 * until at least minDelayMs after the main value arrived. When the network is connected, the
 * follow-up is the debug source and the cached source is also started in the background; otherwise
 * the fallback source is used. Missing sources are replaced by a single NO_VALUE. Values are
 * dropped on the main thread, so callers observe only completion or error. Any delayed value still
 * pending when start() runs is cut off.
 */
package app.rx;

import androidx.annotation.NonNull;

import app.util.NetworkUtils;

import java.util.concurrent.TimeUnit;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Timed;
import io.reactivex.subjects.Subject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ThrottledFetch {
    public Observable<Object> fallbackSource;
    public Observable<Object> debugSource;
    public Observable<Object> mainSource;
    public Observable<Object> cachedSource;
    /**
     * Ensures start() emits on stateSubject only once.
     */
    public boolean started;

    /**
     * Zero or less means no wait: the elapsed time is never below it, so each value passes at
     * once.
     */
    public long minDelayMs;
    /**
     * start() emits on this once, and subscribe passes it as the "until" signal, so start() ends
     * any delayed values still pending.
     */
    public final Subject<Boolean> stateSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Filled by subscribe's onSubscribe callback before any value flows, so dispose() can cancel
     * the whole chain.
     */
    public Disposable subscription;

    /**
     * Emitted once by any main, debug or fallback source left unset, so the chain still runs a
     * single time; the value itself is discarded.
     */
    public static final Object NO_VALUE = new Object();


    /**
     * Copies the builder's fields, so the builder can be changed or reused afterwards without
     * affecting this instance.
     */
    public ThrottledFetch(Builder builder) {
        this.mainSource = builder.mainSource;
        this.debugSource = builder.debugSource;
        this.cachedSource = builder.cachedSource;
        this.fallbackSource = builder.fallbackSource;
        this.minDelayMs = builder.minDelayMs;
    }

    /**
     * Every setting is optional: unset sources become NO_VALUE at subscribe, an unset cached
     * source is skipped, and minDelayMs defaults to 0.
     */
    public static final class Builder {
        public Observable<Object> fallbackSource;
        public Observable<Object> debugSource;
        public Observable<Object> mainSource;
        public Observable<Object> cachedSource;
        public long minDelayMs;

        public Builder setMainSource(@Nullable Observable<Object> mainSource) {
            this.mainSource = mainSource;
            return this;
        }

        public Builder setDebugSource(@Nullable Observable<Object> debugSource) {
            this.debugSource = debugSource;
            return this;
        }

        public Builder setFallbackSource(@Nullable Observable<Object> fallbackSource) {
            this.fallbackSource = fallbackSource;
            return this;
        }

        public Builder setCachedSource(@Nullable Observable<Object> cachedSource) {
            this.cachedSource = cachedSource;
            return this;
        }

        public Builder setMinDelayMs(long minDelayMs) {
            this.minDelayMs = minDelayMs;
            return this;
        }

        public ThrottledFetch build() {
            return new ThrottledFetch(this);
        }
    }

    // Emits each value no earlier than minDelayMs after its timestamp, stopping once "until" emits.
    public static <T> Observable<Timed<T>> delayStamped(Observable<Timed<T>> source, final long minDelayMs, final Observable<?> until) {
        return source.flatMap(new Function<Timed<T>, ObservableSource<Timed<T>>>() {
            @Override
            public ObservableSource<Timed<T>> apply(final Timed<T> stampedValue) throws Exception {
                // The delay selector's emission releases the original stamped value. For example,
                // with a stamp at 1000 ms, the current time 1300 ms and minDelayMs 500, delta is
                // 300, so the value waits a further 200 ms; if delta is 500 or more, it passes at
                // once.
                return Observable.just(stampedValue).delay(new Function<Timed<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Timed<T> stampedValue) throws Exception {
                        long delta = System.currentTimeMillis() - stampedValue.time();
                        Observable<T> result = Observable.just(stampedValue.value());
                        return delta >= minDelayMs ? result : result.delay(minDelayMs - delta, TimeUnit.MILLISECONDS);
                    }
                }).takeUntil(until);
            }
        });
    }

    /**
     * Every item of source gets the same time and unit, taken from the one stamp, so the delay is
     * measured from the main value's arrival and not from the follow-up item's.
     */
    public static <T> Observable<Timed<T>> stampWith(Observable<T> source, final Timed<T> stamp) {
        return source.map(new Function<T, Timed<T>>() {

            @Override
            public Timed<T> apply(T t) throws Exception {
                return new Timed<T>(t, stamp.time(), stamp.unit());
            }
        });
    }

    /**
     * A raw-typed wrapper that lets subscribe's Object-typed function return the stamped stream
     * without generic casts.
     */
    public static Observable stampSource(Observable source, Timed stamp) {
        return stampWith(source, stamp);
    }

    /**
     * Raw-typed counterpart of delayStamped, called from subscribe.
     */
    public static Observable delayUntil(Observable source, long minDelayMs, Observable until) {
        return delayStamped(source, minDelayMs, until);
    }

    /**
     * Does nothing before subscribe has subscribed, or once already disposed.
     */
    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    public void subscribe(@NonNull Action onComplete, @NonNull Consumer<? super Throwable> onError) {
        // The substitutes are written back to the fields, so a later call to subscribe reuses
        // them.
        if (mainSource == null) {
            mainSource = Observable.just(NO_VALUE);
        }
        if (debugSource == null) {
            debugSource = Observable.just(NO_VALUE);
        }
        if (fallbackSource == null) {
            fallbackSource = Observable.just(NO_VALUE);
        }
        // timestamp() stamps in milliseconds, which matches the System.currentTimeMillis
        // comparison in delayStamped.
        mainSource.timestamp().flatMap(new Function<Timed<Object>, ObservableSource<Timed<Object>>>() {
            @Override
            public ObservableSource<Timed<Object>> apply(Timed<Object> stamped) {
                // Connectivity is checked again for each main value, so consecutive values can
                // take different branches.
                if (NetworkUtils.isNetworkConnected()) {
                    if (cachedSource != null) {
                        // Runs only for its effects: its values and errors are ignored and its
                        // disposable is not kept, so dispose() does not stop it.
                        cachedSource.subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    // Because stateSubject is a BehaviorSubject, any branch created after start()
                    // sees its stored value at once and emits nothing.
                    return delayUntil(stampSource(debugSource, stamped), minDelayMs, stateSubject);
                } else {
                    return delayUntil(stampSource(fallbackSource, stamped), minDelayMs, stateSubject);
                }
            }
        }).map(new Function<Timed<Object>, Object>() {
            @Override
            public Object apply(Timed<Object> stamped) throws Exception {
                return stamped.value();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            // Values are discarded on purpose; callers learn only of completion or error.
            @Override
            public void accept(Object pageInfoEntry) {

            }
        }, onError, onComplete,

                new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        subscription = disposable;
                    }
                }
        );

    }

    /**
     * Emits only on the first call; later calls do nothing because started stays true.
     */
    public void start() {
        if (!started) {
            started = true;
            stateSubject.onNext(true);
        }
    }


}
