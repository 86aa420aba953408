/*
 * Drives the user recommendation rank screen by requesting customer-say content, rocket info and
 * paged recommendation records, and by sending rocket and recommend-switch changes, passing each
 * result to the view. Every request is composed with a delay or scheduler transformer and
 * bindLifecycle before subscribing. Paging state is kept in pageNumber and lastDate. A refresh
 * resets the page to 1, and each successful load advances it and stores the last record's
 * lastDate, which load-more then sends. After a successful switch change, setSwitchStatus reloads
 * rocket info and asks the view to send a rocket.
 */
package app.workbench.contract2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import app.analytics.AppEventBus
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean
import com.quanevan.qingshuomentor.module.workbench.bean.UserRecommendBean
import app.workbench.contract2.UserRecommendRankListContract as UserRecommendRankListContact

class UserRecommendRankListPresenter : UserRecommendRankListContact.UserRecommendRankListPresenter() {
    /**
     * Next page to request. It is reset by refresh and raised only after a successful load, so it
     * is 2 after a refresh succeeds.
     */
    private var pageNumber = 1
    /**
     * lastDate of the last record in the latest non-empty page. While it is still the empty
     * string, load-more omits it from the request.
     */
    private var lastDate: String = ""

    override fun requestCustomerSay() {
        // Sends an empty parameter map. A failure toasts the server message, and onFinish hides
        // the loading dialog.
        RetrofitClient.getApiCompat().getCustomerSay(HashMap())
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<CustomerSayBase>() {
                override fun onSuccess(data: CustomerSayBase, msg: String?) {
                    view.showCustomerSay(data)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }


    override fun requestRocketInfo() {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 2
        map["source"] = 1
        RetrofitClient.getApiCompat().getRocketInfo(map,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RocketBean?>() {
                override fun onSuccess(bean: RocketBean?, msg: String) {
                    // A null bean leaves the view unchanged.
                    if (bean == null) return
                    view.showRocketInfo(bean)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }



    /**
     * 刷新
     */
    override fun refreshRankList() {
        // Resetting before building the map makes every refresh ask for page 1 with a limit of 20,
        // however far loading had progressed.
        pageNumber = 1
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = pageNumber
        map["limit"] = 20
        RetrofitClient.getApiCompat().getUserRecommend(map,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UserRecommendBean>() {
                override fun onSuccess(data: UserRecommendBean, msg: String) {
                    // The page advances only on success, so after a failed refresh load-more asks
                    // for page 1 again.
                    pageNumber += 1
                    view.showUserRecommendRank(data.records)
                    // The cursor changes only for a non-empty list. A null or empty page keeps the
                    // previous lastDate.
                    if(data.records != null &&  data.records.isNotEmpty()){
                        lastDate = data.records[data.records.size-1].lastDate
                    }
                }


                override fun onFailure(throwable: Throwable, msg: String) {
                    // A failed refresh shows the empty state as well as the toast.
                    view.showEmpty()
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun loadMoreRankList() {
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = pageNumber
        map["limit"] = 20
        // For example, after a successful refresh, load-more sends thisPage=2, limit=20 and the
        // lastDate of that page's last record.
        if("" != lastDate) {
            map["lastDate"] = lastDate
        }
        RetrofitClient.getApiCompat().getUserRecommend(map,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UserRecommendBean>() {

                override fun onSuccess(data: UserRecommendBean, msg: String) {
                    pageNumber += 1
                    view.showUserRecommendRankMore(data.records)
                    if(data.records != null && data.records.isNotEmpty()){
                        lastDate = data.records[data.records.size-1].lastDate
                    }
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // A failed load-more shows an error state without a toast and leaves
                    // pageNumber and lastDate unchanged, so a retry asks for the same page.
                    view.showError()
                }

                override fun onFinish() {
                }
            })
    }


    override fun releaseRocket(callBack: Callback<String>) {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 2
        RetrofitClient.getApiCompat().sendRocket(map,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(data: Any?, msg: String) {
                    // The callback receives the string "true" on success.
                    callBack.call("true")
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // For error code 5002, the callback gets the server message instead of a
                    // toast, so the callback receives either "true" or this message.
                    if (throwable is ApiException && throwable.errorCode == 5002) {
                        callBack.call(msg)
                        return
                    }
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    fun setSwitchStatus(recommend: Boolean) {
        val map: MutableMap<String, Any> = HashMap()
        // recommend 1==open 0====close
        val statusNum = if (recommend) 1 else 0
        map["recommendSwitch"] = statusNum
        RetrofitClient.getApiCompat().setSwitchStatus(map,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String) {
                    // Posts the tag for other listeners, then reloads rocket info and asks the
                    // view to send a rocket.
                    AppEventBus.postTag("modify_index_recommend_switch")
                    requestRocketInfo()
                    view.sendRocket()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    if (throwable is ApiException) {
                        // Error code 80004 shows its message through showUserRecommendText. Any
                        // other failure is toasted.
                        if (throwable.errorCode == 80004) {
                            view.showUserRecommendText(msg)
                            return
                        }
                    }
                    view.showErrorToast(msg)
                }

                // Like load-more, this request does not hide the loading dialog when it finishes.
                override fun onFinish() {
                }
            })
    }
}
