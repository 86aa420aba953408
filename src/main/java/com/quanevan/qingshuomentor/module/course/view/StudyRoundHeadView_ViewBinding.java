/*
 * Fills and clears StudyRoundHeadView's recyclerView for ButterKnife. The constructor looks up
 * R.id.recycler_content and throws at once if it is missing or not a RecyclerView. unbind nulls
 * the field and can run only once, because target is cleared first and a second call throws.
 */
package com.quanevan.qingshuomentor.module.course.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class StudyRoundHeadView_ViewBinding implements Unbinder {
    public StudyRoundHeadView target;

    @UiThread
    public StudyRoundHeadView_ViewBinding(StudyRoundHeadView target) {
        this(target, target);
    }

    @UiThread
    public StudyRoundHeadView_ViewBinding(StudyRoundHeadView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyRoundHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
