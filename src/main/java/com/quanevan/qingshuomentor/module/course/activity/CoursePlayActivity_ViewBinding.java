/*
 * Wires CoursePlayActivity to its layout. Five fields are found by id and type: the play
 * container, three text views and the article WebView. Five more ids get only click listeners, and
 * each listener calls target.onClick with the tapped view. Those click views are kept in this
 * class's fields so unbind can remove their listeners; unbind nulls the activity fields, then
 * these references, and throws if called a second time.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.FitItemViewPager;
import com.quanevan.qingshuomentor.view.PFMTextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CoursePlayActivity_ViewBinding implements Unbinder {
  public CoursePlayActivity target;

  public View closeView;

  public View radioView;

  public View videoView;

  public View courseListView;

  public View noteLayoutView;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // Uses the window's decor view as root, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(final CoursePlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, with the field name in the message.
    target.viewPlayContainer = Utils.findRequiredViewAsType(source, R.id.vp_show_container, "field 'viewPlayContainer'", FitItemViewPager.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", PFMTextView.class);
    target.articleCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_article_course_time, "field 'articleCourseTime'", TextView.class);
    target.articleCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_course_title, "field 'articleCourseTitle'", TextView.class);
    target.webArticleView = Utils.findRequiredViewAsType(source, R.id.web_article_view, "field 'webArticleView'", WebView.class);
    // img_close, tv_radio, tv_video, tv_course_list and ll_note have no activity field. onClick
    // receives only the view, so it has to branch on the view to know which one was tapped.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    // The anonymous listener keeps a reference to target until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio, "method 'onClick'");
    radioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_list, "method 'onClick'");
    courseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note, "method 'onClick'");
    noteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local first, so the fields below can still be cleared after the
    // binding is marked as cleared.
    this.target = null;

    target.viewPlayContainer = null;
    target.tvArticleTitle = null;
    target.articleCourseTime = null;
    target.articleCourseTitle = null;
    target.webArticleView = null;

    // Listeners are detached before the references are dropped, so the views stop pointing at the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
    radioView.setOnClickListener(null);
    radioView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    courseListView.setOnClickListener(null);
    courseListView = null;
    noteLayoutView.setOnClickListener(null);
    noteLayoutView = null;
  }
}
