/*
 * Fetches recommended topics and searches topics by text, sending each result list to its own view
 * method. On error both show the error message as a toast, and both hide the loading dialog in
 * onFinish.
 */
package app.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBaseBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.TopicSearchContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class TopicSearchPresenter : TopicSearchContact.Presenter() {
    override fun recommendTopic() {
        val param = HashMap<String, Any>()
        // The request sends an empty parameter map, so the recommended list depends on nothing
        // passed in by the caller.
        RetrofitClient.getApiCompat().recommendTopic(param, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<List<TopicBean>>(view) {
                    override fun onSuccess(data: List<TopicBean>, msg: String) {

                        view.showTopics(data)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }

                })
    }

    override fun searchTopic(content: String) {
        val param = HashMap<String, Any>()
        param["topic"] = content
        // The search always asks for page 1 with a limit of 100, so at most the first 100 matches
        // reach the view and there is no further paging.
        param["thisPage"] = 1
        param["limit"] = 100
        RetrofitClient.getApiCompat().findTopic(param, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<TopicBaseBean>(view) {
                    override fun onSuccess(data: TopicBaseBean, msg: String) {

                        // Only the records list inside the page bean is passed on to the view.
                        view.showSearchResults(data.records)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
    }
}
