/*
 * Binds one dynamic item into a list row: the author block, date, title, read and warm counts,
 * text content, either an audio player or an image grid, and a preview of comments. A full bind
 * sets every view and click handler, while a bind with string payloads touches only the read mark
 * or the warm button and count. Clicks are forwarded to the public ItemListener, which is looked
 * up at click time, so it can be set after rows are bound. The image grid shares one binder that
 * loads pictures and opens a preview.
 */
package app.dynamic.strategy;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuomentor.module.dynamic.veiw.DynamicItemCommentContainer;
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.view.NineGridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.model.UploadBatch;
import app.call.state.EmojiManager;
import app.util.EmptyUtils;
import app.util.TimeFormatter;
import app.util.ViewUtils;
import app.util.LogUtils;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicBaseAdapter extends ItemBinder<DynamicItemBean> {

    /**
     * Row click callbacks; onWarmClick receives the state the user asks for, which is the inverse
     * of the button's current selection.
     */
    public interface ItemListener {
        void onItemClick(DynamicItemBean bean);

        void onWarmClick(DynamicItemBean bean, boolean isNeedWarm);

        void onAvatarClick(DynamicItemBean bean);
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    public ItemListener listener;

    @Override
    public void onBindViewHolder(final ItemHolder holder, final DynamicItemBean bean, List<Object> payloads) {
        // Each string payload is handled in turn and other payload types are ignored; with no
        // payloads the full bind runs instead.
        if (!EmptyUtils.isEmptyCollection(payloads)) {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    String str = (String) payload;
                    if (TextUtils.equals(str, "has_read")) {//已读未读标记
                        // The read mark is updated only in layouts that contain that view; other
                        // layouts skip this payload.
                        if (holder.findView(R.id.tv_is_read) != null) {
                            holder.setText(R.id.tv_is_read, "已读").setSelected(R.id.tv_is_read, bean.isHasRead());
                        }
                    } else if (TextUtils.equals(str, "refresh_warm")) {
                        // Here the count goes through formatThousand, while the full bind shows
                        // the raw number.
                        holder.setSelected(R.id.btn_warm, bean.isHasWarm()).setText(R.id.warm_count, TimeFormatter.formatThousand(bean.getWarmNum()) + "温暖");
                    }
                }
            }
        } else {
            onBindViewHolder(holder, bean);
        }
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final DynamicItemBean bean) {
        //整个局item监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind installs a new listener that captures this bean, so a recycled row
                // reports the item it now shows.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
        //头像、名字等信息显示
        if (bean.getAnonymous() == 0) {    //匿名
            // When getAnonymous() returns 0, the row shows the anonymous label and icon and
            // removes the avatar click, so a recycled row does not keep the previous author's
            // handler. The type label is made invisible rather than gone, which keeps its space.
            holder.setText(R.id.author, "匿名").setImageRes(R.id.avatar, R.drawable.icon_dynamic_anonymity)
                    .setOnClickListener(R.id.avatar, null).setVisibility(R.id.gender, View.GONE)
                    .setVisibility(R.id.user_type, View.INVISIBLE);
        } else {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAvatarClick(bean);
                    }
                }
            };
            // The avatar and the user type label share one listener, which reports an avatar
            // click.
            holder.setText(R.id.author, bean.getNickname()).setImageUrl(R.id.avatar, bean.getPhotoUrl())
                    .setOnClickListener(R.id.avatar, clickListener).setOnClickListener(R.id.user_type, clickListener);

            // Gender 1 or 2 picks an icon; any other value hides the icon completely.
            switch (bean.getGender()) { //性别
                case 1:
                    holder.setVisibility(R.id.gender, View.VISIBLE).setImageRes(R.id.gender, R.drawable.vector_dynamic_gender_man);
                    break;
                case 2:
                    holder.setVisibility(R.id.gender, View.VISIBLE).setImageRes(R.id.gender, R.drawable.vector_dynamic_gender_women);
                    break;
                default:
                    holder.setVisibility(R.id.gender, View.GONE);
                    break;
            }

            // Values 1 and 2 show one of two type labels, told apart by the selected state; other
            // values hide the label but keep its space.
            switch (bean.getIsMentorAnchor()) {
                case 1://导师
                    holder.setVisibility(R.id.user_type, View.VISIBLE).setText(R.id.user_type, "咨询师").setSelected(R.id.user_type, true);
                    break;
                case 2://主播
                    holder.setVisibility(R.id.user_type, View.VISIBLE).setText(R.id.user_type, "主播").setSelected(R.id.user_type, false);
                    break;
                default:
                    holder.setVisibility(R.id.user_type, View.INVISIBLE);
                    break;
            }
        }

        //日期值
        holder.setText(R.id.date, bean.getTimeStr());
        //标题
        holder.setText(butterknife.R.id.title, bean.getTitle());

        //阅读和温暖值变化

        holder.setText(R.id.read_count, bean.getReadNum() + "阅读")
                .setText(R.id.warm_count, bean.getWarmNum() + "温暖")
                .setSelected(R.id.btn_warm, bean.isHasWarm()).setOnClickListener(R.id.btn_warm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The click asks for the opposite of the current selection, so a selected
                    // button reports false. The selection itself is not changed here and is only
                    // updated by a later bind or the warm payload.
                    listener.onWarmClick(bean, !view.isSelected());
                }
            }
        });
        //设置内容的Emojita样式，如果为空，直接置空Emojita样式
        if (bean.getContent() != null && !bean.getContent().equals("")) {
            // Non-empty text is converted by EmojiManager; null or empty content is set as it is,
            // and the item id is logged.
            holder.setText(com.quanevan.qingshuomentor.R.id.content, EmojiManager.getInstance().toEmojiText(holder.getContext(), bean.getContent()));
        } else {
            holder.setText(com.quanevan.qingshuomentor.R.id.content, bean.getContent());
            LogUtils.error("断点打印id---------》" + bean.getId()+"");
        }
        //设置内容区域，图片、语音等
        if (!EmptyUtils.isEmptyCharSequence(bean.getAudioUrl())) {
            // Audio takes priority over pictures: with an audio url the grid is hidden even if
            // pictures exist, and with neither both views are hidden.
            SoundDynamicPlayV2View view = holder.setVisibility(R.id.play_view, View.VISIBLE).setVisibility(R.id.nine_grid_layout, View.GONE).findView(R.id.play_view);
            view.setAudio(bean.getAudioUrl(), bean.getAudioLength());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.togglePlay();
                }
            });
        } else if (!EmptyUtils.isEmptyCollection(bean.getPictureList())) {
            NineGridLayout contentLayout = holder.setVisibility(R.id.play_view, View.GONE).setVisibility(R.id.nine_grid_layout, View.VISIBLE).findView(R.id.nine_grid_layout);
            contentLayout.setContent(bean.getPictureList(), imageGridListener);
        } else {
            holder.setVisibility(R.id.play_view, View.GONE).setVisibility(R.id.nine_grid_layout, View.GONE);
        }
        if (EmptyUtils.isEmptyCollection(bean.getCommentList())) {
            holder.setVisibility(R.id.comment_container, View.GONE);
        } else {
            // The container gets both the comments to show and the total comment count.
            DynamicItemCommentContainer commentContainer = holder.setVisibility(R.id.comment_container, View.VISIBLE).findView(R.id.comment_container);
            commentContainer.setContent(bean.getCommentList(), bean.getCommentsNum());
        }
    }

    /**
     * Shared by every row's grid. It loads each picture through ImageLoader with a square
     * placeholder and, on failure, shows whatever error drawable the target receives.
     */
    public NineGridLayout.ImageBinder<String> imageGridListener = new NineGridLayout.ImageBinder<String>() {
        @Override
        public void bindImage(final ImageView imageView, String imageUrl, int mark) {
            ImageLoader.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.icon_image_null_square)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }

        @Override
        public void onImageClick(ImageView view, String url, int position, List<String> imageList) {
            // Does nothing when the view is not inside an Activity.
            Activity context = ViewUtils.findActivity(view);
            if (context != null) {
                UploadBatch batch = new UploadBatch();
                List<UploadBatch.UploadItem> items = new ArrayList<>(imageList.size());
                batch.setItems(items);
                // total carries the tapped index rather than a count, so tapping the third of five
                // pictures sets it to 2; the batch gets one item per url, in grid order.
                batch.setTotal(position);
                for (String path : imageList) {
                    UploadBatch.UploadItem item = new UploadBatch.UploadItem();
                    item.setName(path);
                    items.add(item);
                }
                PhotoAlbumPreviewActivity.start(context, batch, false);
            }
        }
    };

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
