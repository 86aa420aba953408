/*
 * Shows the two price screens in a DisableViewPager, with RechargeSettingV2Fragment on page 0 and
 * PourPriceSetFragment on page 1. onClick keeps the two tab views' selected state and the current
 * page in step.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.module.workbench.fragment.PourPriceSetFragment;
import com.quanevan.qingshuomentor.module.workbench.fragment.RechargeSettingV2Fragment;
import com.quanevan.qingshuomentor.view.DisableViewPager;

import app.core.callback.TitledFragmentPagerAdapter;
import app.util.StatusBarUtils;

/**
 * 价格设置: the consultation prices per method (first tab) and the pour-out price (second tab).
 */
public class RechargeSettingActivity extends BaseActivity {

    public View tabMessage;
    public View tabDynamic;
    public DisableViewPager viewpager;

    @Override
    public int layoutId() {
        return R.layout.activity_recharge_setting_tabs;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        tabMessage = findViewById(R.id.tab_message);
        tabDynamic = findViewById(R.id.tab_dynamic);
        viewpager = findViewById(R.id.viewpager);
        // The first tab starts selected to match page 0.
        tabMessage.setSelected(true);
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), new String[2],
                new Fragment[]{new RechargeSettingV2Fragment(), new PourPriceSetFragment()}));
        // With two pages, a limit of 2 keeps both fragments alive once created.
        viewpager.setOffscreenPageLimit(2);
    }

    public void onClick(View view) {
        // Only tab_message leads to page 0; any other clicked view shows page 1, and both tabs are
        // cleared unless that view is tab_dynamic.
        tabMessage.setSelected(view.getId() == R.id.tab_message);
        tabDynamic.setSelected(view.getId() == R.id.tab_dynamic);
        viewpager.setCurrentItem(view.getId() == R.id.tab_message ? 0 : 1);
    }
}
