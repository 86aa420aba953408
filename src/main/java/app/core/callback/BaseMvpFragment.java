package app.core.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

    /** A view made again (a pager's page shown again) gets the presenter's replies again. */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (presenter != null) presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** The presenter's requests end while the views are still bound: none reaches a view after it is gone. */
    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }
}
