/*
 * Writes each string, which may be null, into the single item text view of the plus variant of the
 * mentor label pop layout.
 */
package app.mine.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R

class MentorLabelDetailPlusStrategy : ItemBinder<String>() {

    override fun onBindViewHolder(holder: ItemHolder, data: String?) {
        holder.setText(R.id.item, data)
    }

    override fun layoutId() = R.layout.item_mentor_label_detail_pop_plus
}
