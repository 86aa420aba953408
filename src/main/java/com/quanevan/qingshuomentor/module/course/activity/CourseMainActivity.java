/*
 * Shows the course index in one list, with rows drawn by CourseIndexStrategy and held in
 * courseIndexAdapter; the same strategy reports row and more clicks back here. Loading runs only
 * through the refresh layout: onRefresh chains the token request and the index request, and
 * showCourseIndex ends the refresh and swaps in the rows. Load-more is off, so the whole index
 * arrives in one reply.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.course.bean.CourseBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexListBean;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.course.adapter.CourseIndexStrategy;
import app.course.contract.CourseMainContact;
import app.course.presenter.CourseMainPresenter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

/**
 * 课程首页：课程服务的首页分区，下拉刷新先取课程令牌再重新加载。
 */
@SuppressLint("NonConstantResourceId")
public class CourseMainActivity extends MVPActivity<CourseMainPresenter> implements CourseMainContact.View,
        CourseIndexStrategy.CourseIndexClickListener, OnRefreshListener {

    private final FasterAdapter<CourseIndexListBean> courseIndexAdapter = new FasterAdapter.Builder<CourseIndexListBean>().build();
    private final CourseIndexStrategy courseIndexStrategy = new CourseIndexStrategy();
    private SmartRefreshLayout swipeLayout;

    @Override
    public int layoutId() {
        return R.layout.activity_course_main;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        DisableRecyclerView list = findViewById(R.id.recycler_course_index);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(courseIndexAdapter);
        courseIndexStrategy.setCourseIndexClickListener(this);
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnableLoadMore(false);
        // The listener is registered first; autoRefresh then runs onRefresh, so the first load
        // takes the same path as a pull.
        swipeLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.courseStatus(token -> {
            // The token is stored with a "Bearer " prefix, so token abc becomes "Bearer abc", and
            // getCourseIndex is only called after that, inside the callback.
            App.currentUser.setCourseToken("Bearer " + token);
            presenter.getCourseIndex();
        });
    }

    @Override
    public void showCourseIndex(CourseIndexBean e) {
        swipeLayout.finishRefresh();
        // All rows are replaced with e.indexPositions, and the refresh is finished first, whatever
        // the reply holds.
        RecyclerUtils.replaceData(e.indexPositions, courseIndexStrategy, courseIndexAdapter);
    }

    @Override
    public void onMoreClick(int position) {
        // Both the id and showName come from the indexPosition of the row at that adapter
        // position.
        HighQualityCourseActivity.Companion.start(this, courseIndexAdapter.getItem(position).indexPosition.id,
                courseIndexAdapter.getItem(position).indexPosition.showName);
    }

    @Override
    public void onCourseClick(CourseBean course) {
        CoursePackageDetailsActivity.start(this, course);
    }

    public void onClicked(View view) {
        CourseWebViewActivity.start(this, getString(R.string.qingshuo_course), "课程帮助");
    }
}
