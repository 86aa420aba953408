/*
 * Binds one row of a rocket ranking. The rank number, badge image and number color come from the
 * row's adapter position, not from the bean, so the displayed rank is simply the list order. The
 * bean supplies the name, avatar, recommendation strength and the flag that selects the
 * rank-change text.
 */
package app.workbench.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.RocketRankBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class RocketRankStrategy : ItemBinder<RocketRankBean>() {
    override fun layoutId(): Int = R.layout.item_rocket_rank

    override fun onBindViewHolder(holder: ItemHolder, data: RocketRankBean) {
        // Only the first row shows the background image. Both branches set the visibility so that
        // a reused holder does not keep a stale state.
        if (holder.getRealPosition() == 0) {
            holder.setViewVisibility(R.id.img_rank_bg, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.img_rank_bg, View.GONE)
        }

        // The rank shown is the position plus one, so real position 0 shows 1. The change text is
        // selected only when rankChange equals 1.
        holder.setText(R.id.tv_rank_number, (holder.getRealPosition()+1).toString())
                .setText(R.id.tv_name, data.realName)
                .setText(R.id.tv_rank_add, data.recommendStrength + "推荐力")
                .setSelected(R.id.tv_rank_add, data.rankChange == 1)
        holder.setImageUrl(R.id.img_header, data.photoUrl)
        // These are defaults: positions 0 to 3 replace the image and color below, and the else
        // branch hides the header image again for rows from position 4 on.
        holder.setViewVisibility(R.id.img_rank_header, View.VISIBLE)
        holder.setTextColorRes(R.id.tv_rank_number, R.color.color_v2_282828)

        when (holder.getRealPosition()) {
            0 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_rocket_rank1_header)
                holder.setTextColorRes(R.id.tv_rank_number, R.color.color_v2_F8AC3B)
            }
            1 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_rocket_rank2_header)
                holder.setTextColorRes(R.id.tv_rank_number, R.color.color_v2_46b0ff)
            }
            2 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_rocket_rank3_bg)
                holder.setTextColorRes(R.id.tv_rank_number, R.color.color_v2_9142e8)
            }
            3 -> {
                holder.setImageRes(R.id.img_rank_header, R.drawable.icon_rocket_rank4_bg)
                holder.setTextColorRes(R.id.tv_rank_number, R.color.color_v2_e7ac73)
            }
            else -> {
                holder.setViewVisibility(R.id.img_rank_header, View.GONE)
                holder.setTextColorRes(R.id.tv_rank_number, R.color.color_v2_282828)
            }
        }
    }
}
