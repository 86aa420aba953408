/*
 * Connects MentorDetailBaseInfoView's annotated fields and click handler to the views of its
 * inflated layout; this is the class ButterKnife.bind(this) loads for that view. The constructor
 * resolves each id in source, casts it to the field's type and stores it on the target. The four
 * views that take clicks also get a listener that forwards to onClickedPop, and they are kept
 * here. unbind reverses this once, nulling the target's fields and removing those listeners; a
 * second call fails.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailBaseInfoView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    public MentorDetailBaseInfoView target;

    /**
     * These four views are kept only so unbind can detach the click listeners it set.
     */
    public View imgMentorVoiceView;
    public View tvCaseNumberView;
    public View tvRepurchaseNumberView;
    public View tvAverageNumberView;

    @UiThread
    public MentorDetailBaseInfoView_ViewBinding(MentorDetailBaseInfoView target) {
        // For a view that inflates its own children, the view itself is where the ids are
        // searched, so target doubles as source.
        this(target, target);
    }

    @UiThread
    public MentorDetailBaseInfoView_ViewBinding(final MentorDetailBaseInfoView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another class,
        // naming the field in the message. A layout change therefore fails at bind time rather
        // than with a null later.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", PFMTextView.class);
        target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
        target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'tvMentorName'", PFMTextView.class);
        target.imgMentorSex = Utils.findRequiredViewAsType(source, R.id.img_mentor_sex, "field 'imgMentorSex'", TUIImageView.class);
        target.imgMentorStatus = Utils.findRequiredViewAsType(source, R.id.img_mentor_status, "field 'imgMentorStatus'", ImageView.class);
        target.tvMentorPosition = Utils.findRequiredViewAsType(source, R.id.tv_mentor_position, "field 'tvMentorPosition'", TextView.class);
        // Looked up untyped first because the same instance is both stored in the field after
        // castView and given the click listener.
        View view = Utils.findRequiredView(source, R.id.img_mentor_voice, "field 'imgMentorVoice' and method 'onClickedPop'");
        target.imgMentorVoice = Utils.castView(view, R.id.img_mentor_voice, "field 'imgMentorVoice'", SoundTeacherLeavingMessageNormalView.class);
        imgMentorVoiceView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickedPop.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPop(v);
            }
        });

        target.tvMentorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_mentor_introduction, "field 'tvMentorIntroduction'", TextView.class);
        // The same find, cast and listen steps repeat for the three number views. Each forwards
        // the tapped view so onClickedPop's switch can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_case_number, "field 'tvCaseNumber' and method 'onClickedPop'");
        target.tvCaseNumber = Utils.castView(view, R.id.tv_case_number, "field 'tvCaseNumber'", PFMTextView.class);
        tvCaseNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPop(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_repurchase_number, "field 'tvRepurchaseNumber' and method 'onClickedPop'");
        target.tvRepurchaseNumber = Utils.castView(view, R.id.tv_repurchase_number, "field 'tvRepurchaseNumber'", PFMTextView.class);
        tvRepurchaseNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPop(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_average_number, "field 'tvAverageNumber' and method 'onClickedPop'");
        target.tvAverageNumber = Utils.castView(view, R.id.tv_average_number, "field 'tvAverageNumber'", PFMTextView.class);
        tvAverageNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPop(v);
            }
        });

        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tvService'", PFMTextView.class);
        target.tvConsultation = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvConsultation'", PFMTextView.class);
        target.tvMentorStar = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvMentorStar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorDetailBaseInfoView target = this.target;
        // Clearing this.target before anything else makes a second unbind throw instead of
        // touching an already-released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.rlLabel = null;
        target.tvMentorName = null;
        target.imgMentorSex = null;
        target.imgMentorStatus = null;
        target.tvMentorPosition = null;
        target.imgMentorVoice = null;
        target.tvMentorIntroduction = null;
        target.tvCaseNumber = null;
        target.tvRepurchaseNumber = null;
        target.tvAverageNumber = null;
        target.tvService = null;
        target.tvConsultation = null;
        target.tvMentorStar = null;
        // Listeners are removed from the kept views so taps no longer call into the target, and
        // the references are dropped afterwards.
        imgMentorVoiceView.setOnClickListener(null);
        imgMentorVoiceView = null;

        tvCaseNumberView.setOnClickListener(null);
        tvCaseNumberView = null;
        tvRepurchaseNumberView.setOnClickListener(null);
        tvRepurchaseNumberView = null;
        tvAverageNumberView.setOnClickListener(null);
        tvAverageNumberView = null;

    }
}
