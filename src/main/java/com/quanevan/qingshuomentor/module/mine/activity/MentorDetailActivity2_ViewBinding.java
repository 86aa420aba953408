/*
 * Fills MentorDetailActivity2's view fields by looking up each id in a source view and casting the
 * result to the field's declared type. The five clickable views route their clicks through
 * debouncing listeners to the activity's onClicked. The binding holds references to those views so
 * that unbind can detach their listeners and null every view field on the activity. unbind may run
 * only once; a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailAlbumView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailBaseInfoView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailEvaluateView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailInfoView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailProgrammerView;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;

public class MentorDetailActivity2_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled here. unbind sets it to null, and that is how a second
     * unbind is detected.
     */
    public MentorDetailActivity2 target;

    /**
     * Clickable views are kept so unbind can remove their listeners. backPopView has no matching
     * field on the activity and is held only here.
     */
    public View qaMoreView;
    public View dynamicMoreView;
    public View backView;
    public View shareView;
    public View backPopView;

    @UiThread
    public MentorDetailActivity2_ViewBinding(MentorDetailActivity2 target) {
        // Binds against the window's decor view, so every id is looked up in the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MentorDetailActivity2_ViewBinding(final MentorDetailActivity2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field. The cast target matches the activity's declared field type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", PFMTextView.class);
        target.imgTitleOnLine = Utils.findRequiredViewAsType(source, R.id.img_title_online, "field 'imgTitleOnLine'", ImageView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        // viewWindow and showView are plain Views, so only their presence is checked, with no
        // cast.
        target.viewWindow = Utils.findRequiredView(source, R.id.view_window, "field 'viewWindow'");
        target.llMentorDetailBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_mentor_detail_base_info, "field 'llMentorDetailBaseInfo'", MentorDetailBaseInfoView.class);
        target.llMentorDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_mentor_detail_info, "field 'llMentorDetailInfo'", MentorDetailInfoView.class);
        target.llAlbumContainer = Utils.findRequiredViewAsType(source, R.id.ll_album_container, "field 'llAlbumContainer'", MentorDetailAlbumView.class);
        target.llProgrammeContainer = Utils.findRequiredViewAsType(source, R.id.ll_programme_container, "field 'llProgrammeContainer'", MentorDetailProgrammerView.class);
        target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_mentor_container, "field 'llCommentContainer'", MentorDetailEvaluateView.class);
        target.llQADynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_qa_dynamic_container, "field 'llQADynamicContainer'", LinearLayout.class);
        target.rvQADynamic = Utils.findRequiredViewAsType(source, R.id.rv_qa_dynamic, "field 'rvQADynamic'", RecyclerView.class);
        // The view is looked up once and used for both the field and the click listener, so both
        // refer to the same instance.
        View qaMoreViewTmp = Utils.findRequiredView(source, R.id.tv_qa_dynamic_more, "field 'tvQADynamicMore' and method 'onClicked'");
        target.tvQADynamicMore = Utils.castView(qaMoreViewTmp, R.id.tv_qa_dynamic_more, "field 'tvQADynamicMore'", TextView.class);
        qaMoreView = qaMoreViewTmp;
        // The debouncing listener filters rapid repeated clicks. Each click it passes on goes to
        // onClicked, which switches on the view id.
        qaMoreViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        target.llDynamicContainer = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container, "field 'llDynamicContainer'", LinearLayout.class);
        // rvDynamic is cast to DisableRecyclerView to match its field, while the Q&A list above is
        // a plain RecyclerView.
        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", DisableRecyclerView.class);
        View dynamicMoreViewTmp = Utils.findRequiredView(source, R.id.tv_dynamic_more, "field 'tvDynamicMore' and method 'onClicked'");
        target.tvDynamicMore = Utils.castView(dynamicMoreViewTmp, R.id.tv_dynamic_more, "field 'tvDynamicMore'", TextView.class);
        dynamicMoreView = dynamicMoreViewTmp;
        dynamicMoreViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);

        // The back and share icons follow the same pattern: one lookup serves both the field and
        // its click listener.
        View backViewTmp = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClicked'");
        target.imgBack = Utils.castView(backViewTmp, R.id.img_back, "field 'imgBack'", ImageView.class);
        backView = backViewTmp;
        backViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View shareViewTmp = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClicked'");
        target.imgShare = Utils.castView(shareViewTmp, R.id.img_share, "field 'imgShare'", ImageView.class);
        shareView = shareViewTmp;
        shareViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        target.pourContainer = Utils.findRequiredViewAsType(source, R.id.trl_pour_container, "field 'pourContainer'", TUIRelativeLayout.class);
        target.imgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'imgVipIcon'", ImageView.class);
        target.pourPrice = Utils.findRequiredViewAsType(source, R.id.tv_pour_price, "field 'pourPrice'", PFMTextView.class);
        target.pourTime = Utils.findRequiredViewAsType(source, R.id.tv_pour_time, "field 'pourTime'", TextView.class);
        target.showView = Utils.findRequiredView(source, R.id.showView, "field 'showView'");

        // img_back_pop is bound only for its click, since the activity has no field for it;
        // onClicked treats it like img_back.
        View backPopViewTmp = Utils.findRequiredView(source, R.id.img_back_pop, "method 'onClicked'");
        backPopView = backPopViewTmp;
        backPopViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorDetailActivity2 target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own reference is cleared first, and then every view field on the activity.
        this.target = null;
        target.scrollView = null;
        target.titleToolBar = null;
        target.imgTitleOnLine = null;
        target.imgHeader = null;
        target.viewWindow = null;
        target.llMentorDetailBaseInfo = null;
        target.llMentorDetailInfo = null;
        target.llAlbumContainer = null;
        target.llProgrammeContainer = null;
        target.llCommentContainer = null;
        target.llQADynamicContainer = null;
        target.rvQADynamic = null;
        target.tvQADynamicMore = null;
        target.llDynamicContainer = null;
        target.rvDynamic = null;
        target.tvDynamicMore = null;
        target.titleLayout = null;
        target.imgBack = null;
        target.imgShare = null;
        target.pourContainer = null;
        target.imgVipIcon = null;
        target.pourPrice = null;
        target.pourTime = null;
        target.showView = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        qaMoreView.setOnClickListener(null);
        qaMoreView = null;
        dynamicMoreView.setOnClickListener(null);
        dynamicMoreView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backPopView.setOnClickListener(null);
        backPopView = null;
    }
}
