/*
 * Connects an EditJournalDialog to its layout. The three answer buttons are stored in fields and
 * sent to onViewClicked, ll_container3 and tv_title are only stored, and btn_cancel is only sent.
 * unbind clears the dialog's fields, detaches all four listeners, and throws if called again.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class EditJournalDialog_ViewBinding implements Unbinder {
  public EditJournalDialog target;

  public View btn1View;
  public View btn2View;
  public View btn3View;
  public View cancelView;

  @UiThread
  public EditJournalDialog_ViewBinding(EditJournalDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJournalDialog_ViewBinding(final EditJournalDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_1 is absent, and castView then requires a TextView. The same
    // view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_1, "field \'btn1\' and method \'onViewClicked\'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field \'btn1\'", TextView.class);
    btn1View = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap reports a single option.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field \'btn2\' and method \'onViewClicked\'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field \'btn2\'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field \'btn3\' and method \'onViewClicked\'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field \'btn3\'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are found only to fill fields and get no listener.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container3, "field \'llContainer\'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    // Cancel has no field on the dialog, so the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method \'onViewClicked\'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditJournalDialog target = this.target;
    // target is cleared before anything else, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.llContainer = null;
    target.tvTitle = null;

    // Each listener is detached before the view reference is dropped, so the buttons stop calling
    // onViewClicked.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
