/*
 * Loads one order by id, lays it out and keeps it current. onContentViewSet wires three list
 * adapters and sends the detail, call-count and call-status requests at once.
 * showServiceOrderDetails stores the details, fills every section, rebuilds the bottom buttons
 * from the status and starts the confirm countdown. Click handlers and later callbacks all read
 * those stored details, so every click except back does nothing until they arrive. The details
 * reload on order-change events and when the countdown ends; a returned remark updates both the
 * view and the stored details.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.order.bean.BespeakTimeBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.EvaluateList;
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean;
import com.quanevan.qingshuomentor.module.mine.order.dialog.EvaluateReplyDialog;
import com.quanevan.qingshuomentor.module.mine.order.dialog.OrderCallDialog;
import com.quanevan.qingshuomentor.module.mine.order.dialog.OrderHandlerDialog;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailArrowItemLayout;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailItemLayout3;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailsTitleView;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderFunctionButton;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.TRatingbar;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;

import app.analytics.Event;
import app.call.AgoraManager;
import app.call.state.ImUtils;
import app.constants.ConsultTypes;
import app.decoration.RecyclerUtils;
import app.mine.order.contacts.ServiceOrderDetailsContacts;
import app.mine.order.item.BespeakTimeStrategy;
import app.mine.order.item.OrderConsultRecordStrategy;
import app.mine.order.item.OrderEvaluateLabelStrategy;
import app.mine.order.presenter.ServiceOrderDetailsPresenterImpl;
import app.model.UploadBatch;
import app.recycler.adapter.FasterAdapter;
import app.util.ActivityNavigator;
import app.util.CallRouter;
import app.util.SingleClickListener;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 服务订单详情, opened with the order id under "extra_order_id" (order lists, order notices and the
 * order cards of a chat): the order's status, the client (call, chat, history), the schedule, the
 * review and its reply, the remark, the call log, the consultation records and the order's figures;
 * the bottom buttons act on the order as its status allows.
 */
