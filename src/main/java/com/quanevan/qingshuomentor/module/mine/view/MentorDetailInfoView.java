/*
 * Renders a mentor's profile as a list of titled sections in a RecyclerView. A toggle limits the
 * list to four sections until it is expanded. setPageData turns a MentorDetailsInfoBean into
 * MentorsIntroductionV2Bean sections and hands them, with the MentorIntroductionAdapter, to
 * RecyclerUtils.replaceData, which fills the FasterAdapter. The bean passed to setPageData is
 * kept, so later toggle clicks and image clicks both work from the last page data. The photo
 * preview starts from the activity given to setActivity, so that call must come before an image
 * click.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.BackgroundListV2Bean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorAptitudePhotosBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorPublicationsListV2Bean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsIntroductionV2Bean;
import com.quanevan.qingshuomentor.module.mine.bean.QualificationsV2Bean;
import com.quanevan.qingshuomentor.module.mine.bean.WorkExperiencesV2Bean;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.Nullable;

import app.model.UploadBatch;
import app.mine.adapter.MentorIntroductionAdapter;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's image click listener, so a tap on a section photo opens every aptitude
 * photo of the current bean, not just the one shown.
 */
@SuppressLint("NonConstantResourceId")
public class MentorDetailInfoView extends LinearLayout implements MentorIntroductionAdapter.ImageClickListener {
    @BindView(R.id.rv_introduction)
    public DisableRecyclerView rvIntroduction;
    @BindView(R.id.tv_mentor_search_more)
    public TUITextView tvMentorSearchMore;
    /**
     * Item binder for the section rows; it goes to RecyclerUtils.replaceData together with each
     * list, while introductionAdapter is the adapter set on the RecyclerView.
     */
    public MentorIntroductionAdapter presenter;

    public Context context;
    public MentorDetailsInfoBean mentorDetailsInfo;
    /**
     * True while all sections are shown; only onClick flips it, and it is passed to setPageData as
     * isMore.
     */
    public boolean expanded;

    public MentorDetailInfoView(Context context) {
        this(context, null);
    }

