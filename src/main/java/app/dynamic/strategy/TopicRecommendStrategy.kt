/*
 * Binds a recommended topic into item_recommend_topic, showing only its topic text in tv_flag,
 * with no click handling of its own.
 */
package app.dynamic.strategy

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class TopicRecommendStrategy : ItemBinder<TopicBean>() {
    override fun layoutId(): Int {
        return R.layout.item_recommend_topic
    }

    override fun onBindViewHolder(holder: ItemHolder, data: TopicBean) {
        holder.setText(R.id.tv_flag, data.topic)
    }
}
