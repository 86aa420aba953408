package app.util;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import h.g.a.c_2;
import h.g.a.e_2;
import app.recycler.adapter.FasterAdapter;

public class ShimmerUtils {
    /**
     * Passes the arguments and R.color.shimmer_color into the builder chain from e_2.a and returns
     * the built result unchanged.
     */
    public static c_2 buildShimmer(RecyclerView views, FasterAdapter adapter, int layout_id) {
        c_2 skeletonScreen = e_2.a(views)
                .a(adapter)
                .b(false)
                .a(20)
                .a(false)
                .d(1000)
                .b(R.color.shimmer_color)
                .e(layout_id)
                .a();
        return skeletonScreen;
    }
}
