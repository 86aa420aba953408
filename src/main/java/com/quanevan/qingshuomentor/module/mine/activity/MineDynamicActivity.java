/*
 * Builds a two-page pager with a matching tab strip once the content view exists. The activity
 * keeps no other state.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.tablayout.SmartTabLayout;

import app.core.callback.TitledFragmentPagerAdapter;
import app.dynamic.feed.MineDynamicFragment;
import com.quanevan.qingshuomentor.module.dynamic.fragment.MineDynamicCommentFragment;
import app.util.StatusBarUtils;

/**
 * Hosts the user's own dynamic feed and the posts the user commented on, as the tabs of a
 * tab-and-pager layout.
 */
@SuppressLint("NonConstantResourceId")
public class MineDynamicActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    public SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @Override
    public void onContentViewSet(Bundle savedIntanceState) {
        StatusBarUtils.setLightMode(this, true);

        // Titles and fragments are paired by array index, so both arrays must stay in the same
        // order and length.
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), new String[]{"我的", "评论"},
                new Fragment[]{new MineDynamicFragment(), new MineDynamicCommentFragment()}));
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created while the user switches tabs.
        viewpager.setOffscreenPageLimit(1);
        // The pager's adapter is set first because the tab layout builds its tabs from that
        // adapter's titles.
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mine_dynamic;
    }
}
