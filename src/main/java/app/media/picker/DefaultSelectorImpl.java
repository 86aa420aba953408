/*
 * Forwards each ImageSelector call to a DefaultSelectorFragment attached to the activity under
 * TAG. If one is already attached, it is reused, so repeated constructions on the same activity
 * share a single fragment.
 */
package app.media.picker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class DefaultSelectorImpl implements ImageSelector {
    public static final String TAG = "DefaultSelectorImpl";
    public DefaultSelectorFragment fragment;

    public DefaultSelectorImpl(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment == null) {
            this.fragment = new DefaultSelectorFragment();
            // commitNow attaches the fragment synchronously, so it is in the manager before the
            // first call is forwarded; the state-loss variant avoids an exception if the activity
            // has already saved its state.
            fm.beginTransaction().add(this.fragment, TAG).commitNowAllowingStateLoss();
        } else {
            this.fragment = (DefaultSelectorFragment) fragment;
        }
    }

    @Override
    public void takePhoto(int requestCode, boolean crop, @NonNull FileCallback callback) {
        fragment.takePhoto(requestCode, crop, callback);
    }

    @Override
    public void pickImage(int requestCode, boolean crop, @NonNull FileCallback callback) {
        fragment.pickImage(requestCode, crop, callback);
    }

    @Override
    public void pickImages(int requestCode, int maxCount, @NonNull FileListCallback callback) {
        fragment.pickImages(requestCode, maxCount, callback);
    }
}
