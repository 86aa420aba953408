/*
 * Fills the package screen in two passes: a passed CourseBean is shown at once, then
 * loadCourseDetails replaces it through showCourseDetails. The package id from the intent keys the
 * details, course list and type-2 note requests and the play clicks. selectTab alone switches
 * panels, so one of the WebView, course list and note list is visible at a time. The empty-note
 * text depends on both note data and the selected tab, so showStudyNotes and selectTab each
 * recompute it.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.course.bean.CourseBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem;
import com.quanevan.qingshuomentor.module.course.view.RoundedImageView056;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Event;
import app.course.adapter.CourseListStrategy;
import app.course.adapter.StudyRecordStrategy;
import app.course.contract.CoursePackageDetailsContact;
import app.course.presenter.CoursePackageDetailsPresenter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

/**
 * 课程套餐介绍：封面、名称、简介，详情 / 课程 / 笔记三个标签；详情和课程列表来自课程服务。
 */
@SuppressLint("NonConstantResourceId")
public class CoursePackageDetailsActivity extends MVPActivity<CoursePackageDetailsPresenter>
        implements CoursePackageDetailsContact.View {

    /**
     * Intent key for the parcelled CourseBean; only the first start overload sets it.
     */
    public static final String EXTRA_COURSE = "course";
    /**
     * Intent key for the package id; both overloads set it, and a missing value reads back as -1.
     */
    public static final String EXTRA_PACKAGE_ID = "package_id";

    public TitleToolBarWhite title;
    public RoundedImageView056 courseBanner;
    public PFMTextView courseTitle;
    public TextView courseDesc;
    public TextView courseTime;
    public WebView webView;
    public PFMTextView tvFree;
    public DisableRecyclerView recycleCourseList;
    public RecyclerView recycleStudyRecord;
    public ImageView imgShowAllCourse;
    public CoordinatorLayout cdLayout;
    public MonitorNestedScrollView scrollView;
    public TUITextView tvDetails;
    public TUITextView tvCourse;
    public TUITextView tvNote;
    public TUIView viewFlagDetails;
    public TUIView viewFlagCourse;
    public TUIView viewFlagNote;
    public TextView emptyNote;

    private final FasterAdapter<CourseInfoBean> courseAdapter = new FasterAdapter.Builder<CourseInfoBean>().build();
    private final CourseListStrategy courseStrategy = new CourseListStrategy();
    private final FasterAdapter<StudyNoteItem> noteAdapter = new FasterAdapter.Builder<StudyNoteItem>().build();
    private final StudyRecordStrategy noteStrategy = new StudyRecordStrategy();
    /**
     * Set in onContentViewSet; the play-click lambda and the note reloads read this field when
     * they run.
     */
    private long packageId;

    /**
     * Passes the whole course so the header can fill in before the details reply, plus course.id
     * as the package id.
     */
    public static void start(Activity activity, CourseBean course) {
        activity.startActivity(new Intent(activity, CoursePackageDetailsActivity.class)
                .putExtra(EXTRA_COURSE, course)
                .putExtra(EXTRA_PACKAGE_ID, course.id));
    }

    /**
     * Only the id is passed, so the prefill step is skipped and the header stays empty until
     * showCourseDetails.
     */
    public static void start(Activity activity, long packageId) {
        activity.startActivity(new Intent(activity, CoursePackageDetailsActivity.class)
                .putExtra(EXTRA_PACKAGE_ID, packageId));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_course_package_details;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        CourseBean course = getIntent().getParcelableExtra(EXTRA_COURSE);
        if (course != null) {
            title.setTitle(course.name);
            courseTitle.setText(course.name);
            courseDesc.setText(course.des);
            // A price above 0 shows as that number followed by 金币, e.g. 30 gives "30金币"; 0 or less
            // shows the free label.
            tvFree.setText(course.price > 0 ? course.price + "金币" : "免费");
            ImageLoader.with(this).load(course.cover).into(courseBanner);
            if (course.introduce != null) {
                webView.loadDataWithBaseURL(null, course.introduce, "text/html", "utf-8", null);
            }
        }
        // The details tab is selected before any data arrives; noteAdapter is empty then, but
        // emptyNote stays hidden because the notes tab is not selected.
        selectTab(R.id.tv_details);
        recycleCourseList.setLayoutManager(new LinearLayoutManager(this));
        recycleCourseList.setAdapter(courseAdapter);
        packageId = getIntent().getLongExtra(EXTRA_PACKAGE_ID, -1L);
        // The lambda reads packageId when a course is tapped, not when it is created.
        courseStrategy.setCourseListPlayOnClickListener((info, position) -> CoursePlayActivity.start(this, packageId, info, false, 0));
        presenter.loadCourseDetails(packageId);
        presenter.loadPackageCourses(packageId);
        // the notes tab: the package's notes (type 2; a lesson's are type 1)
        recycleStudyRecord.setLayoutManager(new LinearLayoutManager(this));
        recycleStudyRecord.setAdapter(noteAdapter);
        presenter.loadStudyNotes(String.valueOf(packageId), 2);
    }

    /** A note written on this package shows in the notes tab. */
    @Override
    public void onEventReceived(Event<?> event) {
        if ("add_note_success".equals(event.tag)) {
            // Any "add_note_success" event reloads this package's notes with type 2, and they are
            // shown through showStudyNotes.
            presenter.loadStudyNotes(String.valueOf(packageId), 2);
        }
    }

    @Override
    public void showCourseDetails(CourseDetailsBean e) {
        CourseInfoBean info = e.data;
        title.setTitle(info.name);
        courseTitle.setText(info.name);
        courseDesc.setText(info.des);
        // e.g. a subjectCount of 12 gives "共12节".
        courseTime.setText("共" + info.subjectCount + "节");
        // Shows the reply's discountPrice, while the prefill used the passed course's price; both
        // follow the same above-0 rule.
        tvFree.setText(info.discountPrice > 0 ? info.discountPrice + "金币" : "免费");
        ImageLoader.with(this).load(info.cover).into(courseBanner);
        if (info.introduce != null) {
            webView.loadDataWithBaseURL(null, info.introduce, "text/html", "utf-8", null);
        }
    }

    @Override
    public void showCourseList(List<? extends CourseInfoBean> e) {
        // The wildcard list is copied into a new ArrayList<CourseInfoBean> because a List<?
        // extends CourseInfoBean> cannot be passed where that exact type is required.
        RecyclerUtils.replaceData(new ArrayList<CourseInfoBean>(e), courseStrategy, courseAdapter);
    }

    @Override
    public void showStudyNotes(List<? extends StudyNoteItem> list, int type) {
        RecyclerUtils.replaceData(new ArrayList<StudyNoteItem>(list), noteStrategy, noteAdapter);
        // The empty text shows only when the list is empty and the notes tab is selected;
        // selectTab repeats this check when the tab changes.
        emptyNote.setVisibility(list.isEmpty() && tvNote.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details:
            case R.id.tv_course:
            case R.id.tv_note:
                selectTab(view.getId());
                break;
            case R.id.tv_listen_course:
            case R.id.fl_listen_course:
                // Passes a null course and true, where a row tap passes the tapped course and
                // false.
                CoursePlayActivity.start(this, packageId, null, true, 0);
                break;
            case R.id.tv_record_more:
                // Opens the full note list for this package, using the same type 2 as the notes
                // tab.
                StudyNoteListActivity.Companion.start(this, String.valueOf(packageId), 2);
                break;
        }
    }

    private void selectTab(int id) {
        tvDetails.setSelected(id == R.id.tv_details);
        tvCourse.setSelected(id == R.id.tv_course);
        tvNote.setSelected(id == R.id.tv_note);
        viewFlagDetails.setVisibility(id == R.id.tv_details ? View.VISIBLE : View.INVISIBLE);
        viewFlagCourse.setVisibility(id == R.id.tv_course ? View.VISIBLE : View.INVISIBLE);
        viewFlagNote.setVisibility(id == R.id.tv_note ? View.VISIBLE : View.INVISIBLE);
        // Panels use GONE, so hidden ones take no space, while the tab underlines use INVISIBLE
        // and keep theirs.
        webView.setVisibility(id == R.id.tv_details ? View.VISIBLE : View.GONE);
        recycleCourseList.setVisibility(id == R.id.tv_course ? View.VISIBLE : View.GONE);
        recycleStudyRecord.setVisibility(id == R.id.tv_note ? View.VISIBLE : View.GONE);
        // Checks noteAdapter's count, so it reflects the last notes that were shown.
        emptyNote.setVisibility(id == R.id.tv_note && noteAdapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
