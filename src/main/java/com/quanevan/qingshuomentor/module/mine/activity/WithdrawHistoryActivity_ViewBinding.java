package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import d.b.i_2;
import d.b.w0;

import f.c.g_2;

/**
 * Binds the list and total views of WithdrawHistoryActivity. unbind nulls both fields.
 */
public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    public WithdrawHistoryActivity target;

    @w0
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target, View source) {
        this.target = target;

        target.recyclerContent = g_2.c(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.totalWithdrawPrice = g_2.c(source, R.id.total_withdraw_price, "field 'totalWithdrawPrice'", AppCompatTextView.class);
    }

    @i_2
    @Override
    public void unbind() {
        WithdrawHistoryActivity target = this.target;
        // target is cleared first, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.totalWithdrawPrice = null;
    }
}
