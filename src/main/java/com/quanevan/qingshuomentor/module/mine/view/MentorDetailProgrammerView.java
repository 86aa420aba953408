/*
 * Shows up to three of a mentor's programmes in a RecyclerView, plus a "more" control that opens
 * ProgrammeListActivity with the full list. setPageData stores the list and fills the adapter
 * through RecyclerUtils.replaceData. setMentorDetailsInfoBean supplies the name and user id the
 * list screen needs, and setActivity supplies the activity it starts from. The more control does
 * nothing until a bean has been set.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.activity.ProgrammeListActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import androidx.annotation.Nullable;

import app.mine.adapter.MentorProgrammeAdapter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MentorDetailProgrammerView extends LinearLayout {
    @BindView(R.id.rv_programme)
    public DisableRecyclerView rvProgramme;
    @BindView(R.id.tv_programme_more)
    public TextView tvProgrammeMore;
    public MentorProgrammeAdapter presenter;

    public Context context;
    public MentorDetailsInfoBean mentorDetailsInfo;
    /**
     * The full list, kept for the list screen; the RecyclerView may show only its first three
     * entries.
     */
    public ArrayList<MentorsProgrammeV2Bean> programmes;

    public MentorDetailProgrammerView(Context context) {
        this(context, null);

    }

    public MentorDetailProgrammerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailProgrammerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_programmer, this);
        // Must follow the inflate so that the bound views exist before the setup below.
        ButterKnife.bind(this);
        //rv
        rvProgramme.setHasFixedSize(true);
        rvProgramme.setLayoutManager(new LinearLayoutManager(activity));
        presenter = new MentorProgrammeAdapter();
        programmeAdapter = new FasterAdapter.Builder<MentorsProgrammeV2Bean>().build();
        rvProgramme.setAdapter(programmeAdapter);
    }

    public FasterAdapter<MentorsProgrammeV2Bean> programmeAdapter;

    @OnClick(R.id.tv_programme_more)
    public void onClick() {
        if (mentorDetailsInfo != null) {
            // Passes the whole stored list rather than the three shown, with the mentor's real
            // name and the user id as a string.
            ProgrammeListActivity.start(activity, programmes, mentorDetailsInfo.getRealName(), String.valueOf(mentorDetailsInfo.getUserId()));
        }
    }

    public FragmentActivity activity;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setMentorDetailsInfoBean(MentorDetailsInfoBean mentorDetailsInfo) {
        this.mentorDetailsInfo = mentorDetailsInfo;
    }

    public void setPageData(List<MentorsProgrammeV2Bean> programmes) {
        // The list is kept as given, and it must be an ArrayList instance or this cast throws
        // ClassCastException.
        this.programmes = (ArrayList<MentorsProgrammeV2Bean>) programmes;
        // Example: five programmes show the first three and make the more control visible. With
        // three or fewer, all are shown and the control keeps whatever visibility it had.
        if (programmes.size() > 3) {
            tvProgrammeMore.setVisibility(View.VISIBLE);
            RecyclerUtils.replaceData(programmes.subList(0, 3), presenter, programmeAdapter);
        } else {
            RecyclerUtils.replaceData(programmes, presenter, programmeAdapter);
        }
    }
}
