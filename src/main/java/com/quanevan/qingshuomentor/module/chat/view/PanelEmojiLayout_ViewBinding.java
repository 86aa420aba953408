/*
 * Fills PanelEmojiLayout's two @BindView fields from its view tree and clears them again on
 * unbind. Each lookup fails at bind time if an id is missing or has the wrong type.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PagerIndicatorView;

public class PanelEmojiLayout_ViewBinding implements Unbinder {
    public PanelEmojiLayout target;

    @UiThread
    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target) {
        // The layout holds its own children, so the target also serves as the source view.
        this(target, target);
    }

    @UiThread
    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PagerIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PanelEmojiLayout target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.indicatorView = null;

    }
}
