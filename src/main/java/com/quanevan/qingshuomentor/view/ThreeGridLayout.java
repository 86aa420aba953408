/*
 * Shows a list of image URLs either as one large rounded preview or as a three-column grid,
 * depending on how many setImages receives. A single image is loaded as a bitmap, sized by its
 * aspect ratio, and opens PhotoAlbumPreviewActivity when tapped. Several images go through
 * GridAdapter into a FasterAdapter. Grid taps go to the OnImageClickListener together with the
 * images field. setImages sets that field and the click handler reads it, so a tap reports the
 * list from the latest setImages call.
 */
package com.quanevan.qingshuomentor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.utils.RoundedImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.model.UploadBatch;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.SingleClickListener;
import app.util.ViewUtils;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import com.quanevan.qingshuomentor.widget.image.ImageLoader2;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.decoration.GridSpacingDecoration.GridBuilder;

import java.util.ArrayList;
import java.util.List;

public class ThreeGridLayout extends LinearLayout {

    public RoundedImageView previewImage;
    public RecyclerView recyclerView;
    public FasterAdapter<String> recyclerAdapter;
    public GridAdapter gridAdapter;
    public OnImageClickListener clickListener;
    public List<String> images;
    /**
     * Held so the previous single-image load can be cleared before a new one, keeping an earlier
     * request from writing into previewImage later.
     */
    private SimpleTarget<Bitmap> previewTarget;

    public ThreeGridLayout(Context context) {
        this(context, null);
    }

    public ThreeGridLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeGridLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built before inflation; gridAdapter is handed to it together with the data in setImages
        // through RecyclerUtils.replaceData.
        recyclerAdapter = new FasterAdapter.Builder<String>().build();
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_three_grid, this);

        previewImage = rootView.findViewById(R.id.roundedImage);
        recyclerView = rootView.findViewById(R.id.recycler_content);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridBuilder()
                .setHorizontalAndVerticalSpacing(30, 30)
                .setIncludeEdge(true)
                .setSpacing(10)
                .build());

        gridAdapter = new GridAdapter();
        recyclerAdapter.setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FasterAdapter adapter, View view, int position) {
                // position is the adapter position, which indexes the full images list even when
                // only the first three URLs are shown.
                if (null != images && !images.isEmpty() && clickListener != null) {
                    clickListener.onImageClick(images, position);
                }
            }
        });
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setThreeGridOnClickListener(OnImageClickListener clickListener) {
        if (this.clickListener == null)
            this.clickListener = clickListener;
    }

    /**
     * position is passed to GridAdapter as the 1-based cell that shows the total count, and the
     * value 3 also limits the grid to three images. A null or empty list is still stored, but the
     * method returns early and leaves the previous visibility and content on screen.
     */
    public void setImages(List<String> imageUrls, int position) {

        images = imageUrls;

        if (null == imageUrls || imageUrls.isEmpty()) {
            return;
        }

        // a single image is shown large instead of in the grid
        if (imageUrls.size() == 1) {
            recyclerView.setVisibility(GONE);
            previewImage.setVisibility(VISIBLE);

            // A corner radius of 8 is applied to the loaded bitmap before it reaches the target.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            if (previewTarget != null) {
                ImageLoader.with(previewImage.getContext()).clear(previewTarget);
            }
            ImageLoader.with(previewImage.getContext()).asBitmap().load(ImageLoader2.request(imageUrls.get(0), previewImage))
                    .apply(options)
                    .placeholder(R.drawable.icon_image_null_square)
                    .error(R.drawable.icon_image_null_square)
                    .into(previewTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                            previewImage.setImageBitmap(bitmap);

                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            LayoutParams layoutParams = (LayoutParams) previewImage.getLayoutParams();
                            // Landscape images take full width at 200dp tall; portrait or square
                            // ones take 240dp tall and half the screen width minus 24dp, e.g. 540
                            // pixels minus 24dp on a 1080-pixel-wide screen.
                            if (width > height) {
                                layoutParams.height = DensityUtils.dpToPx(200.0F);
                                layoutParams.width = LayoutParams.MATCH_PARENT;
                            } else {

                                layoutParams.height = DensityUtils.dpToPx(240.0F);
                                layoutParams.width = (ScreenUtils.getScreenWidth() / 2) - DensityUtils.dpToPx(24.0F);
                            }

                            previewImage.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // On clear, the view falls back to the placeholder so it no longer
                            // shows the cleared bitmap.
                            previewImage.setImageDrawable(placeholder);
                        }
                    });

            previewImage.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Activity activity = ViewUtils.findActivity(previewImage);

                    // The preview starts at index 0 because this branch handles exactly one image.
                    openPreviewActivity(activity, 0, imageUrls);
                }
            });
        } else {

            // Example: 5 URLs with position 3 shows the first three, and the third cell is
            // labelled with the total of 5.
            gridAdapter.setCountAndPosition(imageUrls.size(), position);

            if (3 == position && imageUrls.size() > 3) {
                RecyclerUtils.replaceData(imageUrls.subList(0, 3), gridAdapter, recyclerAdapter);
            } else {
                RecyclerUtils.replaceData(imageUrls, gridAdapter, recyclerAdapter);
            }

            recyclerView.setVisibility(VISIBLE);
            previewImage.setVisibility(GONE);
        }

    }

    /**
     * Builds an UploadBatch whose items carry each URL as their name and whose total is set to
     * index, then starts the preview. Nothing happens if no Activity was found for the view.
     */
    private void openPreviewActivity(Activity context, int index, List<String> imageUrl) {

        if (null != context) {
            final UploadBatch uploadBatch = new UploadBatch();
            final List<UploadBatch.UploadItem> uploadItems = new ArrayList<>(imageUrl.size());
            uploadBatch.setItems(uploadItems);
            uploadBatch.setTotal(index);

            for (String url : imageUrl) {
                UploadBatch.UploadItem item = new UploadBatch.UploadItem();
                item.setName(url);
                uploadItems.add(item);
            }
            PhotoAlbumPreviewActivity.start(context, uploadBatch, false);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(List<String> images, int position);
    }

    /**
     * Binds one URL per cell and shows the total-count label on at most one chosen cell.
     */
    public static class GridAdapter extends ItemBinder<String> {

        /**
         * Total number of images, shown in the label even when the grid holds fewer cells.
         */
        public int count = 0;
        /**
         * 1-based cell that shows the label; the default 0 matches no cell.
         */
        public int countPosition = 0;

        @Override
        public int layoutId() {
            return R.layout.item_three_grid;
        }

        public void setCountAndPosition(int count, int position) {
            this.count = count;
            this.countPosition = position;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, String item) {
            ImageLoader.with(holder.getContext()).load(ImageLoader2.request(item, (ImageView) holder.findView(R.id.image)))
                    .placeholder(R.drawable.avatar_rect_placeholder)
                    .error(R.drawable.avatar_rect_placeholder)
                    .into((RoundedImageView) holder.findView(R.id.image));

            // getRealPosition is 0-based, hence the +1; a countPosition of 9 hides the label even
            // on its own cell.
            if (holder.getRealPosition() + 1 == countPosition) {
                holder.setText(R.id.btn_num, "共 " + count + " 张");
                holder.setViewVisibility(R.id.btn_num, countPosition == 9 ? View.GONE : View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.btn_num, View.GONE);
            }
        }
    }
}
