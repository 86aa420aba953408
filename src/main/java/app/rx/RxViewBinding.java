/*
 * Turns an EditText's edits into a stream of its text. A TextWatcher emits the full text after
 * each change, debounce keeps only the last text of a burst, and observeOn delivers it on the main
 * thread. Disposing the stream removes the watcher.
 */
package app.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Streams of view changes.
 */
public final class RxViewBinding {

    private RxViewBinding() {
    }

    /** The field's text each time the user stops typing for 300 ms, on the main thread. */
    public static Observable<String> debouncedTextChanges(final EditText editText) {
        // Each subscriber registers its own watcher on the field. debounce emits on another
        // thread, which is why observeOn moves the text back to the main thread.
        return Observable.<String>create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    emitter.onNext(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // Removing the watcher on dispose stops the field from holding the emitter after the
            // subscriber is gone.
            emitter.setCancellable(() -> editText.removeTextChangedListener(watcher));
        }).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }
}
