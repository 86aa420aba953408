/*
 * Loads a paged list of phone records for one id and an optional date range. prepare must run
 * first: it sets the date bounds, the id, and whether that id is a consultation id or a user id.
 * refreshData resets the inherited pageIndex to 1 and also reports the total call time, while
 * loadData continues from the current page. Each success advances pageIndex by one.
 */
package app.mine.order.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.PhoneRecord
import app.mine.order.contacts.PhoneRecordContacts

class PhoneRecordPresenter : PhoneRecordContacts.Presenter() {
    private var startTime = ""
    private var endTime = ""
    /**
     * Holds either a user id or a consultation id, depending on fromOrder. It is sent even while
     * still -1.
     */
    private var userId = -1L
    /**
     * When true, userId is sent under "consultationId"; otherwise it is sent under "userId".
     */
    private var fromOrder = false
    override fun refreshData() {
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        if (fromOrder) {
            map["consultationId"] = userId
        } else {
            map["userId"] = userId
        }
        if (startTime != "") {
            // Date-only bounds are widened to whole days. A start value d becomes "d 00:00:00" and
            // an end value d becomes "d 23:59:59", so records from both end days fall inside the
            // range. An empty bound is not sent.
            map["startTime"] = "$startTime 00:00:00"
        }
        if (endTime != "") {
            map["endTime"] = "$endTime 23:59:59"
        }
        RetrofitClient.apiCompat.getPhoneRecord(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<PhoneRecord>() {
                    override fun onSuccess(data: PhoneRecord, msg: String) {
                        pageIndex++
                        view.showData(data.recordList)
                        // totalSecond is converted to Long and reported only on refresh; later
                        // pages do not update it.
                        view.showRecordUpdated(data.totalSecond.toLong())
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        if (throwable is ApiException) {
                            // errorCode -1 is passed on as showData(null), so the view is not sent
                            // showRefreshError for that case.
                            if (throwable.errorCode == -1) {
                                view.showData(null)
                                return
                            }
                        }
                        view.showRefreshError(throwable)
                    }

                    override fun onFinish() {}
                })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        // Besides the header arguments, this request also carries the device token as a "token"
        // query value, which refreshData does not add.
        map["token"] = App.deviceTokenJson
        map["thisPage"] = pageIndex
        if (fromOrder) {
            map["consultationId"] = userId
        } else {
            map["userId"] = userId
        }
        if (startTime != "") {
            map["startTime"] = "$startTime 00:00:00"
        }
        if (endTime != "") {
            map["endTime"] = "$endTime 23:59:59"
        }
        RetrofitClient.apiCompat.getPhoneRecord(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<PhoneRecord>() {
                    override fun onSuccess(data: PhoneRecord, msg: String) {
                        // Later pages go to showRefreshData, and pageIndex moves on only after
                        // this success.
                        pageIndex++
                        view.showRefreshData(data.recordList)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showError(throwable)
                    }

                    override fun onFinish() {}
                })
    }

    override fun prepare(start: String, end: String, user: Long, extFromOrder: Boolean) {
        this.startTime = start
        this.endTime = end
        this.userId = user
        this.fromOrder = extFromOrder
    }
}
