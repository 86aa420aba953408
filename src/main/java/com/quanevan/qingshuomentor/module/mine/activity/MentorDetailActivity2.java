/*
 * Shows a mentor's profile page: a square header photo under a title bar that fades in as the page
 * scrolls, then base info, intro, album, programmes, evaluations, a pour-out price bar and two
 * dynamic lists. onContentViewSet builds the header and lists, fills base info early from an
 * optional intent bean, then asks the presenter for dynamics, details, programmes and Q&A dynamics
 * with one mentor id. Each answer arrives in a matching show method. mentorDetails stays null
 * until showDetails runs, so the share button, both "more" links and the title's online icon check
 * it first.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.discover.bean.MentorsV2Bean;
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuomentor.module.mine.dialog.MentorDetailDialog;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailAlbumView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailBaseInfoView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailEvaluateView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailInfoView;
import com.quanevan.qingshuomentor.module.mine.view.MentorDetailProgrammerView;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;

import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.decoration.DividerDecoration;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.dynamic.contract.DynamicItemListener;
import app.dynamic.strategy.DynamicStrategy;
import app.mine.adapter.MentorQaDynamicDelegate;
import app.mine.contract.MentorDetailContract;
import app.mine.presenter.MentorDetailsPresenter;
import app.util.AudioPlayer;
import app.util.DensityUtils;
import app.util.FileUtils;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util.StatusBarUtils;

import java.util.List;

@SuppressLint({"DefaultLocale", "SetTextI18n", "NonConstantResourceId"})
public class MentorDetailActivity2 extends MVPActivity<MentorDetailsPresenter> implements MentorDetailContract.View2, FasterAdapter.OnItemClickListener, DynamicItemListener {
    // Intent extra key for the mentor id string; open puts it, and onContentViewSet reads it for
    // all four presenter loads.
    public static final String extraMentorId = "extra_mentor_id";
    // Intent extra key for an optional MentorsV2Bean parcelable; when present, its fields fill the
    // header and base info before the details request returns. open does not set it.
    public static final String extraMentorBaseData = "extra_mentor_base_data";
    @BindView(R.id.scroll_view)
    public MonitorNestedScrollView scrollView;
    @BindView(R.id.title)
    public PFMTextView titleToolBar;
    @BindView(R.id.img_title_online)
    public ImageView imgTitleOnLine;
    @BindView(R.id.img_header)
    public ImageView imgHeader;
    @BindView(R.id.view_window)
    public View viewWindow;

    @BindView(R.id.ll_mentor_detail_base_info)
    public MentorDetailBaseInfoView llMentorDetailBaseInfo;
    @BindView(R.id.ll_mentor_detail_info)
    public MentorDetailInfoView llMentorDetailInfo;
    @BindView(R.id.ll_album_container)
    public MentorDetailAlbumView llAlbumContainer;
    @BindView(R.id.ll_programme_container)
    public MentorDetailProgrammerView llProgrammeContainer;
    @BindView(R.id.ll_comment_mentor_container)
    public MentorDetailEvaluateView llCommentContainer;
    @BindView(R.id.ll_qa_dynamic_container)
    public LinearLayout llQADynamicContainer;
    @BindView(R.id.rv_qa_dynamic)
    public RecyclerView rvQADynamic;
    @BindView(R.id.tv_qa_dynamic_more)
    public TextView tvQADynamicMore;
    @BindView(R.id.ll_dynamic_container)
    public LinearLayout llDynamicContainer;
    @BindView(R.id.rv_dynamic)
    public DisableRecyclerView rvDynamic;
    @BindView(R.id.tv_dynamic_more)
    public TextView tvDynamicMore;

    @BindView(R.id.title_layout)
    public LinearLayout titleLayout;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_share)
    public ImageView imgShare;
    @BindView(R.id.trl_pour_container)
    public TUIRelativeLayout pourContainer;
    @BindView(R.id.img_vip_icon)
    public ImageView imgVipIcon;
    @BindView(R.id.tv_pour_price)
    public PFMTextView pourPrice;
    @BindView(R.id.tv_pour_time)
    public TextView pourTime;
    @BindView(R.id.showView)
    public View showView;

    // The strategies are handed to RecyclerUtils.replaceData together with the matching adapter;
    // dynamicPresenter also reports topic clicks back to this activity.
    public MentorQaDynamicDelegate qaDynamicPresenter;
    public DynamicStrategy dynamicPresenter;
    // Both adapters report item taps to onItemClick(FasterAdapter, View, int), which tells them
    // apart by reference.
    public FasterAdapter<DynamicItemBean> qaDynamicAdapter;
    public FasterAdapter<DynamicItemBean> dynamicAdapter;

    // Set only by showDetails and null until the first details response, so every reader checks it
    // first.
    public MentorDetailsInfoBean mentorDetails;
    // Makes showDetails fill the album, intro, evaluations and number info only on its first call.
    public boolean firstLoad = true;

    private void setupHeader() {
        // Starts fully transparent so the header photo shows through the title bar at scroll
        // position zero.
        setTitleAlpha(0);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.ScrollStateListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView nestedScrollView, int scrollState) {}

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Reaches full opacity at 600 px of vertical scroll; e.g. t = 300 gives 0.5, and
                // any value past 600 is clamped by setTitleAlpha.
                setTitleAlpha(t * 1f / 600);
            }
        });

        // 头图为屏宽的正方形，遮罩高度为屏宽的三分之二
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The header photo becomes a square whose side is the display width.
        FrameLayout.LayoutParams pmLayoutParams = (FrameLayout.LayoutParams) imgHeader.getLayoutParams();
        pmLayoutParams.width = pmLayoutParams.height = wm.getDefaultDisplay().getWidth();
        imgHeader.setLayoutParams(pmLayoutParams);

        ViewGroup.LayoutParams windowLayoutParams = viewWindow.getLayoutParams();
        windowLayoutParams.height = windowLayoutParams.width = wm.getDefaultDisplay().getWidth();
        // Integer division happens before the multiply, so a 1080 px width gives 360 * 2 = 720,
        // and 1081 also gives 720.
        windowLayoutParams.height = windowLayoutParams.width / 3 * 2;
        viewWindow.setLayoutParams(windowLayoutParams);
    }

    /**
     * 根据滚动进度设置标题栏透明度
     */
    private void setTitleAlpha(float alpha) {
        // Clamps to [0, 1], so negative overscroll values and scrolls past 600 px are both valid
        // input.
        alpha = Math.max(Math.min(alpha, 1), 0);
        // White, with the alpha scaled to 0..255; e.g. 0.5 gives an alpha of 127 after the int
        // cast truncates.
        int color = Color.argb((int) (alpha * 255), 255, 255, 255);
        if (titleLayout.getBackground() != null && titleLayout.getBackground() instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) titleLayout.getBackground();
            // Returning early when the color is unchanged skips the visibility and selection
            // updates for scroll steps that do not change the truncated alpha.
            if (colorDrawable.getColor() == color) return;
        }
        // The title text, showView and the selected state of the back and share icons switch only
        // at full opacity, that is, once the page has scrolled 600 px or more.
        titleToolBar.setVisibility(alpha == 1 ? View.VISIBLE : View.INVISIBLE);
        showView.setVisibility(alpha == 1 ? View.VISIBLE : View.INVISIBLE);
        imgBack.setSelected(alpha == 1);
        imgShare.setSelected(alpha == 1);
        // The online icon is touched only for a loaded mentor whose phone status is 1 or whose
        // online value is 2. Otherwise its visibility stays as the layout set it.
        if (mentorDetails != null && (mentorDetails.getPhoneStatus() == 1 || mentorDetails.getOnline() == 2)) {
            imgTitleOnLine.setVisibility(alpha == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        titleLayout.setBackgroundColor(color);
    }

    private void setHeader(String imgUrl, String name) {
        // Hides the empty-state container as soon as any header data arrives, whether from the
        // intent bean or from the details response.
        findViewById(R.id.rl_empty_container).setVisibility(View.GONE);
        titleToolBar.setText(name);
        ImageLoader.with(this).load(imgUrl).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(imgHeader);
    }

    // 定制课程
    @Override
    public void showProgrammes(List<MentorsProgrammeV2Bean> data) {
        // Data is passed on even when it is null or empty; the container is hidden in that case.
        llProgrammeContainer.setPageData(data);
        llProgrammeContainer.setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.tv_qa_dynamic_more, R.id.tv_dynamic_more, R.id.img_back_pop})
    public void onClicked(View view) {
        switch (view.getId()) {
            // The pop-up back button falls through to the same handling as the title-bar back
            // button.
            case R.id.img_back_pop:
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_dynamic_more:
                // 更多动态
                if (mentorDetails != null) {
                    DynamicActivity.start(MentorDetailActivity2.this, String.valueOf(mentorDetails.getUserId()));
                }
                break;
            case R.id.tv_qa_dynamic_more:
                if (mentorDetails != null) {
                    QADynamicActivity.start(MentorDetailActivity2.this, String.valueOf(mentorDetails.getUserId()));
                }
                break;
            case R.id.img_share:
                // The dialog needs the loaded details, so a tap before showDetails runs does
                // nothing.
                if (mentorDetails == null) return;
                MentorDetailDialog dialog = new MentorDetailDialog(MentorDetailActivity2.this, mentorDetails);
                dialog.setOnItemClickListener(new MentorDetailDialog.MentorDetailOnCLick() {
                    @Override
                    public void onShareSelected(@NonNull Pair<Integer, Bitmap> pair) {
                        // Item 0 saves the bitmap to the gallery and dismisses the dialog only in
                        // the save callback. Any other item is shifted down by one into a share
                        // index (e.g. 1 becomes 0), and the dialog is dismissed at once.
                        if (pair.first == 0) {
                            FileUtils.saveBitmapToGallery(getContext(), pair.second, aBoolean -> dialog.dismiss());
                        } else {
                            ShareHelper.shareImage(MentorDetailActivity2.this, pair.second, pair.first - 1, ShareHelper.ShareSource.MENTOR, null);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback on the shared player is stopped first if it is running; the instance is then
        // released in both cases.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlayback();
        }
        AudioPlayer.getInstance().release();
    }

    /**
     * Q&A动态
     * @param data 数据
     */
    @Override
    public void showQADynamics(List<DynamicItemBean> data) {
        // An empty list hides the whole Q&A section. The "more" link shows only when exactly three
        // items arrive.
        if (data.isEmpty()) {
            llQADynamicContainer.setVisibility(View.GONE);
        }
        tvQADynamicMore.setVisibility(data.size() == 3 ? View.VISIBLE : View.GONE);
        // The strategy and adapter are passed together; the adapter's click listener is this
        // activity.
        RecyclerUtils.replaceData(data, qaDynamicPresenter, qaDynamicAdapter);
    }

    @Override
    public void showDynamics(List<DynamicItemBean> data) {
        if (data.isEmpty()) {
            llDynamicContainer.setVisibility(View.GONE);
        }
        // Same rule as the Q&A list: the "more" link appears only for exactly three items.
        tvDynamicMore.setVisibility(data.size() == 3 ? View.VISIBLE : View.GONE);
        RecyclerUtils.replaceData(data, dynamicPresenter, dynamicAdapter);
    }

    public static void open(Activity activity, String mentorId) {
        // A null id starts nothing; otherwise the new screen slides in from the right while this
        // one slides out to the left.
        if (mentorId == null) return;
        Intent intent = new Intent(activity, MentorDetailActivity2.class);
        intent.putExtra(extraMentorId, mentorId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mentor_details;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // Status bar color 0 has zero alpha, so the content behind the status bar shows through.
        StatusBarUtils.setStatusBarColor(this, 0);
        StatusBarUtils.setLightMode(this, true);
        // Runs before any data arrives, so the title bar starts transparent.
        setupHeader();

        qaDynamicPresenter = new MentorQaDynamicDelegate();
        dynamicPresenter = new DynamicStrategy();
        // The dynamic strategy forwards topic taps to onItemClick(DynamicItemBean, int), which
        // opens the topic list.
        dynamicPresenter.setMineDynamicOnClickListener(this);

        // Q&A 动态
        rvQADynamic.setHasFixedSize(true);
        LinearLayoutManager qaManager = new LinearLayoutManager(this);
        // Q&A dynamics scroll horizontally, while the regular dynamics list below is vertical.
        qaManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQADynamic.setLayoutManager(qaManager);
        rvQADynamic.addItemDecoration(new DividerDecoration.DividerBuilder().build());
        // 动态
        rvDynamic.setHasFixedSize(true);
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dynamicDivider = new DividerDecoration.DividerBuilder().setBottomWidth(2).setBottomWidth(DensityUtils.DP_0_5).setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee)).build();
        rvDynamic.addItemDecoration(dynamicDivider);

        qaDynamicAdapter = new FasterAdapter.Builder<DynamicItemBean>()
                .setOnItemClickListener(this).build();
        dynamicAdapter = new FasterAdapter.Builder<DynamicItemBean>()
                .setOnItemClickListener(this).build();
        rvQADynamic.setAdapter(qaDynamicAdapter);
        rvDynamic.setAdapter(dynamicAdapter);

        // When the launcher passed base data, the header and base info fill immediately instead of
        // waiting for the network.
        MentorsV2Bean mentorsV2Bean = getIntent().getParcelableExtra(extraMentorBaseData);
        if (mentorsV2Bean != null) {
            setBaseData(mentorsV2Bean);
        }
        // Each section view receives this activity before any data is bound to it.
        llMentorDetailBaseInfo.setActivity(this);
        llMentorDetailInfo.setActivity(this);
        llAlbumContainer.setActivity(this);
        llProgrammeContainer.setActivity(this);
        llCommentContainer.setActivity(this);

        // The loading dialog stays up until showDetails hides it; the other three loads do not
        // touch it.
        showLoadingDialog("");
        // All four requests use the same mentor id from the intent. Results come back through the
        // show methods in whatever order the presenter delivers them.
        presenter.loadDynamics(getIntent().getStringExtra(extraMentorId));
        presenter.loadDetails(getIntent().getStringExtra(extraMentorId), false);
        presenter.loadProgrammes(getIntent().getStringExtra(extraMentorId));
        presenter.loadQADynamics(getIntent().getStringExtra(extraMentorId));
    }

    // 个人介绍
    private void setInfoData(MentorDetailsInfoBean data) {
        llMentorDetailInfo.setPageData(data, false);
    }

    private void setPourData(MentorDetailsInfoBean data) {
        // The VIP icon is always hidden here. The time label reads per minute with a minimum, e.g.
        // a minimum of 5 gives "/分钟 5分钟起".
        imgVipIcon.setVisibility(View.GONE);
        pourPrice.setText(PriceFormatter.buildPriceBold(data.getPouroutPrice()).build());
        pourTime.setText("/分钟 " + data.getPouroutMinTime() + "分钟起");
    }

    private void setBaseData(MentorsV2Bean mentorsV2Bean) {
        // Gender is passed as 0 here; showDetails later rebinds the same view with
        // data.getGender().
        llMentorDetailBaseInfo.bindBaseInfo(
                mentorsV2Bean.getAddr(),
                mentorsV2Bean.getRealName(),
                0,
                mentorsV2Bean.getPhoneStatus(),
                mentorsV2Bean.getOnline(),
                mentorsV2Bean.getTitle(),
                mentorsV2Bean.getJobTime(),
                mentorsV2Bean.getMotto(),
                mentorsV2Bean.getAudioIntroduceUrl(),
                mentorsV2Bean.getAudioLength(),
                mentorsV2Bean.getCname());
        setHeader(mentorsV2Bean.getPhotoUrl(), mentorsV2Bean.getRealName());
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View v, int position) {
        // Adapters are compared by reference. Q&A items open the detail screen with type 1, and
        // regular dynamics with type 2.
        if (adapter == qaDynamicAdapter) {
            DynamicDetailActivity.start(this, qaDynamicAdapter.getItem(position), 1);
        }
        if (adapter == dynamicAdapter) {
            DynamicDetailActivity.start(this, dynamicAdapter.getItem(position), 2);
        }
    }

    @Override
    public void showDetails(MentorDetailsInfoBean data) {
        // 成功
        hideLoadingDialog();
        // Stored before anything else so that the programme and evaluation views, and later
        // clicks, can read the details.
        mentorDetails = data;
        llProgrammeContainer.setMentorDetailsInfoBean(mentorDetails);
        llCommentContainer.setMentorDetailsInfoBean(mentorDetails);

        // 导师介绍
        llMentorDetailBaseInfo.bindBaseInfo(
                data.getAddr(),
                data.getRealName(),
                data.getGender(),
                data.getPhoneStatus(),
                data.getOnline(),
                data.getTitle(),
                data.getJobTime(),
                data.getMotto(),
                data.getAudioIntroduceUrl(),
                data.getAudioLength(),
                data.getCname());
        setHeader(data.getPhotoUrl(), data.getRealName());
        // The pour-out bar stays only when the service flag is 1; any other value hides it.
        if (data.getPouroutService() == 1) {
            setPourData(data);
        } else {
            pourContainer.setVisibility(View.GONE);
        }

        // Sections inside this block are filled once. Any later details response refreshes only
        // the header, the base info and the pour-out bar.
        if (firstLoad) {
            firstLoad = false;
            // 相册面板
            if (data.getPhotoList() != null && !data.getPhotoList().isEmpty()) {
                llAlbumContainer.setPageData(data.getPhotoList());
            } else {
                llAlbumContainer.setVisibility(View.GONE);
            }
            // 个人介绍
            setInfoData(data);
            // 评论
            llCommentContainer.setVisibility(
                    data.getMentorEvaluateList() == null || data.getMentorEvaluateList().isEmpty() ? View.GONE : View.VISIBLE);
            // Evaluations are handed over even when the section was just hidden for a null or
            // empty list.
            llCommentContainer.setPageData(data.getMentorEvaluateList());
            llMentorDetailBaseInfo.setNumberInfo(data);
        }
    }

    @Override
    public void onItemClick(@NonNull DynamicItemBean dynamicItemBean, int i) {
        // Called by the dynamic strategy rather than by an adapter; opens the topic list for the
        // tapped item.
        TopicListActivity.start(this, dynamicItemBean);
    }

    @Override
    public void onItemPraise(@NonNull DynamicItemBean dynamicItemBean, int i) {

    }

    @Override
    public void onItemShare(@NonNull DynamicItemBean dynamicItemBean, int i) {

    }
}
