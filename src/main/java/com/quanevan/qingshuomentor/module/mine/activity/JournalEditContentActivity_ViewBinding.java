/*
 * Connects the journal content editor's controls to the activity. The rich_do, rich_undo, bold,
 * underline, list_ul, list_ol and image buttons call onClick, while tv_next and img_del_notice
 * call onClick1. Each view is found by id, kept in its own field, and given a debouncing listener
 * that passes the tapped view on, so each handler must tell its buttons apart by that view. unbind
 * strips every listener and clears the fields, and works once only.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class JournalEditContentActivity_ViewBinding implements Unbinder {
  public JournalEditContentActivity target;

  public View richDoView;

  public View richUndoView;

  public View boldView;

  public View underlineView;

  public View listUlView;

  public View listOlView;

  public View imageView;

  public View nextView;

  public View delNoticeView;

  @UiThread
  public JournalEditContentActivity_ViewBinding(JournalEditContentActivity target) {
    // Binding against the decor view requires the content view to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalEditContentActivity_ViewBinding(final JournalEditContentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these nine
    // controls fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.button_rich_do, "method 'onClick'");
    richDoView = view;
    // The debouncing listener drops a tap that arrives right after another, so one quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_undo, "method 'onClick'");
    richUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bold, "method 'onClick'");
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_underline, "method 'onClick'");
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ul, "method 'onClick'");
    listUlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ol, "method 'onClick'");
    listOlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_image, "method 'onClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the listeners call onClick1 instead of onClick. Moving a control between the two
    // groups only changes which method its listener calls.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick1'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_notice, "method 'onClick1'");
    delNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalEditContentActivity target = this.target;
    // Clearing target first makes any repeat call fail at this check instead of on a null view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled, so the views no longer hold listeners
    // that reach the activity.
    richDoView.setOnClickListener(null);
    richDoView = null;
    richUndoView.setOnClickListener(null);
    richUndoView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
    listUlView.setOnClickListener(null);
    listUlView = null;
    listOlView.setOnClickListener(null);
    listOlView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    delNoticeView.setOnClickListener(null);
    delNoticeView = null;
  }
}
