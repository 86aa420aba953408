/*
 * Sends ImageSelector calls to the activity's ImageSelectorFragment, which is found by TAG or
 * added once. Every result therefore arrives in that fragment's onActivityResult and is matched to
 * the callbacks it stored.
 */
package app.media.picker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class OpenSelectorImpl implements ImageSelector {
    public static final String TAG = "OpenSelectorImpl";
    public ImageSelectorFragment fragment;

    public OpenSelectorImpl(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment == null) {
            this.fragment = new ImageSelectorFragment();
            // Added synchronously, so the fragment is attached before it is asked to start an
            // activity for a result.
            fm.beginTransaction().add(this.fragment, TAG).commitNowAllowingStateLoss();
        } else {
            // Any other fragment type stored under this tag would fail this cast with
            // ClassCastException.
            this.fragment = (ImageSelectorFragment) fragment;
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
