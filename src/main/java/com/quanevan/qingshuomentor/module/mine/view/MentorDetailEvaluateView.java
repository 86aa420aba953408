/*
 * Shows up to five evaluations of a mentor in a divided vertical list, with a "more" link that
 * opens the full comment list. The constructor inflates and binds the layout and sets up the list
 * with an empty adapter once. setPageData later replaces the rows through RecyclerUtils using
 * itemFactory. The more link works only after setActivity and setMentorDetailsInfoBean, since
 * onClick reads the stored activity and mentor id.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.activity.CommentListActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import app.decoration.DividerDecoration.DividerBuilder;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.workbench.adapter.MentorEvaluateAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MentorDetailEvaluateView extends LinearLayout {
    @BindView(R.id.rv_evaluate)
    public DisableRecyclerView rvEvaluate;
    @BindView(R.id.tv_evaluate_more)
    public TextView tvEvaluateMore;
    public Context context;
    public MentorEvaluateAdapter itemFactory;
    public FragmentActivity activity;
    public MentorDetailsInfoBean detailsInfo;
    public FasterAdapter<MentorsEvaluateV2Bean> evaluateAdapter;

    public MentorDetailEvaluateView(Context context) {
        this(context, null);
    }

    public MentorDetailEvaluateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailEvaluateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_evaluate, this);
        ButterKnife.bind(this);
        itemFactory = new MentorEvaluateAdapter();
        rvEvaluate.setHasFixedSize(true);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(context));//布局管理器

        // Each row gets a bottom divider of width 2 in color_eeeeee.
        rvEvaluate.addItemDecoration(new DividerBuilder()
                .setBottomWidth(2)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build());

        // The adapter starts empty; rows arrive only through setPageData.
        evaluateAdapter = new FasterAdapter.Builder<MentorsEvaluateV2Bean>().build();
        rvEvaluate.setAdapter(evaluateAdapter);
    }

    @OnClick(R.id.tv_evaluate_more)
    public void onClick() {
        // Nothing happens until setMentorDetailsInfoBean has stored a bean. The activity passed is
        // whatever setActivity stored.
        if (detailsInfo != null) {
            CommentListActivity.start(activity, detailsInfo.getMentorId());
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setMentorDetailsInfoBean(MentorDetailsInfoBean info) {
        this.detailsInfo = info;
    }

    public void setPageData(List<MentorsEvaluateV2Bean> list) {
        // list must be non-null. With seven items the first five are shown and the more link
        // appears, and exactly five also shows the link. Four items are all shown and the link is
        // hidden.
        if (list.size() >= 5) {
            this.tvEvaluateMore.setVisibility(VISIBLE);
            //只展示五条
            RecyclerUtils.replaceData(list.subList(0, 5), itemFactory, evaluateAdapter);
        } else {
            this.tvEvaluateMore.setVisibility(GONE);
            RecyclerUtils.replaceData(list, itemFactory, evaluateAdapter);
        }
    }
}
