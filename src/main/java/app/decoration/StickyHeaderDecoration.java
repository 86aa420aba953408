/*
 * Pins a bitmap copy of the current header item to the top of a RecyclerView laid out by a
 * LinearLayoutManager, and paints bands below section items. On each onDrawOver the header height
 * is measured once, shouldDrawHeader decides whether to draw and sets headerOffset, and
 * findHeaderPosition walks back to the nearest header item. That header is created, bound and
 * rasterized into headerBitmap only when its position changes, so other frames redraw the cached
 * bitmap. getItemOffsets reserves dividerHeight below a section item that is followed by another
 * section item, and onDraw paints a band that tall below each visible section item.
 */
package app.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public int headerViewType;
    /**
     * View type of section items, which get dividers and reset headerOffset to 0 when one is the
     * first fully visible item.
     */
    public int sectionViewType;
    /**
     * Set by measureHeaderHeight; while it is 0 or below, measuring is retried on each onDrawOver.
     */
    public int headerHeight;
    /**
     * Always 0 or negative; shifts the pinned bitmap up as the next item pushes it.
     */
    public int headerOffset;

    public Bitmap headerBitmap = null;
    /**
     * Adapter position headerBitmap was drawn from; -1 before the first render.
     */
    public int headerPosition = -1;

    /**
     * Divider height in pixels; 0 or less disables drawing in onDraw.
     */
    public int dividerHeight;
    public Drawable headerBackground;

    public StickyHeaderDecoration(int headerViewType, int sectionViewType, int sectionDividerHeight, int headerBackgroundColor) {
        this.headerViewType = headerViewType;
        this.sectionViewType = sectionViewType;
        this.dividerHeight = sectionDividerHeight;
        this.headerBackground = new ColorDrawable(headerBackgroundColor);
    }

    /**
     * 布局Header
     */
    private void layoutHeaderView(RecyclerView parent, View headerView) {
        // getChildMeasureSpec reads width and height from the params, so a view with no params
        // gets WRAP_CONTENT ones.
        if (headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Width is capped at the parent width minus horizontal padding, e.g. 1080 with 16 on each
        // side leaves 1048; height is UNSPECIFIED so the header takes its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
        headerView.measure(childWidthSpec, childHeightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private void drawSectionDividers(Canvas canvas, final RecyclerView parent) {
        final int dividerLeft = parent.getPaddingLeft();
        final int dividerRight = parent.getWidth() - parent.getPaddingRight();
        // 画分组之间的分隔线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int type = parent.getAdapter().getItemViewType(position);

            if (type == sectionViewType) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Bottom margin and translation place the band under the item's drawn bottom,
                // including while the item animates.
                int dividerTop = child.getBottom() + params.bottomMargin +
                        Math.round(ViewCompat.getTranslationY(child));
                int dividerBottom = dividerTop + this.dividerHeight;

                headerBackground.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                headerBackground.draw(canvas);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, final RecyclerView parent, RecyclerView.State state) {
        measureHeaderHeight(parent);
        if (!shouldDrawHeader(parent)) return;
        // The layout manager must be a LinearLayoutManager or this cast throws ClassCastException.
        int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        final int headerIndex = findHeaderPosition(parent, firstVisibleItemPosition, headerViewType);
        if (headerIndex == -1) {
            return;
        }
        if (headerPosition != headerIndex || headerBitmap == null) {
            RecyclerView.ViewHolder holder = parent.getAdapter().onCreateViewHolder(parent, headerViewType);
            // Binds into a fresh holder with a null payload list; the holder is never attached,
            // only laid out and drawn into the bitmap.
            parent.getAdapter().onBindViewHolder(holder, headerIndex, null);
            layoutHeaderView(parent, holder.itemView);
            headerBitmap = createViewBitmap(holder.itemView);
            headerPosition = headerIndex;
        }
        // 画头部的位置
        c.drawBitmap(headerBitmap, 0, headerOffset, null);
    }

    /**
     * Sets headerOffset and reports whether to draw. If the first fully visible item is not a
     * section item, its distance d below the list top decides: with headerHeight 100, d 60 gives
     * offset -40, d 150 gives 0, and d 0 or less skips drawing.
     */
    private boolean shouldDrawHeader(RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstCompletedVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletedVisibleItemPosition == RecyclerView.NO_POSITION) {
            // No item is fully visible, so the header is drawn at the top with no shift.
            headerOffset = 0;
            return true;
        }
        if (parent.getAdapter().getItemViewType(firstCompletedVisibleItemPosition) == sectionViewType) {
            headerOffset = 0;
            return true;
        } else {
            int[] itemLocation = new int[2];
            int[] parentLocation = new int[2];
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstCompletedVisibleItemPosition);
            holder.itemView.getLocationInWindow(itemLocation);
            parent.getLocationInWindow(parentLocation);

            if (itemLocation[1] - parentLocation[1] > 0) {
                headerOffset = Math.min(itemLocation[1] - parentLocation[1] - headerHeight, 0);
                return true;
            }
            return false;
        }
    }

    private void measureHeaderHeight(RecyclerView parent) {
        // The header is measured without binding, so its height reflects the layout without data.
        if (headerHeight <= 0 && parent.getAdapter() != null && parent.getAdapter().getItemCount() > 0) {
            RecyclerView.ViewHolder header = parent.getAdapter().onCreateViewHolder(parent, headerViewType);
            layoutHeaderView(parent, header.itemView);
            headerHeight = header.itemView.getMeasuredHeight();
        }
    }

    /**
     * Walks back from position to 0 for the first matching type; types header, section, header,
     * section starting at 3 return 2. Gives -1 if none matches or position is outside the adapter
     * range.
     */
    private int findHeaderPosition(final RecyclerView parent, int position, int headerViewType) {
        int firstVisibleItemPosition = -1;
        int itemCount = parent.getAdapter().getItemCount();
        while (position >= 0 && position < itemCount) {
            int itemViewType = parent.getAdapter().getItemViewType(position);
            if (itemViewType == headerViewType) {
                firstVisibleItemPosition = position;
                break;
            }
            --position;
        }
        return firstVisibleItemPosition;
    }

    /**
     * The view must already have a non-zero measured size, since Bitmap.createBitmap rejects zero
     * width or height.
     */
    public static Bitmap createViewBitmap(@NonNull View v) {
        // 创建一个Bitmap来绘制头部内容
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
                v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // 绘制头部到Bitmap
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Skips the last item so index + 1 stays in range; with types section, section, header,
        // item 0 gets dividerHeight below it and item 1 gets none.
        if (index < parent.getAdapter().getItemCount() - 1) {
            int viewType = parent.getAdapter().getItemViewType(index);
            if (viewType == sectionViewType) {
                int nextViewType = parent.getAdapter().getItemViewType(index + 1);
                if (nextViewType == sectionViewType) {
                    // 两个相邻的分组条目之间留出分隔线的高度
                    outRect.set(0, 0, 0, this.dividerHeight);
                    return;
                }
            }
        }

        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.dividerHeight > 0) {
            drawSectionDividers(c, parent);
        }
    }
}
