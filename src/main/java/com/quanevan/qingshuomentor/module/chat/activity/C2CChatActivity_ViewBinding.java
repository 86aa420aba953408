/*
 * Extends the base binding with click handling for the back and more buttons, each routed to
 * onViewClicked through a ButterKnife debouncing listener. unbind detaches both listeners and then
 * lets the base class clear the shared view fields.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class C2CChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
    public C2CChatActivity target2;

    public View backButton;
    public View moreButton;

    @UiThread
    public C2CChatActivity_ViewBinding(C2CChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public C2CChatActivity_ViewBinding(C2CChatActivity target, View source) {
        super(target, source);

        // Kept apart from the base class's target so each level can detect its own second unbind.
        this.target2 = target;

        View backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        this.backButton = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View moreView = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
        this.moreButton = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target2 = null;
        }

        // Listeners are removed before super.unbind so the buttons stop holding references to the
        // activity.
        backButton.setOnClickListener(null);
        this.backButton = null;

        moreButton.setOnClickListener(null);
        this.moreButton = null;

        super.unbind();
    }


}
