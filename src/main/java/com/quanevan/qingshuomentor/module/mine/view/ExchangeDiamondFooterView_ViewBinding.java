/*
 * Assigns ExchangeDiamondFooterView's bound fields from views found by id, routes the button's
 * clicks to onViewClicked, and clears both in unbind. The footer's ButterKnife.bind(this) reaches
 * the two-argument constructor with the footer as both target and source.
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

public class ExchangeDiamondFooterView_ViewBinding implements Unbinder {
    public ExchangeDiamondFooterView target;

    /**
     * Kept separately so unbind can still remove the click listener after target.btnExchange has
     * been set to null.
     */
    public View btnExchangeView;

    @UiThread
    public ExchangeDiamondFooterView_ViewBinding(ExchangeDiamondFooterView target) {
        this(target, target);
    }

    @UiThread
    public ExchangeDiamondFooterView_ViewBinding(final ExchangeDiamondFooterView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or has another type;
        // the quoted text names the field in that error.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", TUITextView.class);
        btnExchangeView = view;
        // Further clicks are dropped until the main thread runs the re-enable step this listener
        // posts, so a quick double tap calls onViewClicked once.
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
        ExchangeDiamondFooterView target = this.target;
        // Unbinding twice throws, and after unbind the footer's methods must not run, because they
        // dereference the fields cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvPrice = null;
        target.btnExchange = null;

        btnExchangeView.setOnClickListener(null);
        btnExchangeView = null;
    }
}
