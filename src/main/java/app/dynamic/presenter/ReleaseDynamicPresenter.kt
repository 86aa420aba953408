/*
 * Builds the request that publishes a dynamic post and fetches cloud upload credentials, passing
 * each server result back to the view. publishDynamic turns its arguments into a form map and
 * leaves out the topic, pictures and audio when they are unset. On success it toasts and closes
 * the view. getTencentSign hands the returned credential bean to the view together with the
 * caller's type.
 */
package app.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.dynamic.contract.ReleaseDynamicContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class ReleaseDynamicPresenter : ReleaseDynamicContact.Presenter() {

    override fun publishDynamic(topicId: Long, title: String, content: String, isAnonymity: Boolean, list: List<String>, audioLength: Int, audioUrl: String) {
        val param = HashMap<String, Any>()
        param["title"] = title
        param["content"] = content
        // 0 posts anonymously
        param["anonymous"] = if (isAnonymity) 0 else 1
        param["source"] = 2
        // -1 means no topic was chosen
        if (topicId != -1L) {
            param["topicId"] = topicId
        }
        // The guard keeps deleteCharAt off an empty builder, and an empty list sends no pictures
        // key at all. Example: [a.jpg, b.jpg] is built as a.jpg,b.jpg, and the loop's trailing
        // comma is removed afterwards.
        if (list.isNotEmpty()) {
            val builder = StringBuilder()
            for (s in list) {
                builder.append(s)
                builder.append(",")
            }
            builder.deleteCharAt(builder.length - 1)
            val res = builder.toString()
            param["pictures"] = res
        }
        // Audio is sent only when the length is nonzero and the URL is non-empty. If either is
        // missing, both keys are left out.
        if (audioLength != 0 && audioUrl != "") {
            param["audioLength"] = audioLength
            param["audioUrl"] = audioUrl
        }

        RetrofitClient.getApiCompat().dynamicAdd(param, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>(this.view) {
                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(data: Any?, msg: String) {
                    view.showToast("发布成功!")
                    view.close()
                }
            })
    }

    /**
     * The type is never sent to the server. It only comes back through onCredentialLoaded, so the
     * view can match the credential to the request that asked for it.
     */
    override fun getTencentSign(type: Int) {
        val param = HashMap<String, Any>()
        RetrofitClient.getApiCompat().getTencentSign(param)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<QCloudCredentialBean>(this.view) {
                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view.onCredentialLoaded(data, type)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.showErrorToast(msg)

                }
            })
    }

}
