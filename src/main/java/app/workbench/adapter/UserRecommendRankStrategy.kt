/*
 * Binds one user-recommendation ranking row. Its position decides between a medal image for the
 * first three rows and a printed rank number. The bean supplies the avatar, name, strength and
 * four stat tiles, plus an online state that picks between a status icon and the heart block. Each
 * toggled view gets its visibility set on every bind, so a reused holder starts from a known
 * state.
 */
package app.workbench.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.UserRecommendRankBean
import com.quanevan.qingshuomentor.view.UserRecommendItemLayout
import app.util.TimeFormatter
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class UserRecommendRankStrategy : ItemBinder<UserRecommendRankBean>() {
    override fun layoutId(): Int = R.layout.item_user_recommend_rank

    override fun onBindViewHolder(holder: ItemHolder, data: UserRecommendRankBean) {
        // Positions 0 to 2 show a medal and hide the number. From position 3 on, the number text
        // is shown instead, so position 3 prints 4.
        if (holder.getRealPosition() < 3) {
            holder.setViewVisibility(R.id.img_rank_header, View.VISIBLE)
            holder.setViewVisibility(R.id.tv_rank_number, View.GONE)
        } else {
            holder.setViewVisibility(R.id.img_rank_header, View.GONE)
            holder.setViewVisibility(R.id.tv_rank_number, View.VISIBLE)
        }

        when (holder.getRealPosition()) {
            0 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_user_recommend_rank_1)
            }
            1 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_user_recommend_rank_2)
            }
            2 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_user_recommend_rank_3)
            }
            else -> {
                holder.setText(R.id.tv_rank_number, (holder.getRealPosition() + 1).toString())
            }
        }

        holder.setImageUrl(R.id.img_header, data.photoUrl)
        holder.setText(R.id.tv_name, data.realName)
                .setText(R.id.tv_number, data.recommendStrength)
        // The heart block starts hidden, and the branches below may show it again.
        holder.setViewVisibility(R.id.ll_heart, View.GONE)

        // When online is 0 the status icon is hidden. Otherwise phoneStatus 1 picks one icon, 2
        // swaps the icon for the heart block, and any other value picks the online icon.
        if (data.online == 0) {
            holder.setViewVisibility(R.id.img_status, View.GONE)
        } else {
            holder.setViewVisibility(R.id.img_status, View.VISIBLE)
            when (data.phoneStatus) {
                1 -> {
                    holder.setImageRes(R.id.img_status, R.drawable.icon_user_recommend_oncall)
                }
                2 -> {
                    holder.setViewVisibility(R.id.ll_heart, View.VISIBLE)
                    holder.setViewVisibility(R.id.img_status, View.GONE)
                }
                else -> {
                    holder.setImageRes(R.id.img_status, R.drawable.icon_user_recommend_online)
                }
            }
        }
        // isHeart is checked last, so it shows the heart block and hides the icon for any row,
        // offline ones included, and overrides the branch above.
        if (data.isHeart) {
            holder.setViewVisibility(R.id.ll_heart, View.VISIBLE)
            holder.setViewVisibility(R.id.img_status, View.GONE)
        }

        holder.findView<UserRecommendItemLayout>(R.id.item1).setTitle("客户", data.serviceNum)
        holder.findView<UserRecommendItemLayout>(R.id.item2).setTitle("长程", data.longRangeCase)
        // avgConsultationTime is converted to Long before TimeFormatter formats it, while
        // repurchaseRate gets a percent sign appended as plain text.
        holder.findView<UserRecommendItemLayout>(R.id.item3).setTitle("均时", TimeFormatter.formatDateTime(data.avgConsultationTime.toLong()))
        holder.findView<UserRecommendItemLayout>(R.id.item4).setTitle("复购", data.repurchaseRate + "%")
    }
}
