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

import d.b.w0;

import f.c.c_2;
import f.c.g_2;

/**
 * Binds the radio screen's views into the fragment's fields and routes clicks on back, play and
 * next to the fragment's onClick. a() undoes all of it.
 */
public final class CourseRadioFragment_ViewBinding implements Unbinder {
  public CourseRadioFragment target;

  /**
   * Held only so a() can remove the click listener it set. The three View fields are null again
   * after a().
   */
  public View imgBackView;

  public View imgPlayView;

  public View imgNextView;

  @w0
  public CourseRadioFragment_ViewBinding(final CourseRadioFragment target, View source) {
    this.target = target;

    View view;
    target.imgCourseBg = g_2.c(source, R.id.img_course_bg, "field 'imgCourseBg'", RoundedImageView.class);
    target.tvTitle = g_2.c(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
    target.playProgressText = g_2.c(source, R.id.play_progress_text, "field 'playProgressText'", AppCompatTextView.class);
    target.playBar = g_2.c(source, R.id.play_bar, "field 'playBar'", IndicatorSeekBar.class);
    target.playDurationText = g_2.c(source, R.id.play_duration_text, "field 'playDurationText'", AppCompatTextView.class);
    view = g_2.a(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = g_2.a(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The listener captures the constructor's target parameter, not this.target. Nulling
    // this.target in a() does not stop clicks; only removing the listener does.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = g_2.a(source, R.id.img_play, "field 'btnPlayFunction' and method 'onClick'");
    target.btnPlayFunction = g_2.a(view, R.id.img_play, "field 'btnPlayFunction'", TUIImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = g_2.a(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
    target.imgNext = g_2.a(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
    // this.target is read and nulled before anything else, so a second a() call throws instead of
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
