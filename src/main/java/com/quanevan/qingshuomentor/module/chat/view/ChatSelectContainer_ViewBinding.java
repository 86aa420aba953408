/*
 * Looks up the recyclerContent view of a ChatSelectContainer by id inside a source view and
 * assigns it; the source is the container itself by default. The lookup throws if the id is
 * missing or the view is not a DisableRecyclerView. unbind nulls the field and may succeed only
 * once.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

public class ChatSelectContainer_ViewBinding implements Unbinder {
    private ChatSelectContainer target;

    @UiThread
    public ChatSelectContainer_ViewBinding(ChatSelectContainer target) {
        this(target, target);
    }

    @UiThread
    public ChatSelectContainer_ViewBinding(ChatSelectContainer target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'",
                DisableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSelectContainer target = this.target;
        if (target == null) {
            // A second unbind is rejected because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerContent = null;
    }
}
