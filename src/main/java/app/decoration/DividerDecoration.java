/*
 * Draws configurable divider strips around the items of a RecyclerView. A DividerBuilder collects
 * widths, end offsets, colors, an optional drawable and a list of excluded view types, and build
 * copies them into a DividerDecoration. getItemOffsets reserves leftWidth, topWidth, rightWidth
 * and bottomWidth pixels around each child that shouldDrawDivider accepts. onDraw then paints the
 * strips into that reserved space, for linear layout managers only, using the same test. The
 * drawable field is shared state: once it is set, by the builder or lazily on the first draw,
 * every side of every child is painted with it.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable paints every side of every child; its bounds are reset before each draw, so
     * nothing about one strip carries over to the next.
     */
    public Drawable drawable;

    /**
     * Chooses the paint path while drawable is null. A value of zero or more makes the first draw
     * store a ColorDrawable of color in drawable. A negative value, such as any ARGB color whose
     * alpha is 0x80 or more, keeps drawable null and paints a background layer with an inset color
     * layer on top.
     */
    public int backgroundColor;

    public int color;

    /**
     * Offsets shorten the painted strip at its two ends; they never change the space reserved by
     * getItemOffsets.
     */
    public int leftOffsetTop;
    public int leftWidth;
    public int leftOffsetBottom;

    public int topWidth;
    public int topOffsetLeft;
    public int topOffsetRight;

    public int rightWidth;
    public int rightOffsetTop;
    public int rightOffsetBottom;

    public int bottomWidth;
    public int bottomOffsetLeft;
    public int bottomOffsetRight;

    /**
     * When true, shouldDrawDivider skips the item at the last adapter position and any item whose
     * next neighbour is of an excluded type.
     */
    public boolean drawLast;
    /**
     * Children whose view type is in this array get no reserved space and no divider.
     */
    public int[] excludedViewTypes;

    /**
     * Copies each builder value once, so later builder setter calls do not reach this decoration;
     * the array and drawable are still the same objects the builder holds.
     */
    public DividerDecoration(DividerBuilder builder) {
        this.drawable = DividerBuilder.getDrawable(builder);
        this.backgroundColor = DividerBuilder.getBackgroundColor(builder);
        this.color = DividerBuilder.getColor(builder);

        this.leftWidth = DividerBuilder.getLeftWidth(builder);
        this.leftOffsetTop = DividerBuilder.getLeftOffsetTop(builder);
        this.leftOffsetBottom = DividerBuilder.getLeftOffsetBottom(builder);

        this.topWidth = DividerBuilder.getTopWidth(builder);
        this.topOffsetLeft = DividerBuilder.getTopOffsetLeft(builder);
        this.topOffsetRight = DividerBuilder.getTopOffsetRight(builder);

        this.rightWidth = DividerBuilder.getRightWidth(builder);
        this.rightOffsetTop = DividerBuilder.getRightOffsetTop(builder);
        this.rightOffsetBottom = DividerBuilder.getRightOffsetBottom(builder);

        this.bottomWidth = DividerBuilder.getBottomWidth(builder);
        this.bottomOffsetLeft = DividerBuilder.getBottomOffsetLeft(builder);
        this.bottomOffsetRight = DividerBuilder.getBottomOffsetRight(builder);

        this.drawLast = DividerBuilder.isDrawLast(builder);
        this.excludedViewTypes = DividerBuilder.getExcludedViewTypes(builder);
    }

    /**
     * Draw dividers according to the size of dividerWidth.
     *
     * @param canvas drawing surface
     * @param parent recyclerView
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {

        // Top and bottom strips run between the padded edges of the RecyclerView, and the left and
        // right strips are placed against those edges, not against the child's own left and right.
        final int paddingLeft = parent.getPaddingLeft();
        final int parentRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // The same test as getItemOffsets, so strips are only painted where space was
            // reserved.
            if (shouldDrawDivider(child, parent)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // shift out offset
                final int offsetX = Math.round(ViewCompat.getTranslationX(child));
                // Translation is added to every bound so the dividers move with a translated
                // child.
                final int offsetY = Math.round(ViewCompat.getTranslationY(child));

                // draw left divider
                if (leftWidth > 0) {
                    // The vertical extent covers the child plus its top and bottom margins: a
                    // child at top 100 with margins 4 and height 50 gives 96 to 154.
                    final int top0 = child.getTop() - params.topMargin + offsetY;
                    final int bottom0 = top0 + params.topMargin + child.getHeight() + params.bottomMargin;

                    // This only assigns while drawable is null; once it has, all later sides and
                    // frames take the single-drawable path below.
                    if (drawable == null) {
                        if (backgroundColor >= 0) {
                            drawable = new ColorDrawable(color);
                        }
                    }
                    if (drawable == null) {
                        GradientDrawable bkg = new GradientDrawable();
                        bkg.setColor(backgroundColor);

                        GradientDrawable fgr = new GradientDrawable();
                        fgr.setColor(color);
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bkg, fgr});
                        // Layer 1, the color, is inset by the end offsets while layer 0, the
                        // background, fills the whole band.
                        layerDrawable.setLayerInset(1, 0, leftOffsetTop, 0, leftOffsetBottom);
                        layerDrawable.setBounds(paddingLeft + offsetX, top0, paddingLeft + leftWidth + offsetX, bottom0);
                        layerDrawable.draw(canvas);
                    } else {

                        // Without layers the offsets shrink the bounds directly, leaving the ends
                        // unpainted instead of background-colored.
                        drawable.setBounds(paddingLeft + offsetX, top0 + leftOffsetTop, paddingLeft + leftWidth + offsetX, bottom0 - leftOffsetBottom);
                        drawable.draw(canvas);
                    }

                }

                // draw top divider
                if (topWidth > 0) {
                    // The top strip sits in the band reserved above the top margin: top 100,
                    // margin 4 and width 2 give 94 to 96.
                    final int top = child.getTop() - params.topMargin - topWidth + offsetY;
                    final int bottom = top + topWidth;

                    if (drawable == null) {
                        if (backgroundColor >= 0) {
                            drawable = new ColorDrawable(color);
                        }
                    }
                    if (drawable == null) {
                        GradientDrawable bkg = new GradientDrawable();
                        bkg.setColor(backgroundColor);

                        GradientDrawable fgr = new GradientDrawable();
                        fgr.setColor(color);
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bkg, fgr});
                        layerDrawable.setLayerInset(1, topOffsetLeft, 0, topOffsetRight, 0);
                        // Top and bottom strips span from the left padding edge to the right
                        // padding edge, not only across the child's width.
                        layerDrawable.setBounds(paddingLeft + offsetX, top, parentRight + offsetX, bottom);
                        layerDrawable.draw(canvas);
                    } else {

                        drawable.setBounds(paddingLeft + offsetX + topOffsetLeft, top, parentRight + offsetX - topOffsetRight, bottom);
                        drawable.draw(canvas);
                    }
                }

                // draw right divider
                if (rightWidth > 0) {
                    final int top1 = child.getTop() - params.topMargin + offsetY;
                    final int bottom1 = top1 + params.topMargin + child.getHeight() + params.bottomMargin;

                    if (drawable == null) {
                        if (backgroundColor >= 0) {
                            drawable = new ColorDrawable(color);
                        }
                    }
                    if (drawable == null) {
                        GradientDrawable bkg = new GradientDrawable();
                        bkg.setColor(backgroundColor);

                        GradientDrawable fgr = new GradientDrawable();
                        fgr.setColor(color);
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bkg, fgr});
                        layerDrawable.setLayerInset(1, 0, rightOffsetTop, 0, rightOffsetBottom);
                        // The strip covers the rightWidth pixels just inside the right padding
                        // edge.
                        layerDrawable.setBounds(parentRight + offsetX - rightWidth, top1, parentRight + offsetX, bottom1);
                        layerDrawable.draw(canvas);
                    } else {

                        drawable.setBounds(parentRight + offsetX - rightWidth, top1 + rightOffsetTop, parentRight + offsetX, bottom1 - rightOffsetBottom);
                        drawable.draw(canvas);
                    }
                }

                // draw bottom divider
                if (bottomWidth > 0) {
                    // The bottom strip starts just below the bottom margin and is bottomWidth
                    // tall.
                    final int top2 = child.getBottom() + params.bottomMargin + offsetY;
                    final int bottom2 = top2 + bottomWidth;




                    if (drawable == null) {
                        if (backgroundColor >= 0) {
                            drawable = new ColorDrawable(color);
                        }
                    }
                    if (drawable == null) {
                        GradientDrawable bkg = new GradientDrawable();
                        bkg.setColor(backgroundColor);

                        GradientDrawable fgr = new GradientDrawable();
                        fgr.setColor(color);
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bkg, fgr});
                        layerDrawable.setLayerInset(1, bottomOffsetLeft, 0, bottomOffsetRight, 0);
                        layerDrawable.setBounds(paddingLeft + offsetX, top2, parentRight + offsetX, bottom2);
                        layerDrawable.draw(canvas);
                    } else {

                        drawable.setBounds(paddingLeft + offsetX + bottomOffsetLeft, top2, parentRight + offsetX - bottomOffsetRight, bottom2);
                        drawable.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Excluded children leave outRect untouched; others reserve one width per side, each zero
     * unless set on the builder.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldDrawDivider(view, parent)) {
            outRect.set(leftWidth, topWidth, rightWidth, bottomWidth);
        }
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so grids are drawn too; a
        // StaggeredGridLayoutManager or any other manager gets reserved space but no painted
        // strips.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        drawDividers(canvas, parent);
    }

    /**
     * Excluded types return false, and with drawLast false every other child returns true. With
     * drawLast true, the child at the last adapter position returns false. Otherwise the result
     * depends on the holder at the next adapter position: true when it is not laid out, false when
     * its type is excluded.
     */
    private boolean shouldDrawDivider(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (isExcludedType(holder, excludedViewTypes)) {
            return false;
        }
        if (drawLast) {
            if (holder != null) {
                if (holder.getAdapterPosition() == parent.getAdapter().getItemCount() - 1) {
                    return false;
                }
            }
            // Only the next neighbour is checked, so an excluded item directly after this one also
            // removes this one's divider.
            holder = parent.findViewHolderForAdapterPosition(holder.getAdapterPosition() + 1);
            return holder == null || !isExcludedType(holder, excludedViewTypes);
        } else {
            return true;
        }
    }

    /**
     * Returns false for a null holder or a null array; otherwise scans linearly for the holder's
     * item view type.
     */
    public static boolean isExcludedType(@Nullable RecyclerView.ViewHolder holder,
                                         @Nullable int[] expectedTypes) {
        if (holder != null) {
            if (expectedTypes != null) {
                for (int type : expectedTypes) {
                    if (holder.getItemViewType() == type) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Holds every option as a public mutable field with its default. The setters return the
     * builder for chaining, and build hands the builder to the DividerDecoration constructor,
     * which reads it through the static getters.
     */
    public static final class DividerBuilder {
        public Drawable drawable;

        /**
         * Zero is not negative, so by default drawable becomes a ColorDrawable of color on the
         * first draw.
         */
        public int backgroundColor = 0;
        public int color = 0xFFD7D7D7;

        public int leftOffsetTop = 0;
        /**
         * All widths start at zero, so a side is neither reserved nor drawn until its width is set
         * above zero.
         */
        public int leftWidth = 0;
        public int leftOffsetBottom = 0;

        public int topWidth = 0;
        public int topOffsetLeft = 0;
        public int topOffsetRight = 0;

        public int rightOffsetTop = 0;
        public int rightWidth = 0;
        public int rightOffsetBottom = 0;

        public int bottomOffsetLeft = 0;
        public int bottomWidth = 0;
        public int bottomOffsetRight = 0;

        /**
         * Defaults to true, so the last item and items before an excluded type get no divider
         * unless this is turned off.
         */
        public boolean drawLast = true;
        /**
         * Five negative view types are excluded by default; setExcludedViewTypes replaces the
         * whole array rather than adding to it.
         */
        public int[] excludedViewTypes = new int[]{
                -10000,
                -10001,
                -10003,
                -10002,
                -10004,
        };

        public static Drawable getDrawable(DividerBuilder builder) {
            return builder.drawable;
        }

        public static int getBackgroundColor(DividerBuilder builder) {
            return builder.backgroundColor;
        }

        public static int getColor(DividerBuilder builder) {
            return builder.color;
        }

        public static int getLeftWidth(DividerBuilder builder) {
            return builder.leftWidth;
        }

        public static int getLeftOffsetTop(DividerBuilder builder) {
            return builder.leftOffsetTop;
        }

        public static int getLeftOffsetBottom(DividerBuilder builder) {
            return builder.leftOffsetBottom;
        }

        public static int getTopWidth(DividerBuilder builder) {
            return builder.topWidth;
        }

        public static int getTopOffsetLeft(DividerBuilder builder) {
            return builder.topOffsetLeft;
        }

        public static int getTopOffsetRight(DividerBuilder builder) {
            return builder.topOffsetRight;
        }

        public static int getRightOffsetTop(DividerBuilder builder) {
            return builder.rightOffsetTop;
        }

        public static int getRightWidth(DividerBuilder builder) {
            return builder.rightWidth;
        }

        public static int getRightOffsetBottom(DividerBuilder builder) {
            return builder.rightOffsetBottom;
        }

        public static int getBottomWidth(DividerBuilder builder) {
            return builder.bottomWidth;
        }

        public static int getBottomOffsetLeft(DividerBuilder builder) {
            return builder.bottomOffsetLeft;
        }

        public static int getBottomOffsetRight(DividerBuilder builder) {
            return builder.bottomOffsetRight;
        }

        public static boolean isDrawLast(DividerBuilder builder) {
            return builder.drawLast;
        }

        public static int[] getExcludedViewTypes(DividerBuilder builder) {
            return builder.excludedViewTypes;
        }

        public DividerBuilder() {
        }

        public DividerBuilder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public DividerBuilder setBottomOffsetLeft(int bottomOffsetLeft) {
            this.bottomOffsetLeft = bottomOffsetLeft;
            return this;
        }

        public DividerBuilder setBottomOffsetRight(int bottomOffsetRight) {
            this.bottomOffsetRight = bottomOffsetRight;
            return this;
        }

        public DividerBuilder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public DividerBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public DividerBuilder setLeftWidth(int leftWidth) {
            this.leftWidth = leftWidth;
            return this;
        }

        public DividerBuilder setLeftOffsetBottom(int leftOffsetBottom) {
            this.leftOffsetBottom = leftOffsetBottom;
            return this;
        }

        public DividerBuilder setLeftOffsetTop(int leftOffsetTop) {
            this.leftOffsetTop = leftOffsetTop;
            return this;
        }

        public DividerBuilder setRightWidth(int rightWidth) {
            this.rightWidth = rightWidth;
            return this;
        }

        public DividerBuilder setRightOffsetBottom(int rightOffsetBottom) {
            this.rightOffsetBottom = rightOffsetBottom;
            return this;
        }

        public DividerBuilder setRightOffsetTop(int rightOffsetTop) {
            this.rightOffsetTop = rightOffsetTop;
            return this;
        }

        public DividerBuilder setTopWidth(int topWidth) {
            this.topWidth = topWidth;
            return this;
        }

        public DividerBuilder setTopOffsetLeft(int topOffsetLeft) {
            this.topOffsetLeft = topOffsetLeft;
            return this;
        }

        public DividerBuilder setTopOffsetRight(int topOffsetRight) {
            this.topOffsetRight = topOffsetRight;
            return this;
        }

        public DividerBuilder setBottomWidth(int bottomWidth) {
            this.bottomWidth = bottomWidth;
            return this;
        }

        public DividerBuilder setDrawLast(boolean drawLast) {
            this.drawLast = drawLast;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, which excludes nothing; a null
         * array also excludes nothing, because isExcludedType checks for it.
         */
        public DividerBuilder setExcludedViewTypes(int... excludedViewTypes) {
            this.excludedViewTypes = excludedViewTypes;
            return this;
        }

        /**
         * Each call creates a new decoration from the builder's current values.
         */
        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
