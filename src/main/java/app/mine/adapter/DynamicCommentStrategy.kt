/*
 * Binds one comment row inside a post's comment list: the name, a member badge when isMember is 1,
 * and either emoji-rendered text or an audio player. The text block runs first and the audio block
 * second, so an audio comment ends up with its text view hidden whatever the content check
 * decided.
 */
package app.mine.adapter

import android.view.View
import app.call.state.EmojiManager
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemCommentBean
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View

class DynamicCommentStrategy : ItemBinder<DynamicItemCommentBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemCommentBean) {
        holder.setText(R.id.tv_comment_name, data.nickname)
                .setViewVisibility(R.id.img_vip, if (data.isMember == 1) View.VISIBLE else View.GONE)
        // Null and empty content both hide and clear the text, so a recycled row never keeps an
        // earlier comment's words.
        if (data.content != null && data.content != "") {
            holder.setViewVisibility(R.id.tv_comment_content, View.VISIBLE)
                    .setText(R.id.tv_comment_content, EmojiManager.getInstance().toEmojiText(holder.context, data.content))
        } else {
            holder.setViewVisibility(R.id.tv_comment_content, View.GONE)
                    .setText(R.id.tv_comment_content, "")
        }

        // a comment is audio when it has a length or its content is an mp3 link
        if (data.audioLength != 0 || data.content?.contains("mp3") == true) {
            holder.setViewVisibility(R.id.play_view_comment, View.VISIBLE)
                    .setViewVisibility(R.id.tv_comment_content, View.GONE)
            val view = holder.findView<SoundDynamicPlayV2View>(R.id.play_view_comment)
            // For audio comments the content field itself is passed as the audio source, together
            // with the length.
            view.setAudio(data.content, data.audioLength)
            // Each tap calls playAndCount with 1 and the comment id as a string.
            view.setOnClickListener {
                view.playAndCount(1, data.id.toString())
            }
        } else {
            holder.setViewVisibility(R.id.play_view_comment, View.GONE)
                    .setViewVisibility(R.id.tv_comment_content, View.VISIBLE)
        }
    }

    override fun layoutId() = R.layout.item_user_detail_dynamic_comment
}
