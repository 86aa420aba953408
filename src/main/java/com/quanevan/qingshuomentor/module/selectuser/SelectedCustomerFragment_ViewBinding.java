/*
 * Connects SelectedCustomerFragment's view fields and its button handler to the layout. The
 * constructor finds each required view by id, assigns it to the fragment, and routes taps on
 * tv_set through a debouncing listener to onClicked. unbind reverses all of this.
 */
package com.quanevan.qingshuomentor.module.selectuser;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quanevan.qingshuomentor.R;

public class SelectedCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SelectedCustomerFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View viewTvSet;

  @UiThread
  public SelectedCustomerFragment_ViewBinding(final SelectedCustomerFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field in the error raised if the required view is missing or has the
    // wrong type.
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout1'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    viewTvSet = view;
    // Rapid repeated taps are debounced, so onClicked does not fire several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedCustomerFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout1 = null;
    target.viewPager = null;
    target.tvSet = null;

    viewTvSet.setOnClickListener(null);
    viewTvSet = null;
  }
}
