/*
 * Connects the back and more buttons of FaceUserChatActivity to its onViewClicked through
 * debounced click listeners, on top of what BaseChatActivity_ViewBinding binds, and detaches them
 * in unbind.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceUserChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
    /**
     * Kept apart from the base binding's target and nulled in unbind, so a second unbind throws.
     */
    public FaceUserChatActivity target4;

    public View backView;

    public View moreView;

    @UiThread
    public FaceUserChatActivity_ViewBinding(FaceUserChatActivity target) {
        // Binds against the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
        target4 = null;
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        // The base class clears its own bindings only after these listeners are removed.
        super.unbind();
    }

    @UiThread
    public FaceUserChatActivity_ViewBinding(final FaceUserChatActivity target, View source) {
        super(target, source);
        this.target4 = target;
        View view;
        // findRequiredView fails at once if the layout lacks btn_back; the string names the target
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
