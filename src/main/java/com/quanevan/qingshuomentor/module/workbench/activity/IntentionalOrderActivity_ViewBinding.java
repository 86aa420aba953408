/*
 * Binds the twelve view fields of IntentionalOrderActivity from the given root. It attaches
 * debounced click listeners to the sign-up button and the integral-rule link, and both listeners
 * call onClicked with the tapped view. Each lookup throws if its id is missing or the view has
 * another type, so the layout must contain all of them. unbind clears every field and both
 * listeners, after which the binding is spent and a second call throws.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class IntentionalOrderActivity_ViewBinding implements Unbinder {
  public IntentionalOrderActivity target;

  /**
   * Held only so that unbind can remove its listener; the activity has no field for this view.
   */
  public View viewTvIntegralRule;

  /**
   * The same view as target.tvEntered, kept separately so unbind can remove its listener.
   */
  public View viewTvEntered;

  @UiThread
  public IntentionalOrderActivity_ViewBinding(IntentionalOrderActivity target) {
    // Uses the decor view as root, which is only valid once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntentionalOrderActivity_ViewBinding(final IntentionalOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", PFMTextView.class);
    target.tvServerStyle = Utils.findRequiredViewAsType(source, R.id.tv_server_style, "field 'tvServerStyle'", TextView.class);
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    target.tvConsultationTime = Utils.findRequiredViewAsType(source, R.id.tv_consultation_time, "field 'tvConsultationTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", PFMTextView.class);
    target.tvPriceLate = Utils.findRequiredViewAsType(source, R.id.tv_price_late, "field 'tvPriceLate'", PFMTextView.class);
    target.tvPriceRemark = Utils.findRequiredViewAsType(source, R.id.tv_price_remark, "field 'tvPriceRemark'", TextView.class);
    target.tvIntegralUsed = Utils.findRequiredViewAsType(source, R.id.tv_integral_used, "field 'tvIntegralUsed'", TextView.class);
    target.tvEnteredNum = Utils.findRequiredViewAsType(source, R.id.tv_entered_num, "field 'tvEnteredNum'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerContent'", RecyclerView.class);
    // Looked up once as a plain View and then cast, because this view is both a field and a click
    // target; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_entered, "field 'tvEntered' and method 'onClicked'");
    target.tvEntered = Utils.castView(view, R.id.tv_entered, "field 'tvEntered'", TUITextView.class);
    viewTvEntered = view;
    // The listener captures the constructor's target parameter, not the field, so nulling the
    // field in unbind does not stop clicks; removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_rule, "method 'onClicked'");
    viewTvIntegralRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the binding's own reference is
    // dropped.
    IntentionalOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTheme = null;
    target.tvAppeal = null;
    target.tvServerStyle = null;
    target.tvServerTime = null;
    target.tvConsultationTime = null;
    target.tvPrice = null;
    target.tvPriceLate = null;
    target.tvPriceRemark = null;
    target.tvIntegralUsed = null;
    target.tvEnteredNum = null;
    target.recyclerContent = null;
    target.tvEntered = null;

    viewTvEntered.setOnClickListener(null);
    viewTvEntered = null;
    viewTvIntegralRule.setOnClickListener(null);
    viewTvIntegralRule = null;
  }
}
