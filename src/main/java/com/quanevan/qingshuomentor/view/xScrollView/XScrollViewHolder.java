package com.quanevan.qingshuomentor.view.xScrollView;

import android.view.View;

/** One item of an XScrollView, its views found by id. */
public class XScrollViewHolder {

    public final View itemView;

    public XScrollViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }
}
