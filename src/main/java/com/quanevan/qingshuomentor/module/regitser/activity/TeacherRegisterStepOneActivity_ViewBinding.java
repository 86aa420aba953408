/*
 * Binds TeacherRegisterStepOneActivity's form widgets to its fields and routes their clicks to its
 * handlers through ButterKnife. The two-argument constructor looks up each required view under a
 * root view, casts it, and stores it on the activity. Twenty-one of those views get a debouncing
 * click listener that forwards to the activity, and the binding also keeps its own reference to
 * each. unbind() undoes this in order: it clears the stored activity, nulls every activity view
 * field, then removes each listener and drops the binding's own view references. After unbind()
 * the binding cannot be used again.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds two kinds of state: the target activity, and a private reference to every view that
 * received a listener. The private references are kept apart from the activity's fields so
 * listeners can still be removed after those fields are nulled, and because the help, add-child
 * and next views have no activity field.
 */
public class TeacherRegisterStepOneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as already unbound and
     * throws.
     */
    public TeacherRegisterStepOneActivity activity;
    /**
     * Binding-side copy of the header image view, used only so unbind() can detach its listener.
     * The other *View fields below follow the same rule.
     */
    public View imgHeaderView;
    public View tvSexManView;
    public View tvSexWomenView;
    public View tvSexOtherView;
    public View tvCityView;
    public View tvMarriageView;
    public View tvMarryUnKnowView;
    public View tvMarryView;
    public View tvUnMarryView;
    public View tvMarryUnView;
    public View tvDocumentTypeView;
    public View tvBirthdayView;
    public View imgFaceAView;
    public View imgFaceBView;
    public View tvLearnPcView;
    public View tvLearnH5View;
    public View tvLearnAppView;
    public View tvLearnWeChatView;
    /**
     * The help, add-child and next views are held only here, not on the activity, so this binding
     * is their only reference.
     */
    public View helpView;
    public View addChildView;
    public View nextView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups below fail.
     */
    @UiThread
    public TeacherRegisterStepOneActivity_ViewBinding(TeacherRegisterStepOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view has the wrong
     * type, and the description string names the field or method in that error. A partial layout
     * therefore fails here instead of leaving null fields. The anonymous listeners capture the
     * final activity parameter, so every listener holds the activity until unbind() removes it.
     */
    @UiThread
    public TeacherRegisterStepOneActivity_ViewBinding(final TeacherRegisterStepOneActivity activity, View source) {
        this.activity = activity;

        // Plain field binding with no listener: a missing or wrongly typed view fails here.
        activity.fitSV = Utils.findRequiredViewAsType(source, R.id.fitSv, "field 'fitSV'", ScrollView.class);
        // Looked up once as an untyped View because the same view serves both the imgHeader field
        // and the click method. The cast to RoundedImageView follows on the next line.
        View imgHeader = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onClicked'");
        activity.imgHeader = Utils.castView(imgHeader, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
        // Kept here as well as on the activity, because unbind() nulls the activity field before
        // it detaches this listener.
        imgHeaderView = imgHeader;
        // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so
        // a fast double tap reaches onClicked once. The tapped view is passed through unchanged,
        // so onClicked must tell its sources apart by that view.
        imgHeader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        // These three are field-only bindings with no click handling. Text input is read from the
        // fields directly.
        activity.tvSearchModel = Utils.findRequiredViewAsType(source, R.id.tv_search_model, "field 'tvSearchModel'", TextView.class);
        activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TUIEditText.class);
        activity.etEmail = Utils.findRequiredViewAsType(source, R.id.et_e_mail, "field 'etEmail'", TUIEditText.class);
        // The three sex options share onClicked. For example, a tap on tv_sex_women reaches
        // doClick with that view as p0, and onClicked receives the same view to pick the branch.
        View tvSexMan = Utils.findRequiredView(source, R.id.tv_sex_man, "field 'tvSexMan' and method 'onClicked'");
        activity.tvSexMan = Utils.castView(tvSexMan, R.id.tv_sex_man, "field 'tvSexMan'", TUITextView.class);
        tvSexManView = tvSexMan;
        tvSexMan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvSexWomen = Utils.findRequiredView(source, R.id.tv_sex_women, "field 'tvSexWomen' and method 'onClicked'");
        activity.tvSexWomen = Utils.castView(tvSexWomen, R.id.tv_sex_women, "field 'tvSexWomen'", TUITextView.class);
        tvSexWomenView = tvSexWomen;
        tvSexWomen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvSexOther = Utils.findRequiredView(source, R.id.tv_sex_other, "field 'tvSexOther' and method 'onClicked'");
        activity.tvSexOther = Utils.castView(tvSexOther, R.id.tv_sex_other, "field 'tvSexOther'", TUITextView.class);
        tvSexOtherView = tvSexOther;
        tvSexOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        // Height, address, description and motto inputs are bound without listeners.
        activity.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", TUIEditText.class);
        View tvCity = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClicked'");
        activity.tvCity = Utils.castView(tvCity, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView = tvCity;
        tvCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        activity.etDetails_add = Utils.findRequiredViewAsType(source, R.id.et_details_add, "field 'etDetails_add'", TUIEditText.class);
        activity.etUserDesc = Utils.findRequiredViewAsType(source, R.id.et_user_desc, "field 'etUserDesc'", TUIEditText.class);
        activity.etUserMotto = Utils.findRequiredViewAsType(source, R.id.et_user_motto, "field 'etUserMotto'", TUIEditText.class);
        // tvMarriage and the four marry options that follow all forward to the shared onClicked.
        View tvMarriage = Utils.findRequiredView(source, R.id.tv_marriage, "field 'tvMarriage' and method 'onClicked'");
        activity.tvMarriage = Utils.castView(tvMarriage, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
        tvMarriageView = tvMarriage;
        tvMarriage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvMarryUnKnow = Utils.findRequiredView(source, R.id.tv_marry_unKnow, "field 'tvMarryUnKnow' and method 'onClicked'");
        activity.tvMarryUnKnow = Utils.castView(tvMarryUnKnow, R.id.tv_marry_unKnow, "field 'tvMarryUnKnow'", TUITextView.class);
        tvMarryUnKnowView = tvMarryUnKnow;
        tvMarryUnKnow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvMarry = Utils.findRequiredView(source, R.id.tv_marry, "field 'tvMarry' and method 'onClicked'");
        activity.tvMarry = Utils.castView(tvMarry, R.id.tv_marry, "field 'tvMarry'", TUITextView.class);
        tvMarryView = tvMarry;
        tvMarry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvUnMarry = Utils.findRequiredView(source, R.id.tv_un_marry, "field 'tvUnMarry' and method 'onClicked'");
        activity.tvUnMarry = Utils.castView(tvUnMarry, R.id.tv_un_marry, "field 'tvUnMarry'", TUITextView.class);
        tvUnMarryView = tvUnMarry;
        tvUnMarry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvMarryUn = Utils.findRequiredView(source, R.id.tv_marry_un, "field 'tvMarryUn' and method 'onClicked'");
        activity.tvMarryUn = Utils.castView(tvMarryUn, R.id.tv_marry_un, "field 'tvMarryUn'", TUITextView.class);
        tvMarryUnView = tvMarryUn;
        tvMarryUn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        // The child container and recycler list are bound for the activity to fill; neither gets a
        // listener here.
        activity.llChildContainer = Utils.findRequiredViewAsType(source, R.id.ll_child_container, "field 'llChildContainer'", LinearLayout.class);
        activity.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
        // Document type is a clickable selector, while the document number just below is an edit
        // field with no listener.
        View tvDocumentType = Utils.findRequiredView(source, R.id.tv_document_type, "field 'tvDocumentType' and method 'onClicked'");
        activity.tvDocumentType = Utils.castView(tvDocumentType, R.id.tv_document_type, "field 'tvDocumentType'", TextView.class);
        tvDocumentTypeView = tvDocumentType;
        tvDocumentType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        activity.tvDocumentNum = Utils.findRequiredViewAsType(source, R.id.tv_document_num, "field 'tvDocumentNum'", TUIEditText.class);
        // llBirthday is bound without a listener; only the tvBirthday view inside this group
        // forwards clicks.
        activity.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        View tvBirthday = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClicked'");
        activity.tvBirthday = Utils.castView(tvBirthday, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayView = tvBirthday;
        tvBirthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        // Both face images are clickable and forward to onClicked. llFaceB is bound between them
        // as a plain layout field.
        View imgFaceA = Utils.findRequiredView(source, R.id.img_face_a, "field 'imgFaceA' and method 'onClicked'");
        activity.imgFaceA = Utils.castView(imgFaceA, R.id.img_face_a, "field 'imgFaceA'", ImageView.class);
        imgFaceAView = imgFaceA;
        imgFaceA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        activity.llFaceB = Utils.findRequiredViewAsType(source, R.id.ll_face_b, "field 'llFaceB'", LinearLayout.class);
        View imgFaceB = Utils.findRequiredView(source, R.id.img_face_b, "field 'imgFaceB' and method 'onClicked'");
        activity.imgFaceB = Utils.castView(imgFaceB, R.id.img_face_b, "field 'imgFaceB'", ImageView.class);
        imgFaceBView = imgFaceB;
        imgFaceB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        // The recommender input is a plain field; the four learn options after it each forward to
        // onClicked.
        activity.etRecommender = Utils.findRequiredViewAsType(source, R.id.et_recommender, "field 'etRecommender'", TUIEditText.class);
        View tvLearnPc = Utils.findRequiredView(source, R.id.tv_learn_pc, "field 'tvLearnPc' and method 'onClicked'");
        activity.tvLearnPc = Utils.castView(tvLearnPc, R.id.tv_learn_pc, "field 'tvLearnPc'", TUITextView.class);
        tvLearnPcView = tvLearnPc;
        tvLearnPc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvLearnH5 = Utils.findRequiredView(source, R.id.tv_learn_h5, "field 'tvLearnH5' and method 'onClicked'");
        activity.tvLearnH5 = Utils.castView(tvLearnH5, R.id.tv_learn_h5, "field 'tvLearnH5'", TUITextView.class);
        tvLearnH5View = tvLearnH5;
        tvLearnH5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvLearnApp = Utils.findRequiredView(source, R.id.tv_learn_app, "field 'tvLearnApp' and method 'onClicked'");
        activity.tvLearnApp = Utils.castView(tvLearnApp, R.id.tv_learn_app, "field 'tvLearnApp'", TUITextView.class);
        tvLearnAppView = tvLearnApp;
        tvLearnApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        View tvLearnWeChat = Utils.findRequiredView(source, R.id.tv_learn_wechat, "field 'tvLearnWeChat' and method 'onClicked'");
        activity.tvLearnWeChat = Utils.castView(tvLearnWeChat, R.id.tv_learn_wechat, "field 'tvLearnWeChat'", TUITextView.class);
        tvLearnWeChatView = tvLearnWeChat;
        tvLearnWeChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });

        // The only view wired to a different handler: onClickHelp takes no argument, so the tapped
        // view is not passed on.
        helpView = Utils.findRequiredView(source, R.id.tv_help, "method 'onClickHelp'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickHelp();
            }
        });
        // Add-child and next both forward to onClicked with their own views and have no activity
        // field.
        addChildView = Utils.findRequiredView(source, R.id.img_add_child, "method 'onClicked'");
        addChildView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.next, "method 'onClicked'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClicked(p0);
            }
        });
    }

    /**
     * Must run on the same binding at most once, and after it no activity field bound here may be
     * read, because each becomes null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeacherRegisterStepOneActivity target = activity;
        // A second unbind() call, or one after a failed clear, reaches this with a null activity
        // and throws instead of repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before any other work, so the guard above trips on any later call even if the
        // steps below are interrupted.
        this.activity = null;

        // All thirty-two activity view fields are nulled here. Any activity code that runs after
        // unbind() and touches them will see null.
        target.fitSV = null;
        target.imgHeader = null;
        target.tvSearchModel = null;
        target.etName = null;
        target.etEmail = null;
        target.tvSexMan = null;
        target.tvSexWomen = null;
        target.tvSexOther = null;
        target.etHeight = null;
        target.tvCity = null;
        target.etDetails_add = null;
        target.etUserDesc = null;
        target.etUserMotto = null;
        target.tvMarriage = null;
        target.tvMarryUnKnow = null;
        target.tvMarry = null;
        target.tvUnMarry = null;
        target.tvMarryUn = null;
        target.llChildContainer = null;
        target.recyclerContent = null;
        target.tvDocumentType = null;
        target.tvDocumentNum = null;
        target.llBirthday = null;
        target.tvBirthday = null;
        target.imgFaceA = null;
        target.llFaceB = null;
        target.imgFaceB = null;
        target.etRecommender = null;
        target.tvLearnPc = null;
        target.tvLearnH5 = null;
        target.tvLearnApp = null;
        target.tvLearnWeChat = null;

        // Each listener is removed before the reference is dropped. The anonymous listener
        // captured the activity, so leaving it on a surviving view would keep the activity
        // reachable. If the constructor had thrown partway, these fields could still be null here.
        imgHeaderView.setOnClickListener(null);
        imgHeaderView = null;
        tvSexManView.setOnClickListener(null);
        tvSexManView = null;
        tvSexWomenView.setOnClickListener(null);
        tvSexWomenView = null;
        tvSexOtherView.setOnClickListener(null);
        tvSexOtherView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvMarriageView.setOnClickListener(null);
        tvMarriageView = null;
        tvMarryUnKnowView.setOnClickListener(null);
        tvMarryUnKnowView = null;
        tvMarryView.setOnClickListener(null);
        tvMarryView = null;
        tvUnMarryView.setOnClickListener(null);
        tvUnMarryView = null;
        tvMarryUnView.setOnClickListener(null);
        tvMarryUnView = null;
        tvDocumentTypeView.setOnClickListener(null);
        tvDocumentTypeView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        imgFaceAView.setOnClickListener(null);
        imgFaceAView = null;
        imgFaceBView.setOnClickListener(null);
        imgFaceBView = null;
        tvLearnPcView.setOnClickListener(null);
        tvLearnPcView = null;
        tvLearnH5View.setOnClickListener(null);
        tvLearnH5View = null;
        tvLearnAppView.setOnClickListener(null);
        tvLearnAppView = null;
        tvLearnWeChatView.setOnClickListener(null);
        tvLearnWeChatView = null;
        // The three listener-only views are detached last. Help pointed at onClickHelp, while
        // add-child and next pointed at onClicked.
        helpView.setOnClickListener(null);
        helpView = null;
        addChildView.setOnClickListener(null);
        addChildView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
