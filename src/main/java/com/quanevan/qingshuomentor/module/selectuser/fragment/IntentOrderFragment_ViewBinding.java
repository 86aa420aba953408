/*
 * Connects an IntentOrderFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also wires three clickable views to the
 * fragment's single onClick and keeps those three views so their listeners can be removed later.
 * unbind reverses all of this and works only once per instance: a second call throws because
 * target is cleared first. Build it on the UI thread after the layout exists, and call unbind
 * before the views are released.
 */
package com.quanevan.qingshuomentor.module.selectuser.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.MaterialHeader;
import com.quanevan.qingshuomentor.view.xScrollView.XScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntentOrderFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
     * already ran.
     */
    public IntentOrderFragment target;
    /**
     * These three views are kept only so unbind can detach their click listeners, since the
     * fragment has no fields for them.
     */
    public View pourView;
    public View consultView;
    public View orderTypeDescView;

    @UiThread
    public IntentOrderFragment_ViewBinding(final IntentOrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is not under source or the view is not of the
        // given class; the quoted string names the field in that error.
        target.xScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'xScrollView'", XScrollView.class);
        target.titleBar = Utils.findRequiredView(source, R.id.view_header, "field 'titleBar'");
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.rlXScroll = Utils.findRequiredViewAsType(source, R.id.rl_x_scroll, "field 'rlXScroll'", RelativeLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
        target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.toBottomImg = Utils.findRequiredViewAsType(source, R.id.to_bottom_img, "field 'toBottomImg'", AppCompatImageView.class);
        target.llOpenContainerIntent = Utils.findRequiredViewAsType(source, R.id.ll_intent_order_empty_container, "field 'llOpenContainerIntent'", LinearLayout.class);
        target.llOpenContainerPour = Utils.findRequiredViewAsType(source, R.id.ll_pour_order_empty_container, "field 'llOpenContainerPour'", LinearLayout.class);
        // The local view is reused. Each clickable view is found, stored in its own field, then
        // given a listener, so the field must be assigned before the next lookup overwrites view.
        view = Utils.findRequiredView(source, R.id.img_open_consult1, "method 'onClick'");
        consultView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // fast double tap reaches onClick once. All three views call the same target.onClick,
        // which has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_open_pour1, "method 'onClick'");
        pourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_type_desc, "method 'onClick'");
        orderTypeDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntentOrderFragment target = this.target;
        // A second unbind call ends here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields lets the views be collected once the layout is
        // dropped; fragment code that reads these fields afterwards sees null.
        target.xScrollView = null;
        target.titleBar = null;
        target.recyclerContent = null;
        target.rlXScroll = null;
        target.swipeLayout = null;
        target.llEmptyContainer = null;
        target.tvDownTime = null;
        target.tvOrderType = null;
        target.materialHeader = null;
        target.toBottomImg = null;
        target.llOpenContainerIntent = null;
        target.llOpenContainerPour = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which captures the fragment.
        consultView.setOnClickListener(null);
        consultView = null;
        pourView.setOnClickListener(null);
        pourView = null;
        orderTypeDescView.setOnClickListener(null);
        orderTypeDescView = null;
    }
}
