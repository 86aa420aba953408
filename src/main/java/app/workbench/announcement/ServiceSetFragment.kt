/*
 * Shows a list of service entries in a RecyclerView, loaded through the presenter with the type
 * from the fragment arguments and filled in via showServiceList. Row actions come through the
 * strategy's click listener: edit opens another screen, while status toggling and deletion go
 * through the presenter. Bus events do the rest: one reloads the list, one turns on drag sorting,
 * and one turns it off and sends the current row order to the server. The two sorting events act
 * only when the type is 1.
 */
package app.workbench.announcement

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AppEventBus
import app.analytics.Event
import app.core.callback.BaseMvpFragment
import app.mine.adapter.ServiceSetStrategy
import app.mine.contract.ServiceSetContact
import app.mine.presenter.ServiceSetPresenter
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder
import app.rx.SchedulerTransformer
import app.workbench.adapter.DragSortCallback
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.activity.ServicePlanActivity
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean
import kotlinx.android.synthetic.main.common_recycle.*

/**
 * 服务设置
 */
class ServiceSetFragment : BaseMvpFragment<ServiceSetPresenter>(), ServiceSetContact.View,
    ServiceSetStrategy.ServiceSetOnClickListener {

    companion object {

        const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun newInstance(type: Int): ServiceSetFragment {
            val bundle = Bundle()
            bundle.putInt(EXTRA_TYPE, type)
            val fragment = ServiceSetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var strategy: ServiceSetStrategy
    lateinit var adapter: FasterAdapter<ServiceInfoBean>

    private var extraType: Int = -1
    // Kept so that bus events can switch dragging on and off after setup; it is null until
    // onViewCreated runs.
    private var callback: DragSortCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context)
        recycler_content.addItemDecoration(DividerBuilder().build())

        strategy = ServiceSetStrategy()
        strategy.setServiceSetOnClickListener(this)

        adapter = FasterAdapter.Builder<ServiceInfoBean>()
            .build()

        // The drag callback gets the same adapter the list displays, whose items the save step
        // later reads.
        callback = DragSortCallback(adapter)
        val helper = ItemTouchHelper(callback!!)
        helper.attachToRecyclerView(recycler_content)

        recycler_content.adapter = adapter

        // Must be read before loadPageData, which sends this type to the presenter; arguments!!
        // throws if no arguments were set.
        extraType = arguments!!.getInt(EXTRA_TYPE, -1)
        loadPageData()
    }

    override fun showServiceList(list: List<ServiceInfoBean>) {
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    private fun loadPageData() {
        presenter.getServiceList(extraType)
    }

    override fun onEventReceived(event: Event<*>?) {
        // event!! throws on a null event.
        if (event!!.tag == "update_service") {
            loadPageData()
        } else if (event.tag == "setting_sort") {
            if (extraType == 1) callback?.setDragEnabled(true)
        } else if (event.tag == "save_setting_sort" && extraType == 1) {
            Log.d("TAG", "onEventReceived: SAVE_SETTING_SORT")
            callback?.setDragEnabled(false)
            val params = HashMap<String, Int>()
            var index = 0
            // Each non-null row's position becomes its sortOrder: rows with ids 7 and 9 give
            // sorts[0].id=7, sorts[0].sortOrder=0, sorts[1].id=9, sorts[1].sortOrder=1.
            for (item in adapter.items.filterNotNull()) {
                params["sorts[$index].id"] = item.data.id!!.toInt()
                params["sorts[$index].sortOrder"] = index
                index++
            }
            Log.d("TAG", "onEventReceived: $params")
            val observable =
                RetrofitClient.getApiCompat().editMenuSort(params, App.deviceTokenJson, App.headToken)
            observable
                .compose(SchedulerTransformer())
                .subscribe(object : CompatResponseObserver<Any>() {

                    override fun onSuccess(data: Any?, msg: String?) {
                        showToast(msg)
                    }

                    override fun onFinish() {
                    }

                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycle
    }


    override fun onEdit(data: ServiceInfoBean, position: Int) {
        ServicePlanActivity.start(context!!, data)
    }


    override fun onUpdate(data: ServiceInfoBean, position: Int) {
        // Flips the status: 0 becomes 1 and any other value becomes 0. The callback posts
        // update_service, the same tag onEventReceived answers by reloading the list.
        val status = if (data.status == 0) 1 else 0
        presenter.updateService(status, data.id!!) { AppEventBus.postTag("update_service") }
    }


    override fun onDelete(data: ServiceInfoBean, position: Int) {
        // A delete removes only the row holding the deleted item; the list is not reloaded.
        presenter.deleteService(data.id!!) {
            // Matched by identity, so only the exact object shown in a row counts; if it is gone,
            // index is -1 and nothing is removed.
            val index = adapter.items.indexOfFirst { it?.data === data }
            if (index >= 0) adapter.removeItem(index)
        }
    }
}
