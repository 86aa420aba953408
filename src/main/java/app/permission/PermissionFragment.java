package app.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 *  A fragment be used to handle permission request and check.
 */
public class PermissionFragment extends Fragment {
    // Request code we passed through to the system.
    public static final int REQUEST_CODE = 1;

    // Permissions we'll be requesting.
    public final Map<String, Subject<Permission>> pendingSubjects = new ArrayMap<>();

    /**
     * One subject per permission name; requesting the same name again while its result is pending
     * reuses the existing subject, which is removed from the map when the result arrives.
     */
    private Subject<Permission> createSubject(String permission) {
        Subject<Permission> subject = pendingSubjects.get(permission);
        if (subject == null) {
            subject = PublishSubject.create();
            pendingSubjects.put(permission, subject);
        }
        return subject;
    }

    /**
     * Below API level M permissions are granted at install time, so there they always count as
     * granted.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Policy revocation is checked only from API level M on; earlier levels never report it.
     */
    private boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    /**
     * See at requestEach method.
     * It collects the Permission entities emitted by requestEach into a list, then checks every
     * element of it, if everyone has been granted, maps it to single true, else false.
     * @param permissions The permissions array need to be requested.
     * @return An Single emits Boolean value, which means the result of this multi permissions request,
     * denied if it is false, otherwise accepted.
     */
    public Single<Boolean> requestAll(@NonNull String... permissions) {
        // toList waits until every inner observable completes, so the Single emits only after all
        // pending results have arrived. An empty permissions array yields true.
        return requestEach(permissions)
                .toList().map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> permissions) throws Exception {
                        for (Permission permission : permissions) {
                            if (!permission.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * This method checks every permission.
     * 1. If it has been granted, map it to observable with a granted Permission entity.
     * 2. Else, if it has been revoked by policy, map it to observable with a denied Permission entity.
     * 3. Else, create a PublishSubject for it, put it into the pending subject map and put the
     *    permission string into a List of permissions to request; when the system returns the
     *    result, the subject is looked up by the permission string and emits the Permission entity.
     * At last, combine all these observables as a concat observable, subscribed on android main thread,
     * then return it as the result.
     * @param permissions The permissions array need to be requested.
     * @return An Observable emits Permission entity, which can be prompt to the user if it has been
     * rejected with "never show again".
     */
    public Observable<Permission> requestEach(@NonNull String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new LinkedList<>();

        for (String permission : permissions) {
            boolean grant = isGranted(permission);
            boolean revoked = isRevoked(permission);
            // Granted is tested first, so a granted permission is never reported as revoked.
            if (grant) {
                list.add(Observable.just(new Permission(permission, true, false)));
            } else if (revoked) {
                // Revoked permissions are not requested again and always report no rationale.
                list.add(Observable.just(new Permission(permission, false, false)));
            } else {
                // This subject emits only when onRequestPermissionsResult delivers a result for
                // this name.
                list.add(createSubject(permission));
                unrequestedPermissions.add(permission);
            }
        }

        // Below M the list is always empty, because isGranted already counted every permission as
        // granted.
        if (!unrequestedPermissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]), REQUEST_CODE);
        }

        // concat keeps results in input order and subscribes to each source only after the
        // previous one completes.
        return Observable.concat(Observable.fromIterable(list)).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retain the fragment across configuration changes.
     * @param savedInstanceState The bundle to be save.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingSubjects across configuration changes, so a result
        // arriving after a rotation still finds its subject.
        setRetainInstance(true);
    }

    /**
     * This method will traverse the permissions which request by the fragment itself at first, using the permission
     * string as pending subject map's key, get subject then call it onNext and onComplete, it will
     * perform a result, pass the permission entity to the callback subscriber.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not checked; results are matched by permission name, and names without a
        // pending subject are skipped.
        for (int i = 0; i < permissions.length; i++) {
            Subject<Permission> pendingSubject = pendingSubjects.remove(permissions[i]);
            if (pendingSubject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // Read after the user answered, so it is false for a permission denied with "never ask
            // again".
            pendingSubject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            pendingSubject.onComplete();
        }
    }
}
