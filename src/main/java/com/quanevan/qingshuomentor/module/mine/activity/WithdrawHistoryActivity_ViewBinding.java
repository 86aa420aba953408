/*
 * Connects WithdrawHistoryActivity's list and total label to their layout views using
 * ButterKnife's helpers. The constructor fills both fields, failing if a view is missing or has
 * the wrong type. unbind clears both fields and may run only once.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    public WithdrawHistoryActivity target;

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.totalWithdrawPrice = Utils.findRequiredViewAsType(source, R.id.total_withdraw_price, "field 'totalWithdrawPrice'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawHistoryActivity target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.totalWithdrawPrice = null;
    }
}
