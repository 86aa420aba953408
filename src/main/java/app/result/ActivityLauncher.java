/*
 * Starts a screen for a result and routes the answer to a callback. A headless ResultFragment,
 * found or added by TAG in the activity, starts the screen and receives onActivityResult.
 * Callbacks wait in that fragment keyed by request code, and every with() call on the same
 * activity reuses the one fragment.
 */
package app.result;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanevan.qingshuomentor.result.ResultInfo;

/**
 * Starts a screen for a result and hands the result to a callback instead of the caller's
 * onActivityResult: a headless fragment in the calling activity does the bookkeeping.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    private final FragmentActivity activity;
    private final ResultFragment fragment;

    private ActivityLauncher(FragmentActivity activity) {
        this.activity = activity;
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment existing = (ResultFragment) fm.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new ResultFragment();
            // commitNow attaches the fragment at once, so startActivityForResult can be called
            // right after. Allowing state loss lets this run even after the activity has saved its
            // state.
            fm.beginTransaction().add(existing, TAG).commitNowAllowingStateLoss();
        }
        this.fragment = existing;
    }

    public static ActivityLauncher with(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    public void startForResult(Class<?> cls, int requestCode, ResultCallback callback) {
        startForResult(new Intent(activity, cls), requestCode, callback);
    }

    public void startForResult(Intent intent, int requestCode, ResultCallback callback) {
        // The callback is stored before the screen starts; a second call with the same request
        // code replaces the earlier callback.
        fragment.callbacks.put(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Keeps the callbacks by request code until their result comes back. */
    public static class ResultFragment extends Fragment {
        final SparseArray<ResultCallback> callbacks = new SparseArray<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ResultCallback callback = callbacks.get(requestCode);
            // The callback is removed before it runs, so each callback fires once; a result with
            // no stored callback is ignored.
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onResult(new ResultInfo(requestCode, resultCode, data));
            }
        }
    }
}
