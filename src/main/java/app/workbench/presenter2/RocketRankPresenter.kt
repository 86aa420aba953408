/*
 * Loads rocket info, pages through a rocket ranking list 20 records at a time, and sends a rocket,
 * reporting each result to the view. refreshRocketRank resets its own pageNumber to 1, and
 * loadRocketRankMore requests the page the last success advanced to. Every request carries the
 * device and header tokens from App. Only releaseRocket hides the loading dialog when it finishes.
 */
package app.workbench.presenter2

import app.core.callback.Callback2
import app.network.exception.ApiException
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.workbench.contract2.RocketRankContract
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean

/**
 * 这是排行榜的Presenter的Impl实现类
 */
class RocketRankPresenter : RocketRankContract.RocketRankPresenter() {

    /**
     * Holds the next page to request for the ranking list; it advances only on success.
     */
    private var pageNumber = 1

    override fun loadRocketRank() {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 2
        // The info request sends fixed type and source values and no page, so it does not depend
        // on pageNumber.
        map["source"] = 1
        RetrofitClient.apiCompat.getRocketInfo(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RocketBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(rocketBean: RocketBean?, msg: String) {
                    // A null body is ignored here, which leaves the view unchanged.
                    if (rocketBean != null) {
                        view.showRocketInfo(rocketBean)
                    }
                }

                override fun onFailure(err: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }
            })
    }

    override fun refreshRocketRank() {
        pageNumber = 1
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = pageNumber
        map["limit"] = 20
        RetrofitClient.apiCompat.getRocketRankList(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RocketBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(rocketBean: RocketBean, msg: String) {
                    // For example, after a successful refresh pageNumber is 2, so
                    // loadRocketRankMore asks for thisPage=2, and a success there makes it 3.
                    pageNumber++
                    view.showRocketRank(rocketBean.records)
                }

                override fun onFailure(err: Throwable, msg: String) {
                    // A failed first page shows the empty state, while a failed later page calls
                    // showComplete instead.
                    view.showEmpty()
                }
            })
    }

    override fun loadRocketRankMore() {
        val map: MutableMap<String, Any> = HashMap()
        map["thisPage"] = pageNumber
        map["limit"] = 20
        RetrofitClient.apiCompat.getRocketRankList(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RocketBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(rocketBean: RocketBean, msg: String) {
                    pageNumber++
                    view.showRocketRankMore(rocketBean.records)
                }

                override fun onFailure(err: Throwable, msg: String) {
                    // The page number is not advanced here, so the next call asks for the same
                    // page again.
                    view.showComplete()
                }
            })
    }

    /**
     * The callback receives "true" on success. For ApiException with error code 5002 it receives
     * the server message instead, and no toast is shown. On any other failure it is never called,
     * so callers must not wait on it.
     */
    override fun releaseRocket(callBack: Callback2<String>) {
        val map: MutableMap<String, Any?> = HashMap()
        // Unlike the ranking calls, this request sends only "type", with no paging keys.
        map["type"] = 2
        RetrofitClient.apiCompat.sendRocket(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(o: Any?, msg: String) {
                    callBack.call("true")
                }

                override fun onFailure(err: Throwable, msg: String) {
                    if (err is ApiException) {
                        val exception = err
                        if (exception.errorCode == 5002) {
                            callBack.call(msg)
                            return
                        }
                    }
                    view.showErrorToast(msg)
                }
            })
    }

}
