/*
 * Binds the views of the second teacher-registration screen to fields of the activity and routes
 * their taps to its handlers. The constructor looks up each view by id under a root view, casts it
 * and stores it on the activity, and keeps its own reference to each tapped view. unbind must be
 * called once, after construction: it nulls the activity's fields and detaches every listener it
 * set.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherRegisterStepTwoActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind runs; a null here means the bindings were already cleared, and
   * unbind checks for that.
   */
  public TeacherRegisterStepTwoActivity target;

  /**
   * These references exist only so unbind can remove the listeners; several of them (help, the two
   * add images, next) have no matching field on the activity.
   */
  public View viewFullTime;
  public View viewPartTime;
  public View viewYear;
  public View viewHelp;
  public View viewQualificationCertification;
  public View viewCumulativeCases;
  public View viewNext;

  @UiThread
  public TeacherRegisterStepTwoActivity_ViewBinding(TeacherRegisterStepTwoActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set or
    // the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherRegisterStepTwoActivity_ViewBinding(final TeacherRegisterStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // 全职
    view = Utils.findRequiredView(source, R.id.tv_full_time, "field 'tvFullTime' and method 'onClicked'");
    target.tvFullTime = Utils.castView(view, R.id.tv_full_time, "field 'tvFullTime'",
        TUITextView.class);
    viewFullTime = view;
    // Taps go through a debouncing listener, so a second rapid tap that arrives before the first
    // is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Full time, part time, year, the two add images and next all share onClicked, so the
        // activity must tell them apart by the view passed in.
        target.onClicked(view);
      }
    });

    // 兼职
    view = Utils.findRequiredView(source, R.id.tv_part_time, "field 'tvPartTime' and method 'onClicked'");
    target.tvPartTime = Utils.castView(view, R.id.tv_part_time, "field 'tvPartTime'",
        TUITextView.class);
    viewPartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    // 擅长领域
    target.rvAreasExpertise = Utils.findRequiredViewAsType(source, R.id.rv_areas_expertise, "field 'rvAreasExpertise'",
            DisableRecyclerView.class);

    // 从业年限
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });

    // 资格认证
    target.rvQC = Utils.findRequiredViewAsType(source, R.id.rv_qualification_certification, "field 'rvQC'",
        DisableRecyclerView.class);
    target.rvCC = Utils.findRequiredViewAsType(source, R.id.rv_cumulative_cases, "field 'rvCC'",
        DisableRecyclerView.class);

    // 帮助
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClickHelp'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Unlike the other handlers, onClickHelp takes no view argument.
        target.onClickHelp();
      }
    });
    // 添加资格认证
    view = Utils.findRequiredView(source, R.id.img_qualification_certification, "method 'onClicked'");
    viewQualificationCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    // 添加累计案例
    view = Utils.findRequiredView(source, R.id.img_cumulative_cases, "method 'onClicked'");
    viewCumulativeCases = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.next, "method 'onClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherRegisterStepTwoActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the field cleanup, so any later unbind call reaches the check
    // above.
    this.target = null;

    target.tvFullTime = null;
    target.tvPartTime = null;
    target.rvAreasExpertise = null;
    target.tvYear = null;
    target.rvQC = null;
    target.rvCC = null;

    // Removing each listener drops the anonymous listeners, which hold a reference to the activity
    // through the captured target.
    viewFullTime.setOnClickListener(null);
    viewFullTime = null;
    viewPartTime.setOnClickListener(null);
    viewPartTime = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewQualificationCertification.setOnClickListener(null);
    viewQualificationCertification = null;
    viewCumulativeCases.setOnClickListener(null);
    viewCumulativeCases = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
