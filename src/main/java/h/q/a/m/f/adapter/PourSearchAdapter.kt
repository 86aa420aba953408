/*
 * Fills one search-option row with its title, description and icon. The bean's img is passed to
 * setImageRes as a resource id, so nothing is loaded from a URL.
 */
package h.q.a.m.f.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourSearchBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class PourSearchAdapter:ItemBinder<HeartPourSearchBean>(){
    override fun layoutId(): Int {return R.layout.item_heart_pour_search_info }

    /**
     * The icon is the option's own drawable.
     */
    override fun onBindViewHolder(holder: ItemHolder, data: HeartPourSearchBean) {
        holder.setText(R.id.tv_title,data.title)
            .setText(R.id.tv_desc,data.desc)
            .setImageRes(R.id.img_icon,data.img)
    }

}
