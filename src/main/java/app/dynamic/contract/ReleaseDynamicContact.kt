/*
 * Pairs a view and a presenter for releasing a post. getTencentSign takes a type, and the view
 * gets a type back as fileType in onCredentialLoaded, so it can tell which request each credential
 * answers.
 */
package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

interface ReleaseDynamicContact {
    interface View2 : MvpContract.View2 {
        fun onCredentialLoaded(creBean: QCloudCredentialBean, fileType: Int)
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun getTencentSign(type: Int)

        /**
         * topicBean is passed as a plain String, not as a TopicBean.
         */
        abstract fun publishDynamic(dynamicId: Long,
                                    inputText: String,
                                    location: String,
                                    anonymity: Boolean,
                                    imgKeySetSet: List<String>,
                                    courseId: Int,
                                    topicBean: String)
    }

}
