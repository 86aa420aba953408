package app.chat.contract;

import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.chat.bean.CouponBean;

import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.core.callback.MvpContract;

/**
 * ★ 优惠券界面
 */
public interface CouponContract {

    interface View2 extends MvpContract.View2 {

        void showServiceSetUp(ServiceSetUpBean serviceSetUpBean);

        /**
         * Receives a page count, not a coupon count.
         */
        void showCount(int pageCount);

    }

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * Coupons are looked up by long user id, while loadCoupon looks up a single coupon by its
         * code string.
         */
        public abstract void loadCoupons(long userId);

        /**
         * The claimed count comes back through the callback as an Integer.
         */
        public abstract void receiveCoupon(long sysUserCouponId, Callback2<Integer> successCount);

        public abstract void loadCoupon(String couponCode, Callback2<CouponBean> couponCallback);

        public abstract void loadServiceSetUp();
    }
}
