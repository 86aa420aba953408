package app.core.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanevan.qingshuomentor.ui.dialog.LoadingDialog;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.ui.toast.ToastHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's fragments: inflates {@link #getLayoutId()}, binds its views, receives the
 * events of {@link AppEventBus} while its view lives. With lazy loading on, {@link #onFirstVisible()}
 * runs the first time the fragment is shown, and {@link #onVisible()} / {@link #onInvisible()}
 * each time it is shown or hidden.
 */
public abstract class BaseFragment extends Fragment implements MvpContract.View2,
        AppEventBus.Subscriber {

    /** Lifecycle steps in the order of androidx Lifecycle.Event: 0 create ... 3 pause ... 5 destroy; the last one kept. */
    private final BehaviorSubject<Integer> lifecycleEvents = BehaviorSubject.create();

    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private boolean firstVisibleDone;
    private boolean visible;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        lifecycleEvents.onNext(0);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        AppEventBus.register(this);
        if (!isLazyLoadEnabled() && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleEvents.onNext(1);
    }

    @Override
    public void onResume() {
        resumeSuper();
        lifecycleEvents.onNext(2);
        if (isLazyLoadEnabled()) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFirstVisible();
            }
            visible = true;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        lifecycleEvents.onNext(3);
        if (isLazyLoadEnabled() && visible) {
            visible = false;
            onInvisible();
        }
        pauseSuper();
    }

    /** Fragment's own onResume, for subclasses that replace the lazy-loading one. */
    public void resumeSuper() {
        super.onResume();
    }

    /** Fragment's own onPause, for subclasses that replace the lazy-loading one. */
    public void pauseSuper() {
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleEvents.onNext(4);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        AppEventBus.unregister(this);
        hideLoadingDialog();
        lifecycleEvents.onNext(5);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    public void onFirstVisible() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    @Override
    public void onEventReceived(Event<?> event) {
    }

    @Override
    public void showLoadingDialog(String text) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(getActivity(), text);
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.getInstance().show(msg);
    }

    @Override
    public void showErrorToast(String msg) {
        ToastHelper.getInstance().show(msg);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return bindUntilEvent(5);
    }

    /**
     * Ends the stream at the given lifecycle step of the fragment's view (see {@link #lifecycleEvents}),
     * at once if the view has passed it.
     */
    public <T> ObservableTransformer<T, T> bindUntilEvent(int event) {
        return upstream -> upstream.takeUntil(lifecycleEvents.filter(e -> e >= event));
    }
}
