/*
 * Shows a mentor's profile header: city, name, gender, call status, position with years certified,
 * introduction, voice greeting, expertise labels and summary numbers. The constructor inflates the
 * layout and binds the views. Callers then push data in through bindBaseInfo and setNumberInfo,
 * which write straight into the bound views and can be called again to refresh them. bindBaseInfo
 * passes comma-separated expertise to setLabels, which fills a flex-wrapped label list through the
 * shared labelRenderer. Taps on the voice view reach onClickedPop, which plays the audio only when
 * no call room is active.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.Nullable;

import app.call.AgoraManager;
import app.mine.adapter.MentorLabelDetailAdapter;
import app.recycler.adapter.FasterAdapter;
import app.ui.toast.ToastHelper;
import app.util.TimeUtils;
import app.util.SpanTextBuilder;

import java.util.Arrays;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SetTextI18n", "DefaultLocale"})
public class MentorDetailBaseInfoView extends LinearLayout {
    @BindView(R.id.tv_city)
    public PFMTextView tvCity;//擅长城市
    @BindView(R.id.rl_label)
    public RecyclerView rlLabel;//标签
    @BindView(R.id.tv_mentor_name)
    public PFMTextView tvMentorName;//名字
    @BindView(R.id.img_mentor_sex)
    public TUIImageView imgMentorSex;//性别
    @BindView(R.id.img_mentor_status)
    public ImageView imgMentorStatus;//在线状态
    @BindView(R.id.tv_mentor_position)
    public TextView tvMentorPosition;//职位
    @BindView(R.id.img_mentor_voice)
    public SoundTeacherLeavingMessageNormalView imgMentorVoice;//语音签名
    @BindView(R.id.tv_mentor_introduction)
    public TextView tvMentorIntroduction;//导师介绍
    @BindView(R.id.tv_case_number)
    public PFMTextView tvCaseNumber;//累计典型案例
    @BindView(R.id.tv_repurchase_number)
    public PFMTextView tvRepurchaseNumber;//回购率
    @BindView(R.id.tv_average_number)
    public PFMTextView tvAverageNumber;//平均服务时长
    @BindView(R.id.tv_service_number)
    public PFMTextView tvService;//总接待量
    @BindView(R.id.tv_service_time)
    public PFMTextView tvConsultation;//总咨询时长
    @BindView(R.id.tv_user_comment)
    public TextView tvMentorStar;//导师评价
    public Context context;
    public FragmentActivity activity;
    public MentorLabelDetailAdapter labelRenderer;

    public MentorDetailBaseInfoView(Context context) {
        this(context, null);
    }

    public MentorDetailBaseInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Dispatched by view id from the binding class's click listeners. The voice view plays the
    // audio that bindBaseInfo handed it, with its link and duration, through setAudio.
    @OnClick({R.id.img_mentor_voice, R.id.tv_case_number, R.id.tv_repurchase_number, R.id.tv_average_number})
    public void onClickedPop(View view) {
        switch (view.getId()) {
            case R.id.img_mentor_voice:
                //通话中不能播放语音
                if (AgoraManager.getRoomConfig() != null) {
                    ToastHelper.getInstance().show(getContext().getString(R.string.in_call_wait));
                } else {
                    this.imgMentorVoice.play();
                }
                break;
        }
    }

    // The layout must be inflated into this before ButterKnife.bind, because binding looks up the
    // @BindView ids among the children just added and fails on a missing id. labelRenderer is
    // created once and reused by every setLabels call.
    public MentorDetailBaseInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_base, this);
        ButterKnife.bind(this);
        labelRenderer = new MentorLabelDetailAdapter();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void setLabels(List<String> labels) {
        rlLabel.setHasFixedSize(true);
        // The layout manager is set only the first time, so repeated setLabels calls keep one
        // FlexboxLayoutManager and only swap in an adapter built fresh from labels.
        if (rlLabel.getLayoutManager() == null) {
            rlLabel.setLayoutManager(new FlexboxLayoutManager(getContext()));
        }
        rlLabel.setAdapter(new FasterAdapter.Builder<String>().fillData(labels, labelRenderer).build());
    }

    /**
     * 设置数字资料
     */
    public void setNumberInfo(MentorDetailsInfoBean info) {
        // info must be non-null; each getter's value goes straight into its view.
        tvCaseNumber.setText(String.valueOf(info.getLongRangeCase()));//案例
        // The rate is shown as given with a percent sign, so 85 becomes "85%".
        tvRepurchaseNumber.setText(info.getRepurchaseRate() + "%");//回购率
        tvAverageNumber.setText(String.valueOf(info.getAvgConsultationTime()));//平均
        tvService.setText(String.valueOf(info.getReceptionCount()));//累计接待量
        // Formats to one decimal in the default locale, so 12.34 shows as "12.3", and some locales
        // print a comma instead of a point.
        tvConsultation.setText(String.format("%.1f", info.getConsultationTime()));//累计时长
        tvMentorStar.setText(String.valueOf(info.getGoodNumber()));
    }

    /**
     * 设置导师基本资料
     *
     * @param city              导师所在城市
     * @param tutorName         导师名字
     * @param gender            导师性别
     * @param answerStatus      在线咨询接听状态
     * @param videoStatus       视频咨询接听状态
     * @param lecturer          讲师
     * @param graduationTwoTime 成为导师时间
     * @param introduction      导师介绍
     */
    public void bindBaseInfo(String city, String tutorName, int gender, int answerStatus, int videoStatus, String lecturer, String graduationTwoTime, String introduction, String linkAddresses, String audioTime, String expert) {
        // Each slash becomes two spaces, so "A/B" reads "A  B"; a null city clears the text.
        tvCity.setText(city != null ? city.replaceAll("/", "  ") : "");//城市
        tvMentorName.setText(tutorName);//名字
        imgMentorSex.setSelected(gender == 1);//性别

        //接听状态，0离线，1通话中，2可咨询
        imgMentorStatus.setVisibility(View.VISIBLE);
        // answerStatus 1 wins and shows the calling icon; otherwise videoStatus 2 shows online and
        // anything else offline. The view is made visible first so a refresh can undo an earlier
        // hide, and videoStatus 0 then hides it even when answerStatus is 1.
        imgMentorStatus.setImageResource((answerStatus == 1) ? R.drawable.icon_calling : videoStatus == 2 ? R.drawable.icon_online : R.drawable.icon_offline);
        if (videoStatus == 0) {
            imgMentorStatus.setVisibility(View.GONE);
        }
        if (graduationTwoTime != null) {//持证时间
            try {
                // Reads the first four characters as a year and subtracts it from
                // TimeUtils.currentYear(), so a year four below that gives periodYears 4. A string
                // shorter than four characters, or one with a non-numeric year, ends in the catch
                // and leaves the position text unchanged.
                int periodYears = TimeUtils.currentYear() - Integer.parseInt(graduationTwoTime.substring(0, 4));
                // With zero years only the lecturer text is shown. With an empty lecturer and 4
                // years the text is "持证4年". With both present, SpanTextBuilder joins lecturer, " |
                // " and the years, applying color_v2_ff425569 as set in the chain.
                if (lecturer.equals("") || periodYears == 0) {
                    if (periodYears == 0) {
                        tvMentorPosition.setText(lecturer);
                    } else {
                        tvMentorPosition.setText("持证" + periodYears + "年");
                    }
                } else {
                    tvMentorPosition.setText(
                            SpanTextBuilder.from(lecturer).append(" | ").setForegroundColor(R.color.color_v2_ff425569)
                                    .append("持证" + periodYears + "年").build()
                    );
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvMentorIntroduction.setText(introduction);//导师介绍

        // INVISIBLE rather than GONE keeps the voice view's space in the layout when there is no
        // audio link.
        if (linkAddresses == null || linkAddresses.equals("")) {
            imgMentorVoice.setVisibility(View.INVISIBLE);
        } else {
            imgMentorVoice.setVisibility(View.VISIBLE);
            imgMentorVoice.setAudio(linkAddresses, audioTime);
        }
        // "a,b,c" gives three labels. A null or empty expert skips setLabels, so labels from an
        // earlier call stay on screen.
        if (expert != null && !expert.equals("")) {
            setLabels(Arrays.asList(expert.split(",")));
        }
    }
}