    public MentorDetailInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_user_info, this);
        // Binding must follow the inflate so that rvIntroduction and tvMentorSearchMore exist
        // before they are configured below.
        ButterKnife.bind(this);
        //rv
        rvIntroduction.setHasFixedSize(true);
        rvIntroduction.setLayoutManager(new LinearLayoutManager(this.context));
        rvIntroduction.addItemDecoration(new DividerBuilder().build());
        presenter = new MentorIntroductionAdapter();
        // Registers this view so that onImageClick receives photo taps from section rows.
        presenter.setClickListener(this);
        introductionAdapter = new FasterAdapter.Builder<MentorsIntroductionV2Bean>().build();
        rvIntroduction.setAdapter(introductionAdapter);
    }

    public FasterAdapter<MentorsIntroductionV2Bean> introductionAdapter;


    @Override
    public void onImageClick() {
        List<MentorAptitudePhotosBean> mentorAptitudePhotos = mentorDetailsInfo.getMentorAptitudePhotos();
        //model
        UploadBatch batch = new UploadBatch();
        List<UploadBatch.UploadItem> items = new ArrayList<>(1);
        batch.setItems(items);
        batch.setTotal(0);
        // Each aptitude photo URL becomes one upload item's name, in list order, so the preview
        // shows the photos in the order the bean holds them.
        for (int i = 0; i < mentorAptitudePhotos.size(); i++) {
            UploadBatch.UploadItem uploadItem = new UploadBatch.UploadItem();
            uploadItem.setName(mentorAptitudePhotos.get(i).getUrl());
            items.add(uploadItem);
        }
        PhotoAlbumPreviewActivity.start(activity, batch, false);
    }

    @OnClick(R.id.tv_mentor_search_more)
    public void onClick() {
        // Toggles between collapsed and expanded; the label text and selected state follow the new
        // flag, and the list is rebuilt only when setPageData has already supplied a bean.
        if (expanded) {
            tvMentorSearchMore.setText("展开更多");
            expanded = false;
            tvMentorSearchMore.setSelected(expanded);
            if (mentorDetailsInfo != null) {
                setPageData(mentorDetailsInfo, expanded);
            }
        } else {
            expanded = true;
            tvMentorSearchMore.setText("收起");
            tvMentorSearchMore.setSelected(expanded);
            if (mentorDetailsInfo != null) {
                setPageData(mentorDetailsInfo, expanded);
            }
        }
    }

    public FragmentActivity activity;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Sums of background hours for type 1 and type 2 entries; setPageData resets them on every
     * call so that repeated calls do not accumulate.
     */
    public int supervisionHours = 0;// 督导
    public int personalExperienceHours = 0;//个人

    public void setPageData(MentorDetailsInfoBean mentorDetailsInfo, boolean isMore) {
        this.mentorDetailsInfo = mentorDetailsInfo;
        supervisionHours = 0;
        personalExperienceHours = 0;
        String jobResume = mentorDetailsInfo.getJobResume();
        List<MentorsIntroductionV2Bean> introductionBeans = new ArrayList<>();
        // The introduction section is always added first, so a collapsed list always starts with
        // it.
        introductionBeans.add(new MentorsIntroductionV2Bean(0, "简介", StringUtils.formatText(jobResume.trim())));
        // Type 3 background hours are not shown under background; they are added to the
        // consultation time in the case hours section.
        float totalHours = 0;// 合计
        StringBuilder backgroundSb = new StringBuilder();
        for (int i = 0; i < mentorDetailsInfo.getBackgroundList().size(); i++) {
            BackgroundListV2Bean backgroundListBean = mentorDetailsInfo.getBackgroundList().get(i);
            int lastPosition = mentorDetailsInfo.getBackgroundList().size() - 1;
            // Entries of any other type are ignored. Example: entries of type 1 with 10h, type 2
            // with 5h and type 3 with 3h give supervisionHours 10, personalExperienceHours 5 and
            // totalHours 3.
            if (backgroundListBean.getType() == 1) {
                supervisionHours = supervisionHours + backgroundListBean.getHours();
            } else if (backgroundListBean.getType() == 2) {
                personalExperienceHours = personalExperienceHours + backgroundListBean.getHours();
            } else if (backgroundListBean.getType() == 3) {
                totalHours = totalHours + backgroundListBean.getHours();
            }
        }
        // A zero sum adds no line, and the background section is added only when at least one line
        // exists.
        if (supervisionHours != 0) {
            backgroundSb.append("接受了 ").append(supervisionHours).append(" 小时的督导\n");
        }
        if (personalExperienceHours != 0) {
            backgroundSb.append("接受了 ").append(personalExperienceHours).append(" 小时的个人体验");
        }
        if (!backgroundSb.toString().equals("")) {
            introductionBeans.add(new MentorsIntroductionV2Bean(1, "从业背景", backgroundSb.toString()));
        }
        StringBuilder qualificationsSb = new StringBuilder();
        for (int i = 0; i < mentorDetailsInfo.getQualifications().size(); i++) {
            QualificationsV2Bean qualificationsListBean = mentorDetailsInfo.getQualifications().get(i);
            // Names are joined by newlines with none after the last, so two names A and B give A,
            // a newline, then B.
            String nextLine = i == mentorDetailsInfo.getQualifications().size() - 1 ? "" : "\n";
            qualificationsSb.append(qualificationsListBean.getName() + nextLine);
        }
        List<MentorAptitudePhotosBean> mentorAptitudePhotos = mentorDetailsInfo.getMentorAptitudePhotos();
        // There are three cases. Names and photos give text plus the first photo's URL; names
        // alone give text only; photos alone give empty text plus that URL. With neither, no
        // qualifications section is added.
        if (!qualificationsSb.toString().equals("") && mentorAptitudePhotos != null && !mentorAptitudePhotos.isEmpty()) {
            introductionBeans.add(new MentorsIntroductionV2Bean(3, "资质认证", qualificationsSb.toString(), mentorAptitudePhotos.get(0).getUrl()));
        } else if (!qualificationsSb.toString().equals("")) {
            introductionBeans.add(new MentorsIntroductionV2Bean(3, "资质认证", qualificationsSb.toString()));
        } else if (mentorAptitudePhotos != null && !mentorAptitudePhotos.isEmpty()) {
            introductionBeans.add(new MentorsIntroductionV2Bean(3, "资质认证", "", mentorAptitudePhotos.get(0).getUrl()));
        }
        //擅长领域
        if (mentorDetailsInfo.getCname() != null && !mentorDetailsInfo.getCname().equals("")) {
            introductionBeans.add(new MentorsIntroductionV2Bean(2, "擅长领域", mentorDetailsInfo.getCname()));
        }
        //个案
        double caseHours = mentorDetailsInfo.getConsultationTime() + totalHours;
        String totalHoursStr = "累计时长" + String.format("%.1f", caseHours) + "小时";
        introductionBeans.add(new MentorsIntroductionV2Bean(4, "累计个案时长", totalHoursStr));
        //就职经历
        StringBuilder experienceSb = new StringBuilder();
        for (int i = 0; i < mentorDetailsInfo.getWorkExperiences().size(); i++) {
            WorkExperiencesV2Bean experiencesBean = mentorDetailsInfo.getWorkExperiences().get(i);
            String time = TimeUtils.formatDateRangeOrNow(experiencesBean.getStartTime(), experiencesBean.getEndTime(), experiencesBean.isShowEndNow());
            // Each line is the formatted date range followed by the position, with a newline after
            // every entry except the last.
            experienceSb.append(i == mentorDetailsInfo.getWorkExperiences().size() - 1 ? time + experiencesBean.getPosition() : time + experiencesBean.getPosition() + "\n");
        }
        if (!experienceSb.toString().equals("")) {
            introductionBeans.add(new MentorsIntroductionV2Bean(6, "就职工作经历", experienceSb.toString()));
        }
        //出版物
        StringBuilder mentorPublicationsSb = new StringBuilder();
        for (int i = 0; i < mentorDetailsInfo.getMentorPublicationsList().size(); i++) {
            MentorPublicationsListV2Bean mentorPublicationsListBean = mentorDetailsInfo.getMentorPublicationsList().get(i);
            String mentorPublicationsTime = TimeUtils.formatChineseDate(mentorPublicationsListBean.getReleaseTime());
            String nextLine = i == mentorDetailsInfo.getMentorPublicationsList().size() - 1 ? "" : "\n";
            // Each line is the formatted release date followed by the title wrapped in book-title
            // marks, with no newline after the last entry.
            mentorPublicationsSb.append(mentorPublicationsTime + "《" + mentorPublicationsListBean.getPublicationName() + "》" + nextLine);
        }
        if (!mentorPublicationsSb.toString().equals("")) {
            introductionBeans.add(new MentorsIntroductionV2Bean(7, "出版物", mentorPublicationsSb.toString()));
        }
        //recycler-view
        if (introductionBeans.size() <= 4) {
            findViewById(R.id.rl_more_info).setVisibility(View.GONE);
            RecyclerUtils.replaceData(introductionBeans, presenter, introductionAdapter);
        } else {
            if (!isMore) {
                RecyclerUtils.replaceData(introductionBeans.subList(0, 4), presenter, introductionAdapter);
            } else {
                RecyclerUtils.replaceData(introductionBeans, presenter, introductionAdapter);
            }
        }
    }
}
