/*
 * Renders an IM image message as a rounded-corner picture inside the sender-side or receiver-side
 * bubble. When the item is tapped, it opens an album preview of the image messages in the list.
 * bindHolder chooses a source in a fixed order: an existing local file path first. If there is
 * none and the message was sent successfully, it uses a file named after the original image's UUID
 * on external storage, downloading it when it is absent. Otherwise it shows a grey placeholder
 * square. onClick repeats the same source choice for every ImageMessage in the adapter and uses
 * each message ID as the item URL, so the tapped message can be found again by index.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.view.crop.CropFrameLayout;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.core.content.ContextCompat;

import app.model.UploadBatch;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.recycler.adapter.ItemHolder;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图片样式消息体
 */
public class ImageMessage extends UIMessage {

    /**
     * Pixel bounds used as both the width and the height limit when sizing the bubble: at most
     * 136dp, and no side below 60dp.
     */
    public static final int MAX_SIZE = DensityUtils.dpToPx(136);
    public static final int MIN_SIZE = DensityUtils.dpToPx(60);

    public ImageMessage(V2TIMMessage message) {
        super(message);
    }

    /**
     * 按比例适应图片尺寸
     *
     * @param widthRaw   原图宽度
     * @param heightRaw  原图高度
     * @param widthFit   想要显示的最大宽度
     * @param heightFit  想要显示的最大高度
     * @param widthMin   宽度下限
     * @param heightMin  高度下限
     */
    public static int[] fit(int widthRaw, int heightRaw, int widthFit, int heightFit, int widthMin, int heightMin) {
        // When either side exceeds its limit, the longer side is scaled to its limit and the other
        // side keeps the aspect ratio; both sides are then raised to their minimums. Example:
        // 400x200 with limits 136/60 gives height 200/400*136 = 68 and width 136, so the result is
        // 136x68. An image already inside the limits is only raised to the minimums, one side at a
        // time, so 30x50 becomes 60x60.
        if (widthRaw > widthFit
                || heightRaw > heightFit) {
            // Equal sides fall to the else branch, so a square image is scaled by its height.
            if (widthRaw > heightRaw) {
                heightRaw = (int) (1.f * heightRaw / widthRaw * widthFit);
                widthRaw = widthFit;
            } else {
                widthRaw = (int) (1.f * widthRaw / heightRaw * heightFit);
                heightRaw = heightFit;
            }
            widthRaw = Math.max(widthRaw, widthMin);
            heightRaw = Math.max(heightRaw, heightMin);
        } else {
            widthRaw = Math.max(widthRaw, widthMin);
            heightRaw = Math.max(heightRaw, heightMin);
        }
        return new int[]{widthRaw, heightRaw};
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        // The single-bubble view is hidden because the image goes into the self or else bubble
        // instead.
        holder.<OnlyBubbleLayout>findView(R.id.only_bubble).setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The crop layout clips its child to 8dp corners, and CENTER_CROP makes the image fill
        // whatever box fit() produced.
        CropFrameLayout cropFrameLayout = new CropFrameLayout(holder.getContext());
        cropFrameLayout.getCropLayoutHelper()
                .setCornerRadius(DensityUtils.DP_8)
                .apply();

        AppCompatImageView desView = new AppCompatImageView(holder.getContext());
        desView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cropFrameLayout.addView(desView);

        V2TIMMessage realMessage = getRealMessage();
        V2TIMImageElem imageElem = realMessage.getImageElem();

        // This flag decides whether the server-image fallback below runs.
        boolean localLoaded = false;
        if (!EmptyUtils.isEmptyCharSequence(imageElem.getPath())) {
            File localFile = new File(imageElem.getPath());
            localLoaded = localFile.exists();
            if (localLoaded) {
                // With inJustDecodeBounds set, only the width and height are read and no bitmap is
                // allocated. If decoding fails, BitmapFactory reports -1 for both, and fit() then
                // yields MIN_SIZE x MIN_SIZE.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageElem.getPath(), options);

                int[] fit = fit(options.outWidth, options.outHeight,
                        MAX_SIZE, MAX_SIZE, MIN_SIZE, MIN_SIZE);
                layoutParams.width = fit[0];
                layoutParams.height = fit[1];

                // Loading is skipped when the adapter reports itself recycled or the holder has no
                // context.
                if (!holder.getAdapter().isRecycled()) {
                    if (holder.getContext() != null) {
                        ImageLoader.with(holder.getContext())
                                .load(imageElem.getPath())
                                .placeholder(R.drawable.image_rect_placeholder)
                                .error(R.drawable.image_rect_placeholder)
                                .into(desView);
                    }
                }
            }
        }

        if (!localLoaded) {
            // Only successfully sent messages have server image entries to size and download.
            // Pending or failed messages without a local file get the placeholder square.
            if (getMsgStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                // Only the ORIGIN image type is used for both the size and the file; the loop
                // stops at the first one found.
                for (V2TIMImageElem.V2TIMImage timImage : imageElem.getImageList()) {
                    if (timImage.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                        int width = timImage.getWidth();
                        int height = timImage.getHeight();
                        int[] fit = fit(width, height,
                                MAX_SIZE, MAX_SIZE, MIN_SIZE, MIN_SIZE);
                        layoutParams.width = fit[0];
                        layoutParams.height = fit[1];

                        // 根据uuid拼接下载路径
                        String uuid = timImage.getUUID();
                        // The path is the external storage root, then the literal "/myUserID",
                        // then the UUID, with no separator before the UUID. onClick builds the
                        // same path, so both must stay identical or the preview will point at a
                        // different file.
                        String path = Environment.getExternalStorageDirectory().getPath() + "/myUserID" + uuid;
                        final File targetFile = new File(path);
                        // The download only happens when the file is not already on disk. Progress
                        // and errors are ignored, so on failure the image view simply stays empty.
                        if (!targetFile.exists()) {
                            timImage.downloadImage(path, new V2TIMDownloadCallback() {
                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                                }

                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onSuccess() {
                                    // The recycle and context checks are repeated here because
                                    // this callback runs after bindHolder has returned.
                                    if (!holder.getAdapter().isRecycled()) {
                                        if (holder.getContext() != null) {
                                            ImageLoader.with(holder.getContext())
                                                    .load(targetFile.getAbsolutePath())
                                                    .placeholder(R.drawable.image_rect_placeholder)
                                                    .error(R.drawable.image_rect_placeholder)
                                                    .into(desView);
                                        }
                                    }
                                }
                            });
                        } else {
                            if (!holder.getAdapter().isRecycled()) {
                                if (holder.getContext() != null) {
                                    ImageLoader.with(holder.getContext())
                                            .load(targetFile.getAbsolutePath())
                                            .placeholder(R.drawable.image_rect_placeholder)
                                            .error(R.drawable.image_rect_placeholder)
                                            .into(desView);
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                // This is a fixed MAX_SIZE square filled with a bitmap of a flat colour, drawn
                // synchronously.
                layoutParams.width = layoutParams.height = MAX_SIZE;
                ColorDrawable sketchView = new ColorDrawable(ContextCompat.getColor(holder.getContext(), R.color.dark_eaeaea));
                desView.setImageBitmap(BitmapUtils.drawableToBitmapSized(sketchView,
                        MAX_SIZE, MAX_SIZE));
            }
        }

        // Bubble views are reused between items, so their old children are removed before the new
        // crop layout is added with the fitted size.
        if (isSelf()) {
            hideSoundViewSelf(holder);
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).setNullStyle();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).removeAllViews();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).addView(cropFrameLayout, layoutParams);

        } else {
            hideSoundViewElse(holder);
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).setNullStyle();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).removeAllViews();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).addView(cropFrameLayout, layoutParams);

        }
    }

    @Override
    public void onClick(ItemHolder holder) {
        // The adapter data is an untyped list. Only ImageMessage entries become items, in list
        // order, so an item's index is its position among the image messages.
        List messages = holder.getAdapter().getData();
        UploadBatch uploadBatch = new UploadBatch();
        List<UploadBatch.UploadItem> uploadItems = new ArrayList<>();
        for (Object message : messages) {
            if (message instanceof ImageMessage) {
                ImageMessage message0 = (ImageMessage) message;
                String msgID = message0.getRealMessage().getMsgID();
                UploadBatch.UploadItem item = new UploadBatch.UploadItem();

                V2TIMMessage realMessage = message0.getRealMessage();
                V2TIMImageElem imageElem = realMessage.getImageElem();

                // This is the same source choice as in bindHolder. An unsent message with no local
                // file still adds an item, but one with no file or URL set.
                boolean localLoaded = false;
                // 本地展示
                if (!EmptyUtils.isEmptyCharSequence(imageElem.getPath())) {
                    File localFile = new File(imageElem.getPath());
                    localLoaded = localFile.exists();

                    if (localLoaded) {
                        item.setFile(new File(imageElem.getPath()));
                        item.setUrl(msgID);
                    }
                }

                if (!localLoaded) {
                    if (message0.getMsgStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        for (V2TIMImageElem.V2TIMImage timImage : imageElem.getImageList()) {
                            if (timImage.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                // 根据uuid拼接下载路径
                                String uuid = timImage.getUUID();
                                String path = Environment.getExternalStorageDirectory().getPath() + "/myUserID" + uuid;
                                final File targetFile = new File(path);
                                // The file is set even if it has not been downloaded yet; the
                                // preview receives the expected location.
                                item.setFile(new File(targetFile.getAbsolutePath()));
                                item.setUrl(msgID);
                                break;
                            }
                        }
                    }
                }

                uploadItems.add(item);
            }
        }
        uploadBatch.setItems(uploadItems);
        // The tapped message's ID is matched against the item URLs, and the first matching index
        // is passed to setTotal. If nothing matches, setTotal is never called.
        String msgID = getRealMessage().getMsgID();
        for (int i = 0; i < uploadItems.size(); i++) {
            String url = uploadItems.get(i).getUrl();
            if (url != null && msgID != null && url.equals(msgID)) {
                uploadBatch.setTotal(i);
                break;
            }
        }
        // The preview opens only when the holder's context resolves to an Activity.
        Activity activity = ViewUtils.findActivity(holder.getContext());
        if (activity != null) {
            PhotoAlbumPreviewActivity.start(activity, uploadBatch, true);
        }
    }
}
