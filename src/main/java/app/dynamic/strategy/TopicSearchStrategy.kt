/*
 * Binds a topic search result into item_search_topic, putting the topic name in tv_content and its
 * useCount followed by "人参与了此话题" in tv_join.
 */
package app.dynamic.strategy

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class TopicSearchStrategy : ItemBinder<TopicBean>() {
    override fun layoutId(): Int {
        return R.layout.item_search_topic
    }

    override fun onBindViewHolder(holder: ItemHolder, data: TopicBean) {
        holder.setText(R.id.tv_content, data.topic)
        holder.setText(R.id.tv_join, data.useCount.toString() + "人参与了此话题")
    }
}
