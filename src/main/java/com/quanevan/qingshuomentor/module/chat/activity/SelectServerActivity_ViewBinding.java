/*
 * Connects SelectServerActivity to its layout. The constructor looks up each view by id under a
 * root view, stores it in the matching activity field, and wires the appointment image and the
 * set-plan text to onClicked and onClick. unbind undoes this by clearing the fields and listeners
 * so the activity holds no views afterwards; a second call throws.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.PFMTextView;

public class SelectServerActivity_ViewBinding implements Unbinder {
    public SelectServerActivity target;

    public View imgAppointmentView;
    public View tvSetPlanView;

    @UiThread
    public SelectServerActivity_ViewBinding(SelectServerActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectServerActivity_ViewBinding(final SelectServerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required; the quoted text names the field or method in the error raised
        // when the id is missing or the view has another type.
        target.llSingleContainer = Utils.findRequiredViewAsType(source, R.id.ll_single_container, "field 'llSingleContainer'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", PFMTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'discount'", TextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
        target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_appointment, "method 'onClicked'");
        // The clickable views are kept so unbind can remove their listeners.
        imgAppointmentView = view;
        // A debouncing listener, so a quick repeat tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_plan, "method 'onClick'");
        tvSetPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectServerActivity target = this.target;
        // target is cleared first, so this null check catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSingleContainer = null;
        target.title = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.discount = null;
        target.recyclerContent = null;
        target.llEmptyContainer = null;

        // Listeners are removed as well, because they hold a reference to the activity.
        imgAppointmentView.setOnClickListener(null);
        imgAppointmentView = null;
        tvSetPlanView.setOnClickListener(null);
        tvSetPlanView = null;
    }
}
