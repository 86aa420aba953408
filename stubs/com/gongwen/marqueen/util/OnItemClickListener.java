/* Stands in for the MarqueeView library (com.gongwen:marqueelibrary, not served): item taps. */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
