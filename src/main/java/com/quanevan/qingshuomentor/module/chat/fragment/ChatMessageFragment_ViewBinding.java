/*
 * Binds a ChatMessageFragment to its inflated views: the constructor looks up three required views
 * into the fragment's fields and routes clicks on the open and delete images to the fragment's
 * onClick. It keeps those two image views so unbind can detach their listeners, and unbind may run
 * only once per binding.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChatMessageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public ChatMessageFragment target;

    public View viewImgOpen;
    public View viewImgDel;

    @UiThread
    public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        target.llMessagePre = Utils.findRequiredViewAsType(source, R.id.ll_message_pre, "field 'llMessagePre'", LinearLayout.class);
        // findRequiredView throws when source lacks the id, so a layout without img_open fails at
        // bind time, not on click.
        view = Utils.findRequiredView(source, R.id.img_open, "method 'onClick'");
        viewImgOpen = view;
        // The debouncing listener ignores rapid repeat taps, so one burst reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
        viewImgDel = view;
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
        ChatMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call fails the check above.
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
        target.llMessagePre = null;

        // Removing the listener drops the anonymous listener's hold on target.
        viewImgOpen.setOnClickListener(null);
        viewImgOpen = null;
        viewImgDel.setOnClickListener(null);
        viewImgDel = null;
    }
}
