/*
 * Connects the time-appointment activity's layout views to its fields and sends their clicks to
 * the activity's two handler methods, then undoes all of it on unbind. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor finds each
 * view, casts it to the field's type and stores it on the target. For clickable views it also adds
 * a debounced listener: the two back images call onClick, and the three day buttons plus the
 * submit button call onClicked. Each clickable view is also kept in a field of this binding so
 * unbind can remove its listener. unbind may run only once, and a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public final class TimeAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public TimeAppointmentActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners. Each one is the same object
   * stored in the matching target field.
   */
  public View imgBackRedView;

  public View imgBackView;

  public View tvLastDayView;

  public View tvSelectedDayView;

  public View tvNextDayView;

  public View confirmSubmitView;

  @UiThread
  public TimeAppointmentActivity_ViewBinding(TimeAppointmentActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set. Otherwise
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeAppointmentActivity_ViewBinding(final TimeAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleInfo'", PFMTextView.class);
    // The description names both the field and the handler, so a missing view produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.img_back_red, "field 'imgBackRed' and method 'onClick'");
    target.imgBackRed = Utils.castView(view, R.id.img_back_red, "field 'imgBackRed'", ImageView.class);
    imgBackRedView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Both back images share onClick,
    // so the handler has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
    // The previous-day, selected-day and next-day buttons and the submit button all call
    // onClicked, so that method must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_last_day, "field 'tvLastDay' and method 'onClicked'");
    target.tvLastDay = Utils.castView(view, R.id.tv_last_day, "field 'tvLastDay'", PFMTextView.class);
    tvLastDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_day, "field 'tvSelectedDay' and method 'onClicked'");
    target.tvSelectedDay = Utils.castView(view, R.id.tv_selected_day, "field 'tvSelectedDay'", PFMTextView.class);
    tvSelectedDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_day, "field 'tvNextDay' and method 'onClicked'");
    target.tvNextDay = Utils.castView(view, R.id.tv_next_day, "field 'tvNextDay'", PFMTextView.class);
    tvNextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvShowSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_show_select_date, "field 'tvShowSelectDate'", PFMTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_submit, "field 'confirmSubmit' and method 'onClicked'");
    target.confirmSubmit = Utils.castView(view, R.id.confirm_submit, "field 'confirmSubmit'", TUITextView.class);
    confirmSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeAppointmentActivity target = this.target;
    // Guard against a second unbind: target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.titleLayout = null;
    target.titleInfo = null;
    target.imgBackRed = null;
    target.imgBack = null;
    target.scrollView = null;
    target.recyclerContent = null;
    target.tvLastDay = null;
    target.tvSelectedDay = null;
    target.tvNextDay = null;
    target.tvShowSelectDate = null;
    target.confirmSubmit = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the target activity, so a view that outlives the binding would otherwise keep it reachable.
    imgBackRedView.setOnClickListener(null);
    imgBackRedView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvLastDayView.setOnClickListener(null);
    tvLastDayView = null;
    tvSelectedDayView.setOnClickListener(null);
    tvSelectedDayView = null;
    tvNextDayView.setOnClickListener(null);
    tvNextDayView = null;
    confirmSubmitView.setOnClickListener(null);
    confirmSubmitView = null;
  }
}
