/*
 * Binds one Q&A dynamic into a mentor details list row: the question text, plus a reply taken from
 * the first comment only, shown either as emoji text or as an audio player. Every path through the
 * method sets the text of the question and the visibility of both reply views, so a recycled row
 * never keeps the previous item's state.
 */
package app.mine.adapter

import android.view.View
import app.call.state.EmojiManager
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View

class MentorQaDynamicDelegate: ItemBinder<DynamicItemBean>() {
    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {
        // Null or empty text falls back to a fixed notice saying the Q&A is shown as images and
        // that tapping opens its details.
        if (data.content != null && data.content != ""){
            holder.setText(
                R.id.tv_content,
                EmojiManager.getInstance().toEmojiText(holder.context, data.content)

            )
        }else{
            holder.setText(R.id.tv_content,"[该问答以图片的形式展示，点击查看问答详情]")
        }
        //评论
        val commentList = data.commentList
        if (commentList == null || commentList.isEmpty()) {
            //展示文字
            holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
            //展示语音
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            // An empty first comment also has its text cleared, so a recycled row shows no old
            // reply.
            if (commentList[0].content == null || commentList[0].content == "") {
                holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                holder.setText(R.id.tv_receiver_content, "")
            } else {
                holder.setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
                holder.setText(
                    R.id.tv_receiver_content,
                    EmojiManager.getInstance().toEmojiText(holder.context, commentList[0].content)
                )
            }
            // For type 1, content and audioLength go to setAudio, so the text view set just above
            // is hidden again and the player is shown.
            when (commentList[0].type) {
                1 -> {
                    holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                    holder.setViewVisibility(R.id.play_view, View.VISIBLE)
                    val playView = holder.findView<SoundDynamicPlayV2View>(R.id.play_view)
                    playView.setAudio(commentList[0].content, commentList[0].audioLength)
                    // The listener is set again on each bind, so it toggles the player of the row
                    // being bound.
                    playView.setOnClickListener { view: View? ->
                        playVoice(
                            playView,
                            view
                        )
                    }
                }
                else -> {
                    //展示语音
                    holder.setViewVisibility(R.id.play_view, View.GONE)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_mentor_details_qa_dyanmic
    }

    private fun playVoice(playView: SoundDynamicPlayV2View, view: View?) {
        playView.togglePlay()
    }
}
