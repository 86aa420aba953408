/*
 * Binds MentorDetailProgrammerView's views and click handler by resource id and undoes that on
 * unbind. The constructor fills rvProgramme and tvProgrammeMore and routes clicks on the latter to
 * the view's onClick. unbind nulls both fields and detaches that listener, and it may run only
 * once per binding.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailProgrammerView_ViewBinding implements Unbinder {
    public MentorDetailProgrammerView target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been cleared.
     */
    public View programmeMoreView;

    @UiThread
    public MentorDetailProgrammerView_ViewBinding(MentorDetailProgrammerView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailProgrammerView_ViewBinding(final MentorDetailProgrammerView target, View source) {
        this.target = target;

        View view;
        target.rvProgramme = Utils.findRequiredViewAsType(source, R.id.rv_programme, "field 'rvProgramme'", DisableRecyclerView.class);
        // findRequiredView throws if the id is absent from the inflated layout, naming the field
        // and the method in the message.
        view = Utils.findRequiredView(source, R.id.tv_programme_more, "field 'tvProgrammeMore' and method 'onClick'");
        target.tvProgrammeMore = Utils.castView(view, R.id.tv_programme_more, "field 'tvProgrammeMore'", TextView.class);
        programmeMoreView = view;
        // The debouncing listener drops further clicks until the current one is handled, so a
        // quick double tap opens the list screen only once.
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
        MentorDetailProgrammerView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProgramme = null;
        target.tvProgrammeMore = null;

        programmeMoreView.setOnClickListener(null);
        programmeMoreView = null;
    }
}
