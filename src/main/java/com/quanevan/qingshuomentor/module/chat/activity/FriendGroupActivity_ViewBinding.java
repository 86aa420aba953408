/*
 * Binds the friend-group screen's views from a layout into fields of FriendGroupActivity and sends
 * clicks from six views to its one onClicked handler, under Butter Knife's Unbinder contract. The
 * constructor looks up each required view under the source root, checks its type, and assigns it
 * to the target. It also keeps every clickable view in a field of its own, so that unbind can
 * detach the listeners later. Call unbind at most once. It clears the target's fields and the
 * listeners, and a second call throws. Every listener is a DebouncingOnClickListener, so a burst
 * of taps on the bound views reaches onClicked once.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.ChatSelectContainer;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

public class FriendGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, then null. The null is how unbind detects that it has already run.
   */
  public FriendGroupActivity target;

  /**
   * This and the other *View fields hold views only so that unbind can remove their click
   * listeners. The target may have no field for these views at all.
   */
  public View tvManagerView;

  public View imgSelectView;

  public View tabSetGroupView;

  public View tabRecentContactsView;

  public View imgBackView;

  public View btnSearchView;

  @UiThread
  public FriendGroupActivity_ViewBinding(FriendGroupActivity target) {
    // The one-argument form searches the window's decor view, so it has to run after the activity
    // has set its content view. Before that, findRequiredView finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendGroupActivity_ViewBinding(final FriendGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string only
    // feeds that error message, naming the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClicked'");
    // castView throws if the view found is not a TextView, so a wrong widget type in the layout
    // fails at bind time rather than at first use.
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", TUIImageView.class);
    imgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The pager and the later line and chatSelect views are bound without a listener, so the
    // binding keeps no View field for them.
    target.Pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'Pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_set_group, "field 'tabSetGroup' and method 'onClicked'");
    target.tabSetGroup = Utils.castView(view, R.id.tab_set_group, "field 'tabSetGroup'", TUITextView.class);
    tabSetGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_recent_contacts, "field 'tabRecentContacts' and method 'onClicked'");
    target.tabRecentContacts = Utils.castView(view, R.id.tab_recent_contacts, "field 'tabRecentContacts'", TUITextView.class);
    tabRecentContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TUIView.class);
    target.chatSelect = Utils.findRequiredViewAsType(source, R.id.chatSelect, "field 'chatSelect'", ChatSelectContainer.class);
    // img_back and btn_search have no target field. They are looked up only to attach the click
    // handler, which is why their descriptions name just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendGroupActivity target = this.target;
    // A second unbind fails loudly here instead of dereferencing nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a call that fails later in this method still
    // counts as unbound.
    this.target = null;

    target.tvManager = null;
    target.imgSelect = null;
    target.Pager = null;
    target.tabSetGroup = null;
    target.tabRecentContacts = null;
    target.line = null;
    target.chatSelect = null;

    // Each listener is removed before its reference is dropped. Otherwise a view that outlives the
    // binding could still call onClicked on the target after unbind.
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    tabSetGroupView.setOnClickListener(null);
    tabSetGroupView = null;
    tabRecentContactsView.setOnClickListener(null);
    tabRecentContactsView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
