/*
 * Drives the workbench screen: order counters, consult statistics, a reward marquee, four service
 * switches (consult, pour, recommend, heart), a rocket banner and several promotional dialogs.
 * Loading runs through WorkbenchPresenter, which calls back into the show* methods of
 * WorkbenchContract.WorkbenchView. Switch clicks set the view state at once and then push the new
 * state through the presenter. Those changes go out on AppEventBus under string tags, and tags
 * posted elsewhere reach onEventReceived. The selected state of the four switch views is the
 * fragment's record of what is on, and onRefreshFinished reads it to pick the prompt to show.
 */
package com.quanevan.qingshuomentor.module.workbench;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean;
import com.quanevan.qingshuomentor.module.mine.activity.MineJournalActivity;
import com.quanevan.qingshuomentor.module.mine.activity.VIPRecommendAwardActivity;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderListActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.AnnouncementActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.EvaluatorActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.PopularityListActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.RocketWebViewActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.UserRecommendRankListActivity;
import com.quanevan.qingshuomentor.module.workbench.bean.ActivityPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ConsultData;
import com.quanevan.qingshuomentor.module.workbench.bean.GrowUpPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MarquessBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorOrderNumBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorServiceTime;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchNoticeBean;
import com.quanevan.qingshuomentor.module.workbench.dialog.ActivityDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.ActivityRewardDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.GrowUpAdvanceDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.GrowUpPlanDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketActivityDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketPermissionDialog;
import com.quanevan.qingshuomentor.module.workbench.dialog.SwitchConfirmDialog;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonSingleBtnDialog;
import com.quanevan.qingshuomentor.ui.dialog.MessageAlertDialog;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.WorkbenchRocketView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.core.callback.Callback2;
import app.core.callback.BaseMvpFragment;
import app.database.DaoManager;
import app.analytics.AppEventBus;
import app.analytics.Event;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.workbench.contract2.WorkbenchContract;
import app.workbench.presenter2.WorkbenchPresenter;
import app.rx.SchedulerTransformer;
import app.util.ActivityNavigator;
import app.util.SpUtils;
import app.widget.MarqueeViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The suppressions cover the switch over resource ids in onViewClicked, Rx subscriptions whose
 * Disposable is dropped, and literal text passed to setText.
 */
@SuppressLint({"NonConstantResourceId", "CheckResult", "SetTextI18n"})
public class WorkbenchFragment extends BaseMvpFragment<WorkbenchPresenter> implements WorkbenchContract.WorkbenchView, OnRefreshListener {

