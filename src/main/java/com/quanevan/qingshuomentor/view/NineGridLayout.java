/*
 * Lays out its children either as one image sized from its drawable or as a grid of equal square
 * cells, three cells across the full width. onMeasure first calls updateGridSize, which stores the
 * row count in gridSize and the column count in gridColumns. onLayout then reads gridColumns to
 * place each child, so layout relies on measure having run for the current child count. setContent
 * fits the children to a list by reusing ImageView children and adding or removing views, then
 * hands each view to an ImageBinder for loading and taps.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.qingshuomentor.R;
import app.util.DensityUtils;
import app.util.EmptyUtils;

import java.util.List;

public class NineGridLayout extends ViewGroup {
    public int spacing = DensityUtils.dpToPx(5.0F);
    /**
     * The four ratios are fractions of the layout's width and bound only the single-image size.
     */
    public float minWidthRatio = 0.5f;
    public float minHeightRatio = 0.5f;
    public float maxWidthRatio = 1f;
    public float maxHeightRatio = 1f;

    public int gridSize;
    public int gridColumns;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        // Attributes are read by position in the styleable array, and each falls back to the
        // field's current value when absent.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        spacing = attributes.getDimensionPixelOffset(0, spacing);
        maxHeightRatio = attributes.getFloat(1, maxHeightRatio);
        maxWidthRatio = attributes.getFloat(2, maxWidthRatio);
        minHeightRatio = attributes.getFloat(3, minHeightRatio);
        minWidthRatio = attributes.getFloat(4, minWidthRatio);

        // Each ratio is clamped into 0..1, then each maximum is raised to at least its minimum, so
        // min 0.8 with max 0.6 ends as 0.8 for both.
        minWidthRatio = Math.min(1f, Math.max(minWidthRatio, 0f));
        minHeightRatio = Math.min(1f, Math.max(minHeightRatio, 0f));
        maxWidthRatio = Math.min(1f, Math.max(maxWidthRatio, 0f));
        maxHeightRatio = Math.min(1f, Math.max(maxHeightRatio, 0f));

        maxWidthRatio = Math.max(minWidthRatio, maxWidthRatio);
        maxHeightRatio = Math.max(minHeightRatio, maxHeightRatio);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getChildCount();
        // This runs before the empty check, so with no children gridColumns is 0; onLayout's loop
        // then runs zero times and never divides by it.
        updateGridSize(size);
        // 没有子view
        if (size == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // 单张图片时
        if (size == 1) {
            View singleChild = getChildAt(0);
            // All four bounds come from the width spec alone, heights included; with width 1000
            // and the default ratios both ranges are 500..1000.
            int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
            int minWidth = (int) (layoutWidth * minWidthRatio);
            int minHeight = (int) (layoutWidth * minHeightRatio);
            int maxWidth = (int) (layoutWidth * maxWidthRatio);
            int maxHeight = (int) (layoutWidth * maxHeightRatio);
            // The single child is cast to ImageView, so this path requires that type.
            Drawable drawable = ((ImageView) singleChild).getDrawable();
            // Without a drawable, the layout takes the minimum size whatever the child measured,
            // and onLayout stretches the child over that box.
            if (drawable == null) {
                measureChild(singleChild, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(minWidth, minHeight);
            } else {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Width is scaled into range keeping the aspect ratio: a 200x300 drawable with
                // minWidth 500 becomes 500 wide and 300 / 200 * 500 = 750 high, which the clamp
                // below keeps.
                if (width > maxWidth) {
                    height = (int) (height / 1f / width * maxWidth);
                    width = maxWidth;
                } else if (width < minWidth) {
                    height = (int) (height / 1f / width * minWidth);
                    width = minWidth;
                }

                // The height clamp comes after scaling, so the aspect ratio is no longer kept once
                // the height is cut to the range.
                height = Math.max(Math.min(height, maxHeight), minHeight);
                measureChild(singleChild, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                setMeasuredDimension(width, height);
            }

            return;
        }

        // 当子view大于1的时候，平均分配空间
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are a third of the width minus two gaps, even with two columns: width 310 and
        // spacing 5 give (310 - 10) / 3 = 100.
        int itemSize = (totalWidth - spacing * 2) / 3;
        for (int i = 0; i < size; i++) {
            View view = getChildAt(i);
            measureChild(view, MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
        }

        // Height is gridSize rows plus the gaps between them, so five children (two rows) give 100
        // * 2 + 5 = 205.
        setMeasuredDimension(totalWidth, itemSize * gridSize + Math.max(gridSize - 1, 0) * spacing);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // 只有一个childView的时候，铺满整个父容器
        if (childCount == 1) {
            getChildAt(0).layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            return;
        }
        for (int i = 0; i < childCount; i++) {
            int column = i % gridColumns;
            int line = i / gridColumns;

            // 在父容器宽度为3、view宽度也为3的情况下：
            //   (i = 0) 0 => x = 0, column = 0, line = 0
            //   (i = 1) 1 => x = 1, column = 1, line = 0
            //   (i = 2) 2 => x = 2, column = 2, line = 0
            //   (i = 3) 3 => x = 0, column = 0, line = 1
            // 其他情况也是类似
            int itemSize = (getMeasuredWidth() - (spacing * 2)) / 3;
            // Cell size uses the same formula as onMeasure, so a cell's left edge is column times
            // (itemSize + spacing).
            int xStart = (itemSize + spacing) * column;
            int yStart = (itemSize + spacing) * line;
            int xEnd = xStart + itemSize;
            int yEnd = yStart + itemSize;
            getChildAt(i).layout(xStart, yStart, xEnd, yEnd);
        }
    }

    /**
     * Maps the child count to rows and columns: 1 to 3 children make one row of that many, 4 makes
     * 2 by 2, 5 or 6 make two rows of 3, and 7 or more make 3 by 3.
     */
    private void updateGridSize(int size) {
        if (size <= 3) {
            gridSize = 1;
            gridColumns = size;
        } else if (size <= 6) {
            gridSize = 2;
            if (size == 4) {
                gridColumns = 2;
            } else {
                gridColumns = 3;
            }
        } else {
            gridSize = 3;
            gridColumns = 3;
        }
    }

    /**
     * Children are removed from the end or appended from createImageView until the count matches,
     * so existing views are rebound rather than recreated.
     */
    public <T> void setContent(final List<T> values, final ImageBinder<T> binder) {
        // An empty list clears every child and never reaches the binder.
        if (EmptyUtils.isEmptyCollection(values)) {
            removeAllViews();
            return;
        }

        int halfSize = getChildCount();
        if (values.size() < halfSize) {
            removeViews(values.size(), halfSize - values.size());
        } else if (values.size() > halfSize) {
            int addNum = values.size() - halfSize;
            for (int i = 0; i < addNum; i++) {
                ImageView imageView = createImageView();
                addView(imageView);
            }
        }

        for (int i = 0, size = getChildCount(); i < size; i++) {
            final ImageView imageView = (ImageView) getChildAt(i);
            // With a null binder the views are resized to the list but neither bound nor given
            // click listeners here.
            if (binder != null) {
                final int position = i;
                binder.bindImage(imageView, values.get(position), position);
                // The listener captures the list and index and calls values.get(position) at tap
                // time, so it reads the list as it is then.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binder.onImageClick(imageView, values.get(position), position, values);
                    }
                });
            }
        }
    }

    /**
     * Each appended child comes from here, and CENTER_CROP fills a square cell by cropping.
     */
    public ImageView createImageView() {
        ImageView iv = new ImageView(getContext());
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    public interface ImageBinder<T> {
        void bindImage(ImageView imageView, T value, int position);

        void onImageClick(ImageView imageView, T value, int position, List<T> values);
    }
}
