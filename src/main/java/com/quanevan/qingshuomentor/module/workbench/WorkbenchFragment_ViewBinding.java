/*
 * Finds the workbench screen's views under a root view the caller supplies, stores most of them in
 * the fragment's fields, and sends clicks from twenty-six controls to one fragment handler,
 * onViewClicked. The constructor does every lookup at once, so the layout must contain each listed
 * id; a missing id, or a view of the wrong class, throws. A view that is both a field and a click
 * target is held twice: cast into the fragment field, and as a plain View here that is used only
 * to detach its listener. unbind clears the fragment's fields first, then the listeners, and can
 * run once per binding.
 */
package com.quanevan.qingshuomentor.module.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gongwen.marqueen.MarqueeView;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.WorkbenchRocketView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    /**
     * This field is non-null from construction until unbind; null is how unbind knows the bindings
     * were already cleared.
     */
    public WorkbenchFragment target;
    /**
     * Plain View references to every clicked control, kept so that unbind can remove their
     * listeners. Controls bound only for clicks, from btnAnnounce onward, have no fragment field
     * and are reachable only through these.
     */
    public View btnUpdateOrder, tvOpenConsult, switchConsult, switchRecommend, switchPour, switchHeart, imgOpenBox, tvCustomer, btnAnnounce, btnVipRecommend, imgAnnouncement, tvCustomerService, btnOrderTotal, btnOrderWaitConfirm, btnOrderWaitPay, btnOrderWaitService, btnOrderWaitBackMessage, btnOrderRefunding, btnRank, tvEvaluate, tvHeart, imgQuestionConsult, imgQuestionRecommend, imgQuestionPour, imgQuestionHeart, btnJournal;

    @UiThread
    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        this.target = target;
        // The description string names both the field and the method, so an error for a missing id
        // says which binding failed.
        btnUpdateOrder = Utils.findRequiredView(source, R.id.btn_update_order, "field 'imgUpdate' and method 'onViewClicked'");
        // castView checks the class: if btn_update_order is not an AppCompatImageView, this
        // throws. The fragment field and btnUpdateOrder end up as the same view object.
        target.imgUpdate = Utils.castView(btnUpdateOrder, R.id.btn_update_order, "field 'imgUpdate'", AppCompatImageView.class);
        // The debouncing listener filters rapid repeat clicks before they reach the handler.
        btnUpdateOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener in this constructor calls this same method, so the fragment has
                // to branch on the clicked view's id to know which control fired.
                target.onViewClicked(view);
            }
        });
        // These lookups attach no listener, so unbind only has to null the matching fragment
        // fields.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        target.netScroll = Utils.findRequiredViewAsType(source, R.id.net_scroll, "field 'netScroll'", NestedScrollView.class);
        // The five order counters are typed as PFMTextView; a layout that declares any of them as
        // another class fails here.
        target.pfOrderWaitConfirmNum = Utils.findRequiredViewAsType(source, R.id.pf_order_wait_confirm_num, "field 'pfOrderWaitConfirmNum'", PFMTextView.class);
        target.pfOrderWaitPayNum = Utils.findRequiredViewAsType(source, R.id.pf_order_wait_pay_num, "field 'pfOrderWaitPayNum'", PFMTextView.class);
        target.pfOrderWaitServiceNum = Utils.findRequiredViewAsType(source, R.id.pf_order_wait_service_num, "field 'pfOrderWaitServiceNum'", PFMTextView.class);
        target.pfOrderWaitBackMessageNum = Utils.findRequiredViewAsType(source, R.id.pf_order_wait_back_message, "field 'pfOrderWaitBackMessageNum'", PFMTextView.class);
        target.pfOrderRefundingNum = Utils.findRequiredViewAsType(source, R.id.pf_order_refunding_num, "field 'pfOrderRefundingNum'", PFMTextView.class);
        // The same pattern as the update button: look the view up once, cast it into the
        // fragment's field, then attach the shared click handler.
        tvOpenConsult = Utils.findRequiredView(source, R.id.tv_open_consult, "field 'tvOpenConsult' and method 'onViewClicked'");
        target.tvOpenConsult = Utils.castView(tvOpenConsult, R.id.tv_open_consult, "field 'tvOpenConsult'", TUITextView.class);
        tvOpenConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tvReward is bound as a MarqueeView despite its tv prefix, so the layout must declare
        // that class for this id.
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", MarqueeView.class);
        // Each of the four switches is stored in the fragment as a TUIImageView and also routed to
        // onViewClicked. Any toggling happens in the fragment, not in this binding.
        switchConsult = Utils.findRequiredView(source, R.id.switch_consult, "field 'switchConsult' and method 'onViewClicked'");
        target.switchConsult = Utils.castView(switchConsult, R.id.switch_consult, "field 'switchConsult'", TUIImageView.class);
        switchConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        switchRecommend = Utils.findRequiredView(source, R.id.switch_recommend, "field 'switchRecommend' and method 'onViewClicked'");
        target.switchRecommend = Utils.castView(switchRecommend, R.id.switch_recommend, "field 'switchRecommend'", TUIImageView.class);
        switchRecommend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        switchPour = Utils.findRequiredView(source, R.id.switch_pour, "field 'switchPour' and method 'onViewClicked'");
        target.switchPour = Utils.castView(switchPour, R.id.switch_pour, "field 'switchPour'", TUIImageView.class);
        switchPour.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        switchHeart = Utils.findRequiredView(source, R.id.switch_heart, "field 'switchHeart' and method 'onViewClicked'");
        target.switchHeart = Utils.castView(switchHeart, R.id.switch_heart, "field 'switchHeart'", TUIImageView.class);
        switchHeart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These containers are bound only as fields. For llSwitchPourContainer the field name and
        // the id (ll_pour_container) differ, so a search by one name will not find the other.
        target.llSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_switch_container, "field 'llSwitchContainer'", LinearLayout.class);
        target.llSwitchCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_switch_comment_container, "field 'llSwitchCommentContainer'", LinearLayout.class);
        target.llSwitchPourContainer = Utils.findRequiredViewAsType(source, R.id.ll_pour_container, "field 'llSwitchPourContainer'", LinearLayout.class);
        target.llHeartContainer = Utils.findRequiredViewAsType(source, R.id.ll_heart_container, "field 'llHeartContainer'", LinearLayout.class);
        // The field indexRocketView is filled from the id view_rocket and must be a
        // WorkbenchRocketView.
        target.indexRocketView = Utils.findRequiredViewAsType(source, R.id.view_rocket, "field 'indexRocketView'", WorkbenchRocketView.class);
        // The box image is cast to a plain ImageView, so any ImageView subclass in the layout is
        // accepted.
        imgOpenBox = Utils.findRequiredView(source, R.id.img_open_box, "field 'imgOpenBox' and method 'onViewClicked'");
        target.imgOpenBox = Utils.castView(imgOpenBox, R.id.img_open_box, "field 'imgOpenBox'", ImageView.class);
        imgOpenBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Six statistics text views, bound only as fields. The fragment sets their text, and
        // unbind nulls each one.
        target.tvFallOf = Utils.findRequiredViewAsType(source, R.id.tv_fall_of, "field 'tvFallOf'", PFMTextView.class);
        target.tvRefundOf = Utils.findRequiredViewAsType(source, R.id.tv_refund_of, "field 'tvRefundOf'", PFMTextView.class);
        target.tvPlanOf = Utils.findRequiredViewAsType(source, R.id.tv_plan_of, "field 'tvPlanOf'", PFMTextView.class);
        target.tvAverageDuration = Utils.findRequiredViewAsType(source, R.id.tv_average_duration, "field 'tvAverageDuration'", PFMTextView.class);
        target.tvLongCustomer = Utils.findRequiredViewAsType(source, R.id.tv_long_customer, "field 'tvLongCustomer'", PFMTextView.class);
        target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", PFMTextView.class);
        // tvCustomer is the last view that is both a fragment field and a click target; the
        // lookups after it bind clicks only.
        tvCustomer = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
        target.tvCustomer = Utils.castView(tvCustomer, R.id.tv_customer, "field 'tvCustomer'", TUITextView.class);
        tvCustomer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here on, views are bound only for clicks. The fragment keeps no reference to them
        // and sees them only as the argument passed to onViewClicked.
        btnAnnounce = Utils.findRequiredView(source, R.id.btn_announce, "method 'onViewClicked'");
        btnAnnounce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnVipRecommend = Utils.findRequiredView(source, R.id.btn_vip_recommend, "method 'onViewClicked'");
        btnVipRecommend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        imgAnnouncement = Utils.findRequiredView(source, R.id.img_announcement, "method 'onViewClicked'");
        imgAnnouncement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tvCustomerService = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
        tvCustomerService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The order buttons share the handler with everything else, so the fragment must
        // distinguish total, wait-confirm, wait-pay, wait-service, wait-back-message and refunding
        // by id.
        btnOrderTotal = Utils.findRequiredView(source, R.id.btn_order_total, "method 'onViewClicked'");
        btnOrderTotal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnOrderWaitConfirm = Utils.findRequiredView(source, R.id.btn_order_wait_confirm, "method 'onViewClicked'");
        btnOrderWaitConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnOrderWaitPay = Utils.findRequiredView(source, R.id.btn_order_wait_pay, "method 'onViewClicked'");
        btnOrderWaitPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnOrderWaitService = Utils.findRequiredView(source, R.id.btn_order_wait_service, "method 'onViewClicked'");
        btnOrderWaitService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnOrderWaitBackMessage = Utils.findRequiredView(source, R.id.btn_order_wait_back_message, "method 'onViewClicked'");
        btnOrderWaitBackMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnOrderRefunding = Utils.findRequiredView(source, R.id.btn_order_refunding, "method 'onViewClicked'");
        btnOrderRefunding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnRank = Utils.findRequiredView(source, R.id.btn_rank, "method 'onViewClicked'");
        btnRank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tvEvaluate = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
        tvEvaluate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tvHeart = Utils.findRequiredView(source, R.id.tv_heart, "method 'onViewClicked'");
        tvHeart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The four question icons are click-only, like the buttons above, and report to the same
        // handler.
        imgQuestionConsult = Utils.findRequiredView(source, R.id.img_question_consult, "method 'onViewClicked'");
        imgQuestionConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        imgQuestionRecommend = Utils.findRequiredView(source, R.id.img_question_recommend, "method 'onViewClicked'");
        imgQuestionRecommend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        imgQuestionPour = Utils.findRequiredView(source, R.id.img_question_pour, "method 'onViewClicked'");
        imgQuestionPour.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        imgQuestionHeart = Utils.findRequiredView(source, R.id.img_question_heart, "method 'onViewClicked'");
        imgQuestionHeart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This is the last binding. If any lookup above threw, the constructor never completes and
        // no Unbinder is returned, so listeners already attached stay in place.
        btnJournal = Utils.findRequiredView(source, R.id.btn_journal, "method 'onViewClicked'");
        btnJournal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        WorkbenchFragment target = this.target;
        // A second call throws instead of doing nothing, so double unbinding shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the other steps, so the binding counts as cleared from here
        // on.
        this.target = null;
        // Nulling the fragment's view fields drops its hold on the old view tree. Fragment code
        // that reads these fields after unbind gets null.
        target.imgUpdate = null;
        target.swipeLayout = null;
        target.netScroll = null;
        target.pfOrderWaitConfirmNum = null;
        target.pfOrderWaitPayNum = null;
        target.pfOrderWaitServiceNum = null;
        target.pfOrderWaitBackMessageNum = null;
        target.pfOrderRefundingNum = null;
        target.tvOpenConsult = null;
        target.tvReward = null;
        target.switchConsult = null;
        target.switchRecommend = null;
        target.switchPour = null;
        target.switchHeart = null;
        target.llSwitchContainer = null;
        target.llSwitchCommentContainer = null;
        target.llSwitchPourContainer = null;
        target.llHeartContainer = null;
        target.indexRocketView = null;
        target.imgOpenBox = null;
        target.tvFallOf = null;
        target.tvRefundOf = null;
        target.tvPlanOf = null;
        target.tvAverageDuration = null;
        target.tvLongCustomer = null;
        target.tvEvaluateNum = null;
        target.tvCustomer = null;

        // Each anonymous listener captures the fragment, so detaching it removes the reference
        // from the view back to the fragment. Then the local View field is cleared.
        btnUpdateOrder.setOnClickListener(null);
        btnUpdateOrder = null;
        tvOpenConsult.setOnClickListener(null);
        tvOpenConsult = null;
        switchConsult.setOnClickListener(null);
        switchConsult = null;
        switchRecommend.setOnClickListener(null);
        switchRecommend = null;
        switchPour.setOnClickListener(null);
        switchPour = null;
        switchHeart.setOnClickListener(null);
        switchHeart = null;
        imgOpenBox.setOnClickListener(null);
        imgOpenBox = null;
        tvCustomer.setOnClickListener(null);
        tvCustomer = null;
        // For click-only views, detaching the listener and clearing the local reference is all
        // that is needed, because the fragment has no field for them.
        btnAnnounce.setOnClickListener(null);
        btnAnnounce = null;
        btnVipRecommend.setOnClickListener(null);
        btnVipRecommend = null;
        imgAnnouncement.setOnClickListener(null);
        imgAnnouncement = null;
        tvCustomerService.setOnClickListener(null);
        tvCustomerService = null;
        // The six order buttons are released the same way, each listener detached before its
        // reference is cleared.
        btnOrderTotal.setOnClickListener(null);
        btnOrderTotal = null;
        btnOrderWaitConfirm.setOnClickListener(null);
        btnOrderWaitConfirm = null;
        btnOrderWaitPay.setOnClickListener(null);
        btnOrderWaitPay = null;
        btnOrderWaitService.setOnClickListener(null);
        btnOrderWaitService = null;
        btnOrderWaitBackMessage.setOnClickListener(null);
        btnOrderWaitBackMessage = null;
        btnOrderRefunding.setOnClickListener(null);
        btnOrderRefunding = null;
        btnRank.setOnClickListener(null);
        btnRank = null;
        tvEvaluate.setOnClickListener(null);
        tvEvaluate = null;
        tvHeart.setOnClickListener(null);
        tvHeart = null;
        imgQuestionConsult.setOnClickListener(null);
        imgQuestionConsult = null;
        imgQuestionRecommend.setOnClickListener(null);
        imgQuestionRecommend = null;
        imgQuestionPour.setOnClickListener(null);
        imgQuestionPour = null;
        imgQuestionHeart.setOnClickListener(null);
        imgQuestionHeart = null;
        // The last release: after this line, neither the binding nor any listener holds the
        // fragment or its views.
        btnJournal.setOnClickListener(null);
        btnJournal = null;
    }
}
