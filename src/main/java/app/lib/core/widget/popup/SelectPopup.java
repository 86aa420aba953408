/*
 * Builds a dropdown PopupWindow from SelectPopupBuilder settings: the builder's adapter fills a
 * grid RecyclerView with spanCount columns inside a white rounded card. showAt drops it under an
 * anchor and dims the host activity's window, and the dismiss listener restores full opacity, so
 * dimming and undimming stay paired. Being focusable and outside-touchable, the popup closes on a
 * tap outside it.
 */
package app.lib.core.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.FasterAdapter;
import app.util.DensityUtils;
import app.util.ViewUtils;

/**
 * A list of choices that drops down under a view, the rest of the screen dimmed.
 */
public class SelectPopup extends PopupWindow {

    private final SelectPopupBuilder builder;

    private SelectPopup(SelectPopupBuilder builder) {
        super(builder.context);
        this.builder = builder;
        RecyclerView list = new RecyclerView(builder.context);
        list.setLayoutManager(new GridLayoutManager(builder.context, builder.spanCount));
        list.setAdapter(builder.adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.DP_4);
        // A border is drawn only for a positive width; zero or a negative width leaves none.
        if (builder.borderWidth > 0) background.setStroke(builder.borderWidth, Color.parseColor("#FFEEEEEE"));
        setBackgroundDrawable(background);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> dim(1f));
    }

    /** Drops down under the anchor (right-aligned with it for gravity 2), moved down by the offset. */
    public void showAt(View anchor) {
        // Any gravity other than 2, including the default 0, aligns with the anchor's start edge;
        // the x offset is always 0.
        showAsDropDown(anchor, 0, builder.offsetY, builder.gravity == 2 ? Gravity.END : Gravity.START);
        // Window alpha is 1 minus dimAmount, e.g. 0.4 gives alpha 0.6; the default dimAmount of 0
        // leaves the window undimmed.
        dim(1f - builder.dimAmount);
    }

    /**
     * Sets the alpha of the activity found from the builder's context; if none is found, nothing
     * is dimmed or restored.
     */
    private void dim(float alpha) {
        Activity activity = ViewUtils.findActivity(builder.context);
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Collects the settings the popup constructor reads; each setter returns the builder for
     * chaining, and build makes a new popup on each call.
     */
    public static class SelectPopupBuilder {
        private final Context context;
        private FasterAdapter<?> adapter;
        private int spanCount = 1;
        private int gravity;
        private int offsetY;
        private int borderWidth;
        private float dimAmount;

        public SelectPopupBuilder(Context context) {
            this.context = context;
        }

        public SelectPopupBuilder setAdapter(FasterAdapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public SelectPopupBuilder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public SelectPopupBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public SelectPopupBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public SelectPopupBuilder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /** How much the screen behind darkens, 0 (not at all) to 1 (black). */
        public SelectPopupBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public SelectPopup build() {
            return new SelectPopup(this);
        }
    }
}
