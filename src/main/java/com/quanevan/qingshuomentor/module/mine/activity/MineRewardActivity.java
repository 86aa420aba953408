/*
 * Holds a two-page ViewPager of RewardFragment and RewardedFragment. Tapping a tab sets the
 * pager's page, and the pager's page-change listener sets which tab is selected, so tabs and
 * swipes stay in step.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.module.mine.fragment.RewardFragment;
import com.quanevan.qingshuomentor.module.mine.fragment.RewardedFragment;

import app.core.callback.TitledFragmentPagerAdapter;
import app.util.StatusBarUtils;

/**
 * 我的打赏: the rewards sent (RewardFragment) and received (RewardedFragment), one page each, switched by
 * the two tabs or by swiping.
 */
public class MineRewardActivity extends BaseActivity {

    public TextView tabSent;
    public TextView tabReceived;
    public ViewPager viewpager;

    @Override
    public int layoutId() {
        return R.layout.activity_mine_reward;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        // The sent and received tabs reuse the ids tab_message and tab_dynamic.
        tabSent = findViewById(R.id.tab_message);
        tabReceived = findViewById(R.id.tab_dynamic);
        viewpager = findViewById(R.id.viewpager);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tabSent.setOnClickListener(v -> viewpager.setCurrentItem(0));
        tabReceived.setOnClickListener(v -> viewpager.setCurrentItem(1));
        // The titles array is sized to the two fragments but holds nulls.
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(),
                new String[2],
                new Fragment[]{new RewardFragment(), new RewardedFragment()}));
        // Fires on tab taps as well as swipes, since setCurrentItem also selects a page.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabSent.setSelected(position == 0);
                tabReceived.setSelected(position == 1);
            }
        });
        // Page 0 shows first, but onPageSelected does not run for the starting page, so the first
        // tab is marked by hand.
        tabSent.setSelected(true);
    }
}
