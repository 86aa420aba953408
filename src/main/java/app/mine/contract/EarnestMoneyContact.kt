package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean

/**
 * Links the earnest money view to its presenter; asset data arrives through two separate
 * callbacks.
 */
interface EarnestMoneyContact {
    interface View : MvpContract.View2 {
        fun showAsset(bean: MineAssetBean)
        fun showDepositSuccess()
        fun showAssetDetail(bean: MineAssetBean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAsset()
        /**
         * The pay type is an Int, together with whether the balance is used.
         */
        abstract fun payDeposit(payType: Int,useBalance:Boolean)
        abstract fun loadDeposit()
    }
}
