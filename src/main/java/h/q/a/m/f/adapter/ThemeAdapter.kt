/*
 * Shows one theme tag as a list row and sets the text view's selected state from the bean's check
 * flag, so the row reflects whether the tag is chosen.
 */
package h.q.a.m.f.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.heart.bean.HeartThemeBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class ThemeAdapter:ItemBinder<HeartThemeBean>(){
    override fun layoutId(): Int {return R.layout.item_heart_theme }
    override fun onBindViewHolder(holder: ItemHolder, data: HeartThemeBean) {
        holder.setText(R.id.tv_item,data.tag)
            .setSelected(R.id.tv_item,data.check)
    }

}
