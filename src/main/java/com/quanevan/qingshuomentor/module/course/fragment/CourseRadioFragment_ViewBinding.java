package com.quanevan.qingshuomentor.module.course.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.course.view.IndicatorSeekBar;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the radio screen's views into the fragment's fields and routes clicks on back, play and
 * next to the fragment's onClick. unbind() undoes all of it.
 */
public final class CourseRadioFragment_ViewBinding implements Unbinder {
  public CourseRadioFragment target;

  /**
   * Held only so unbind() can remove the click listener it set. The three View fields are null again
   * after unbind().
   */
  public View imgBackView;

  public View imgPlayView;

  public View imgNextView;

  @UiThread
  public CourseRadioFragment_ViewBinding(final CourseRadioFragment target, View source) {
    this.target = target;

    View view;
    target.imgCourseBg = Utils.findRequiredViewAsType(source, R.id.img_course_bg, "field 'imgCourseBg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
    target.playProgressText = Utils.findRequiredViewAsType(source, R.id.play_progress_text, "field 'playProgressText'", AppCompatTextView.class);
    target.playBar = Utils.findRequiredViewAsType(source, R.id.play_bar, "field 'playBar'", IndicatorSeekBar.class);
    target.playDurationText = Utils.findRequiredViewAsType(source, R.id.play_duration_text, "field 'playDurationText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The listener captures the constructor's target parameter, not this.target. Nulling
    // this.target in unbind() does not stop clicks; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'btnPlayFunction' and method 'onClick'");
    target.btnPlayFunction = Utils.castView(view, R.id.img_play, "field 'btnPlayFunction'", TUIImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read and nulled before anything else, so a second unbind() call throws instead of
    // touching an already released fragment.
    CourseRadioFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgCourseBg = null;
    target.tvTitle = null;
    target.playProgressText = null;
    target.playBar = null;
    target.playDurationText = null;
    target.imgBack = null;
    target.btnPlayFunction = null;
    target.imgNext = null;

    // Listeners are removed before the view references are dropped. After this the binding holds
    // neither the fragment nor any view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
  }
}