    @BindView(R.id.pf_order_wait_confirm_num)
    public PFMTextView pfOrderWaitConfirmNum;
    @BindView(R.id.pf_order_wait_pay_num)
    public PFMTextView pfOrderWaitPayNum;
    @BindView(R.id.pf_order_wait_service_num)
    public PFMTextView pfOrderWaitServiceNum;
    @BindView(R.id.pf_order_wait_back_message)
    public PFMTextView pfOrderWaitBackMessageNum;
    @BindView(R.id.pf_order_refunding_num)
    public PFMTextView pfOrderRefundingNum;
    @BindView(R.id.tv_customer)
    public TUITextView tvCustomer;
    @BindView(R.id.tv_fall_of)
    public PFMTextView tvFallOf;
    @BindView(R.id.tv_refund_of)
    public PFMTextView tvRefundOf;
    @BindView(R.id.tv_plan_of)
    public PFMTextView tvPlanOf;
    @BindView(R.id.tv_average_duration)
    public PFMTextView tvAverageDuration;
    @BindView(R.id.tv_long_customer)
    public PFMTextView tvLongCustomer;
    @BindView(R.id.tv_reward)
    public MarqueeView tvReward;
    @BindView(R.id.ll_switch_container)
    public LinearLayout llSwitchContainer;
    @BindView(R.id.switch_pour)
    public TUIImageView switchPour;
    @BindView(R.id.switch_consult)
    public TUIImageView switchConsult;
    @BindView(R.id.switch_recommend)
    public TUIImageView switchRecommend;
    @BindView(R.id.tv_evaluate_num)
    public PFMTextView tvEvaluateNum;
    @BindView(R.id.btn_update_order)
    public AppCompatImageView imgUpdate;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.net_scroll)
    public NestedScrollView netScroll;
    @BindView(R.id.ll_pour_container)
    public LinearLayout llSwitchPourContainer;
    @BindView(R.id.ll_switch_comment_container)
    public LinearLayout llSwitchCommentContainer;
    @BindView(R.id.tv_open_consult)
    public TUITextView tvOpenConsult;

    // Null until showCustomer runs, so tv_customer_service falls back to a fixed account until
    // then.
    public CustomerBean customerBean;
    // Set to 1 by showServiceSetUp when the server reports recommend as on, and reset by
    // showMessage. While it is 1, the next showMessage clears it without showing the failure
    // dialog.
    public int recommendPending = 0;
    // Items are only appended here, first the notice in showNotice and then up to three
    // service-time items in showServiceTime, before setupRewardMarquee hands the list to the
    // marquee.
    public List<MarquessBean> marquessList = new ArrayList<>();
    // Null until showServiceSetUp runs. The prompt, the pour and recommend branches of
    // tv_open_consult and the heart entry in tv_heart all check for null before reading it.
    public ServiceSetUpBean serviceSetUp;
    @BindView(R.id.view_rocket)
    public WorkbenchRocketView indexRocketView;
    @BindView(R.id.switch_heart)
    public TUIImageView switchHeart;
    @BindView(R.id.ll_heart_container)
    public LinearLayout llHeartContainer;
    @BindView(R.id.img_open_box)
    public ImageView imgOpenBox;


    // Pull-to-refresh reloads only these four. Setup, notice, grow-up and activity plans and the
    // service account are loaded once in onViewCreated, and the rocket is loaded on every onResume.
    private void refreshSwitchData() {
        presenter.loadOrderNum();
        presenter.loadCustomers();
        presenter.loadConsultData();
        presenter.loadTreasureBox();
    }

    // The caller has already set switchHeart to isOpen. The callback only flips it back when the
    // server reports failure, for example isOpen true with success false leaves the switch off.
    // The tag is posted whether or not the call succeeded, so listeners can resync.
    private void updateHeartSwitch(boolean isOpen) {
        presenter.updateSwitch(isOpen, new Callback2<Boolean>() {
            @Override
            public void call(Boolean success) {
                // Unboxing the result means a null Boolean from the presenter throws here.
                if (!success) {
                    switchHeart.setSelected(!isOpen);
                }
                AppEventBus.postTag("update_heart_order_check_box");
            }

        });
    }


    // Uses the current contents of marquessList. Clicking an item opens the announcement list only
    // for items built with the notify flag, and only showNotice creates those.
    public void setupRewardMarquee() {
        MarqueeFactory<RelativeLayout, MarquessBean> marqueeFactory = new MarqueeViewConfig(getContext());
        marqueeFactory.setData(marquessList);
        tvReward.setOnItemClickListener((OnItemClickListener<RelativeLayout, MarquessBean>) (view, marqueeBean, position) -> {
            if (marqueeBean.isNotify()) {
                ActivityNavigator.openActivity(getActivity(), AnnouncementActivity.class, true);
            }
        });
        tvReward.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
        // Items change every 5000 ms, sliding in from the top and out at the bottom.
        tvReward.setFlipInterval(5000);
        tvReward.setMarqueeFactory(marqueeFactory);
        // With zero or one item the marquee stays still. Flipping starts only when there are two
        // or more to rotate.
        if (marquessList.size() > 1) {
            tvReward.startFlipping();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    // Picks at most one prompt, checking the first closed switch in the order consult, pour,
    // recommend, heart. Consult needs no setup data. The other three count only when serviceSetUp
    // is loaded and that service is non-zero. For example, consult on, pour off and pour service 1
    // gives the pour prompt. If nothing qualifies, the text view is hidden. Its selected state is
    // true for the consult and recommend prompts and false for the pour and heart prompts.
    @Override
    public void onRefreshFinished() {
        tvOpenConsult.setVisibility(View.VISIBLE);
        if (!switchConsult.isSelected()) {
            tvOpenConsult.setText("您目前处于咨询关闭状态，点击开始接收意向订单");
            tvOpenConsult.setSelected(true);
        } else if (!switchPour.isSelected() && serviceSetUp != null && serviceSetUp.getPouroutService() != 0) {
            tvOpenConsult.setText("您目前处于倾诉关闭状态，点击开始接收倾诉订单");
            tvOpenConsult.setSelected(false);
        } else if (!switchRecommend.isSelected() && serviceSetUp != null && serviceSetUp.getRecommend() != 0) {
            tvOpenConsult.setText("您目前处于推荐关闭状态，点击让更多用户看到您");
            tvOpenConsult.setSelected(true);
        } else if (!switchHeart.isSelected() && serviceSetUp != null && serviceSetUp.getHeartService() != 0) {
            tvOpenConsult.setText("您心窝目前已关闭，点击开始接收心窝倾诉");
            tvOpenConsult.setSelected(false);
        } else {
            tvOpenConsult.setVisibility(View.GONE);
        }
    }

    // Tags are checked one by one without else, and each one compares by equals on event.tag, so a
    // null tag throws.
    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        if (event.tag.equals("refresh_rocket")) {
            presenter.loadRocket();
        }
        // The body must be a non-null Boolean, or the cast or unboxing throws. False gives
        // INVISIBLE, which keeps the space, while showTreasureBox uses GONE.
        if (event.tag.equals("workbench_show_box")) {
            imgOpenBox.setVisibility((Boolean) event.body ? View.VISIBLE : View.INVISIBLE);
        }
        // The server call passes consult as true directly, so it does not depend on the view being
        // selected first.
        if (event.tag.equals("open_intentional_order_check_box")) {
            presenter.updateServiceSwitch(true, switchRecommend.isSelected(), 1, false);
            switchConsult.setSelected(true);
        }
        if (event.tag.equals("open_pourout_order_check_box")) {
            // Pour has no updateServiceSwitch call. Its state goes through presenter.setPouroutSwitch
            // instead.
            presenter.setPouroutSwitch(true);
            switchPour.setSelected(true);
        }
        // Mirrors a heart state changed on another screen without calling the server, then
        // recomputes the prompt. The body must be a non-null Boolean.
        if (event.tag.equals("update_heart_order_check_box_index")) {
            switchHeart.setSelected((Boolean) event.body);
            onRefreshFinished();
        }
        // Scrolling to the top first makes the refresh header visible. autoRefresh then leads to
        // onRefresh and refreshSwitchData.
        if (event.tag.equals("refresh_work_bench")) {
            netScroll.setScrollY(0);
            swipeLayout.autoRefresh();
        }
        if (event.tag.equals("modify_index_switch")) {
            presenter.loadServiceSetUp();
        }
        // Only marks the view as selected. No server call is made, and the prompt is not
        // recomputed here.
        if (event.tag.equals("modify_index_recommend_switch")) {
            switchRecommend.setSelected(true);
        }
    }

    // The rocket is reloaded each time the fragment resumes, so it updates after returning from
    // other screens. Pull-to-refresh does not reload it.
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadRocket();
    }

    // Handles every tap on the screen. The four switch cases share one pattern. Turning a switch
    // off is always allowed and goes through a SwitchConfirmDialog. Turning it on goes ahead
    // straight away only if App.isInitialized is true or system notifications are enabled.
    // Otherwise a MessageAlertDialog is shown with a code: 1 for consult and recommend, 2 for
    // pour, 3 for heart.
    @OnClick({R.id.btn_order_total, R.id.btn_order_wait_confirm, R.id.btn_order_wait_pay, R.id.btn_order_wait_service, R.id.tv_evaluate,
            R.id.btn_order_wait_back_message, R.id.tv_customer_service, R.id.tv_customer, R.id.btn_order_refunding, R.id.btn_journal,
            R.id.btn_announce, R.id.btn_vip_recommend, R.id.img_announcement, R.id.btn_rank, R.id.tv_open_consult, R.id.switch_recommend,
            R.id.switch_consult, R.id.switch_pour, R.id.img_question_recommend, R.id.img_question_pour, R.id.img_question_consult, R.id.img_question_heart,
            R.id.btn_update_order, R.id.tv_heart, R.id.switch_heart, R.id.img_open_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_total:
                // The second argument selects the list tab. In this method the codes are 0 for all
                // orders, 1 waiting pay, 2 waiting confirm, 3 waiting service, 4 refunding and 5
                // waiting feedback.
                ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 0, -1L, "");
                break;
            case R.id.img_open_box:
                AppEventBus.postTag("refresh_mentor_grow_up_award");
                break;
            case R.id.tv_heart:
                // Heart service 0 opens the sign-up web page, with token and headToken added as
                // query parameters without encoding. Otherwise it switches the main pager to page
                // 1 and the customer pager to page 3. When serviceSetUp is still null, the pager
                // branch runs.
                if (serviceSetUp != null && serviceSetUp.getHeartService() == 0) {
                    String token = "?token=" + App.deviceTokenJson + "&headToken=" + App.headToken;
                    WebActivity.start(getActivity(), "心窝报名", getString(R.string.web_heart_apply) + token);
                } else {
                    AppEventBus.postTagWithBody("main_pager", 1);
                    AppEventBus.postTagWithBody("select_customer_pager", 3);
                }
                break;
            case R.id.switch_pour:
                // Because of the short-circuit, the notification check runs only when turning on.
                // A switch that is on can always be turned off.
                if (switchPour.isSelected() || App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    if (switchPour.isSelected()) {
                        // The integer tells the dialog which switch it confirms: 1 consult, 2
                        // recommend, 3 pour, 4 heart.
                        SwitchConfirmDialog switchConfirmDialog = new SwitchConfirmDialog(Objects.requireNonNull(getContext()), 3);
                        switchConfirmDialog.setSwitchConfirmClickListener(new SwitchConfirmDialog.SwitchConfirmClickListener() {
                            @Override
                            public void onFirstButtonClick(int order) {
                                switchPour.setSelected(false);
                                presenter.setPouroutSwitch(false);
                                // The body is true when the switch is now closed and false when it
                                // is open. The setup and consult handlers use the same meaning.
                                AppEventBus.postTagWithBody("update_pourout_order_check_box", true);
                            }

                            // Cancelling leaves the switch on. Nothing is sent.
                            @Override
                            public void onSecondButtonClick(int order) {

                            }
                        });
                        switchConfirmDialog.show();
                    } else {
                        switchPour.setSelected(true);
                        presenter.setPouroutSwitch(true);
                        AppEventBus.postTagWithBody("update_pourout_order_check_box", false);
                    }
                } else {
                    showMessageAlert(2);
                }
                break;

            case R.id.switch_consult:
                if (switchConsult.isSelected() || App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    if (switchConsult.isSelected()) {
                        SwitchConfirmDialog switchConfirmDialog = new SwitchConfirmDialog(Objects.requireNonNull(getContext()), 1);
                        switchConfirmDialog.setSwitchConfirmClickListener(new SwitchConfirmDialog.SwitchConfirmClickListener() {
                            @Override
                            public void onFirstButtonClick(int order) {
                                switchConsult.setSelected(false);
                                // Consult changes pass the new consult value first, the current
                                // recommend state second, and type 1.
                                presenter.updateServiceSwitch(false, switchRecommend.isSelected(), 1, false);
                                AppEventBus.postTagWithBody("update_intentional_order_check_box", true);
                            }

                            // Unlike pour and heart, cancelling here sets consult on again and
                            // posts a not-closed event, so listeners resync.
                            @Override
                            public void onSecondButtonClick(int order) {
                                switchConsult.setSelected(true);
                                AppEventBus.postTagWithBody("update_intentional_order_check_box", false);
                            }
                        });
                        switchConfirmDialog.show();
                    } else {
                        switchConsult.setSelected(true);
                        presenter.updateServiceSwitch(true, switchRecommend.isSelected(), 1, false);
                        AppEventBus.postTagWithBody("update_intentional_order_check_box", false);
                    }
                } else {
                    showMessageAlert(1);
                }
                break;
            case R.id.switch_heart:
                if (switchHeart.isSelected() || App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    if (switchHeart.isSelected()) {
                        SwitchConfirmDialog switchConfirmDialog = new SwitchConfirmDialog(Objects.requireNonNull(getContext()), 4);
                        switchConfirmDialog.setSwitchConfirmClickListener(new SwitchConfirmDialog.SwitchConfirmClickListener() {
                            @Override
                            public void onFirstButtonClick(int order) {
                                // updateHeartSwitch relies on the view already being set, and
                                // reverts it if the server call fails.
                                switchHeart.setSelected(false);
                                updateHeartSwitch(false);
                            }

                            @Override
                            public void onSecondButtonClick(int order) {

                            }
                        });
                        switchConfirmDialog.show();
                    } else {
                        switchHeart.setSelected(true);
                        updateHeartSwitch(true);
                    }
                } else {
                    showMessageAlert(3);
                }
                break;
            case R.id.switch_recommend:
                // Denial uses the same alert code 1 as the consult switch.
                if (switchRecommend.isSelected() || App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    if (switchRecommend.isSelected()) {
                        SwitchConfirmDialog switchConfirmDialog = new SwitchConfirmDialog(Objects.requireNonNull(getContext()), 2);
                        switchConfirmDialog.setSwitchConfirmClickListener(new SwitchConfirmDialog.SwitchConfirmClickListener() {
                            @Override
                            public void onFirstButtonClick(int order) {
                                switchRecommend.setSelected(false);
                                // Recommend changes send the current consult state first, the new
                                // recommend value second, and type 2.
                                presenter.updateServiceSwitch(switchConsult.isSelected(), false, 2, false);
                            }

                            @Override
                            public void onSecondButtonClick(int order) {

                            }
                        });
                        switchConfirmDialog.show();
                    } else {
                        switchRecommend.setSelected(true);
                        presenter.updateServiceSwitch(switchConsult.isSelected(), true, 2, false);
                    }
                } else {
                    showMessageAlert(1);
                }
                break;
            case R.id.tv_open_consult:
                // Turns on the first closed switch in the order consult, pour, recommend, heart.
                // This is the same order as the prompt in onRefreshFinished, and pour and recommend
                // count only when serviceSetUp is loaded and that service is offered.
                if (!switchConsult.isSelected()) {
                    if (App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                        switchConsult.setSelected(true);
                        presenter.updateServiceSwitch(true, switchRecommend.isSelected(), 1, false);
                    } else {
                        showMessageAlert(1);
                    }
                } else if (!switchPour.isSelected() && serviceSetUp != null && serviceSetUp.getPouroutService() != 0) {
                    if (App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                        switchPour.setSelected(true);
                        presenter.setPouroutSwitch(true);
                    } else {
                        showMessageAlert(2);
                    }
                } else if (!switchRecommend.isSelected() && serviceSetUp != null && serviceSetUp.getRecommend() != 0) {
                    if (App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                        switchRecommend.setSelected(true);
                        presenter.updateServiceSwitch(switchConsult.isSelected(), true, 2, false);
                    } else {
                        showMessageAlert(1);
                    }
                } else if (!switchHeart.isSelected()) {
                    // Unlike the pour and recommend branches above, this branch does not look at
                    // serviceSetUp.
                    if (App.isInitialized || NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                        switchHeart.setSelected(true);
                        updateHeartSwitch(true);
                    } else {
                        showMessageAlert(3);
                    }

                }
                break;
            case R.id.tv_evaluate:
                ActivityNavigator.openActivity(getActivity(), EvaluatorActivity.class, true);
                break;
            case R.id.btn_order_wait_confirm:
                ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 2, -1L, "");
                break;
            case R.id.btn_order_wait_pay:
                ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 1, -1L, "");
                break;
            case R.id.btn_order_refunding:
                ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 4, -1L, "");
                break;
            case R.id.btn_order_wait_back_message:
                ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 5, -1L, "");
                break;
            case R.id.btn_order_wait_service:
                ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 3, -1L, "");
                break;
            case R.id.btn_journal:
                ActivityNavigator.openActivity(getActivity(), MineJournalActivity.class, true);
                break;
            case R.id.btn_announce:
            case R.id.img_announcement:
                ActivityNavigator.openActivity(getActivity(), AnnouncementActivity.class, true);
                break;
            case R.id.btn_vip_recommend:
                ActivityNavigator.openActivity(getActivity(), VIPRecommendAwardActivity.class, true);
                break;
            case R.id.btn_rank:
                ActivityNavigator.openActivity(getActivity(), PopularityListActivity.class, true);
                break;
            case R.id.img_question_recommend:
                WebActivity.start(getActivity(), "推荐开关说明", getString(R.string.web_question_recommend));
                break;
            case R.id.img_question_pour:
                WebActivity.start(getActivity(), "倾诉开关说明", getString(R.string.web_question_pour));
                break;
            case R.id.img_question_consult:
                WebActivity.start(getActivity(), "咨询开关说明", getString(R.string.web_question_consult));
                break;
            case R.id.img_question_heart:
                WebActivity.start(getActivity(), "心窝开关说明", getString(R.string.web_question_heart));
                break;
            // Starts the pull-to-refresh programmatically and spins the refresh icon at the same
            // time.
            case R.id.btn_update_order:
                swipeLayout.autoRefresh();
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_rotate);
                imgUpdate.startAnimation(animation);
                break;
            case R.id.tv_customer_service:
                // Uses the service IM account from showCustomer once it has loaded. Before that, a
                // fixed account string is used.
                if (customerBean != null) {
                    FaceCustomChatActivity.startChat(getActivity(), customerBean.getImAccount(), "星语客服");
                } else {
                    FaceCustomChatActivity.startChat(getActivity(), "13000000000", "星语客服");
                }
                break;
            case R.id.tv_customer:
                // Switches the main pager to page 3 and the online customer pager to page 2.
                AppEventBus.postTagWithBody("main_pager", 3);
                AppEventBus.postTagWithBody("select_customer_online_pager", 2);
                break;
            default:
                break;
        }
    }

    // Everything must run after super.onViewCreated, because the bound views are only used from
    // here on. Setup, notice, grow-up plan, activity plan and customer detail load once.
    // refreshSwitchData starts the four loads that pull-to-refresh repeats.
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener must be in place before any autoRefresh call, so that refreshes reach
        // refreshSwitchData.
        swipeLayout.setOnRefreshListener(this);
        indexRocketView.setActivity(getActivity());
        // showServiceSetUp sets the four switches and section visibility when this result arrives.
        // Until then the prompt logic sees serviceSetUp as null.
        presenter.loadServiceSetUp();
        presenter.loadNotice();
        presenter.loadGrowUpPlan();
        presenter.loadActivityPlan();
        presenter.loadCustomerDetail();
        refreshSwitchData();
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
        swipeLayout.setHeaderHeight(50.0F);
        // Rocket clicks go through here instead of through the presenter.
        indexRocketView.setIndexRocketListener(new WorkbenchRocketView.RocketListener() {
            @Override
            public void onRocketClick(RocketBean rocketBean) {
                // A click with no rocket data does nothing.
                if (rocketBean == null) {
                    return;
                }
                // Launching a rocket needs recommend to be on. If it is off, the dialog asks
                // first, and confirming turns recommend on with the last updateServiceSwitch
                // argument set to true. This is the only call in the shown code that passes true
                // there.
                if (!switchRecommend.isSelected() && rocketBean.isLaunchRocket()) {
                    RocketPermissionDialog rocketPermissionDialog = new RocketPermissionDialog(getContext());
                    rocketPermissionDialog.setRocketPermissionOnClick(new RocketPermissionDialog.RocketPermissionOnClick() {
                        @Override
                        public void onConfirm() {
                            switchRecommend.setSelected(true);
                            presenter.updateServiceSwitch(switchConsult.isSelected(), true, 2, true);
                        }
                    });
                    rocketPermissionDialog.show();
                } else {
                    // Recommend is already on, or this rocket is not a launch, so the rank list
                    // opens at once in rocket mode.
                    onLoadFinished();
                }
            }

            @Override
            public void onSearchClick() {
                // The rank list needs a non-empty headToken. If it is missing, App.saveHeadToken
                // is called and the user has to tap again.
                String headToken = App.headToken;
                if ((headToken != null) && !headToken.equals("")) {
                    UserRecommendRankListActivity.start(getActivity(), switchRecommend.isSelected());
                } else {
                    showToast("初始化数据中，请稍后~");
                    App.saveHeadToken();
                }
            }
        });
    }

    // The order code picks the alert text, and tapping outside does not dismiss it.
    private void showMessageAlert(int order) {
        Dialog messageAlertDialog = new MessageAlertDialog(getContext(), order);
        messageAlertDialog.setCanceledOnTouchOutside(false);
        messageAlertDialog.show();
    }

    // Pull-to-refresh reloads only what refreshSwitchData lists.
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshSwitchData();
    }

    @Override
    public void onLoadFinished() {
        UserRecommendRankListActivity.startWithRocket(getActivity(), true, true);
    }

    // Both loading hooks only stop the refresh spinner. The text argument is ignored.
    @Override
    public void hideLoadingDialog() {
        swipeLayout.finishRefresh();
    }

    @Override
    public void showLoadingDialog(String text) {
        swipeLayout.finishRefresh();
    }

    // The order counts also end the pull-to-refresh spinner. Each counter is shown as a plain
    // decimal, for example 3 becomes "3".
    @Override
    public void showOrderNum(MentorOrderNumBean orderNumBean) {
        swipeLayout.finishRefresh();
        pfOrderWaitConfirmNum.setText(String.valueOf(orderNumBean.getWaitConfirmCount()));
        pfOrderWaitPayNum.setText(String.valueOf(orderNumBean.getWaitPayCount()));
        pfOrderWaitServiceNum.setText(String.valueOf(orderNumBean.getWaitServiceCount()));
        pfOrderWaitBackMessageNum.setText(String.valueOf(orderNumBean.getWaitFeedbackCount()));
        pfOrderRefundingNum.setText(String.valueOf(orderNumBean.getWaitRefundCount()));
    }

    // The list must not be null. An empty list clears the highlight on the customer entry, and any
    // entry sets it.
    @Override
    public void showCustomers(List<CustomerUserBean> customerUsers) {
        tvCustomer.setSelected(!customerUsers.isEmpty());
    }

    // Starts the marquee chain. The notice becomes the one clickable item, with its title used
    // twice, and the service-time load follows, ending in setupRewardMarquee.
    @Override
    public void showNotice(WorkbenchNoticeBean noticeNum) {
        marquessList.add(new MarquessBean(true, noticeNum.getTitle(), noticeNum.getUrl(), noticeNum.getTitle()));
        presenter.loadServiceTime();
    }

    // A null serviceTime adds nothing but still builds the marquee, so the notice alone is shown
    // without flipping.
    @Override
    public void showServiceTime(MentorServiceTime serviceTime) {
        // Empty or null messages are skipped. A level of 0 adds no level item. With both messages
        // and a non-zero level, up to four items flip in total.
        if (serviceTime != null) {
            if (serviceTime.getRemainTimeMsg() != null && !serviceTime.getRemainTimeMsg().equals("")) {
                marquessList.add(new MarquessBean(false, serviceTime.getRemainTimeMsg(), null, null));
            }
            if (serviceTime.getMsg() != null && !serviceTime.getMsg().equals("")) {
                marquessList.add(new MarquessBean(false, serviceTime.getMsg(), null, null));
            }
            if (serviceTime.getLevel() != 0) {
                marquessList.add(new MarquessBean(serviceTime.getLevel()));
            }
        }
        this.setupRewardMarquee();
    }

    // The argument must not be null, since it is read straight away. It is stored for the prompt
    // and the click guards, and its company value is saved to preferences.
    @Override
    public void showServiceSetUp(ServiceSetUpBean setUpBean) {
        this.serviceSetUp = setUpBean;
        SpUtils.putInt("company_service", serviceSetUp.getServiceCompany());
        // A recommend switch reported as on arms the silent first failure in showMessage.
        if (setUpBean.getRecommendSwitch() == 1) recommendPending = 1;
        // Sticky posts reach subscribers even if they register later. The body is true when
        // consult is not exactly 1, meaning closed.
        AppEventBus.postStickyTagWithBody("update_intentional_order_check_box", setUpBean.getConsultationSwitch() != 1);
        // The pour state goes out only when the pour service value is exactly 1.
        if (setUpBean.getPouroutService() == 1) {
            AppEventBus.postStickyTagWithBody("update_pourout_order_check_box", setUpBean.getPouroutSwitch() != 1);
        }
        // If App.isInitialized is false and notifications are off, all four switches are forced
        // off and each off state is sent to the server. The views are cleared first, so both
        // updateServiceSwitch calls read recommend and consult as false.
        if (!App.isInitialized && !NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            switchRecommend.setSelected(false);
            switchConsult.setSelected(false);
            switchPour.setSelected(false);
            switchHeart.setSelected(false);
            presenter.updateServiceSwitch(false, switchRecommend.isSelected(), 1, false);
            presenter.updateServiceSwitch(switchConsult.isSelected(), false, 2, false);
            presenter.setPouroutSwitch(false);
            updateHeartSwitch(false);
        } else {
            // Otherwise each switch mirrors its server value, where only 1 counts as on. For
            // example, a recommend value of 2 shows as off.
            switchRecommend.setSelected(setUpBean.getRecommendSwitch() == 1);
            switchConsult.setSelected(setUpBean.getConsultationSwitch() == 1);
            switchPour.setSelected(setUpBean.getPouroutSwitch() == 1);
            switchHeart.setSelected(setUpBean.getHeartSwitch() == 1);
            indexRocketView.setRecommendStatus(setUpBean.getRecommendSwitch() == 1);
        }
        llSwitchContainer.setVisibility(View.VISIBLE);
        // A recommend value of 0 hides the recommend section but keeps its space. Pour and heart
        // collapse with GONE instead.
        llSwitchCommentContainer.setVisibility(setUpBean.getRecommend() == 0 ? View.INVISIBLE : View.VISIBLE);
        llSwitchPourContainer.setVisibility(setUpBean.getPouroutService() == 0 ? View.GONE : View.VISIBLE);
        llHeartContainer.setVisibility(setUpBean.getHeartService() == 0 ? View.GONE : View.VISIBLE);
        // The prompt is recomputed only after the switches and serviceSetUp are both set, because
        // it reads both.
        onRefreshFinished();
    }

    // Runs when opening recommend fails. The switch is turned off and the prompt recomputed. If
    // recommendPending is 1, it is reset with no dialog. Otherwise the message is shown in a
    // failure dialog.
    @Override
    public void showMessage(String message) {
        switchRecommend.setSelected(false);
        onRefreshFinished();
        if (recommendPending == 1) recommendPending = 0;
        else {
            CommonSingleBtnDialog commonSingleBtnDialog = new CommonSingleBtnDialog(getContext(), "开通推荐失败", message, "我知道了");
            commonSingleBtnDialog.show();
        }
    }

    // Type 1 shows the plain activity dialog and any other type shows the reward dialog. Both open
    // the URL given by the dialog in a WebActivity with a null title.
    @Override
    public void showActivityPlan(ActivityPlanBean activityPlanBean) {
        if (activityPlanBean.getType() == 1) {
            ActivityDialog activityDialog = new ActivityDialog(Objects.requireNonNull(getContext()), activityPlanBean);
            activityDialog.setActivityClickListener(string -> WebActivity.start(getActivity(), null, string));
            activityDialog.show();
        } else {
            ActivityRewardDialog activityRewardDialog = new ActivityRewardDialog(Objects.requireNonNull(getContext()), activityPlanBean);
            activityRewardDialog.setActivityRewardClickListener(string -> WebActivity.start(getActivity(), null, string));
            activityRewardDialog.show();
        }
    }

    // A null rocket leaves the view unchanged. Otherwise the view gets the data and the current
    // recommend state, and a popup dialog is shown when the rocket asks for one.
    @Override
    public void showRocket(RocketBean rocketBean) {
        if (rocketBean != null) {
            indexRocketView.setPageData(rocketBean);
            indexRocketView.setRecommendStatus(switchRecommend.isSelected());
            if (rocketBean.isIndexPopup()) {
                RocketActivityDialog rocketActivityDialog = new RocketActivityDialog(Objects.requireNonNull(getContext()));
                rocketActivityDialog.setActivityClickListener(() -> {
                    RocketWebViewActivity.start(Objects.requireNonNull(getActivity()), getString(R.string.web_rocket_desc));
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("token", App.deviceTokenJson);
                    maps.put("headToken", App.headToken);
                    // After opening the description page, the tokens are reported to the knowHelp
                    // endpoint. The response is discarded through a void observer.
                    RetrofitClient.getApiCompat().knowHelp(maps).compose(new SchedulerTransformer<>()).subscribe(CompatResponseObserver.createVoid());
                });
                rocketActivityDialog.show();
            }
        }
    }

    // Nothing is shown if the bean or its type is null. Type "A" shows the plan dialog and any
    // other type the advance dialog. Both open the bean's detail URL and ignore the string passed
    // by the click.
    @Override
    public void showGrowUpPlan(GrowUpPlanBean growUpPlanBean) {
        if (growUpPlanBean != null && growUpPlanBean.getType() != null) {
            if (growUpPlanBean.getType().equals("A")) {
                GrowUpPlanDialog growUpPlanDialog = new GrowUpPlanDialog(Objects.requireNonNull(getContext()), growUpPlanBean);
                growUpPlanDialog.setGrowUpPlanOnClickListener(string -> WebActivity.start(getActivity(), "成长咨询计划", growUpPlanBean.getActivityDetailUrl()));
                growUpPlanDialog.show();
            } else {
                GrowUpAdvanceDialog growUpAdvanceDialog = new GrowUpAdvanceDialog(Objects.requireNonNull(getContext()), growUpPlanBean);
                growUpAdvanceDialog.setGrowUpAdvanceOnClickListener(s -> WebActivity.start(getActivity(), "成长咨询计划", growUpPlanBean.getActivityDetailUrl()));
                growUpAdvanceDialog.show();
            }
        }
    }

    // A null box hides the button completely. A box posts the same tag the button click posts, and
    // the box button is made visible again only through the "workbench_show_box" tag.
    @Override
    public void showTreasureBox(TreasureBoxBean treasureBoxBean) {
        if (treasureBoxBean == null) {
            imgOpenBox.setVisibility(View.GONE);
        } else {
            AppEventBus.postTag("refresh_mentor_grow_up_award");
        }
    }

    // The three rates get a percent sign, for example a dropout rate of 12 shows as "12%". The
    // other three values are set as returned. The argument must not be null.
    @Override
    public void showConsultData(ConsultData consultData) {
        tvFallOf.setText(consultData.getDropoutRate() + "%");//流失率
        tvRefundOf.setText(consultData.getRefundRate() + "%");//退款率
        tvPlanOf.setText(consultData.getMenuRate() + "%");//采纳率
        tvAverageDuration.setText(consultData.getAvgConsultationTime());//平均咨询时长
        tvLongCustomer.setText(consultData.getLongRangeCase());//沟通长期
        tvEvaluateNum.setText(consultData.getEvaluateNum());
    }

    // The customer must not be null. Its IM account is copied onto App.currentUser, which is saved
    // through insertOrReplace, so the stored row is overwritten and not duplicated. onFirstVisible
    // then runs again.
    @Override
    public void showCustomer(CustomerBean customer) {
        customerBean = customer;
        App.currentUser.setServiceImAccount(customerBean.getImAccount());
        DaoManager.getInstance().getUserDao().insertOrReplace(App.currentUser);
        this.onFirstVisible();
    }


}
