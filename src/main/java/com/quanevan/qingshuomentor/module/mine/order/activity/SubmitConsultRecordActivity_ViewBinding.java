/*
 * Binds the consultation-record submit screen. It stores the title bar, the text input, the photo
 * RecyclerView and the confirm text on the activity, and routes taps on confirm and on tv_say_late
 * to onClicked(View). unbind() reverses all of this and throws IllegalStateException when called
 * again.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SubmitConsultRecordActivity_ViewBinding implements Unbinder {
    public SubmitConsultRecordActivity target;

    public View viewTvConfirm;
    public View viewTvSayLate;

    @UiThread
    public SubmitConsultRecordActivity_ViewBinding(SubmitConsultRecordActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitConsultRecordActivity_ViewBinding(final SubmitConsultRecordActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleBar'", TitleToolBarWhite.class);
        target.etThisTime = Utils.findRequiredViewAsType(source, R.id.et_this_time, "field 'etThisTime'", EditText.class);
        // Only the RecyclerView itself is found here; this binding sets neither an adapter nor a
        // layout manager.
        target.recyclerPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_photo_album, "field 'recyclerPhotoAlbum'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TUITextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both tap sources reach onClicked with the tapped view, so the handler tells them
                // apart by that argument.
                target.onClicked(v);
            }
        });
        // tv_say_late is bound for clicks only, so the activity holds no reference to it.
        view = Utils.findRequiredView(source, R.id.tv_say_late, "method 'onClicked'");
        viewTvSayLate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitConsultRecordActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind() always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etThisTime = null;
        target.recyclerPhotoAlbum = null;
        target.tvConfirm = null;

        // Removing the listeners drops their captured reference to the activity.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvSayLate.setOnClickListener(null);
        viewTvSayLate = null;
    }
}
