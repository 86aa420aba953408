/*
 * Binds one comment in an article's comment list: avatar, name, time, emoji-rendered text, an
 * optional quoted reply and a like count. Taps on the like button, the quote button and the header
 * are forwarded to one JournalCommentClickListener. Every call uses ?., so taps do nothing until a
 * listener is set. The like callback also receives the row position so the host can update that
 * row.
 */
package app.discover.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import app.call.state.EmojiManager
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean
import app.util.SpanTextBuilder
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class JournalCommentStrategy : ItemBinder<JournalCommentBean>() {

    interface JournalCommentClickListener {

        fun onQuoteClick(bean: JournalCommentBean)
        fun onLikeClick(
            bean: JournalCommentBean,
            position: Int
        )
        fun onHeaderClick(bean: JournalCommentBean)
    }

    /**
     * Set once through setJournalCommentClickListener and shared by every comment this binder
     * renders.
     */
    private var onCommendClick: JournalCommentClickListener? = null

    override fun layoutId(): Int {
        return R.layout.item_journal_comment
    }

    override fun onBindViewHolder(holder: ItemHolder, data: JournalCommentBean) {
        holder.setImageUrlWithError(
            R.id.img_header,
            data.photoUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        holder.setText(R.id.tv_name, data.nickname)
        holder.setText(R.id.tv_time, data.createdAtStr)
        holder.setText(
            R.id.tv_receiver_content,
            EmojiManager.getInstance().toEmojiText(holder.context, data.content)
        )
            .setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
        //被回复的内容

        if (null != data.comment) {
            // A quoted comment exists, so its container is shown and filled; the else branch hides
            // it so a recycled row does not keep an old quote.
            holder.setViewVisibility(R.id.reply_container, View.VISIBLE)
            val content = data.comment!!.content.trim()
            // The quoted author's name and a colon are coloured, then the trimmed quoted text
            // follows with emoji converted.
            holder.setText(
                R.id.tv_content,
                SpanTextBuilder.from(data.comment!!.nickname + "：")
                    .setForegroundColor(R.color.color_v2_29a3ff)
                    .append(EmojiManager.getInstance().toEmojiText(holder.context, content))
                    .build()
            )
        } else {
            holder.setViewVisibility(R.id.reply_container, View.GONE)
        }
        holder.setText(R.id.tv_warning, data.likeCount.toString())
        // The count and selected state come straight from the bean; this binder does not change
        // them on tap, and only the listener can react.
        holder.setSelected(R.id.tv_warning, data.hasLike)
            .setOnClickListener(R.id.tv_warning) { v ->
                bindLikeClick(data, holder, v)
            }
            .setOnClickListener(R.id.btn_quote) { view->
                bindQuoteClick(data,view)
            }
            .setOnClickListener(R.id.rl_header){view->
                bindHeaderClick(data,view)
            }
    }

    private fun bindLikeClick(
        data: JournalCommentBean,
        holder: ItemHolder,
        view: View
    ) {
        // realPosition is read when the tap happens, not at bind time, so it reflects the row's
        // position at click time.
        onCommendClick?.onLikeClick(data, holder.realPosition)
    }

    private fun bindQuoteClick(data: JournalCommentBean,view: View){
        onCommendClick?.onQuoteClick(data)
    }

    private fun bindHeaderClick(data: JournalCommentBean,view: View){
        onCommendClick?.onHeaderClick(data)
    }


    /**
     * Keeps the first listener only; later calls are ignored.
     */
    fun setJournalCommentClickListener(onclick: JournalCommentClickListener) {
        if (this.onCommendClick == null) {
            this.onCommendClick = onclick
        }
    }
}
