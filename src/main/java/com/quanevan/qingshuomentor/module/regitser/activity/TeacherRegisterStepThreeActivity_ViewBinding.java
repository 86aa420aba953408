/*
 * Attaches a TeacherRegisterStepThreeActivity to its layout. The constructors look up four
 * DisableRecyclerView lists and six clickable views under a root view, put the lists into the
 * activity's fields, and send each click to the activity's handlers. The clickable views are kept
 * in this object's fields so unbind can detach their listeners later. Binding runs on the UI
 * thread once the layout is set. Unbind may run only once, and afterwards the activity's list
 * fields are null.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

public class TeacherRegisterStepThreeActivity_ViewBinding implements Unbinder {
    public TeacherRegisterStepThreeActivity target;

    public View viewHelp;
    public View viewAddEducation;
    public View viewAddTrainingExperience;
    public View viewAddJob;
    public View viewAddPublication;
    public View viewNext;

    @UiThread
    public TeacherRegisterStepThreeActivity_ViewBinding(TeacherRegisterStepThreeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherRegisterStepThreeActivity_ViewBinding(final TeacherRegisterStepThreeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a DisableRecyclerView; the quoted text
        // names the field in that error.
        target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", DisableRecyclerView.class);
        target.rvTrainingExperience = Utils.findRequiredViewAsType(source, R.id.rv_training_experience, "field 'rvTrainingExperience'", DisableRecyclerView.class);
        target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", DisableRecyclerView.class);
        target.rvPublication = Utils.findRequiredViewAsType(source, R.id.rv_publication, "field 'rvPublication'", DisableRecyclerView.class);
        // Only the help view goes to onClickHelp, which takes no argument.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClickHelp'");
        viewHelp = view;
        // ButterKnife's debouncing listener shares one enabled flag across all bound views, so a
        // second tap before it is re-enabled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_education, "method 'onClicked'");
        viewAddEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five add and next views call onClicked with the tapped view, so the activity
                // must tell them apart by view id.
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_training_experience, "method 'onClicked'");
        viewAddTrainingExperience = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_job, "method 'onClicked'");
        viewAddJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_publication, "method 'onClicked'");
        viewAddPublication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherRegisterStepThreeActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEducation = null;
        target.rvTrainingExperience = null;
        target.rvJob = null;
        target.rvPublication = null;

        // Each anonymous listener holds the activity, so clearing the listeners and the view
        // references lets the activity be released.
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewAddEducation.setOnClickListener(null);
        viewAddEducation = null;
        viewAddTrainingExperience.setOnClickListener(null);
        viewAddTrainingExperience = null;
        viewAddJob.setOnClickListener(null);
        viewAddJob = null;
        viewAddPublication.setOnClickListener(null);
        viewAddPublication = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
