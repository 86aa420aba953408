package com.quanevan.qingshuomentor.module.dynamic.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean

/**
 * The circle list (mentors' posts) with a few topics above it.
 */
interface PsychicsCircleContact {
    interface View : ListView<DynamicItemBean> {
        fun showTopics(topics: List<TopicBean>)
    }

    abstract class Presenter : BaseListPresenter<View>() {
        abstract fun getTopic()

        /** warm is the current state; the callback gets the new one. */
        abstract fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>)
    }
}
