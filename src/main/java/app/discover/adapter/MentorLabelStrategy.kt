/*
 * Binds each MentorLabelBean to an item_mentor_label row, writing its text and its selected state
 * into the same view.
 */
package app.discover.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.discover.bean.MentorLabelBean

/**
 * One mentor chip: labels selected, career entries not.
 */
class MentorLabelStrategy : ItemBinder<MentorLabelBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: MentorLabelBean) {
        // setText returns the holder, so the selected state is set on the same view in one chain.
        holder.setText(R.id.tv_content, data.content)
            .setSelected(R.id.tv_content, data.isLabel)
    }

    override fun layoutId() = R.layout.item_mentor_label
}
