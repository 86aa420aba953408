/*
 * Binds each UserReportItem to the item_user_report layout, putting its content into tv_content
 * and marking that view selected when the item is selected.
 */
package app.report.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.report.bean.UserReportItem
import com.quanevan.qingshuomentor.R

class UserReportAdapter :
    ItemBinder<UserReportItem>() {

    override fun layoutId() = R.layout.item_user_report

    override fun onBindViewHolder(holder: ItemHolder, data: UserReportItem) {
        holder.setText(R.id.tv_content, data.content)
            .setSelected(R.id.tv_content, data.selected)
    }


}
