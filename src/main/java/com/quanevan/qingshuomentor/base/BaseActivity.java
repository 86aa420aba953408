/*
 * Gives every screen one setup order in onCreate, plus a lifecycle stream. Each lifecycle callback
 * pushes its step number into a PublishSubject, and bindUntilEvent ends an Rx stream when that
 * number arrives. Screens also get one loading dialog at a time, toasts through ToastHelper, and
 * event bus registration from onCreate to onDestroy.
 */
package com.quanevan.qingshuomentor.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanevan.qingshuomentor.ui.dialog.LoadingDialog;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.core.callback.MvpContract;
import app.ui.toast.ToastHelper;
import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's screens: sets the layout from {@link #layoutId()}, binds its views, then calls
 * {@link #onContentViewSet(Bundle)}; receives the events of {@link AppEventBus} while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpContract.View2,
        AppEventBus.Subscriber {

    /** Lifecycle steps in the order of androidx Lifecycle.Event: 0 create ... 3 pause ... 5 destroy. */
    private final PublishSubject<Integer> lifecycleEvents = PublishSubject.create();

    private LoadingDialog loadingDialog;

    public abstract int layoutId();

    public void onContentViewSet(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife binds, otherwise the bound views would not
        // be found.
        setContentView(layoutId());
        ButterKnife.bind(this);
        // Create is announced before onContentViewSet. A PublishSubject does not replay, so a
        // stream bound there with bindUntilEvent(0) is not ended by this step.
        lifecycleEvents.onNext(0);
        onContentViewSet(savedInstanceState);
        // Registering last means no bus event reaches the screen before its content is set up.
        AppEventBus.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleEvents.onNext(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleEvents.onNext(2);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are announced before the super call, so bound streams end while
        // the screen is still in that state; start and resume are announced after super.
        lifecycleEvents.onNext(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleEvents.onNext(4);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Bus events stop first, then the loading dialog is closed so it does not outlive the
        // screen's window.
        AppEventBus.unregister(this);
        hideLoadingDialog();
        lifecycleEvents.onNext(5);
        super.onDestroy();
    }

    @Override
    public void onEventReceived(Event<?> event) {
    }

    @Override
    public void showLoadingDialog(String text) {
        // A finishing screen gets no dialog, and any open dialog is closed first, so at most one
        // is held.
        if (isFinishing()) return;
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this, text);
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    @Override
    public void close() {
        finish();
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
    public Context getContext() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Streams bound this way end at destroy, which is step 5.
        return bindUntilEvent(5);
    }

    /**
     * Ends the stream at the given lifecycle step (see {@link #lifecycleEvents}).
     */
    public <T> ObservableTransformer<T, T> bindUntilEvent(int event) {
        // takeUntil completes the stream at the first matching step. For example,
        // bindUntilEvent(3) ends it at the next pause. A step already passed is not replayed, so
        // the stream lives until that step comes again.
        return upstream -> upstream.takeUntil(lifecycleEvents.filter(e -> e == event));
    }
}
