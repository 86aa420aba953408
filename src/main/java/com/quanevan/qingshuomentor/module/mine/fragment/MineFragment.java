/*
 * Drives the profile page: a header with avatar, name, id, time and fan, follow and dynamic
 * counts, plus a grid of entries. isParentNotVisible rebuilds the header from App.currentUser
 * according to login state. It runs when the view is created and again when onEventReceived gets a
 * login or user-data event, and it asks the presenter for the dynamic count, the switch settings
 * and the asset summary. The View2 overrides showDynamicCount, showServiceSetUp and showAsset
 * apply those results. onViewClicked routes every entry; most entries first check login and send a
 * logged-out user to the login prompt.
 */
package com.quanevan.qingshuomentor.module.mine.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.course.activity.MineCourseActivity;
import com.quanevan.qingshuomentor.module.mine.activity.EarnestMoneyActivity;
import com.quanevan.qingshuomentor.module.mine.activity.HelpActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MentorDetailActivity2;
import com.quanevan.qingshuomentor.module.mine.activity.MineAssetActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineDynamicActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineFansListActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineFollowListActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineIntegralActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineJournalActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineRewardActivity;
import com.quanevan.qingshuomentor.module.mine.activity.MineSoundRecordActivity;
import com.quanevan.qingshuomentor.module.mine.activity.PermissionActivity;
import com.quanevan.qingshuomentor.module.mine.activity.RechargeSettingActivity;
import com.quanevan.qingshuomentor.module.mine.activity.ServiceSetActivity;
import com.quanevan.qingshuomentor.module.mine.activity.SettingActivity;
import com.quanevan.qingshuomentor.module.mine.activity.TimeSetActivity;
import com.quanevan.qingshuomentor.module.mine.activity.UserInfoActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuomentor.module.mine.dialog.MentorDetailDialog;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderListActivity;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.Nullable;

import androidx.core.util.Pair;

import com.bumptech.glide.Glide;

import app.analytics.Event;
import app.core.callback.BaseMvpFragment;
import app.core.callback.Callback2;
import app.mine.contract.MineContact;
import app.mine.presenter.MinePresenter;
import app.util.ActivityNavigator;
import app.util.FileUtils;
import app.util.ShareHelper;
import app.util.SpanTextBuilder;
import app.util.TimeFormatter;

