/*
 * Binds MentorDetailInfoView's views and click handler by resource id and undoes that on unbind.
 * ButterKnife.bind(this) in the view finds this class by the view's class name plus the
 * _ViewBinding suffix. The constructor fills rvIntroduction and tvMentorSearchMore and routes
 * clicks on the latter to onClick; unbind clears both fields and detaches the listener.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailInfoView_ViewBinding implements Unbinder {
    public MentorDetailInfoView target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been cleared.
     */
    public View searchMoreView;

    @UiThread
    public MentorDetailInfoView_ViewBinding(MentorDetailInfoView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailInfoView_ViewBinding(final MentorDetailInfoView target, View source) {
        this.target = target;

        View view;
        target.rvIntroduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rvIntroduction'", DisableRecyclerView.class);
        // findRequiredView throws if the id is absent from the inflated layout, naming the field
        // and the method in the message.
        view = Utils.findRequiredView(source, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore' and method 'onClick'");
        target.tvMentorSearchMore = Utils.castView(view, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore'", TUITextView.class);
        searchMoreView = view;
        // The debouncing listener drops further clicks until the current one is handled, so a
        // quick double tap toggles only once.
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
        MentorDetailInfoView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIntroduction = null;
        target.tvMentorSearchMore = null;

        searchMoreView.setOnClickListener(null);
        searchMoreView = null;
    }
}
