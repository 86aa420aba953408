/*
 * Hosts two child pages in fl_discover and keeps one of them visible. Title clicks and
 * discover_page_change events all go through showPage, which hides the other page, shows the
 * requested one or adds it on first use, and marks the matching title word selected. Child
 * fragments are found by the tags discover1 and discover2 rather than kept in fields.
 */
package com.quanevan.qingshuomentor.module.discover;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.course.activity.CourseWebViewActivity;
import com.quanevan.qingshuomentor.module.discover.fragment.DiscoverCourseFragment;
import com.quanevan.qingshuomentor.module.discover.fragment.DiscoverIndexFragment;

import app.analytics.Event;
import app.core.callback.BaseFragment;

/**
 * 发现页：文章（DiscoverIndexFragment）和课程（DiscoverCourseFragment），由标题的「发现」「课程」和
 * "discover_page_change" 事件切换：1 = 文章，2 = 课程。
 */
public class DiscoverFragment extends BaseFragment {

    public static final int PAGE_INDEX = 1;
    public static final int PAGE_COURSE = 2;

    /**
     * Starts at 0, which matches neither page, so the first showPage call with either page goes
     * ahead.
     */
    private int currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the title's two words switch the pages, as "更多" switches to the courses
        view.findViewById(R.id.tv_page_index).setOnClickListener(v -> showPage(PAGE_INDEX));
        view.findViewById(R.id.tv_page_course).setOnClickListener(v -> showPage(PAGE_COURSE));
        showPage(PAGE_INDEX);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if ("discover_page_change".equals(event.tag)) {
            showPage((Integer) event.body);
        }
    }

    private void showPage(int page) {
        // Asking for the page already shown does nothing, so no redundant transaction is
        // committed.
        if (page == currentPage) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tag of the page being left: for page 2 it is discover1, otherwise discover2.
        Fragment current = getChildFragmentManager().findFragmentByTag("discover" + (page == PAGE_COURSE ? PAGE_INDEX : PAGE_COURSE));
        if (current != null) {
            transaction.hide(current);
        }
        Fragment next = getChildFragmentManager().findFragmentByTag("discover" + page);
        // Looking up by tag lets a fragment the child manager already holds, including one it
        // restored, be shown again instead of added a second time.
        if (next == null) {
            next = page == PAGE_COURSE ? new DiscoverCourseFragment() : new DiscoverIndexFragment();
            transaction.add(R.id.fl_discover, next, "discover" + page);
        } else {
            transaction.show(next);
        }
        // commitAllowingStateLoss lets the switch go through even after state is saved, at the
        // cost of that change not being kept in the saved state.
        transaction.commitAllowingStateLoss();
        currentPage = page;
        requireView().findViewById(R.id.tv_page_index).setSelected(page == PAGE_INDEX);
        requireView().findViewById(R.id.tv_page_course).setSelected(page == PAGE_COURSE);
    }

    public void onClick() {
        CourseWebViewActivity.start(getActivity(), getString(R.string.qingshuo_course), "课程帮助");
    }
}
