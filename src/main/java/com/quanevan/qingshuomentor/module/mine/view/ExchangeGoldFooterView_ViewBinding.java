/*
 * Fills ExchangeGoldFooterView's etContent, tvPrice and btnExchange from the given source view,
 * routes btnExchange clicks to onViewClicked, and undoes both in unbind. The footer's
 * ButterKnife.bind(this) call passes the footer itself as the source.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class ExchangeGoldFooterView_ViewBinding implements Unbinder {
    public ExchangeGoldFooterView target;

    /**
     * Held so unbind can still detach the listener after the footer's own btnExchange reference
     * has been cleared.
     */
    public View btnExchangeView;

    @UiThread
    public ExchangeGoldFooterView_ViewBinding(ExchangeGoldFooterView target) {
        this(target, target);
    }

    @UiThread
    public ExchangeGoldFooterView_ViewBinding(final ExchangeGoldFooterView target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        // One lookup serves both the field and the click method, so the description names both in
        // the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", TUITextView.class);
        btnExchangeView = view;
        // A second click is ignored until the main thread has run the re-enable step posted by the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGoldFooterView target = this.target;
        // A second unbind throws, and once unbind has run, updatePrice and the button's click
        // handling would reach null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvPrice = null;
        target.btnExchange = null;

        btnExchangeView.setOnClickListener(null);
        btnExchangeView = null;
    }
}
