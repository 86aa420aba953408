/*
 * Binds a list row whose tv_open view forwards taps to a single listener registered on the binder.
 * Every bound row shares that listener.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.OpenPourBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class OpenPourStrategy extends ItemBinder<OpenPourBean> {

    public OpenPourOnClickListener onClickListener;

    /**
     * Only the first non-null listener is kept; later calls are ignored while one is already set.
     */
    public void setOpenPourOnClickListener(OpenPourOnClickListener onClickListener) {
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener;
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, OpenPourBean data) {
        // The listener field is read at click time, so a listener registered after binding still
        // receives taps.
        holder.setOnClickListener(R.id.tv_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onOpenPour();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_open_pour_strategy;
    }

    public interface OpenPourOnClickListener {
        void onOpenPour();
    }
}
