/*
 * Binds one RockDetailChildBean row, showing its title, update date and rocket count as text, and
 * colors the count by the row's status.
 */
package app.workbench.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.RockDetailChildBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class RocketDetailChildStrategy : ItemBinder<RockDetailChildBean>() {
    override fun layoutId(): Int = R.layout.item_rocket_detail_child

    override fun onBindViewHolder(holder: ItemHolder, data: RockDetailChildBean) {
        holder.setText(R.id.title, data.content)
                .setText(R.id.date, data.updatedAt)
                .setText(R.id.content, data.rocketNum)

        // Status 1 and status 2 each get their own color, and every other value, including unknown
        // codes, gets the third color.
        if (data.status == 1) {
            holder.setTextColorRes(R.id.content, R.color.color_v2_999999)
        } else if (data.status == 2) {
            holder.setTextColorRes(R.id.content, R.color.color_v2_ffb444)
        } else {
            holder.setTextColorRes(R.id.content, R.color.color_v2_639B42)
        }
    }
}
