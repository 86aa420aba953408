/*
 * Binds the four views DynamicFragment uses by id when its layout is inflated, and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails with the quoted
 * field name when the id is absent or the view has another type.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tablayout.SmartTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class DynamicFragment_ViewBinding implements Unbinder {
    public DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvNewDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_new_dynamic_count, "field 'tvNewDynamicCount'", TextView.class);
        target.ivEditDynamic = Utils.findRequiredViewAsType(source, R.id.iv_edit_dynamic, "field 'ivEditDynamic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        // A second unbind throws because target is cleared on the first; subclasses that override
        // unbind must call this one, as @CallSuper requires.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tvNewDynamicCount = null;
        target.ivEditDynamic = null;
    }
}
