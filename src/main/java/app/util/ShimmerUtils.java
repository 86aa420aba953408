package app.util;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import app.recycler.adapter.FasterAdapter;

public class ShimmerUtils {
    /**
     * Passes the arguments and R.color.shimmer_color into the builder chain from Skeleton.bind and returns
     * the built result unchanged.
     */
    public static RecyclerViewSkeletonScreen buildShimmer(RecyclerView views, FasterAdapter adapter, int layout_id) {
        RecyclerViewSkeletonScreen skeletonScreen = Skeleton.bind(views)
                .adapter(adapter)
                .shimmer(false)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .color(R.color.shimmer_color)
                .load(layout_id)
                .show();
        return skeletonScreen;
    }
}
