/* Stands in for the MarqueeView library (com.gongwen:marqueelibrary, not served): makes one view per item. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    protected List<E> datas = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        datas = data == null ? new ArrayList<>() : data;
        mViews = new ArrayList<>();
        for (E item : datas) {
            mViews.add(generateMarqueeItemView(item));
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return datas;
    }
}
