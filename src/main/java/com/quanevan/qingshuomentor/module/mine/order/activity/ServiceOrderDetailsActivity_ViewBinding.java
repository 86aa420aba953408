/*
 * Looks up the views of the service-order details screen by resource id, stores each one in a
 * field of the activity, and sends taps on fourteen of them to the activity's single
 * onClick(View). The constructor has to run after the layout is inflated. It fails at once with an
 * exception if any id is missing or has an unexpected class. Each tappable view is also kept in a
 * field of this object, so unbind() can null the activity's view fields and detach every listener
 * in one pass. After that the binding cannot be used again.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailArrowItemLayout;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailItemLayout3;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailsTitleView;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderFunctionButton;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.TRatingbar;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the activity can hold this object as a handle and release its views
 * through unbind().
 */
public final class ServiceOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is how a second unbind()
     * call is detected.
     */
    public ServiceOrderDetailsActivity target;

    /**
     * Each of these fields holds a view that got a click listener, typed only as View. They exist
     * so unbind() can remove the listeners, including on the agenda, private-chat and copy views,
     * which have no field on the activity.
     */
    public View viewImgBackRed;
    public View viewImgBack;
    public View viewImgCallNow;
    public View viewOrderRemarkLayout;
    public View viewHeaderSubTitle;
    public View viewEvaluateReplyContent;
    public View viewOrderCallRecordLayout;
    public View viewOrderHistoryRecordLayout;
    public View viewLlOrderCustomer;
    public View viewOrderCustomerLayout;
    public View viewOrderAgreementLayout;
    public View viewTvLookAgenda;
    public View viewTvPrivateChat;
    public View viewTvCopy;

    @UiThread
    public ServiceOrderDetailsActivity_ViewBinding(ServiceOrderDetailsActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window. Calling this before the activity's content view is set makes the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceOrderDetailsActivity_ViewBinding(final ServiceOrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view under source and checks its class in one step. It
        // throws IllegalStateException with the quoted description if the id is absent or the
        // class differs, so a layout change that drops or retypes a view fails here at bind time
        // rather than later as a null or cast error.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        // The field name and the id differ here (titleInfo is bound to order_title), so renaming
        // either side means editing this line.
        target.titleInfo = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleInfo'", PFMTextView.class);
        // Reused for every clickable view. findRequiredView returns a plain View, castView then
        // checks the type for the activity field, and the untyped reference is kept for unbinding.
        View view;
        // The description names both the field and the click method. It only shows up in the
        // exception message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.img_back_red, "field 'imgBackRed' and method 'onClick'");
        target.imgBackRed = Utils.castView(view, R.id.img_back_red, "field 'imgBackRed'", ImageView.class);
        viewImgBackRed = view;
        // ButterKnife's DebouncingOnClickListener ignores a click while an earlier debounced click
        // is still being handled. The flag it checks is shared by all instances, so two of these
        // views tapped in the same instant fire only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so onClick has to tell its fourteen sources
                // apart from that argument.
                target.onClick(v);
            }
        });
        // A second back control wired to the same onClick as img_back_red.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field bindings attach no listener, so they need no matching view field for
        // unbinding.
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.odtv_order_status, "field 'orderStatus'", OrderDetailsTitleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.img_call_now, "field 'imgCallNow' and method 'onClick'");
        // The field is typed TUILinearLayout, so img_call_now must be declared with that class or
        // a subclass, or castView throws.
        target.imgCallNow = Utils.castView(view, R.id.img_call_now, "field 'imgCallNow'", TUILinearLayout.class);
        viewImgCallNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The call-status and countdown texts are display-only here; this binding only stores
        // them.
        target.tvShowCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_show_call_status, "field 'tvShowCallStatus'", PFMTextView.class);
        target.tvDownCount = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'tvDownCount'", PFMTextView.class);
        view = Utils.findRequiredView(source, R.id.order_remark_layout, "field 'orderRemarkLayout' and method 'onClick'");
        // The remark row is an OrderDetailArrowItemLayout, the same class as the call-record and
        // history-record rows further down, and all three route taps to onClick.
        target.orderRemarkLayout = Utils.castView(view, R.id.order_remark_layout, "field 'orderRemarkLayout'", OrderDetailArrowItemLayout.class);
        viewOrderRemarkLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name pfOrderRemake is tied to the pf_order_remake id exactly as spelled;
        // correcting the spelling on one side alone breaks the lookup.
        target.pfOrderRemake = Utils.findRequiredViewAsType(source, R.id.pf_order_remake, "field 'pfOrderRemake'", PFMTextView.class);
        target.menuNameLayout = Utils.findRequiredViewAsType(source, R.id.menu_name_layout, "field 'menuNameLayout'", PFMTextView.class);
        // The avatar, name and number fields are bound to the generic header_image, header_title
        // and header_sub_title ids, not to ids matching their own names.
        target.mentorAvatar = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mentorAvatar'", RoundedImageView.class);
        target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvMentorName'", TUITextView.class);
        // Of the three header views, only the number text is both stored on the activity and
        // clickable.
        view = Utils.findRequiredView(source, R.id.header_sub_title, "field 'tvMentorNumber' and method 'onClick'");
        target.tvMentorNumber = Utils.castView(view, R.id.header_sub_title, "field 'tvMentorNumber'", TUITextView.class);
        viewHeaderSubTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llLookAgendaContainer = Utils.findRequiredViewAsType(source, R.id.ll_look_agenda_container, "field 'llLookAgendaContainer'", LinearLayout.class);
        // The total, used and needed counts are three separate text views; setting their values is
        // left to the activity.
        target.serverTotalNum = Utils.findRequiredViewAsType(source, R.id.pftv_server_total_num, "field 'serverTotalNum'", PFMTextView.class);
        target.serverUsedNum = Utils.findRequiredViewAsType(source, R.id.pftv_server_used_num, "field 'serverUsedNum'", PFMTextView.class);
        target.serverNeedNum = Utils.findRequiredViewAsType(source, R.id.pftv_server_need_num, "field 'serverNeedNum'", PFMTextView.class);
        target.orderEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.order_evaluate_layout, "field 'orderEvaluateLayout'", LinearLayout.class);
        target.evaluateUserAvatar = Utils.findRequiredViewAsType(source, R.id.evaluate_user_avatar, "field 'evaluateUserAvatar'", AppCompatImageView.class);
        target.evaluateUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_user_name, "field 'evaluateUserName'", PFMTextView.class);
        target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", TRatingbar.class);
        target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
        target.recyclerViewEvaluateLabel = Utils.findRequiredViewAsType(source, R.id.recyclerview_evaluate_label, "field 'recyclerViewEvaluateLabel'", DisableRecyclerView.class);
        target.evaluateDate = Utils.findRequiredViewAsType(source, R.id.evaluate_date, "field 'evaluateDate'", TextView.class);
        // Only the reply line of the evaluation block takes taps. The avatar, name, stars,
        // content, labels and date above it are stored without listeners.
        view = Utils.findRequiredView(source, R.id.evaluate_reply_content, "field 'evaluateReplyContent' and method 'onClick'");
        target.evaluateReplyContent = Utils.castView(view, R.id.evaluate_reply_content, "field 'evaluateReplyContent'", TextView.class);
        viewEvaluateReplyContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_call_record_layout, "field 'orderCallRecordLayout' and method 'onClick'");
        target.orderCallRecordLayout = Utils.castView(view, R.id.order_call_record_layout, "field 'orderCallRecordLayout'", OrderDetailArrowItemLayout.class);
        viewOrderCallRecordLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_history_record_layout, "field 'orderHistoryRecordLayout' and method 'onClick'");
        target.orderHistoryRecordLayout = Utils.castView(view, R.id.order_history_record_layout, "field 'orderHistoryRecordLayout'", OrderDetailArrowItemLayout.class);
        viewOrderHistoryRecordLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_order_customer and order_customer_layout each get their own listener, so onClick can
        // receive either of the two views.
        view = Utils.findRequiredView(source, R.id.ll_order_customer, "field 'llOrderCustomer' and method 'onClick'");
        target.llOrderCustomer = Utils.castView(view, R.id.ll_order_customer, "field 'llOrderCustomer'", LinearLayout.class);
        viewLlOrderCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_customer_layout, "field 'orderCustomerLayout' and method 'onClick'");
        target.orderCustomerLayout = Utils.castView(view, R.id.order_customer_layout, "field 'orderCustomerLayout'", PFMTextView.class);
        viewOrderCustomerLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.orderNumberLayout = Utils.findRequiredViewAsType(source, R.id.order_number_layout, "field 'orderNumberLayout'", PFMTextView.class);
        // OrderDetailItemLayout3 is the row class for most price, count and date rows. castView
        // rejects any other class declared under these ids.
        target.orderCreateDateLayout = Utils.findRequiredViewAsType(source, R.id.order_create_date_layout, "field 'orderCreateDateLayout'", OrderDetailItemLayout3.class);
        target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", PFMTextView.class);
        target.menuDiscountLayout = Utils.findRequiredViewAsType(source, R.id.menu_discount_layout, "field 'menuDiscountLayout'", TUITextView.class);
        target.menuServiceStyleLayout = Utils.findRequiredViewAsType(source, R.id.menu_service_style_layout, "field 'menuServiceStyleLayout'", OrderDetailItemLayout3.class);
        target.serviceUnitPriceLayout = Utils.findRequiredViewAsType(source, R.id.service_unit_price_layout, "field 'serviceUnitPriceLayout'", OrderDetailItemLayout3.class);
        target.serviceCouponLayout = Utils.findRequiredViewAsType(source, R.id.service_coupon_layout, "field 'serviceCouponLayout'", OrderDetailItemLayout3.class);
        target.consultServiceDuringLayout = Utils.findRequiredViewAsType(source, R.id.consult_service_during_layout, "field 'consultServiceDuringLayout'", OrderDetailItemLayout3.class);
        target.consultBuyDuringLayout = Utils.findRequiredViewAsType(source, R.id.consult_buy_during_layout, "field 'consultBuyDuringLayout'", OrderDetailItemLayout3.class);
        target.menuBuyCountLayout = Utils.findRequiredViewAsType(source, R.id.menu_buy_count_layout, "field 'menuBuyCountLayout'", OrderDetailItemLayout3.class);
        target.menuCountTodoLayout = Utils.findRequiredViewAsType(source, R.id.menu_count_todo_layout, "field 'menuCountTodoLayout'", OrderDetailItemLayout3.class);
        // The appointment container and its DisableRecyclerView are only located here; no adapter
        // is attached by this binding.
        target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'appointLayout'", LinearLayout.class);
        target.recyclerViewAppoint = Utils.findRequiredViewAsType(source, R.id.recyclerview_appoint, "field 'recyclerViewAppoint'", DisableRecyclerView.class);
        target.orderCommissionRateDate = Utils.findRequiredViewAsType(source, R.id.order_commission_rate_date, "field 'orderCommissionRateDate'", OrderDetailItemLayout3.class);
        target.orderAmountReceivedDate = Utils.findRequiredViewAsType(source, R.id.order_amount_received_date, "field 'orderAmountReceivedDate'", OrderDetailItemLayout3.class);
        view = Utils.findRequiredView(source, R.id.order_agreement_layout, "field 'orderAgreementLayout' and method 'onClick'");
        // The agreement row is the only OrderDetailItemLayout3 here that gets a click listener.
        target.orderAgreementLayout = Utils.castView(view, R.id.order_agreement_layout, "field 'orderAgreementLayout'", OrderDetailItemLayout3.class);
        viewOrderAgreementLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.orderPayLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_layout, "field 'orderPayLayout'", LinearLayout.class);
        target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", OrderDetailItemLayout3.class);
        target.orderPayDate = Utils.findRequiredViewAsType(source, R.id.order_pay_date, "field 'orderPayDate'", OrderDetailItemLayout3.class);
        target.orderConfirmDate = Utils.findRequiredViewAsType(source, R.id.order_confirm_date, "field 'orderConfirmDate'", OrderDetailItemLayout3.class);
        target.orderCompleteDate = Utils.findRequiredViewAsType(source, R.id.order_complete_date, "field 'orderCompleteDate'", OrderDetailItemLayout3.class);
        // Another name/id mismatch: orderConsultRecordContainer is bound to
        // order_consult_status_layout.
        target.orderConsultRecordContainer = Utils.findRequiredViewAsType(source, R.id.order_consult_status_layout, "field 'orderConsultRecordContainer'", LinearLayout.class);
        target.recyclerContentRecord = Utils.findRequiredViewAsType(source, R.id.recycler_content_record, "field 'recyclerContentRecord'", DisableRecyclerView.class);
        target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", PFMTextView.class);
        // The three function buttons are stored as fields only; this binding attaches no click
        // listener to them.
        target.btnFunction1 = Utils.findRequiredViewAsType(source, R.id.btn_function_1, "field 'btnFunction1'", OrderFunctionButton.class);
        target.btnFunction2 = Utils.findRequiredViewAsType(source, R.id.btn_function_2, "field 'btnFunction2'", OrderFunctionButton.class);
        target.btnFunction3 = Utils.findRequiredViewAsType(source, R.id.btn_function_3, "field 'btnFunction3'", OrderFunctionButton.class);
        // From here on, views are bound for clicks only. The description names no field and the
        // activity keeps no reference, so the binding's own field is the only handle for removing
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_look_agenda, "method 'onClick'");
        viewTvLookAgenda = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_chat, "method 'onClick'");
        viewTvPrivateChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        viewTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads this.target into a local before clearing it, so the rest of the method can still
        // null the activity's fields.
        ServiceOrderDetailsActivity target = this.target;
        // A repeated unbind() throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so every later call fails the check above.
        this.target = null;

        // Nulling the bound fields drops the activity's references to the view tree, and any later
        // use of them sees null. This list has to mirror the constructor: a field bound there but
        // missing here keeps its view alive.
        target.titleLayout = null;
        target.titleInfo = null;
        target.imgBackRed = null;
        target.imgBack = null;
        target.orderStatus = null;
        target.scrollView = null;
        target.imgCallNow = null;
        target.tvShowCallStatus = null;
        target.tvDownCount = null;
        target.orderRemarkLayout = null;
        target.pfOrderRemake = null;
        target.menuNameLayout = null;
        target.mentorAvatar = null;
        target.tvMentorName = null;
        target.tvMentorNumber = null;
        target.llLookAgendaContainer = null;
        target.serverTotalNum = null;
        target.serverUsedNum = null;
        target.serverNeedNum = null;
        target.orderEvaluateLayout = null;
        target.evaluateUserAvatar = null;
        target.evaluateUserName = null;
        target.evaluateStar = null;
        target.evaluateContent = null;
        target.recyclerViewEvaluateLabel = null;
        target.evaluateDate = null;
        target.evaluateReplyContent = null;
        target.orderCallRecordLayout = null;
        target.orderHistoryRecordLayout = null;
        target.llOrderCustomer = null;
        target.orderCustomerLayout = null;
        target.orderNumberLayout = null;
        target.orderCreateDateLayout = null;
        target.orderPriceLayout = null;
        target.menuDiscountLayout = null;
        target.menuServiceStyleLayout = null;
        target.serviceUnitPriceLayout = null;
        target.serviceCouponLayout = null;
        target.consultServiceDuringLayout = null;
        target.consultBuyDuringLayout = null;
        target.menuBuyCountLayout = null;
        target.menuCountTodoLayout = null;
        target.appointLayout = null;
        target.recyclerViewAppoint = null;
        target.orderCommissionRateDate = null;
        target.orderAmountReceivedDate = null;
        target.orderAgreementLayout = null;
        target.orderPayLayout = null;
        target.orderPayType = null;
        target.orderPayDate = null;
        target.orderConfirmDate = null;
        target.orderCompleteDate = null;
        target.orderConsultRecordContainer = null;
        target.recyclerContentRecord = null;
        target.functionLayout = null;
        target.tvTotalPrice = null;
        target.btnFunction1 = null;
        target.btnFunction2 = null;
        target.btnFunction3 = null;

        // The listeners capture the activity through the constructor's final target parameter, not
        // through this.target. They must be detached to let go of it, and then each view field is
        // nulled as well.
        viewImgBackRed.setOnClickListener(null);
        viewImgBackRed = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgCallNow.setOnClickListener(null);
        viewImgCallNow = null;
        viewOrderRemarkLayout.setOnClickListener(null);
        viewOrderRemarkLayout = null;
        viewHeaderSubTitle.setOnClickListener(null);
        viewHeaderSubTitle = null;
        viewEvaluateReplyContent.setOnClickListener(null);
        viewEvaluateReplyContent = null;
        viewOrderCallRecordLayout.setOnClickListener(null);
        viewOrderCallRecordLayout = null;
        viewOrderHistoryRecordLayout.setOnClickListener(null);
        viewOrderHistoryRecordLayout = null;
        viewLlOrderCustomer.setOnClickListener(null);
        viewLlOrderCustomer = null;
        viewOrderCustomerLayout.setOnClickListener(null);
        viewOrderCustomerLayout = null;
        viewOrderAgreementLayout.setOnClickListener(null);
        viewOrderAgreementLayout = null;
        viewTvLookAgenda.setOnClickListener(null);
        viewTvLookAgenda = null;
        viewTvPrivateChat.setOnClickListener(null);
        viewTvPrivateChat = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
    }
}
