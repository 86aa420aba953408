/*
 * Binds the push switch, the member-count text and the notice text into
 * GroupFunctionPanelActivity. Clicks on group_member_count and ll_notice go to onViewClicked. Only
 * those two clickable views are kept in fields of their own, for unbind to detach.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.SwitchView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class GroupFunctionPanelActivity_ViewBinding implements Unbinder {
  public GroupFunctionPanelActivity target;

  public View groupMemberCountView;

  public View llNoticeView;

  @UiThread
  public GroupFunctionPanelActivity_ViewBinding(GroupFunctionPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFunctionPanelActivity_ViewBinding(final GroupFunctionPanelActivity target,
      View source) {
    this.target = target;

    View view;
    // The switch is bound as a field only. Its click listener is set by the activity in
    // onContentViewSet, so unbind does not clear it.
    target.switchGroupPush = Utils.findRequiredViewAsType(source, R.id.switch_group_push, "field 'switchGroupPush'", SwitchView.class);
    // One view is both a field of the target and a click source, so it is cast for the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.group_member_count, "field 'groupMemberCount' and method 'onViewClicked'");
    target.groupMemberCount = Utils.castView(view, R.id.group_member_count, "field 'groupMemberCount'", TUITextView.class);
    groupMemberCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // ll_notice has no target field and is found only to take the click listener.
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    llNoticeView = view;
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
    GroupFunctionPanelActivity target = this.target;
    // A second unbind throws instead of failing on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchGroupPush = null;
    target.groupMemberCount = null;
    target.tvContent = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // stop calling into the activity.
    groupMemberCountView.setOnClickListener(null);
    groupMemberCountView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
  }
}
