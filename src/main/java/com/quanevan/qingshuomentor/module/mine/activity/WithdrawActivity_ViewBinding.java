/*
 * Connects WithdrawActivity to its layout using ButterKnife's helpers. The constructor looks up
 * each required view by id and stores it in the matching activity field. It also attaches a
 * debouncing click listener to four views, and each listener forwards to the activity's single
 * onViewClicked handler. unbind undoes all of this and may run only once per binding. After it
 * runs, the activity's view fields are null again.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, so a second call can be detected.
     */
    public WithdrawActivity target;

    /**
     * This view and the three below are kept only so unbind can detach their click listeners.
     * Three of them have no field on the activity to reach them through.
     */
    public View bindBankcardView;

    public View withdrawAllView;

    public View withdrawView;

    public View withdrawHelpView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the layout lacks the id or the view has a
        // different type. A missing view is caught here rather than at first use.
        target.bankcardImage = Utils.findRequiredViewAsType(source, R.id.bankcard_image, "field 'bankcardImage'", AppCompatImageView.class);
        target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", AppCompatTextView.class);
        target.bankcardType = Utils.findRequiredViewAsType(source, R.id.bankcard_type, "field 'bankcardType'", AppCompatTextView.class);
        target.bankcardLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_layout, "field 'bankcardLayout'", RelativeLayout.class);
        // The bind-card button is both a field and a click target, so it is looked up once and
        // then cast to TUITextView.
        view = Utils.findRequiredView(source, R.id.btn_bind_bankcard, "field 'btnBindBankcard' and method 'onViewClicked'");
        target.btnBindBankcard = Utils.castView(view, R.id.btn_bind_bankcard, "field 'btnBindBankcard'", TUITextView.class);
        bindBankcardView = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a double tap from opening
        // screens twice or sending two withdraw requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.priceAvailable = Utils.findRequiredViewAsType(source, R.id.price_available, "field 'priceAvailable'", AppCompatTextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        // Withdraw-all, withdraw and help are click targets only, so no activity field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_all, "method 'onViewClicked'");
        withdrawAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_help, "method 'onViewClicked'");
        withdrawHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.bankcardImage = null;
        target.bankcardName = null;
        target.bankcardType = null;
        target.bankcardLayout = null;
        target.btnBindBankcard = null;
        target.priceAvailable = null;
        target.etContent = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // listener.
        bindBankcardView.setOnClickListener(null);
        bindBankcardView = null;
        withdrawAllView.setOnClickListener(null);
        withdrawAllView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        withdrawHelpView.setOnClickListener(null);
        withdrawHelpView = null;
    }
}
