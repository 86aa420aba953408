/*
 * Connects RechargeBalanceActivity to its layout. It assigns recyclerContent and forwards clicks
 * on the pay button to onViewClicked, using the decor view unless another root is given. The
 * amount field lives in a footer inflated at runtime, so it is not bound here. unbind clears both
 * bindings and throws if called twice.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class RechargeBalanceActivity_ViewBinding implements Unbinder {
    public RechargeBalanceActivity target;

    /**
     * Kept so unbind can remove the click listener, which otherwise holds the activity.
     */
    public View payButton;

    @UiThread
    public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeBalanceActivity_ViewBinding(final RechargeBalanceActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        this.payButton = view;
        // The debouncing listener lets one quick double tap open the pay-way dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerContent = null;

        // Removing the listener stops a late tap from calling onViewClicked on a finished
        // activity.
        this.payButton.setOnClickListener(null);
        this.payButton = null;
    }
}
