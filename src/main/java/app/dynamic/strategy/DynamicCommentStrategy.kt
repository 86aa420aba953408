/*
 * Binds one comment row of a detail list: avatar, name and time, either a voice clip or
 * emoji-rendered text, an optional quoted comment, a like count, and chat and quote buttons. Each
 * tap is forwarded to the single DynamicCommentClickListener given through setClickListener, and
 * taps do nothing until one is set. Most visibility choices set both outcomes, so a row shown
 * again for another item does not keep an earlier state.
 */
package app.dynamic.strategy

import android.view.View
import app.call.state.EmojiManager
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.SpanTextBuilder
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View

/**
 * 资讯评论
 */
class DynamicCommentStrategy : ItemBinder<DynamicDetailCommentBean>() {
    /**
     * Set at most once; see setClickListener.
     */
    private var clickListener: DynamicCommentClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicDetailCommentBean) {
        holder.setImageUrlWithError(R.id.img_header, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        // The mentor flag shows only when isMentorAnchor is 0 or 1 and is hidden for any other
        // value, such as 3.
        holder.setViewVisibility(R.id.img_mentor_flag, if ((data.isMentorAnchor == 0 || data.isMentorAnchor == 1)) View.VISIBLE else View.GONE)
                .setOnClickListener(R.id.img_header) { v ->
                    val uid = data.userId
                    val mid = App.currentUser.getUserId()
                    // Taps on your own avatar are ignored, and with no current user id every
                    // avatar passes this check; the tap is forwarded only when anonymous is
                    // nonzero.
                    if (mid == null || uid != mid) {
                        if (clickListener != null && data.anonymous!=0) {
                            clickListener?.onAvatarClick(data.userId)
                        }
                    }
                }
        holder.setText(R.id.tv_name, data.nickname).setText(R.id.tv_time, data.createdAtStr)

        // The chat button ends up visible only when isMentorAnchor is 3 and anonymous is nonzero;
        // with anonymous 0 it is first shown and then hidden again.
        if (data.isMentorAnchor == 3) {
            holder.setViewVisibility(R.id.img_chat, View.VISIBLE)
            if (data.anonymous == 0) {
                holder.setViewVisibility(R.id.img_chat, View.GONE)
            }
        } else holder.setViewVisibility(R.id.img_chat, View.GONE)

        // 内容
        when (data.type) {
            // For type 1, content is handed to the player as its audio with audioLength, and the
            // text view is hidden; any other type is shown as emoji text.
            1 -> {
                holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                holder.setViewVisibility(R.id.play_view, View.VISIBLE)
                val view = holder.findView(R.id.play_view) as SoundDynamicPlayV2View
                view.setAudio(data.content, data.audioLength)
                view.setOnClickListener { v ->
                    view.playAndCount(2, data.id.toString())
                }
            }
            else -> {
                holder
                        .setText(R.id.tv_receiver_content, EmojiManager.getInstance().toEmojiText(holder.getContext(), data.content))
                        .setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
                        .setViewVisibility(R.id.play_view, View.GONE)
            }
        }
        // 引用评论
        val quoted = data.comment
        if (quoted != null) {
            holder.setViewVisibility(R.id.reply_container, View.VISIBLE)
            // The trimmed content feeds both the styled text and the quote player, whichever of
            // them is visible.
            val quoteContent = quoted.content.trim()
            // The nickname and a full-width colon take one color and the quoted body takes
            // another.
            holder.setText(R.id.tv_content,
                    SpanTextBuilder
                            .from(quoted.nickname + "：").setForegroundColor(R.color.color_v2_29a3ff)
                            .append(EmojiManager.getInstance().toEmojiText(holder.getContext(), quoteContent)).setForegroundColor(R.color.color_v2_425569)
                            .build())
            holder.setText(R.id.author, quoted.nickname + "：")
            val view = holder.findView(R.id.quote_sound_play_view) as SoundDynamicPlayV2View
            view.setAudio(quoteContent, quoted.audioLength)
            // A quoted voice comment (type 1) shows the sound row in place of the text.
            if (quoted.type == 1) {
                holder.setViewVisibility(R.id.tv_content, View.GONE).setViewVisibility(R.id.ll_sound_play, View.VISIBLE)
            } else {
                holder.setViewVisibility(R.id.tv_content, View.VISIBLE).setViewVisibility(R.id.ll_sound_play, View.GONE)
            }
            // The quote player counts plays against data.id, the id of the outer comment, not of
            // the quoted one.
            view.setOnClickListener { v -> view.playAndCount(2, data.id.toString()) }
        } else {
            holder.setViewVisibility(R.id.reply_container, View.GONE)
        }
        // 喜欢
        holder.setText(R.id.tv_warning, data.likeCount.toString()).setSelected(R.id.tv_warning, data.isHasLike)
                .setOnClickListener(R.id.tv_warning) { v ->
                    if (clickListener != null) {
                        // The row position is passed so the listener can refresh this row after
                        // the like changes.
                        clickListener?.onLike(data, holder.getRealPosition())
                    }
                }
        // 私聊
        holder.setOnClickListener(R.id.img_chat) { v ->
            if (clickListener != null) {
                clickListener?.onChatClick(data.userId)
            }
        }
        // 评论
        holder.setOnClickListener(R.id.btn_quote) { v ->
            if (clickListener != null) {
                clickListener?.onQuote(data)
            }
        }
    }

    /**
     * Only the first listener is kept, and later calls are ignored.
     */
    fun setClickListener(onclick: DynamicCommentClickListener) {
        if (clickListener == null) {
            this.clickListener = onclick
        }
    }

    interface DynamicCommentClickListener {
        fun onAvatarClick(userId: Long)
        fun onQuote(data: DynamicDetailCommentBean)
        fun onLike(data: DynamicDetailCommentBean, position: Int)
        fun onChatClick(userId: Long)
    }

    override fun layoutId(): Int {
        return R.layout.item_dynamic_comment
    }
}
