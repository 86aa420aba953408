package app.dynamic.strategy

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuomentor.widget.recycler.adapter.Strategy

/**
 * Binds only the topic name; the row has no click handling.
 */
class TopicRecommendStrategy : Strategy<TopicBean>() {
    override fun layoutId(): Int {
        return R.layout.item_recommend_topic
    }

    override fun onBindViewHolder(holder: FasterHolder, data: TopicBean) {
        holder.setText(R.id.tv_flag, data.topic)
    }
}
