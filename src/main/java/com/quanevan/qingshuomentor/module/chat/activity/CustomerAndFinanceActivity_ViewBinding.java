/*
 * Fills CustomerAndFinanceActivity's list, refresh layout, edit text and search-text fields from
 * its view tree. It routes clicks on the search text and on the cancel button to the single
 * onViewClicked method, which tells them apart by view id. unbind() clears the four fields and
 * both listeners, and throws if called a second time.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerAndFinanceActivity_ViewBinding implements Unbinder {
  public CustomerAndFinanceActivity target;

  /**
   * Stored so unbind() can detach the listener after target.tvContent is nulled.
   */
  public View tvContentView;

  /**
   * The cancel button has no field on the activity, so this is the only kept reference used to
   * detach its listener.
   */
  public View btnCancelView;

  @UiThread
  public CustomerAndFinanceActivity_ViewBinding(CustomerAndFinanceActivity target) {
    // Uses the decor view as the search root, so ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAndFinanceActivity_ViewBinding(final CustomerAndFinanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'edContent'", EditText.class);
    // Found as a plain View so the same instance is both cast into tvContent and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TUITextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAndFinanceActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.edContent = null;
    target.tvContent = null;

    // Listeners are removed through the stored views because the activity fields were already
    // cleared.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
