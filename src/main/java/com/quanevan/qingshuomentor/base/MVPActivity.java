package com.quanevan.qingshuomentor.base;

import android.os.Bundle;

import app.core.callback.BasePresenter;

/**
 * Screen with a presenter: the presenter class is the type argument of the screen's class; it is
 * made here, attached before the layout is set and detached first when the screen is destroyed.
 */
public abstract class MVPActivity<P extends BasePresenter> extends BaseActivity {

    public P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        presenter = (P) PresenterFactory.create(getClass(), MVPActivity.class);
        if (presenter != null) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /** The presenter's requests end before the screen's own teardown: none reaches it after. */
    @Override
    protected void onDestroy() {
        detachPresenter();
        super.onDestroy();
    }

    protected void detachPresenter() {
        if (presenter != null) presenter.detachView();
    }
}
