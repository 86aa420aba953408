/*
 * Pages through orders matched by user nickname, using the same presenter contract as the order
 * pager. setSearchKeyWord stores the keyword that refreshData and loadData send. If no keyword has
 * been set, the nickname filter is left out of the request. refreshData resets the inherited
 * pageIndex to 1, loadData continues from it, and each success advances it by one. The status,
 * user and confirm operations of the contract do nothing here.
 */
package app.mine.order.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderListBean
import app.mine.order.contacts.OrderPagerContacts

class OrderSearchPresenterImpl:OrderPagerContacts.Presenter(){
    private var keyWord:String? = null

    override fun refreshData() {
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        // Added only when a keyword has been set. An empty string passed to setSearchKeyWord is
        // still sent as a nickname.
        keyWord?.also { map["userNickname"] = it }
        RetrofitClient.apiCompat.getSearchOrderList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<OrderListBean>() {
                    override fun onSuccess(data: OrderListBean, msg: String) {
                        // Advancing only on success means a failed page is requested again on the
                        // next loadData.
                        pageIndex++
                        view.showData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // An ApiException with errorCode -1 reaches the view as showData(null)
                        // instead of as an error. Any other failure, including other ApiException
                        // codes, goes to showRefreshError.
                        if(throwable is ApiException){
                            if(throwable.errorCode == -1){
                                view.showData(null)
                                return
                            }
                        }
                        view.showRefreshError(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        map["token"] = App.deviceTokenJson
        map["thisPage"] = pageIndex
        keyWord?.also { map["userNickname"] = it }
        RetrofitClient.apiCompat.getSearchOrderList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<OrderListBean>() {
                    override fun onSuccess(data: OrderListBean, msg: String) {
                        pageIndex++
                        view.showRefreshData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // Paging failures all go to showError; the errorCode -1 case is handled
                        // only on refresh.
                        view.showError(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun prepare(status: Int, userId: Long) {

    }

    override fun confirmOrder(consultationId: Long) {
    }

    override fun setSearchKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }

    override fun cancelOrder(orderId: String, orderType: Int) {
    }
}
