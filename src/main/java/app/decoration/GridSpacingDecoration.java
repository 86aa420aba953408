/*
 * Computes per-item spacing offsets for grid and staggered grid layouts so that the columns come
 * out equal in width. A GridBuilder holds the settings, and getItemOffsets reads them through its
 * static getters. It skips excluded and special items, derives the column from the position or
 * span index, splits spacing between left and right, and picks top and bottom from the row.
 * applySpacing then adds the horizontal and vertical spacing adjustments. When a special view type
 * is set, positions are shifted down by one, so the grid is indexed as if the first adapter
 * position were absent.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.EmptyUtils;
import androidx.annotation.Px;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public GridBuilder builder;

    /**
     * Keeps a reference, not a copy, so later builder changes affect the next offset pass.
     */
    public GridSpacingDecoration(GridBuilder mainBuilder) {
        this.builder = mainBuilder;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int left;
        int right;
        int top;
        int pos;
        int bottom = 0;
        int column;
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder == null) {
            return;
        }
        // Items of the special type get no offset; hasSpecialType is only true after
        // setSpecialViewType.
        if (GridBuilder.getHasSpecialType(builder) && viewHolder.getItemViewType() == GridBuilder.getSpecialViewType(builder)) {
            return;
        }
        if (isExcludedType(viewHolder.getItemViewType())) {
            return;
        }
        // This is the layout position, lowered by one when a special type exists; anything left
        // negative gets no offset.
        pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (GridBuilder.getHasSpecialType(builder)) {
            pos--;
        }
        if (pos < 0) {
            return;
        }
        int spanCount = getSpanCount(parent);
        column = pos % spanCount;
        // Staggered items use their real span index, since their column need not follow pos %
        // spanCount.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        int itemCount = parent.getAdapter().getItemCount();
        if (GridBuilder.getHasSpecialType(builder)) {
            itemCount--;
        }
        if (GridBuilder.getIncludeEdge(builder)) {
            // Only the first row gets top spacing, and only with includeEdge; other rows rely on
            // the bottom spacing of the row above.
            top = pos < spanCount ? GridBuilder.getSpacing(builder) : 0;
        } else {
            top = 0;
        }
        // Splits spacing so each column keeps the same width. With spacing 30 and 3 columns,
        // column 0 gets 0 left and 20 right, column 1 gets 10 and 10, and column 2 gets 20 and 0,
        // so every inner gap adds up to 30.
        left = GridBuilder.getSpacing(builder) * column / spanCount;
        right = GridBuilder.getSpacing(builder) - (column + 1) * GridBuilder.getSpacing(builder) / spanCount;
        // Rows other than the last get full bottom spacing, unless one of the next spanCount -
        // column adapter items has an excluded type; then includeBottom decides, as it does for
        // the last row.
        if (!isLastRow(parent, pos, spanCount, itemCount)) {
            out:
            if (GridBuilder.getHasSpecialType(builder)) {
                for (int i = 1; i <= spanCount - column; i++) {
                    // pos was lowered by one, so the adapter position i steps after this item is
                    // pos + 1 + i.
                    int itemPos = pos + 1 + i;
                    if (itemPos >= parent.getAdapter().getItemCount()) {
                        break;
                    } else {
                        if (isExcludedType(parent.getAdapter().getItemViewType(itemPos))) {
                            bottom = GridBuilder.getIncludeBottom(builder) ? GridBuilder.getSpacing(builder) : 0;
                            break out;
                        }
                    }
                }
                bottom = GridBuilder.getSpacing(builder);
            } else {
                for (int i = 1; i <= spanCount - column; i++) {
                    int itemPos = pos + i;
                    if (itemPos >= parent.getAdapter().getItemCount()) {
                        break;
                    } else {
                        if (isExcludedType(parent.getAdapter().getItemViewType(itemPos))) {
                            bottom = GridBuilder.getIncludeBottom(builder) ? GridBuilder.getSpacing(builder) : 0;
                            break out;
                        }
                    }
                }
                bottom = GridBuilder.getSpacing(builder);
            }
        } else {
            bottom = GridBuilder.getIncludeBottom(builder) ? GridBuilder.getSpacing(builder) : 0;
        }
        outRect.set(left, top, right, bottom);

        applySpacing(outRect, spanCount, column);
    }

    /**
     * Its pos parameter receives the column, not the adapter position; vertical spacing only
     * enters through subSpacing.
     */
    private void applySpacing(Rect outRect, int spanCount, int pos) {
        if (GridBuilder.getVerticalSpacing(builder) != 0
                || GridBuilder.getHorizontalSpacing(builder) != 0) {

            // With horizontal 30, vertical 0 and 3 columns, subSpacing is 10. Column 0 then adds
            // 30 left and -20 right, column 1 adds 20 and -10, and column 2 adds 10 and 0.
            int subSpacing = (GridBuilder.getHorizontalSpacing(builder)
                    + GridBuilder.getVerticalSpacing(builder)) / spanCount;
            int leftSpacing = (pos % spanCount) * subSpacing;
            int rightSpacing = (pos % spanCount + 1) * subSpacing;
            outRect.left += (GridBuilder.getHorizontalSpacing(builder) - leftSpacing);
            outRect.right += (rightSpacing - GridBuilder.getHorizontalSpacing(builder));
        }
    }

    private boolean isExcludedType(int expectedType) {
        if (!EmptyUtils.isNull(GridBuilder.getExcludedViewTypes(builder))) {
            for (int excludedType : GridBuilder.getExcludedViewTypes(builder)) {
                if (excludedType == expectedType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 when the layout manager is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    /**
     * Finds the last row by counting from the end. With 10 items and 3 columns, restCol is 1 and
     * only position 9 is last; with 9 items, restCol is 0 and positions 6 to 8 are last.
     * Horizontal staggered grids instead treat each position whose pos + 1 is a multiple of the
     * span count as last, and other managers never have a last row.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int columns, int count) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int restCol = count % columns;
            if (restCol == 0) {
                if (pos >= count - columns) {
                    return true;
                }
            } else {
                if (pos >= count - restCol) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                int restCol = count % columns;
                if (restCol == 0) {
                    if (pos >= count - columns) {
                        return true;
                    }
                } else {
                    if (pos >= count - restCol) {
                        return true;
                    }
                }
            } else {
                if ((pos + 1) % columns == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setSpecialViewType sets hasSpecialType and specialViewType together; excludedViewTypes
     * starts empty, so nothing is excluded by default.
     */
    public static class GridBuilder {
        public int spacing;
        public int specialViewType = -1;
        public boolean hasSpecialType = false;
        public boolean includeEdge = false;
        public boolean includeBottom = false;
        public int verticalSpacing;
        public int horizontalSpacing;
        public int[] excludedViewTypes = new int[]{};

        public static boolean getHasSpecialType(GridBuilder builder) {
            return builder.hasSpecialType;
        }

        public static int getSpecialViewType(GridBuilder builder) {
            return builder.specialViewType;
        }

        public static boolean getIncludeEdge(GridBuilder builder) {
            return builder.includeEdge;
        }

        public static int getSpacing(GridBuilder builder) {
            return builder.spacing;
        }

        public static boolean getIncludeBottom(GridBuilder builder) {
            return builder.includeBottom;
        }

        public static int getVerticalSpacing(GridBuilder builder) {
            return builder.verticalSpacing;
        }

        public static int getHorizontalSpacing(GridBuilder builder) {
            return builder.horizontalSpacing;
        }

        public static int[] getExcludedViewTypes(GridBuilder builder) {
            return builder.excludedViewTypes;
        }

        public GridBuilder setSpacing(@Px int spacing) {
            this.spacing = spacing;
            return this;
        }

        public GridBuilder setSpecialViewType(int specialViewType) {
            this.specialViewType = specialViewType;
            this.hasSpecialType = true;
            return this;
        }

        public GridBuilder setHorizontalAndVerticalSpacing(@Px int horizontalSpacing, @Px int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        public GridBuilder setIncludeBottom(boolean includeBottom) {
            this.includeBottom = includeBottom;
            return this;
        }

        public GridBuilder setExcludedViewTypes(int... excludedViewTypes) {
            this.excludedViewTypes = excludedViewTypes;
            return this;
        }

        public GridBuilder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(this);
        }
    }
}
