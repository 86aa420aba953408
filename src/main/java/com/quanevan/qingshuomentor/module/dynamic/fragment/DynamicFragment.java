/*
 * Hosts the dynamic feed screen: five tabbed child pages in a ViewPager, a banner that announces
 * how many new items a refresh brought, and an edit button that opens the publishing screen.
 * onViewCreated builds the pager and wires the button. onEventReceived reacts to bus events by
 * animating the banner or jumping to the last tab. Publishing is gated by the presenter's
 * forbidDynamic check, which answers through a callback before any navigation happens. The KEY_
 * constants are shared keys; for example, KEY_REFRESH_WARM is the payload the mine list fragments
 * pass to notifyItemChanged.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.activity.ReleaseTopicActivity;
import com.quanevan.qingshuomentor.view.tablayout.SmartTabLayout;

import androidx.annotation.Nullable;

import app.analytics.Event;
import app.core.callback.BaseMvpFragment;
import app.core.callback.Callback2;
import app.core.callback.TitledFragmentPagerAdapter;
import app.dynamic.contract.DynamicForbidContract;
import app.dynamic.feed.DynamicFeedFragment;
import app.dynamic.feed.DynamicListFragment;
import app.dynamic.feed.MineDynamicFragment;
import app.dynamic.feed.QADynamicFragment;
import app.dynamic.presenter.DynamicForbidPresenter;
import app.util.ActivityNavigator;

/**
 * 说明：动态
 */
@SuppressLint("NonConstantResourceId")
public class DynamicFragment extends BaseMvpFragment<DynamicForbidPresenter> implements DynamicForbidContract.View {

    public static final String KEY_DYNAMIC_ID = "dynamic_id";
    public static final String KEY_HAS_READ = "has_read";
    public static final String KEY_REFRESH_WARM = "refresh_warm";
    public static final String KEY_COMMENT_ID = "comment_id";
    public static final String KEY_NICKNAME = "nickname";

    @BindView(R.id.tab_layout)
    public SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tv_new_dynamic_count)
    public TextView tvNewDynamicCount;
    @BindView(R.id.iv_edit_dynamic)
    public ImageView ivEditDynamic;

    /**
     * Built lazily on the first banner event and then reused for every later one.
     */
    public AnimationSet newDynamicCountAnim;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "show_new_dynamic_count":
                // Only a fragment that is currently shown plays the banner; events that arrive
                // while it is hidden are dropped, not queued.
                if (isVisible()) {
                    if (newDynamicCountAnim == null) {
                        newDynamicCountAnim = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.new_dynamic_count_in_from_top);
                    }
                    tvNewDynamicCount.setText("已为您刷新" + event.body + "条新动态");
                    tvNewDynamicCount.startAnimation(newDynamicCountAnim);
                }
                break;
            case "refresh_mine_dynamic":
                // getCount() is one past the last index, and ViewPager clamps it to the last page,
                // the 我的 tab, switching without a scroll animation.
                viewPager.setCurrentItem(viewPager.getAdapter().getCount(), false);
                break;

        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        pauseSuper();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onResume() {
        resumeSuper();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), new String[]{"问答", "最新", "热门", "关注", "我的"}, new Fragment[]{new QADynamicFragment(), new DynamicFeedFragment(), new DynamicListFragment(), new FollowDynamicFragment(), new MineDynamicFragment()}));
        // A limit equal to the page count keeps all five child fragments alive while swiping, so
        // none is rebuilt when the user returns to it.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        tabLayout.setViewPager(viewPager);

        ivEditDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.forbidDynamic(new Callback2<Boolean>() {
                    @Override
                    public void call(Boolean allowed) {
                        // allowed is unboxed here, so the presenter must pass a non-null Boolean;
                        // false means the user is muted, and only a toast is shown.
                        if (allowed) {
                            ActivityNavigator.openActivity(getActivity(), ReleaseTopicActivity.class, true);
                        } else {
                            showToast("您处于禁言模式，暂时不能发布动态");
                        }
                    }
                });
            }
        });
    }
}
