/*
 * Pairs two presenter requests, searchTopic and recommendTopic, with two view methods that each
 * take a list of TopicBean.
 */
package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean

interface TopicSearchContact {
    interface View2 : MvpContract.View2 {
        fun showSearchResults(searchResults: List<TopicBean>)

        fun showTopics(topics: List<TopicBean>)
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun searchTopic(input: String)

        abstract fun recommendTopic()
    }

}
