/*
 * Declares a client list view with an extra showClients call, and a list presenter for it that
 * queries by a keyword plus an integer type.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.workbench.bean.ClientBean
import app.core.callback.BaseListPresenter
import app.core.callback.ListView

interface ClientContract {
    interface ClientView : ListView<ClientBean> {
        fun showClients(clients: List<ClientBean>)
    }

    abstract class ClientPresenter : BaseListPresenter<ClientView>() {
        open abstract fun queryClients(keyword: String, type: Int)
    }
}
