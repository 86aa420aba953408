/*
 * Wires the base chat screen's views into the activity's fields by looking each id up under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root; a missing id or a view of the wrong type makes ButterKnife throw during
 * construction.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class BaseChatActivity_ViewBinding implements Unbinder {
    public BaseChatActivity target;

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.imStatus = Utils.findRequiredViewAsType(source, R.id.im_status, "field 'imStatus'", TUITextView.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", AppCompatImageButton.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.viewBlackStatus = Utils.findRequiredViewAsType(source, R.id.img_black_status, "field 'viewBlackStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseChatActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target; subclass bindings call this
        // last, after clearing their own listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imStatus = null;
        target.btnMore = null;
        target.tvMore = null;
        target.viewBlackStatus = null;
    }
}
