/*
 * Connects a CumulativeCasesDialog to its layout. The constructor finds each required view under
 * the source view and assigns the seven view fields on the dialog. It gives six clickable views
 * debouncing listeners that forward to onClicked with the clicked view: the three type tabs, the
 * image, add and dismiss. Those six views are kept so unbind can detach their listeners. unbind
 * also nulls the dialog's fields and throws IllegalStateException if called again.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class CumulativeCasesDialog_ViewBinding implements Unbinder {
    public CumulativeCasesDialog target;

    public View tvSupervisorView;
    public View tvExperienceView;
    public View tvConsultationView;
    public View imgPicView;
    public View addView;
    public View dismissView;

    @UiThread
    public CumulativeCasesDialog_ViewBinding(CumulativeCasesDialog target) {
        // Searches from the window's decor view, so the dialog's content view must be set first or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CumulativeCasesDialog_ViewBinding(final CumulativeCasesDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing from the layout,
        // naming the field and method given here.
        view = Utils.findRequiredView(source, R.id.tv_supervisor, "field 'tvSupervisor' and method 'onClicked'");
        target.tvSupervisor = Utils.castView(view, R.id.tv_supervisor, "field 'tvSupervisor'", TUITextView.class);
        this.tvSupervisorView = view;
        // Debouncing suppresses extra clicks until the current one is handled, so rapid taps on a
        // type tab or on add reach onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onClicked'");
        target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TUITextView.class);
        this.tvExperienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation' and method 'onClicked'");
        target.tvConsultation = Utils.castView(view, R.id.tv_consultation, "field 'tvConsultation'", TUITextView.class);
        this.tvConsultationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        // The three text inputs have no click handler, so only their fields are set and nothing is
        // kept for unbind.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etName'", TUIEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etPhone'", TUIEditText.class);
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TUIEditText.class);

        view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClicked'");
        // imgPic is both the field the dialog loads images into and the click target that opens
        // the image source dialog.
        target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
        this.imgPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        // add and dismiss are only click targets and have no field on the dialog.
        addView = Utils.findRequiredView(source, R.id.add, "method 'onClicked'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        dismissView = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
        dismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CumulativeCasesDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes a second unbind fail at the check above.
        this.target = null;

        target.tvSupervisor = null;
        target.tvExperience = null;
        target.tvConsultation = null;
        target.etName = null;
        target.etPhone = null;
        target.etTime = null;
        target.imgPic = null;

        // Detaching the listeners stops clicks from reaching the dialog after its fields have been
        // nulled.
        tvSupervisorView.setOnClickListener(null);
        tvSupervisorView = null;
        tvExperienceView.setOnClickListener(null);
        tvExperienceView = null;
        tvConsultationView.setOnClickListener(null);
        tvConsultationView = null;
        imgPicView.setOnClickListener(null);
        imgPicView = null;
        addView.setOnClickListener(null);
        addView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
