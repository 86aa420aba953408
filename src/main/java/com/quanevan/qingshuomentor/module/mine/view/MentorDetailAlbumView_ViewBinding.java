/*
 * Connects MentorDetailAlbumView's rlAlbum and tvAlbumMore to views looked up by id in the source,
 * sends tvAlbumMore clicks to onClick, and reverses both on unbind.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class MentorDetailAlbumView_ViewBinding implements Unbinder {
    public MentorDetailAlbumView target;

    /**
     * Stored so the click listener can be detached in unbind after tvAlbumMore itself has been set
     * to null.
     */
    public View tvAlbumMoreView;

    @UiThread
    public MentorDetailAlbumView_ViewBinding(MentorDetailAlbumView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailAlbumView_ViewBinding(final MentorDetailAlbumView target, View source) {
        this.target = target;

        // Throws if rv_album is missing or is not a RecyclerView, so the layout must contain one.
        target.rlAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rlAlbum'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_album_more, "field 'tvAlbumMore' and method 'onClick'");
        target.tvAlbumMore = Utils.castView(view, R.id.tv_album_more, "field 'tvAlbumMore'", TextView.class);
        tvAlbumMoreView = view;
        // A click that arrives before the previous one has been handled is dropped, so a single
        // burst of taps starts AlbumListActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorDetailAlbumView target = this.target;
        // Only the first unbind succeeds; afterwards, setPageData would dereference a null
        // tvAlbumMore when given more than five items.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAlbum = null;
        target.tvAlbumMore = null;

        tvAlbumMoreView.setOnClickListener(null);
        tvAlbumMoreView = null;
    }
}
