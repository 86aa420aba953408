/*
 * Two-page screen whose view pager holds two fragment pages, with two tab labels and two underline
 * views above it that follow the current page. Tab taps and the back image go through onClick,
 * while swipes reach the pager callbacks. There onPageSelected restyles the tabs and
 * onPageScrolled moves the underline. The screen also closes itself when an event tagged
 * time_set_destroy arrives.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.workbench.fragment.TimeSetAFragment;
import com.quanevan.qingshuomentor.module.workbench.fragment.TimeSetBFragment;
import com.quanevan.qingshuomentor.view.DisableViewPager;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

import app.analytics.Event;
import app.core.callback.TitledFragmentPagerAdapter;
import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class TimeSetActivity extends MVPActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_message)
    public TUITextView tabMessage;
    @BindView(R.id.tab_dynamic)
    public TUITextView tabDynamic;
    @BindView(R.id.viewpager)
    public DisableViewPager viewpager;
    @BindView(R.id.line)
    public TUIView line1;
    @BindView(R.id.line2)
    public TUIView line2;

    /**
     * Tab taps only move the pager; styling is left to onPageSelected, which the page change
     * triggers. Tapping the tab already shown changes nothing.
     */
    @OnClick({R.id.img_back, R.id.tab_message, R.id.tab_dynamic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tab_message:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_dynamic:
                viewpager.setCurrentItem(1);
                break;
            default:
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.tag.equals("time_set_destroy")) {
            finish();
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        tabMessage.setText("按天设置");
        tabDynamic.setText("批量设置");

        // Marks the first tab as current at start. No text sizes are set here, so they come from
        // the layout until the first page change.
        tabMessage.setSelected(true);
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(),
                new String[2],
                new Fragment[]{
                        new TimeSetAFragment(),
                        new TimeSetBFragment()
                }));
        viewpager.addOnPageChangeListener(this);
        // A limit of 2 keeps both pages attached, so switching tabs does not rebuild either
        // fragment.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_time_set;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge. A swipe from page 0 to 1 therefore keeps the
        // first underline until page 1 fully settles, while a swipe back shows it as soon as page
        // 0 starts to appear.
        if (position == 0) {
            setIndicatorVisible(true, false);
        } else {
            setIndicatorVisible(false, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the current tab gets 16sp and the other
            // gets 14sp.
            tabMessage.setTextSize(2, 16);
            tabDynamic.setTextSize(2, 14);
            tabMessage.setSelected(true);
            tabDynamic.setSelected(false);
        } else {
            tabMessage.setTextSize(2, 14);
            tabDynamic.setTextSize(2, 16);
            tabMessage.setSelected(false);
            tabDynamic.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * INVISIBLE instead of GONE keeps each underline's space, so the tabs do not shift when one
     * hides. The first flag drives line1 and the second drives line2.
     */
    private void setIndicatorVisible(boolean visible, boolean visible1) {
        line1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        line2.setVisibility(visible1 ? View.VISIBLE : View.INVISIBLE);
    }
}
