/*
 * Lets the user pick a mentor's consultation offer, either the single per-minute price or one of
 * the listed packages, turn it into an order and deliver that order to another IM account as a
 * custom message. The static start method launches it with three non-empty ids, and
 * onContentViewSet sets up the list, reads those ids and asks the presenter to load the service,
 * whose result arrives in showMentorService. Tapping a package row or the appointment image opens
 * a dialog whose confirm calls presenter.createOrder. The order then comes back through
 * sendOrderMessage, which sends it and closes the screen on success. The fields mentorService and
 * selectedPosition carry state from loading and row taps into those later steps.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuomentor.module.chat.dialog.ConsultationProgramDialog;
import com.quanevan.qingshuomentor.module.chat.dialog.ConsultationStyleDialog;
import com.quanevan.qingshuomentor.module.chat.message.OrderMessage;
import com.quanevan.qingshuomentor.module.mine.activity.ServiceSetActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.analytics.AppEventBus;
import app.chat.adapter.MentorProgrammeAdapter;
import app.chat.contract.SelectServerContract;
import app.chat.call.SelectServerPresenter;
import app.util.ActivityNavigator;
import app.util.ImMessageSender;
import app.util.StatusBarUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectServerActivity extends MVPActivity<SelectServerPresenter> implements SelectServerContract.View2, MentorProgrammeAdapter.AppointmentListener {
    /**
     * Intent extra keys written by start and read back in onContentViewSet; both sides must use
     * the same constants.
     */
    public static final String EXTRA_MENTOR_ID = "extra_mentor_id";
    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_RECEIVE_IM_ACCOUNT = "extra_receive_im_account";

    /**
     * Filled from the intent extras: userId is passed to every createOrder call and
     * receiveImAccount is the recipient of the order message. Both become null if the extras are
     * missing, because getStringExtra returns null for an absent key.
     */
    public String userId = "";
    public String receiveImAccount = "";

    @BindView(R.id.ll_single_container)
    public LinearLayout llSingleContainer;

    @BindView(R.id.tv_title)
    public PFMTextView title;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    @BindView(R.id.tv_discount)
    public TextView discount;

    @BindView(R.id.recycler_content)
    public DisableRecyclerView recyclerContent;

    @BindView(R.id.ll_empty_container)
    public LinearLayout llEmptyContainer;

    /**
     * Row helper handed to RecyclerUtils.replaceData together with taocanAdapter; its listener is
     * this activity, so package taps arrive in onAppointmentClick.
     */
    public MentorProgrammeAdapter consultationStyleHelper;
    public FasterAdapter<MentorServiceBean.TaocanBean> taocanAdapter;

    /**
     * Null until showMentorService runs; both dialog handlers skip opening a dialog while it is
     * null, so no order can start before the service has loaded.
     */
    public MentorServiceBean mentorService;

    /**
     * Index of the package last tapped. sendOrderMessage reads it to look up the package title and
     * method when the returned order has type 1, so it must still point at the same row when the
     * order comes back.
     */
    public int selectedPosition;

    /**
     * Opens the package dialog for the tapped row; a logged-out user is sent to the login prompt
     * instead and nothing else changes.
     */
    @Override
    public void onAppointmentClick(int position) {
        if (!App.isLoggedIn()) {
            LoginActivity.showLoginRequired(this);
            return;
        }
        // The row is read and remembered before the null check, so selectedPosition updates even
        // if the service has not loaded yet.
        MentorServiceBean.TaocanBean taocan = taocanAdapter.getItem(position);
        selectedPosition = position;
        if (mentorService != null) {
            ConsultationProgramDialog consultationProgramDialog =
                    new ConsultationProgramDialog(getContext(), taocan);
            consultationProgramDialog.setListener(new ConsultationProgramDialog.PriceListener() {
                @Override
                public void onConfirm(String consultDesc, String customPrice) {
                    // The loading dialog opened here is closed in sendOrderMessage's send
                    // callbacks.
                    showLoadingDialog("");
                    // Passes the package id and method id as strings, the fixed values "0", "1"
                    // and "2", the text and custom price typed in the dialog, and the package's
                    // method name.
                    presenter.createOrder(
                            String.valueOf(taocan.getId()),
                            "0",
                            consultDesc,
                            String.valueOf(taocan.getMethodId()),
                            userId,
                            String.valueOf(1),
                            String.valueOf(2),
                            taocan.getMethod(),
                            customPrice
                    );
                }
            });
            consultationProgramDialog.show();
        }
    }

    /**
     * Opens the service settings screen after the same login check used for row taps.
     */
    @OnClick(R.id.tv_set_plan)
    public void onClick() {
        if (!App.isLoggedIn()) {
            LoginActivity.showLoginRequired(this);
            return;
        }
        ActivityNavigator.openActivity(this, ServiceSetActivity.class, true);
    }

    @OnClick(R.id.img_appointment)
    public void onClicked() {
        // Passes -1 as the dialog's third argument; unlike the package dialog, this listener
        // dismisses the dialog itself after starting the order.
        if (mentorService != null) {
            ConsultationStyleDialog dialog = new ConsultationStyleDialog(getContext(), mentorService, -1);
            dialog.setListener(new ConsultationStyleDialog.PriceConfirmListener() {
                @Override
                public void onConfirm(String consultDesc, String pricePackageId, String price, String method, String methodId, String serverPrice, String timeMinutes, String timeUnit) {
                    showLoadingDialog("");
                    presenter.createOrder(
                            consultDesc,
                            pricePackageId,
                            price,
                            method,
                            userId,
                            methodId,
                            serverPrice,
                            timeMinutes,
                            timeUnit
                    );
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Launches the screen with a slide-in transition. It returns silently and starts nothing if
     * the activity is null or any of the three ids is null or empty; for example, a blank
     * receiveImAccount means no screen opens.
     */
    public static void start(Activity activity, String mentorId, String userId, String receiveImAccount) {
        if (activity == null) return;
        if (mentorId == null || mentorId.equals("") || userId == null || userId.equals("") || receiveImAccount == null || receiveImAccount.equals("")) return;
        Intent intent = new Intent(activity, SelectServerActivity.class);
        intent.putExtra(EXTRA_MENTOR_ID, mentorId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_RECEIVE_IM_ACCOUNT, receiveImAccount);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_select_server;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        // The adapter is attached before the ids are read and loadService is called, so the list
        // already exists when the loaded service is shown.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a bottom divider 2 wide in the light grey color resource.
        recyclerContent.addItemDecoration(new DividerBuilder().setBottomWidth(2).setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee)).build());
        consultationStyleHelper = new MentorProgrammeAdapter();
        consultationStyleHelper.setListener(this);
        FasterAdapter.Builder<MentorServiceBean.TaocanBean> taocanBuilder = new FasterAdapter.Builder<>();
        // Paging and the adapter's own empty view are off; the empty state is handled by
        // llEmptyContainer in showMentorService.
        taocanAdapter = taocanBuilder.setLoadMoreEnabled(false).emptyEnabled(false).build();
        recyclerContent.setAdapter(taocanAdapter);

        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        receiveImAccount = getIntent().getStringExtra(EXTRA_RECEIVE_IM_ACCOUNT);
        String mentorId = getIntent().getStringExtra(EXTRA_MENTOR_ID);
        // The mentor id is used only for this load; its result is delivered to showMentorService.
        presenter.loadService(mentorId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showMentorService(MentorServiceBean mentorService) {
        this.mentorService = mentorService;
        List<MentorServiceBean.PriceArrayBean> priceArray = mentorService.getPriceArray();
        if (priceArray != null && !priceArray.isEmpty()) {
            // Only the first price entry is shown. For example, price 2 and minMinutes 10 put "2"
            // in tvPrice and " /分钟 10分钟起 通话咨询" (per minute, from 10 minutes, call consultation) in
            // tvDesc.
            String price = String.valueOf(priceArray.get(0).getPrice());
            String minMinutes = String.valueOf(priceArray.get(0).getMinMinutes());
            tvPrice.setText(price);
            tvDesc.setText(" /分钟 " + minMinutes + "分钟起 通话咨询");
            llSingleContainer.setVisibility(View.VISIBLE);
        } else {
            llSingleContainer.setVisibility(View.GONE);
        }

        // A null or empty package list hides the list and shows the empty container; otherwise the
        // list data is replaced and the list is shown.
        if (mentorService.getTaocan() != null && !mentorService.getTaocan().isEmpty()) {
            RecyclerUtils.replaceData(mentorService.getTaocan(), consultationStyleHelper, taocanAdapter);
            llEmptyContainer.setVisibility(View.GONE);
            recyclerContent.setVisibility(View.VISIBLE);
        } else {
            recyclerContent.setVisibility(View.GONE);
            llEmptyContainer.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void sendOrderMessage(final TIMOrderComment order, String method) {

        if (order == null) return;
        // cmd 350 is written into the order before serialising, so it is part of the JSON payload.
        order.setCmd(350);
        // Type 1 takes its title and method name from the package at selectedPosition; any other
        // type is labelled 单次咨询 (single consultation) and uses the method argument.
        if (order.getType() == 1) {
            MentorServiceBean.TaocanBean taocanBean = taocanAdapter.getItem(selectedPosition);
            order.setTitle(taocanBean.getTitle());
            order.setMethodName(taocanBean.getMethod());
            // Time is divided by 60 and then by the session count. For example, time 3600 and
            // count 3 give "20分钟/次，3次" (20 minutes per session, 3 sessions).
            order.setDescription(order.getTime() / 60 / order.getConsultCount() + "分钟/次，" + order.getConsultCount() + "次");
        } else {
            order.setTitle("单次咨询");
            order.setMethodName(method);
            // For example, time 1800 gives "单次咨询： 30分钟" (single consultation: 30 minutes).
            order.setDescription("单次咨询： " + order.getTime() / 60 + "分钟");
        }
        // The same JSON bytes serve as the message body and as the offline push extension data.
        String json = new Gson().toJson(order);
        final V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());

        // Push settings: the call.caf sound and no badge change on iOS, the description 订单收款
        // (order payment), plus the OPPO channel and Huawei category values.
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIOSSound("call.caf");
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setDesc("订单收款");
        v2TIMOfflinePushInfo.setExt(json.getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        // Sent as a one-to-one message to receiveImAccount with no group id, at default priority,
        // and not limited to online users.
        V2TIMManager.getMessageManager().sendMessage(customMessage, receiveImAccount, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                hideLoadingDialog();
                // Posts the sent message with its order on the update_order_message_chat tag so
                // subscribers can show it, then toasts success and finishes.
                AppEventBus.postTagWithBody(
                        "update_order_message_chat",
                        new OrderMessage(customMessage, order));
                showToast("收款发送成功!");
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the SDK code and description are mapped to a toast and the screen
                // stays open, so the user can confirm again.
                hideLoadingDialog();
                showToast(ImMessageSender.getImErrorMessage(code, desc));
            }

            @Override
            public void onProgress(int progress) { }
        });
    }
}
