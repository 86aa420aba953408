/*
 * Shows a list of image URLs either as one large rounded image or as a three-column grid, choosing
 * the mode from the list size in showImages. A single image is loaded into a bitmap target so its
 * view can be resized to the picture's shape, and tapping it opens the photo preview screen. Two
 * or more images go into the grid through itemAdapter, with ThreeGridAdapter binding each cell,
 * and a tapped cell reports the full list and its position to clickListener. The images field
 * holds the last list passed in and is read by both paths.
 */
package com.quanevan.qingshuomentor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.utils.RoundedImageView;

import app.model.UploadBatch;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.decoration.GridSpacingDecoration.GridBuilder;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.SingleClickListener;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最多展示三张图,多余显示数字
 */
public class ThreeGridLayout2 extends LinearLayout {

    public RecyclerView recyclerView;
    public ThreeGridAdapter gridAdapter;

    public OnThreeGridClickListener clickListener;
    /**
     * Last list given to showImages, read later by the grid click handler; it is stored even when
     * null or empty.
     */
    public List<String> images;
    public FasterAdapter<String> itemAdapter = new FasterAdapter.Builder<String>().build();

    public RoundedImageView singleImage;
    /**
     * Target of the current single-image load, kept so the next load can clear it first.
     */
    private SimpleTarget<Bitmap> singleTarget;


    public ThreeGridLayout2(Context context) {
        this(context, null);
    }

    /**
     * 设置点击事件,图片,第几张
     *
     * @param threeGridClickListener 监听函数
     */
    public void setThreeGridOnClickListener(OnThreeGridClickListener threeGridClickListener) {
        // Only the first listener is kept; later calls are ignored while one is set.
        if (this.clickListener == null) {
            this.clickListener = threeGridClickListener;
        }
    }

    public ThreeGridLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeGridLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_three_grid, this);
        singleImage = view.findViewById(R.id.roundedImage);
        // These are LinearLayout params; onResourceReady later casts singleImage's params back to
        // this type to change its size.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        singleImage.setLayoutParams(layoutParams);
        recyclerView = view.findViewById(R.id.recycler_content);
        recyclerView.setHasFixedSize(true);
        // Three spans, so three images fill one row and more wrap onto new rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RecyclerView.ItemDecoration decoration = new GridBuilder()
                .setHorizontalAndVerticalSpacing(0, 0)
                .setIncludeBottom(true)
                .setSpacing(10)
                .build();
        recyclerView.addItemDecoration(decoration);
        gridAdapter = new ThreeGridAdapter();
        itemAdapter.setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FasterAdapter adapter, View itemView, int position) {
                // The position is the adapter position, so with a three-item subList it stays
                // within 0 to 2 even though images may hold more.
                if (images != null && !images.isEmpty() && clickListener != null) {
                    clickListener.onClick(images, position);
                }
            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    public void showImages(final List<String> images, int type) {
        this.images = images;
        // Null or empty input leaves both views as they were.
        if (images == null || images.isEmpty()) {
            return;
        }
        if (images.size() == 1) {
            recyclerView.setVisibility(GONE);
            singleImage.setVisibility(VISIBLE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            // Clearing the previous target stops an older load from delivering its bitmap after
            // this one and overwriting it.
            if (singleTarget != null) {
                ImageLoader.with(singleImage.getContext()).clear(singleTarget);
            }
            ImageLoader.with(singleImage.getContext()).asBitmap().load(images.get(0)).apply(options).placeholder(R.drawable.icon_image_null_square).into(singleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    singleImage.setImageBitmap(resource);
                    int bWidth = resource.getWidth();
                    int bHeight = resource.getHeight();
                    LinearLayout.LayoutParams l_param = (LayoutParams) singleImage.getLayoutParams();
                    // Images wider than tall get full width at 200dp height; square and tall ones
                    // get 240dp height and half the screen width less 24dp, e.g. a 1080px-wide
                    // screen gives 540px minus 24dp.
                    if (bWidth > bHeight) {
                        l_param.height = DensityUtils.dpToPx(200.0F);
                        l_param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        l_param.height = DensityUtils.dpToPx(240.0F);
                        l_param.width = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dpToPx(24.0F);
                    }
                    singleImage.setLayoutParams(l_param);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    singleImage.setImageDrawable(placeholder);
                }
            });
            // This path opens the preview at index 0 and does not call clickListener.
            singleImage.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Activity activity = ViewUtils.findActivity(singleImage);
                    previewPhotos(activity, 0, images);
                }
            });
        } else {
            // type is stored as lastPosition, the 1-based cell that shows the total-count badge.
            gridAdapter.setCounts(images.size(), type);
            // With type 3 only the first three images are bound; e.g. five images show three
            // cells, and the third shows 共 5 张.
            if (type == 3 && images.size() > 3) {
                RecyclerUtils.replaceData(images.subList(0, 3), gridAdapter, itemAdapter);
            } else {
                RecyclerUtils.replaceData(images, gridAdapter, itemAdapter);
            }
            recyclerView.setVisibility(VISIBLE);
            singleImage.setVisibility(GONE);
        }
    }

    /**
     * Binds each grid cell and decides which cell shows the total-count badge, using the values
     * from setCounts.
     */
    public static class ThreeGridAdapter extends ItemBinder<String> {
        public int totalCount = 0;
        public int lastPosition = 0;

        public ThreeGridAdapter() {

        }

        public void setCounts(int totalCount, int lastPosition) {
            this.totalCount = totalCount;
            this.lastPosition = lastPosition;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, String item) {
            holder.setImageUrlWithError(R.id.image, item, R.drawable.image_rect_placeholder, R.drawable.image_rect_placeholder);
            // getRealPosition is 0-based, so adding 1 compares it with the 1-based lastPosition;
            // e.g. lastPosition 3 matches the third cell.
            if (holder.getRealPosition() + 1 == lastPosition) {
                // 有些类型下不显示,如果后面为9
                holder.setText(R.id.btn_num, (CharSequence) ("共 " + totalCount + " 张"));
                // When lastPosition is 9 the text is still set but the badge stays hidden.
                holder.setViewVisibility(R.id.btn_num, lastPosition == 9 ? View.GONE : View.VISIBLE);
            } else {
                // Every other cell hides the badge, which also resets a recycled holder that
                // showed it before.
                holder.setViewVisibility(R.id.btn_num, View.GONE);
            }
        }

        @Override
        public int layoutId() {
            return R.layout.item_three_grid;
        }
    }

    public interface OnThreeGridClickListener {
        void onClick(List<String> images, int index);
    }

    /**
     * Builds an UploadBatch with one item per URL, stored as the item's name, and starts the
     * preview; nothing happens when no Activity is found.
     */
    private void previewPhotos(Activity activity, int index, final List<String> images) {
        if (activity != null) {
            UploadBatch uploadBatch = new UploadBatch();
            final List<UploadBatch.UploadItem> items = new ArrayList<>(images.size());
            uploadBatch.setItems(items);
            // The start index is passed in through setTotal.
            uploadBatch.setTotal(index);
            for (String image : images) {
                final UploadBatch.UploadItem item = new UploadBatch.UploadItem();
                item.setName(image);
                items.add(item);
            }
            PhotoAlbumPreviewActivity.start(activity, uploadBatch, false);
        }
    }
}
