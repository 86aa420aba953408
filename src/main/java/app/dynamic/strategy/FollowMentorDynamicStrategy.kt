/*
 * Binds a recommended mentor (RecommendMentorBean) into an item_follow_mentor_dynamic row: avatar,
 * nickname and a line with dynamicCount and answerCount. img_follow is selected when isFollowed is
 * true. Taps on the follow button and on the avatar go to the single OnFollowClickListener.
 */
package app.dynamic.strategy

import android.view.View

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.RecommendMentorBean

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class FollowMentorDynamicStrategy
    : ItemBinder<RecommendMentorBean>() {


    private var followListener: OnFollowClickListener? = null

    // Only the first listener set is kept
    fun setFollowListener(onclick: OnFollowClickListener) {
        if (this.followListener == null)
            this.followListener = onclick
    }

    override fun layoutId() = R.layout.item_follow_mentor_dynamic
    override fun onBindViewHolder(holder: ItemHolder, data: RecommendMentorBean) {
        // The same avatar drawable serves as both placeholder and error image.
        holder.setImageUrlWithError(
            R.id.img_header,
            data.photoUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )
        holder.setText(
            R.id.tv_name,
            data.nickname
        )
        holder.setText(
            R.id.tv_number,
            "动态 ${data.dynamicCount}    问答 ${data.answerCount}"
        )
        holder.setSelected(R.id.img_follow, data.isFollowed)
        // The position is read from realPosition at tap time. If no listener has been set, taps
        // are ignored.
        holder.setOnClickListener(
            R.id.img_follow
        ) { v -> followListener?.onFollowClick(data, holder.realPosition) }
        holder.setOnClickListener(R.id.img_header) { v ->
            followListener?.onUserClick(
                data.userId
            )
        }
    }

    // onFollowClick receives the whole bean and its row position, while onUserClick receives only
    // userId.
    interface OnFollowClickListener {
        fun onFollowClick(data: RecommendMentorBean, position: Int)
        fun onUserClick(userId: Long)
    }
}
