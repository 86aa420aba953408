/*
 * Binds ten views of DynamicDetailActivity to one onClick method, from the header image and share
 * buttons to the comment, topic, more and voice controls. That method gets the clicked view and
 * has to branch on its id. The constructor attaches a debounced listener to each view in turn and
 * keeps a reference to it so unbind can detach it later. unbind then clears the target and every
 * view reference.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DynamicDetailActivity_ViewBinding implements Unbinder {
  public DynamicDetailActivity target;

  public View imgHeader;

  public View imgShare;

  public View btnTabShare;

  public View btnFace;

  public View btnContent;

  public View tvWarning;

  public View tvComment;

  public View llTopicContainer;

  public View imgMore;

  public View btnVoice;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the window decor view as the search root, so setContentView must have run before
    // binding or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the id and this description string
    // if img_header is absent; the same holds for each later lookup, and views bound before a
    // failure keep their listeners.
    view = Utils.findRequiredView(source, R.id.img_header, "method 'onClick'");
    imgHeader = view;
    // Each view gets its own listener instance, but the debounce flag in DebouncingOnClickListener
    // is shared, so a tap on one view briefly blocks taps on all the others until the posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_share, "method 'onClick'");
    btnTabShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClick'");
    btnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content, "method 'onClick'");
    btnContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warning, "method 'onClick'");
    tvWarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_container, "method 'onClick'");
    llTopicContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    imgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Adding another clickable view takes a field, a lookup block here and a matching detach pair
    // in unbind.
    view = Utils.findRequiredView(source, R.id.btn_voice, "method 'onClick'");
    btnVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // This guard makes unbind single-use; a second call throws instead of reaching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures target, so a view that outlived the activity would keep it
    // reachable if its listener were not detached.
    imgHeader.setOnClickListener(null);
    imgHeader = null;
    imgShare.setOnClickListener(null);
    imgShare = null;
    btnTabShare.setOnClickListener(null);
    btnTabShare = null;
    btnFace.setOnClickListener(null);
    btnFace = null;
    btnContent.setOnClickListener(null);
    btnContent = null;
    tvWarning.setOnClickListener(null);
    tvWarning = null;
    tvComment.setOnClickListener(null);
    tvComment = null;
    llTopicContainer.setOnClickListener(null);
    llTopicContainer = null;
    imgMore.setOnClickListener(null);
    imgMore = null;
    btnVoice.setOnClickListener(null);
    btnVoice = null;
  }
}
