/*
 * Loads evaluation labels and a paged list of evaluations that can be filtered by tag, then passes
 * the results to the view. refreshData resets the inherited pageIndex to 1, and loadData continues
 * from the page the last success reached. queryEvaluators only stores the tag that both list
 * requests read.
 */
package app.workbench.presenter2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import app.workbench.contract2.EvaluatorContract
import com.quanevan.qingshuomentor.module.bean.EvaluateLabelBean
import com.quanevan.qingshuomentor.module.workbench.bean.EvaluatorBaseBean

public class EvaluatorPresenter : EvaluatorContract.EvaluatorPresenter() {

    /**
     * When this is empty, the "tag" key is left out of the request, so the list is unfiltered.
     */
    private var tag = ""

    override fun loadEvaluators() {
        view.showLoadingDialog(null)
        val params = HashMap<String, Any>()
        // The params map stays empty, so the label request carries no filters.
        RetrofitClient.apiCompat.getEvaluateLabels(params)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<EvaluateLabelBean>>(view) {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(data: List<EvaluateLabelBean>, msg: String) {
                    view.showEvaluateLabels(data)
                }
            })
    }

    /**
     * 刷新数据
     */
    override fun refreshData() {
        pageIndex = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        if (tag != "") {
            params["tag"] = tag
        }
        RetrofitClient.apiCompat.getMineEvaluator(params)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<EvaluatorBaseBean>() {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(data: EvaluatorBaseBean, msg: String) {
                    // The page advances only on success, so a failed page is asked for again by
                    // the next loadData. For example, after a successful refresh pageIndex is 2,
                    // so loadData requests thisPage=2.
                    pageIndex++
                    view.showData(data.records)
                }

                override fun onFailure(err: Throwable, msg: String) {
                    // A first-page failure also toasts the server message, while loadData only
                    // reports the error.
                    view.showRefreshError(err)
                    view.showToast(msg)
                }

            })
    }

    /**
     * 刷新更多
     */
    override fun loadData() {
        // There is no reset here: the page number comes from the last successful refreshData or
        // loadData.
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        if (tag != "") {
            params["tag"] = tag
        }
        RetrofitClient.apiCompat.getMineEvaluator(params)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<EvaluatorBaseBean>() {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(data: EvaluatorBaseBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(err: Throwable, msg: String) {
                    view.showRefreshError(err)
                }

            })
    }

    /**
     * This sends no request; the new tag takes effect only on the next refreshData or loadData.
     */
    override fun queryEvaluators(tag: String) {
        this.tag = tag
    }

}
