/*
 * Service plan contract: the view receives expertise areas and recharge info after loadPlan, and
 * submitPlan takes a map of parameters whose keys this interface does not fix.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertiseStrategyBean
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean

interface ServicePlanContact {
    interface View : MvpContract.View2 {
        fun showExpertiseAreas(list: List<AreasExpertiseStrategyBean>)
        fun showRechargeInfo(bean: RechargeInfoBean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadPlan()
        abstract fun submitPlan(params: Map<String, Any?>)
    }
}
