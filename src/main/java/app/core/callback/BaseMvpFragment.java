package app.core.callback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.base.PresenterFactory;

/**
 * Fragment with a presenter, made from the type argument of the fragment's class.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    public P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = (P) PresenterFactory.create(getClass(), BaseMvpFragment.class);
        if (presenter != null) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }
}
