/*
 * Gives fragments the same services as BaseActivity, but tied to the fragment's view rather than
 * the fragment itself. Views are bound when the view is inflated, the event bus is joined in
 * onViewStateRestored and left in onDestroyView, and bindToLifecycle ends streams when the view is
 * destroyed.
 */
package com.quanevan.qingshuomentor.base;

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
import app.core.callback.MvpContract;
import app.ui.toast.ToastHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the Kotlin fragments: inflates {@link #layoutId()}, binds its views and receives the events of
 * {@link AppEventBus} while its view lives.
 */
public abstract class BaseFragment extends Fragment implements MvpContract.View2,
        AppEventBus.Subscriber {

    /**
     * Emits once per destroyed view and does not replay, so a stream bound after one view is gone
     * ends only when the next view is destroyed.
     */
    private final PublishSubject<Boolean> viewDestroyed = PublishSubject.create();

    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    public abstract int layoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // The unbinder is kept so onDestroyView can release exactly the views bound to this
        // inflated layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs each time a view is made, so a fragment whose view is recreated registers
        // again after each unregister in onDestroyView.
        AppEventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Bus events stop, the dialog closes and bound streams end while the views are still
        // bound; unbinding comes last.
        AppEventBus.unregister(this);
        hideLoadingDialog();
        viewDestroyed.onNext(true);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onEventReceived(Event<?> event) {
    }

    @Override
    public void showLoadingDialog(String text) {
        // A fragment without an activity cannot show a dialog, and none is shown over a finishing
        // activity.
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
        return upstream -> upstream.takeUntil(viewDestroyed);
    }
}