import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import com.quanevan.qingshuomentor.widget.image.ImageLoader2;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/**
 * 我的页面
 */

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContact.View2 {

    // isParentNotVisible reads these views as soon as onViewCreated runs, so every id must be
    // present in fragment_mine.
    @BindView(R.id.user_info_layout)
    public LinearLayout userInfoLayout;
    @BindView(R.id.login_layout)
    public LinearLayout loginLayout;
    @BindView(R.id.image)
    public RoundedImageView image;
    @BindView(R.id.tv_nickname)
    public PFMTextView tvNickname;
    @BindView(R.id.tv_id)
    public AppCompatTextView tvId;
    @BindView(R.id.tv_time)
    public PFMTextView tvTime;
    @BindView(R.id.btn_follow)
    public AppCompatTextView btnFollow;
    @BindView(R.id.btn_fans)
    public AppCompatTextView btnFans;
    @BindView(R.id.btn_dynamic)
    public AppCompatTextView btnDynamic;
    // Visibility is written by isParentNotVisible, showServiceSetUp and showAsset, and whichever
    // runs last decides what is shown.
    @BindView(R.id.btn_earnest_money)
    public TUITextView btnEarnestMoney;
    // Shown only for a logged-in user, hidden after logout.
    @BindView(R.id.btn_audio_voice)
    public LinearLayout btnAudioVoice;
    @BindView(R.id.img_share)
    public ImageView img_share;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the header once for the current login state; later changes arrive through
        // onEventReceived.
        isParentNotVisible();
    }

    @Override
    public void showServiceSetUp(@NotNull ServiceSetUpBean data) {
        // Only ever makes the button visible: if either switch equals 1 it shows, for example
        // pourout 0 and intention 1 gives VISIBLE, while both 0 leave the current visibility
        // untouched.
        if (data.getPouroutService() == 1 || data.getIntentionService() == 1) btnEarnestMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAsset(@NotNull MineAssetBean data) {
        // A positive arrearage shows the button, and zero or a negative value hides it, for
        // example 0 gives GONE.
        if (data.getArrearage() > 0) {
            btnEarnestMoney.setVisibility(View.VISIBLE);
        } else {
            btnEarnestMoney.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDynamicCount(int dynamicCount) {
        // The null check drops a count that arrives after logout instead of throwing; fans and
        // follow are re-read so all three slots are redrawn together.
        if (App.currentUser != null) {
            // dynamicCount fills the third slot, which is shown with the 动态 label.
            showCounts(App.currentUser.getFansCount(), App.currentUser.getFollowCount(), dynamicCount);
        }
    }

    // Despite its name, resets the whole header for the current login state and then requests
    // fresh server data.
    private void isParentNotVisible() {
        if (!App.isLoggedIn()) {
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            showCounts(0, 0, 0);
            // Clearing the Glide request first cancels a pending avatar load, so it cannot replace
            // the placeholder set next.
            Glide.with(this).clear(image);
            // A logged-out header shows the default user icon.
            image.setImageResource(R.drawable.icon_user);
            btnAudioVoice.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // The third count starts at 0 until showDynamicCount supplies a value.
            showCounts(App.currentUser.getFansCount(), App.currentUser.getFollowCount(), 0);
            // The logged-in branch reads App.currentUser without a null check, so it must be set
            // whenever isLogin() is true.
            ImageLoader.with(this).load(ImageLoader2.request(App.currentUser.getAvatar(), image)).into(image);
            tvNickname.setText(App.currentUser.getNickname());
            tvId.setText("情说号：" + App.currentUser.getUserId());
            // The time value is followed by the time_point string resource.
            tvTime.setText(App.currentUser.getTime() + getString(R.string.time_point));
            btnAudioVoice.setVisibility(View.VISIBLE);
            // These requests return later; their results reach the View2 overrides, not this
            // method.
            presenter.loadDynamicCount();
            presenter.getSwitchCheck();
        }
        // The asset request runs for both login states.
        presenter.loadAsset();
        // After every refresh the button starts visible, and a later showAsset result can hide it.
        btnEarnestMoney.setVisibility(View.VISIBLE);
    }

    // Each count is formatted by TimeFormatter.formatTenThousand, set in bold and followed by its
    // label in size 15 and a grey colour resource; the three lines differ only in value and label.
    public void showCounts(long fansCount, long followCount, long dynamicCount) {
        btnFans.setText(
                SpanTextBuilder.from(TimeFormatter.formatTenThousand(fansCount)).setBold().append(" 粉丝").setFontSize(15, true).setForegroundColor(R.color.color_v2_A8ACBE).build()
        );
        btnFollow.setText(
                SpanTextBuilder.from(TimeFormatter.formatTenThousand(followCount)).setBold().append(" 关注").setFontSize(15, true).setForegroundColor(R.color.color_v2_A8ACBE).build()
        );
        btnDynamic.setText(
                SpanTextBuilder.from(TimeFormatter.formatTenThousand(dynamicCount)).setBold().append(" 动态").setFontSize(15, true).setForegroundColor(R.color.color_v2_A8ACBE).build()
        );
    }


    @Override
    public void onEventReceived(Event<?> event) {
        // Four tags rebuild the header; any other tag is ignored.
        switch (event.tag) {
            case "login_out":
            case "login_expire":
            case "login_push":
            case "user_data_change":
                isParentNotVisible();
                break;
        }
    }

    @OnClick({R.id.btn_user_layout, R.id.btn_follow, R.id.btn_fans, R.id.tv_price_set, R.id.tv_time_set, R.id.tv_service_set,
            R.id.btn_order, R.id.btn_reward, R.id.btn_course, R.id.btn_asset,R.id.btn_pre, R.id.btn_setting, R.id.btn_mine_index,
            R.id.btn_dynamic, R.id.img_share, R.id.btn_earnest_money, R.id.btn_integral,
            R.id.btn_help, R.id.btn_journal, R.id.image, R.id.btn_audio_voice})
    public void onViewClicked(View view) {
        // Most entries open their screen only when logged in and otherwise show the login prompt;
        // btn_help, btn_setting, btn_pre, image and btn_audio_voice open without that check.
        switch (view.getId()) {
            case R.id.btn_help:
                ActivityNavigator.openActivity(getActivity(), HelpActivity.class, true);
                break;
            case R.id.btn_follow:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineFollowListActivity.class, true);
                }
                break;
            case R.id.btn_dynamic:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineDynamicActivity.class, true);
                }
                break;
            case R.id.btn_fans:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineFansListActivity.class, true);

                }
                break;
            case R.id.tv_price_set:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), RechargeSettingActivity.class, true);
                }
                break;
            case R.id.tv_time_set:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), TimeSetActivity.class, true);
                }
                break;
            case R.id.tv_service_set:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), ServiceSetActivity.class, true);
                }
                break;
            case R.id.btn_order:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    // requireNonNull throws if the fragment is no longer attached to an activity.
                    ServiceOrderListActivity.start(Objects.requireNonNull(getActivity()), 0, -1L, "");
                }
                break;
            case R.id.btn_reward:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineRewardActivity.class, true);
                }
                break;
            case R.id.btn_course:
                // The loading dialog is shown before the token request, and the screen opens only
                // inside the callback.
                showLoadingDialog("");
                presenter.loadCourseToken(token -> {
                    // The token is stored with a Bearer prefix on the current user before
                    // MineCourseActivity starts.
                    App.currentUser.setCourseToken("Bearer " + token);
                    ActivityNavigator.openActivity(getActivity(), MineCourseActivity.class, true);
                });
                break;
            case R.id.btn_asset:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineAssetActivity.class, true);
                }
                break;
            case R.id.btn_setting:
                ActivityNavigator.openActivity(getActivity(), SettingActivity.class, true);
                break;
            case R.id.btn_user_layout:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), UserInfoActivity.class, true);
                }
                break;
            case R.id.btn_mine_index:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    // The user id is passed as a String.
                    MentorDetailActivity2.open(getActivity(), String.valueOf(App.currentUser.getUserId()));
                }
                break;
            case R.id.img_share:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                    // Leaving the switch here skips the loading dialog and the mentor request for
                    // a logged-out user.
                    break;
                }
                showLoadingDialog("");
                // Fetches the user's own mentor details; the share dialog is built only once they
                // arrive in the callback.
                presenter.getMentorInfo(String.valueOf(App.currentUser.getUserId()), new Callback2<MentorDetailsInfoBean>() {
                    @Override
                    public void call(MentorDetailsInfoBean bean) {
                        MentorDetailDialog sharePopupWindow = new MentorDetailDialog(getActivity(), bean);
                        sharePopupWindow.setOnItemClickListener(new MentorDetailDialog.MentorDetailOnCLick() {
                            @Override
                            public void onShareSelected(@NotNull Pair<Integer, Bitmap> identity) {
                                // An identity.first of 0 saves the bitmap to the gallery. Any other
                                // value is passed on minus one, for example 1 becomes 0 and 3
                                // becomes 2.
                                if (identity.first == 0) {
                                    // Saving closes the dialog only in the save callback, whereas
                                    // sharing closes it right after the share call.
                                    FileUtils.saveBitmapToGallery(getContext(), identity.second, file -> sharePopupWindow.dismiss());
                                } else {
                                    ShareHelper.shareImage(getActivity(), identity.second, identity.first - 1, ShareHelper.ShareSource.MENTOR, null);
                                    sharePopupWindow.dismiss();
                                }
                            }
                        });
                        sharePopupWindow.show();
                    }
                });
                break;
            case R.id.btn_pre:
                ActivityNavigator.openActivity(getActivity(), PermissionActivity.class, true);
                break;
            case R.id.btn_earnest_money:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), EarnestMoneyActivity.class, true);
                }
                break;
            case R.id.btn_integral:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineIntegralActivity.class, true);
                }
                break;
            case R.id.btn_journal:
                if (!App.isLoggedIn()) {
                    LoginActivity.showLoginRequired(getActivity());
                } else {
                    ActivityNavigator.openActivity(getActivity(), MineJournalActivity.class, true);
                }
                break;
            // The avatar and the audio-voice row both open MineSoundRecordActivity.
            case R.id.image:
            case R.id.btn_audio_voice:
                ActivityNavigator.openActivity(getActivity(), MineSoundRecordActivity.class, true);
                break;
        }
    }
}