@SuppressLint("NonConstantResourceId")
public class ServiceOrderDetailsActivity extends MVPActivity<ServiceOrderDetailsPresenterImpl>
        implements ServiceOrderDetailsContacts.View {
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    public LinearLayout titleLayout;
    public PFMTextView titleInfo;
    public ImageView imgBackRed;
    public ImageView imgBack;
    public OrderDetailsTitleView orderStatus;
    public MonitorNestedScrollView scrollView;
    public TUILinearLayout imgCallNow;
    public PFMTextView tvShowCallStatus;
    public PFMTextView tvDownCount;
    public OrderDetailArrowItemLayout orderRemarkLayout;
    public PFMTextView pfOrderRemake;
    public PFMTextView menuNameLayout;
    public RoundedImageView mentorAvatar;
    public TUITextView tvMentorName;
    public TUITextView tvMentorNumber;
    public LinearLayout llLookAgendaContainer;
    public PFMTextView serverTotalNum;
    public PFMTextView serverUsedNum;
    public PFMTextView serverNeedNum;
    public LinearLayout orderEvaluateLayout;
    public AppCompatImageView evaluateUserAvatar;
    public PFMTextView evaluateUserName;
    public TRatingbar evaluateStar;
    public TextView evaluateContent;
    public DisableRecyclerView recyclerViewEvaluateLabel;
    public TextView evaluateDate;
    public TextView evaluateReplyContent;
    public OrderDetailArrowItemLayout orderCallRecordLayout;
    public OrderDetailArrowItemLayout orderHistoryRecordLayout;
    public LinearLayout llOrderCustomer;
    public PFMTextView orderCustomerLayout;
    public PFMTextView orderNumberLayout;
    public OrderDetailItemLayout3 orderCreateDateLayout;
    public PFMTextView orderPriceLayout;
    public TUITextView menuDiscountLayout;
    public OrderDetailItemLayout3 menuServiceStyleLayout;
    public OrderDetailItemLayout3 serviceUnitPriceLayout;
    public OrderDetailItemLayout3 serviceCouponLayout;
    public OrderDetailItemLayout3 consultServiceDuringLayout;
    public OrderDetailItemLayout3 consultBuyDuringLayout;
    public OrderDetailItemLayout3 menuBuyCountLayout;
    public OrderDetailItemLayout3 menuCountTodoLayout;
    public LinearLayout appointLayout;
    public DisableRecyclerView recyclerViewAppoint;
    public OrderDetailItemLayout3 orderCommissionRateDate;
    public OrderDetailItemLayout3 orderAmountReceivedDate;
    public OrderDetailItemLayout3 orderAgreementLayout;
    public LinearLayout orderPayLayout;
    public OrderDetailItemLayout3 orderPayType;
    public OrderDetailItemLayout3 orderPayDate;
    public OrderDetailItemLayout3 orderConfirmDate;
    public OrderDetailItemLayout3 orderCompleteDate;
    public LinearLayout orderConsultRecordContainer;
    public DisableRecyclerView recyclerContentRecord;
    public LinearLayout functionLayout;
    public PFMTextView tvTotalPrice;
    public OrderFunctionButton btnFunction1;
    public OrderFunctionButton btnFunction2;
    public OrderFunctionButton btnFunction3;

    /**
     * -1 when the extra is missing; that value still goes to every presenter call.
     */
    private long orderId = -1;
    /**
     * Null until the first showServiceOrderDetails; onClick returns early while it is null.
     */
    private OrderDetailsBean details;
    private final BespeakTimeStrategy appointStrategy = new BespeakTimeStrategy(0);
    private final OrderConsultRecordStrategy recordStrategy = new OrderConsultRecordStrategy();
    private final OrderEvaluateLabelStrategy labelStrategy = new OrderEvaluateLabelStrategy();
    /**
     * Each adapter is created with the activity and attached in onContentViewSet; later loads only
     * replace their items.
     */
    private final FasterAdapter<BespeakTimeBean> appointAdapter = new FasterAdapter.Builder<BespeakTimeBean>().build();
    private final FasterAdapter<OrderDetailsConsultRecordBean> recordAdapter = new FasterAdapter.Builder<OrderDetailsConsultRecordBean>().build();
    private final FasterAdapter<String> labelAdapter = new FasterAdapter.Builder<String>().build();

    /**
     * Takes any Context and sets no slide transition, unlike the start methods of the refund and
     * price screens.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, ServiceOrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_service_order_details;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, -1);
        // The lists are wired before any data arrives, so the replaceData calls in
        // showServiceOrderDetails have adapters to fill; the label list scrolls horizontally.
        recyclerViewAppoint.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAppoint.setAdapter(appointAdapter);
        recyclerContentRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerContentRecord.setAdapter(recordAdapter);
        recyclerViewEvaluateLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewEvaluateLabel.setAdapter(labelAdapter);
        // A tap on a record row opens the record screen for that record's id. A tap on an image
        // wraps its single path in a one-item UploadBatch so the album preview can show it.
        recordStrategy.setListener(new OrderConsultRecordStrategy.OrderConsultRecordListener() {
            @Override
            public void onRecordClick(int recordId) {
                SubmitConsultRecordActivity.Companion.start(ServiceOrderDetailsActivity.this, recordId);
            }

            @Override
            public void onImageClick(int index, String imgPath) {
                UploadBatch batch = new UploadBatch();
                UploadBatch.UploadItem item = new UploadBatch.UploadItem();
                item.setName(imgPath);
                // The single item is copied into an ArrayList because Collections.singletonList is
                // fixed-size.
                batch.setItems(new ArrayList<>(Collections.singletonList(item)));
                PhotoAlbumPreviewActivity.start(ServiceOrderDetailsActivity.this, batch, false);
            }
        });
        // The three requests go out together and their answers arrive separately; the loading
        // dialog covers the wait for the details.
        showLoadingDialog("");
        presenter.getOrderDetailsInfo(String.valueOf(orderId));
        presenter.getCallCount(orderId);
        presenter.queryCallStatus(String.valueOf(orderId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // after the presenter is detached: a status query still on its way re-arms the poll when it ends
        presenter.cancelCountDown();
        presenter.cancelTimer();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // what other order screens changed (price, refund, records, confirmation) shows here too
        if ("order_content_change".equals(event.tag) || "mine_order_refresh_confirm_order".equals(event.tag)) {
            // Only the details reload here; the call count and call status are not requested
            // again.
            presenter.getOrderDetailsInfo(String.valueOf(orderId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 20001 that carries data updates the remark, both on screen and
        // in the held details, so the next remark edit starts from the new text.
        if (resultCode == 20001 && data != null) {
            pfOrderRemake.setText(data.getStringExtra("EXTRA_ORDER_REMAKE"));
            details.remark = data.getStringExtra("EXTRA_ORDER_REMAKE");
        }
    }

    public void onClick(View v) {
        // Back works even before the details load; every other action needs them.
        if (v.getId() == R.id.img_back || v.getId() == R.id.img_back_red) {
            finish();
            return;
        }
        if (details == null) return;
        switch (v.getId()) {
            case R.id.img_call_now:
                // The dialog offers a phone call or a voice call, and the order's client photo is
                // passed to it.
                OrderCallDialog dialog = new OrderCallDialog(this, details.userPhotoUrl);
                dialog.setOrderCallClickListener(new OrderCallDialog.OrderCallClickListener() {
                    @Override
                    public void onCallPhone() {
                        showLoadingDialog("");
                        // The dialer opens only after the presenter reports success through
                        // showCallPlaced.
                        presenter.callNowPhone(orderId);
                    }

                    @Override
                    public void onCallRadio() {
                        // one call at a time, as the chat screens do
                        if (AgoraManager.getRoomConfig() != null) {
                            showToast("您正在通话，请结束后再拨打");
                            return;
                        }
                        // Once the presenter returns a channel, CallRouter starts the voice call
                        // to the client's user id, with this order id attached.
                        presenter.getVoiceChannel(details.userQingshuoNo, bean -> CallRouter.routeCall(
                                ServiceOrderDetailsActivity.this, bean.channel, String.valueOf(details.userId),
                                ImUtils.formatId(details.userId), false, orderId));
                    }
                });
                dialog.show();
                break;
            case R.id.order_remark_layout:
                // A null remark is passed as empty text.
                OrderRemarkActivity.Companion.start(this, orderId, details.remark == null ? "" : details.remark);
                break;
            case R.id.evaluate_reply_content:
                // This view sits inside the review section, which showEvaluate shows only when at
                // least one review exists; only the first review is used.
                final EvaluateList evaluate = details.evaluateList.get(0);
                // Once a reply exists, the line only shows it, and no second reply dialog opens.
                if (evaluate.afterComment != null && !evaluate.afterComment.isEmpty()) return;
                EvaluateReplyDialog replyDialog = new EvaluateReplyDialog(this);
                replyDialog.setRefundReasonOnClickListener(reply -> {
                    showLoadingDialog("");
                    // evaluateId is cast to int for the presenter call.
                    presenter.evaluateReplyUser((int) evaluate.evaluateId, reply);
                });
                replyDialog.show();
                break;
            case R.id.order_call_record_layout:
                CallRecordActivity.Companion.start(this, orderId);
                break;
            case R.id.order_history_record_layout:
            // All four views open the client's consultation history by user id.
            case R.id.ll_order_customer:
            case R.id.order_customer_layout:
            case R.id.header_sub_title:
                HistoryConsultRecordActivity.start(this, details.userId);
                break;
            case R.id.order_agreement_layout:
                showLoadingDialog("");
                presenter.getOrderAgreement(orderId);
                break;
            case R.id.tv_look_agenda:
                LookAgendaActivity.Companion.start(this, orderId);
                break;
            case R.id.tv_private_chat:
                FaceUserChatActivity.start(this, details.userId, ImUtils.formatId(details.userId), details.userNickname);
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as plain text, with "number" as the clip label.
                clipboard.setPrimaryClip(ClipData.newPlainText("number", details.number));
                showToast("复制成功");
                break;
        }
    }

    @Override
    public void showServiceOrderDetails(OrderDetailsBean details) {
        this.details = details;
        orderStatus.setStatus(details.status);
        ImageLoader.with(this).load(details.userPhotoUrl).placeholder(R.drawable.avatar_rect_placeholder).into(mentorAvatar);
        // With a remark name set, the remark is shown followed by the nickname in parentheses:
        // remark A and nickname B give A(B). Otherwise only the nickname is shown.
        tvMentorName.setText(details.userRemark == null || details.userRemark.isEmpty()
                ? details.userNickname : details.userRemark + "(" + details.userNickname + ")");
        tvMentorNumber.setText("情说号：" + details.userQingshuoNo);
        orderCustomerLayout.setText(details.userNickname);
        pfOrderRemake.setText(details.remark);
        menuNameLayout.setText(details.menuTitle);
        serverTotalNum.setText("共" + details.consultCount + "次");
        // The used count is derived: 5 bought with 2 remaining shows 已服务3次.
        serverUsedNum.setText("已服务" + (details.consultCount - details.remainCount) + "次");
        serverNeedNum.setText("剩余" + details.remainCount + "次");
        orderNumberLayout.setText(details.number);
        orderCreateDateLayout.setContentText(details.createdAt);
        orderPriceLayout.setText("¥" + TimeFormatter.formatTwoDecimalsDown(details.actualPrice));
        // Only whether a coupon id is present is shown, not any amount.
        menuDiscountLayout.setText(details.couponId == null ? "" : "已使用优惠券");
        menuServiceStyleLayout.setContentText(ConsultTypes.typeName(details.methodId));
        serviceUnitPriceLayout.setContentText(details.unitPrice);
        serviceCouponLayout.setContentText(details.divide);
        // The value is treated as seconds and cast to long before the ×1000, so the product is
        // computed in long; 90 gives 90000 ms.
        consultServiceDuringLayout.setContentText(TimeFormatter.formatDurationChinese((long) details.consultTotalTime * 1000));
        // time is divided by 60 before 分钟 is appended; with an integer time the remainder is
        // dropped, so 150 gives 2分钟.
        consultBuyDuringLayout.setContentText(details.time / 60 + "分钟");
        menuBuyCountLayout.setContentText(String.valueOf(details.consultCount));
        menuCountTodoLayout.setContentText(String.valueOf(details.remainCount));
        // The stored fraction is scaled by 100 before the % sign is added, so 0.3 shows as 30
        // percent.
        orderCommissionRateDate.setContentText(TimeFormatter.formatTwoDecimalsDown(details.mentorEarnPercent * 100) + "%");
        orderAmountReceivedDate.setContentText("¥" + TimeFormatter.formatTwoDecimalsDown(details.mentorIncome));
        // The pay section is hidden for status 0, the status whose only button is the price
        // change.
        orderPayLayout.setVisibility(details.status == 0 ? View.GONE : View.VISIBLE);
        orderPayType.setContentText(details.payWay);
        orderPayDate.setContentText(details.createdAt);
        orderConfirmDate.setContentText(details.confirmTime);
        orderCompleteDate.setContentText(details.completeTime);
        // Each list section is hidden when its list is null or empty, and the list is refilled on
        // every load.
        boolean hasAppoint = details.appointmentList != null && !details.appointmentList.isEmpty();
        appointLayout.setVisibility(hasAppoint ? View.VISIBLE : View.GONE);
        RecyclerUtils.replaceData(details.appointmentList, appointStrategy, appointAdapter);
        boolean hasRecord = details.feedbackList != null && !details.feedbackList.isEmpty();
        orderConsultRecordContainer.setVisibility(hasRecord ? View.VISIBLE : View.GONE);
        RecyclerUtils.replaceData(details.feedbackList, recordStrategy, recordAdapter);
        showEvaluate();
        tvTotalPrice.setText("合计：¥" + TimeFormatter.formatTwoDecimalsDown(details.actualPrice));
        showFunctions();
        // The confirm label shows, and the countdown starts, only for status 1 with time left; for
        // any other status the label is hidden and no countdown starts.
        tvDownCount.setVisibility(details.status == 1 && details.confirmCountdown > 0 ? View.VISIBLE : View.GONE);
        if (details.status == 1 && details.confirmCountdown > 0) {
            presenter.downTime(details.confirmCountdown);
        }
    }

    private void showEvaluate() {
        // A null list and an empty list both hide the review section.
        boolean evaluated = details.evaluateList != null && !details.evaluateList.isEmpty();
        orderEvaluateLayout.setVisibility(evaluated ? View.VISIBLE : View.GONE);
        if (!evaluated) return;
        EvaluateList evaluate = details.evaluateList.get(0);
        ImageLoader.with(this).load(evaluate.photoUrl).placeholder(R.drawable.avatar_rect_placeholder).into(evaluateUserAvatar);
        evaluateUserName.setText(evaluate.nickname);
        evaluateStar.setRating(evaluate.score);
        evaluateContent.setText(evaluate.evaluationContent);
        evaluateDate.setText(TimeFormatter.formatDateTime(evaluate.createdAt));
        RecyclerUtils.replaceData(evaluate.labels, labelStrategy, labelAdapter);
        // Goes through the same method as a fresh reply, so the reply line and the cached
        // afterComment follow one rule.
        showEvaluateReply(evaluate.afterComment);
    }

    /** The buttons of the order's status, as its row in the order list has them. */
    private void showFunctions() {
        // All three buttons are reset first, so a status with no case below, such as 3, leaves
        // them all in the invalid style.
        btnFunction1.setInvalidStyle();
        btnFunction2.setInvalidStyle();
        btnFunction3.setInvalidStyle();
        switch (details.status) {
            case 0:
                // Status 0 allows only a price change.
                btnFunction1.setDarkStrokeStyle("改价", new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        ModifyPriceActivity.Companion.start(ServiceOrderDetailsActivity.this, orderId);
                    }
                });
                break;
            case 1:
                // Status 1 confirms through OrderHandlerDialog; only its confirm choice reaches
                // the presenter.
                btnFunction1.setOrangeSolidStyle("立即确认", new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        OrderHandlerDialog dialog = new OrderHandlerDialog(ServiceOrderDetailsActivity.this, details.isSubmitOrder, 1);
                        dialog.setOrderHandlerClickListener(new OrderHandlerDialog.OrderHandlerClickListener() {
                            @Override
                            public void onFeedback() {
                            }

                            @Override
                            public void onConfirm() {
                                showLoadingDialog("");
                                presenter.confirmOrder(orderId);
                            }
                        });
                        dialog.show();
                    }
                });
                break;
            case 2:
            case 4:
                // Statuses 2 and 4 share the schedule button.
                btnFunction1.setDarkStrokeStyle("查看日程", new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        LookAgendaActivity.Companion.start(ServiceOrderDetailsActivity.this, orderId);
                    }
                });
                break;
            case 7:
            case 8:
                // Status 7 offers handling the refund and status 8 offers viewing it; both open
                // HandleRefundActivity, which shows the agree and refuse buttons only when the
                // refund allows it.
                btnFunction1.setOrangeSolidStyle(details.status == 7 ? "处理退款" : "退款详情", new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        HandleRefundActivity.Companion.start(ServiceOrderDetailsActivity.this, orderId);
                    }
                });
                break;
        }
    }

    /** How many calls the order has had. */
    @Override
    public void showCallCount(int count) {
        // The count is followed by 次 on the call-log row.
        orderCallRecordLayout.setContentText(count + "次");
    }

    /** The order's agreement. */
    @Override
    public void showAgreement(String agreement) {
        // The agreement text is shown in a one-button dialog titled 服务协议.
        CommonDialog.builder(this).setTitle("服务协议").setContent(agreement).setConfirmText("知道了").build().show();
    }

    /** The platform placed the call: the dialer opens with the client's number. */
    @Override
    public void showCallPlaced() {
        // Dials the mobile number from the held details, then asks for the call count again so the
        // log row includes this call.
        ActivityNavigator.callPhone(this, details.mobile);
        presenter.getCallCount(orderId);
    }

    /** The reply to the review. */
    @Override
    public void showEvaluateReply(String reply) {
        boolean replied = reply != null && !reply.isEmpty();
        // Without a reply, the line becomes the 回复评价 prompt, and tapping it opens the reply dialog
        // in onClick.
        evaluateReplyContent.setText(replied ? "我的回复：" + reply : "回复评价");
        // Cached in the first review, so onClick sees the reply and stops offering a new one.
        if (replied) details.evaluateList.get(0).afterComment = reply;
    }

    /** The countdown to the automatic refund of an unconfirmed order. */
    @Override
    public void showRefundCountDown(String msg, boolean finished) {
        tvDownCount.setText(msg);
        // When the countdown ends, the order reloads, which redraws the status and the buttons,
        // and hides the label if the status is no longer 1.
        if (finished) presenter.getOrderDetailsInfo(String.valueOf(orderId));
    }

    /** Whether the client is in a call now. */
    @Override
    public void showInCall(boolean inCall) {
        // When the client is not in a call the text is cleared, not the view hidden.
        tvShowCallStatus.setText(inCall ? "通话中" : "");
    }
}
