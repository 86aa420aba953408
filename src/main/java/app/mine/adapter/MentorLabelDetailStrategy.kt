/*
 * Fills the item text view of the mentor label pop layout with one nullable string per row, and
 * binds nothing else.
 */
package app.mine.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R

class MentorLabelDetailStrategy : ItemBinder<String>() {

    override fun onBindViewHolder(holder: ItemHolder, data: String?) {
        holder.setText(R.id.item, data)
    }

    override fun layoutId() = R.layout.item_mentor_label_detail_pop
}
