/*
 * Hosts a three-page pager for chat messages, the dynamic feed and customer users, with three text
 * tabs above it that each act as a page button. Tab clicks and some bus events move the pager;
 * onPageSelected then restyles the tabs (size, bold, selected state), and onPageScrolled picks
 * which one of three underline views is shown. Bus events also toggle the dot view on each tab,
 * and the dynamic dot starts from UnreadCountStore. From API 23 on, view setup ends by asking for
 * the overlay permission when it is not granted, and the customer-service button opens a chat.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.view.DisableViewPager;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

import app.analytics.Event;
import app.chat.customeruser.CustomerUserFragment;
import app.core.callback.BaseFragment;
import app.core.callback.TitledFragmentPagerAdapter;
import app.call.state.UnreadCountStore;
import app.dynamic.feed.DynamicFeedFragment;
import app.util.AppContext;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.ViewUtils;

import java.util.Objects;

/**
 * The fields below are filled by the generated MessageFragment_ViewBinding, so they are null
 * before binding and after unbind.
 */
@SuppressLint("NonConstantResourceId")
public class MessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.status_fake_view)
    public View statusFakeView;
    @BindView(R.id.tab_message)
    public TUITextView tabMessage;
    @BindView(R.id.tab_dynamic)
    public TUITextView tabDynamic;
    @BindView(R.id.tab_user)
    public TUITextView tabUser;
    @BindView(R.id.btn_find_customer1)
    public TextView btnFindCustomer1;
    @BindView(R.id.viewpager)
    public DisableViewPager viewpager;
    /**
     * The three line views are underlines, one per tab in the same order; exactly one is visible
     * at a time once the pager has scrolled.
     */
    @BindView(R.id.line)
    public TUIView line1;
    @BindView(R.id.line2)
    public TUIView line2;
    @BindView(R.id.line3)
    public TUIView line3;
    /**
     * Dot views for the message, dynamic and user tabs, driven by bus events in onEventReceived.
     */
    @BindView(R.id.message_point)
    public AppCompatImageView messagePoint;
    @BindView(R.id.dynamic_point)
    public AppCompatImageView dynamicPoint;
    @BindView(R.id.user_point)
    public AppCompatImageView userPoint;

    /**
     * Builds the overlay-permission prompt; confirming opens the system screen for this package,
     * and cancelling dismisses the dialog.
     */
    @SuppressLint("CheckResult")
    private void showOverlayPermissionDialog() {
        CommonDialog dialog = CommonDialog.builder(getContext())
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setContent("在设置-应用-情说-权限中开启悬浮窗权限，以更好的使用情说音视频通话功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();

        dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // The "package:" URI makes the settings screen open directly on this app's entry
                // instead of the full app list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Paints the fake status bar white and switches the status bar to light mode, so the icons
        // stay readable on the white header.
        StatusBarUtils.setFakeStatusBarColor(statusFakeView, ContextCompat.getColor(AppContext.getApp(), R.color.white), 0);
        StatusBarUtils.setLightMode(Objects.requireNonNull(getActivity()), true);
        // Page 0 is shown first, so the message tab starts selected; the bold set at the end of
        // this method matches the same page.
        tabMessage.setSelected(true);
        // 消息等fragment
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(),
                new String[3], new Fragment[]{new ChatMessageFragment(), new DynamicFeedFragment(),
                new CustomerUserFragment()}));
        viewpager.addOnPageChangeListener(this);
        // A limit of 2 keeps both neighbours of any page alive, so all three pages stay created
        // and are not rebuilt when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        // Enlarges each tab's tap area by 12dp without changing its layout size.
        ViewUtils.expandTouchArea(tabMessage, DensityUtils.DP_12);
        ViewUtils.expandTouchArea(tabDynamic, DensityUtils.DP_12);
        ViewUtils.expandTouchArea(tabUser, DensityUtils.DP_12);
        ViewUtils.expandTouchArea(btnFindCustomer1, DensityUtils.DP_12);
        dynamicPoint.setVisibility(UnreadCountStore.isDynamicPointShown() ? View.VISIBLE : View.GONE);
        super.onViewCreated(view, savedInstanceState);

        // Settings.canDrawOverlays exists only from API 23, and earlier versions get the
        // permission at install, so the prompt is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
            }
        }

        tabMessage.getPaint().setFakeBoldText(true);
        tabDynamic.getPaint().setFakeBoldText(false);
        tabUser.getPaint().setFakeBoldText(false);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Opts this fragment into the base class's lazy-load behaviour.
        return true;
    }

    @OnClick({R.id.tab_message, R.id.tab_dynamic, R.id.tab_user, R.id.btn_find_customer1})
    public void onViewClicked(View view) {
        // Each tab maps to its fixed page index; the page listener below then restyles the tabs,
        // so no styling is done here.
        switch (view.getId()) {
            case R.id.tab_message:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_dynamic:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tab_user:
                viewpager.setCurrentItem(2);
                break;
            case R.id.btn_find_customer1:
                // The customer service's IM account is used only when it is non-null and
                // non-empty. Otherwise a fixed fallback id is used.
                if (App.currentUser.getServiceImAccount() != null && !App.currentUser.getServiceImAccount().equals("")) {
                    FaceCustomChatActivity.startChat(getActivity(), App.currentUser.getServiceImAccount(), "情说客服");
                } else {
                    FaceCustomChatActivity.startChat(getActivity(), "13000000000", "情说客服");
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so while swiping from page 0 to 1 the first
        // underline stays until page 1 settles, and while swiping back it moves to page 0 at once.
        // Any position of 2 or more shows the third underline.
        if (position == 0) {
            updateLineVisibility(true, false, false);
        } else if (position == 1) {
            updateLineVisibility(false, true, false);
        } else {
            updateLineVisibility(false, false, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab gets 26sp bold text and the other two 14sp normal text; the else branch
        // covers page 2 and any higher index.
        if (position == 0) {
            tabMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tabDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabMessage.getPaint().setFakeBoldText(true);
            tabDynamic.getPaint().setFakeBoldText(false);
            tabUser.getPaint().setFakeBoldText(false);
            tabMessage.setSelected(true);
            tabDynamic.setSelected(false);
            tabUser.setSelected(false);
        } else if (position == 1) {
            tabMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tabUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            tabMessage.getPaint().setFakeBoldText(false);
            tabDynamic.getPaint().setFakeBoldText(true);
            tabUser.getPaint().setFakeBoldText(false);

            tabMessage.setSelected(false);
            tabDynamic.setSelected(true);
            tabUser.setSelected(false);
        } else {
            tabMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            tabMessage.getPaint().setFakeBoldText(false);
            tabDynamic.getPaint().setFakeBoldText(false);
            tabUser.getPaint().setFakeBoldText(true);

            tabMessage.setSelected(false);
            tabDynamic.setSelected(false);
            tabUser.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更新分隔线
     */
    private void updateLineVisibility(boolean line1, boolean line2, boolean line3) {
        // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift
        // when the underline moves.
        this.line1.setVisibility(line1 ? View.VISIBLE : View.INVISIBLE);
        this.line2.setVisibility(line2 ? View.VISIBLE : View.INVISIBLE);
        this.line3.setVisibility(line3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Tags not listed here are ignored. Both pager tags cast the body to Integer, so any other
        // body type throws ClassCastException.
        switch (event.tag) {
            case "message_pager":
                viewpager.setCurrentItem((Integer) event.body);
                break;
            case "message_tab_chat_point_show":
                // The dot shows only when the body equals Boolean true; any other value, including
                // false, hides it.
                messagePoint.setVisibility(event.body.equals(true) ? View.VISIBLE : View.GONE);
                break;
            case "message_tab_dynamic_point_show":
                dynamicPoint.setVisibility(event.body.equals(true) ? View.VISIBLE : View.GONE);
                break;
            case "message_tab_user_point_show":
                // The user dot takes an int body instead: 1 shows it, any other number hides it.
                int i = (int) event.body;
                userPoint.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
                break;
            case "select_customer_online_pager":
                viewpager.setCurrentItem((Integer) event.body);
                break;
        }
    }

}
