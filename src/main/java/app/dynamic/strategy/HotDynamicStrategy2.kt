/*
 * Binds one dynamic-feed row whose layout holds two containers, a hot post and a topic card, and
 * shows one of them. onBindViewHolder picks the branch with getItemViewType, fills it with bindHot
 * or bindTopic, then sets the visibility of both containers. Taps inside a hot post go to the one
 * DynamicItemListener kept by setMineDynamicOnClickListener, which is read at tap time.
 */
package app.dynamic.strategy

import android.view.View
import android.widget.ImageView
import app.call.state.EmojiManager
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View

class HotDynamicStrategy2 : ItemBinder<DynamicItemBean>() {

    companion object {
        const val TYPE_HOT = 1
        const val TYPE_TOPIC = 2
    }

    /**
     * Stays null until registered; the tap lambdas use a safe call, so taps before then do
     * nothing.
     */
    private var mineDynamicOnClickListener: DynamicItemListener? = null

    override fun layoutId(): Int {
        return R.layout.item_dynamic_hot_container
    }

    fun getItemViewType(data: DynamicItemBean): Int {
        // Either marker at -1 makes a hot post: type -1 with useCount 7 gives TYPE_HOT, while type
        // 3 with useCount 0 gives TYPE_TOPIC.
        return if (data.type == -1 || data.useCount == -1) {
            TYPE_HOT
        } else {
            TYPE_TOPIC
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {
        when (getItemViewType(data)) {
            TYPE_HOT -> {
                bindHot(holder, data)
                // Both containers are set on every bind, so a reused holder from the other branch
                // never keeps its container shown.
                holder.setViewVisibility(R.id.container_hot, View.VISIBLE)
                        .setViewVisibility(R.id.container_topic, View.GONE)
            }
            TYPE_TOPIC -> {
                bindTopic(holder, data)
                holder.setViewVisibility(R.id.container_topic, View.VISIBLE)
                        .setViewVisibility(R.id.container_hot, View.GONE)
            }
        }
    }

    private fun bindHot(holder: ItemHolder, bean: DynamicItemBean) {
        //头像
        if (bean.anonymous == 0) {
            // Anonymous value 0 shows the fixed anonymous avatar and name; any other value loads
            // photoUrl, with the placeholder used for both loading and error.
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
                    .setText(R.id.tv_name, "匿名")
        } else {
            holder.setImageUrlWithError(R.id.img_header, bean.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
                    .setText(R.id.tv_name, bean.nickname)
        }

        // 图片
        bean.pictureList?.let {
            // Only the first picture is loaded; a null or empty list hides img_hot.
            if (!it.isEmpty()) {
                ImageLoader.with(holder.context)
                        .load(ImageLoader2.request(it[0], holder.findView<ImageView>(R.id.img_hot)))
                        .placeholder(R.drawable.image_rect_placeholder)
                        .error(R.drawable.image_rect_placeholder)
                        .into(holder.findView<ImageView>(R.id.img_hot))
                holder.setViewVisibility(R.id.img_hot, View.VISIBLE)
            } else {
                holder.setViewVisibility(R.id.img_hot, View.GONE)
            }
        } ?: holder.setViewVisibility(R.id.img_hot, View.GONE)

        //语音
        val play_view = holder.findView<SoundDynamicPlayV2View>(R.id.play_view)
        // A null or empty audioUrl hides the player; otherwise the URL and length are set before
        // the player is shown.
        if (bean.audioUrl == null || bean.audioUrl == "") {
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            play_view.setDynamicAudio(bean.audioUrl, bean.audioLength)
            holder.setViewVisibility(R.id.play_view, View.VISIBLE)

            play_view.setOnClickListener {
                // Each tap calls playAndCount with a fixed 1 and the post id as a string.
                play_view.playAndCount(1, bean.getId().toString())
            }
        }

        //话题
        bean.topics?.let {
            if (!it.isEmpty()) {
                // Only the first topic is shown, wrapped in # marks, so a topic of music becomes
                // #music#; a null or empty list hides the tag.
                holder.setText(R.id.tv_flag, "#${it[0].topic}#")
                        .setViewVisibility(R.id.tv_flag, View.VISIBLE)
            } else {
                holder.setViewVisibility(R.id.tv_flag, View.GONE)
            }
        } ?: holder.setViewVisibility(R.id.tv_flag, View.GONE)

        //文本内容
        val text = bean.content
        // Whitespace-only content is set as an empty string and skips emoji conversion.
        holder.setText(R.id.tv_content, if (text == null || text.trim() == "") "" else EmojiManager.getInstance().toEmojiText(holder.context, text))
        holder.setText(R.id.tv_warning, bean.warmNum.toString())
        holder.setSelected(R.id.tv_warning, bean.isHasWarm)
        holder.setText(R.id.tv_comment, bean.commentsNum.toString())
        holder.setOnClickListener(R.id.tv_warning) {
            // holder.realPosition is read inside the lambda at tap time, not captured when
            // binding.
            mineDynamicOnClickListener?.onItemPraise(bean, holder.realPosition)
        }
        holder.setOnClickListener(R.id.tv_flag) {
            mineDynamicOnClickListener?.onItemClick(bean, holder.realPosition)
        }
    }

    private fun bindTopic(holder: ItemHolder, bean: DynamicItemBean) {
        // The background image loads with no placeholder or error image, and the view count is
        // shown with a fixed text suffix.
        ImageLoader.with(holder.context)
                .load(ImageLoader2.request(bean.backgroundImgUrl, holder.findView<ImageView>(R.id.img_bg)))
                .into(holder.findView<ImageView>(R.id.img_bg))
        holder.setText(R.id.tv_flag1, bean.topic)
        holder.setText(R.id.tv_number, bean.viewCount.toString() + "人浏览话题")
    }

    fun setMineDynamicOnClickListener(onClick: DynamicItemListener) {
        // The first listener is kept; later calls are ignored.
        if (mineDynamicOnClickListener == null) {
            mineDynamicOnClickListener = onClick
        }
    }
}
