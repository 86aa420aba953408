package app.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 *  A manager to handle permission requests and check.
 */
public final class PermissionManager {
    public static final String TAG = "PermissionManager";
    public PermissionFragment fragment;

    /**
     * Looks up the permission fragment of the activity, adding a new one if there is none.
     * @param activity The activity this PermissionManager being held by.
     */
    public PermissionManager(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Reuses the fragment already registered under TAG, so managers created for one activity
        // share the same fragment and its pending requests instead of each adding its own.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);

        if (fragment == null) {
            this.fragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(this.fragment, TAG).commitNow();
        } else {
            // The cast holds only while no other fragment in this activity is registered under
            // TAG.
            this.fragment = (PermissionFragment) fragment;
        }
    }

    /**
     * Request multi permissions together, and will check as a one result, Only 1 permission has been
     * rejected(the user clicked "Deny", it will be false, otherwise return true.
     * @param permissions The permissions array need to be requested.
     * @return An Single emits Boolean value, which means the result of this multi permissions request,
     * rejected if it is false, otherwise accepted.
     */
    public Single<Boolean> requestAll(@NonNull String... permissions) {
        // Only delegates; every request and its pending state lives in the fragment, not in this
        // manager.
        return fragment.requestAll(permissions);
    }

    /**
     * Request multi permissions separately.
     * @param permissions The permissions array need to be requested.
     * @return An Observable emits Permission entity, which can be prompt to the user if it has been
     * rejected with "never show again".
     */
    public Observable<Permission> requestEach(@NonNull String... permissions) {
        return fragment.requestEach(permissions);
    }

    /**
     * Get the instance of PermissionManager for holding permission fragment.
     * @param activity The activity it being held.
     * @return A PermissionManager instance.
     */
    public static PermissionManager of(@NonNull FragmentActivity activity) {
        // Builds a new manager on each call; that is cheap because the fragment is looked up, not
        // recreated.
        return new PermissionManager(activity);
    }
}
