// Stand-in for com.ethanhua:skeleton (Skeleton.bind), which is not served: shows placeholder rows
// of a layout in a RecyclerView until hide() puts the real adapter back.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
