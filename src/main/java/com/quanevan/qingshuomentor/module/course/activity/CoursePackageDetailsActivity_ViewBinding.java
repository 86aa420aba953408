/*
 * Wires CoursePackageDetailsActivity to its layout by filling the activity's view fields by id and
 * type and attaching click listeners. Every listener calls the same target.onClicked, so that
 * method has to tell the sources apart by view. Four views, img_show_all_course and the tabs
 * tv_details, tv_course and tv_note, are both stored in a field and clickable. tv_listen_course,
 * fl_listen_course and tv_record_more are clickable only. This class's seven View fields keep
 * every clickable view so unbind can remove its listener, and unbind then nulls all fields, after
 * which the binding cannot be reused.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.course.view.RoundedImageView056;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CoursePackageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the binding has already been
   * cleared.
   */
  public CoursePackageDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also held in
   * target.imgShowAllCourse.
   */
  public View showAllCourseView;

  /**
   * This field and the next two hold the three tab headers, each also stored as a typed field on
   * the activity.
   */
  public View detailsTabView;

  public View courseTabView;

  public View noteTabView;

  /**
   * Kept apart from listenCourseLayoutView: both views route to onClicked, and each passes itself
   * as the argument.
   */
  public View listenCourseView;

  public View listenCourseLayoutView;

  public View recordMoreView;

  @UiThread
  public CoursePackageDetailsActivity_ViewBinding(CoursePackageDetailsActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageDetailsActivity_ViewBinding(final CoursePackageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and names the field in the message. A layout change therefore surfaces here at bind
    // time rather than as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'title'", TitleToolBarWhite.class);
    target.courseBanner = Utils.findRequiredViewAsType(source, R.id.img_course_banner, "field 'courseBanner'", RoundedImageView056.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'courseTitle'", PFMTextView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'courseDesc'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'courseTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", PFMTextView.class);
    target.recycleCourseList = Utils.findRequiredViewAsType(source, R.id.recycler_course_list, "field 'recycleCourseList'", DisableRecyclerView.class);
    target.recycleStudyRecord = Utils.findRequiredViewAsType(source, R.id.recycler_study_record, "field 'recycleStudyRecord'", RecyclerView.class);
    // For views that are both a field and a click source, the view is found once, cast for the
    // field and then kept untyped for the listener. The description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.img_show_all_course, "field 'imgShowAllCourse' and method 'onClicked'");
    target.imgShowAllCourse = Utils.castView(view, R.id.img_show_all_course, "field 'imgShowAllCourse'", ImageView.class);
    showAllCourseView = view;
    // The anonymous listener captures target, which is why the parameter is final; unbind removes
    // it so the view no longer reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.cdLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'cdLayout'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onClicked'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TUITextView.class);
    detailsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClicked'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TUITextView.class);
    courseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onClicked'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TUITextView.class);
    noteTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The three flag views are bound as fields only and get no listener here.
    target.viewFlagDetails = Utils.findRequiredViewAsType(source, R.id.view_flag_details, "field 'viewFlagDetails'", TUIView.class);
    target.viewFlagCourse = Utils.findRequiredViewAsType(source, R.id.view_flag_course, "field 'viewFlagCourse'", TUIView.class);
    target.viewFlagNote = Utils.findRequiredViewAsType(source, R.id.view_flag_note, "field 'viewFlagNote'", TUIView.class);
    target.emptyNote = Utils.findRequiredViewAsType(source, R.id.tv_study_record_empty, "field 'emptyNote'", TextView.class);
    // For this id and the next two, only the click is bound; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_listen_course, "method 'onClicked'");
    listenCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_listen_course, "method 'onClicked'");
    listenCourseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_more, "method 'onClicked'");
    recordMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePackageDetailsActivity target = this.target;
    // Copying target into a local before nulling the field lets the lines below still clear the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views even if the activity object lives on after
    // its view hierarchy.
    target.title = null;
    target.courseBanner = null;
    target.courseTitle = null;
    target.courseDesc = null;
    target.courseTime = null;
    target.webView = null;
    target.tvFree = null;
    target.recycleCourseList = null;
    target.recycleStudyRecord = null;
    target.imgShowAllCourse = null;
    target.cdLayout = null;
    target.scrollView = null;
    target.tvDetails = null;
    target.tvCourse = null;
    target.tvNote = null;
    target.viewFlagDetails = null;
    target.viewFlagCourse = null;
    target.viewFlagNote = null;
    target.emptyNote = null;

    // Each listener is removed before its reference is dropped; otherwise the views would keep the
    // anonymous listeners and, through them, the activity.
    showAllCourseView.setOnClickListener(null);
    showAllCourseView = null;
    detailsTabView.setOnClickListener(null);
    detailsTabView = null;
    courseTabView.setOnClickListener(null);
    courseTabView = null;
    noteTabView.setOnClickListener(null);
    noteTabView = null;
    listenCourseView.setOnClickListener(null);
    listenCourseView = null;
    listenCourseLayoutView.setOnClickListener(null);
    listenCourseLayoutView = null;
    recordMoreView.setOnClickListener(null);
    recordMoreView = null;
  }
}
