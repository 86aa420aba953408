/*
 * Shows a read-only list of consultation programmes passed in by the caller through start. start
 * puts the list and two strings into the Intent and applies a slide-in transition.
 * onContentViewSet reads the list back under EXTRA_MENTOR_PROGRAMME and hands it to
 * RecyclerUtils.setData with a MentorProgrammeAdapter, which renders rows inside the
 * FasterAdapter.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;

import app.decoration.DividerDecoration;
import app.mine.adapter.MentorProgrammeAdapter;
import app.recycler.adapter.FasterAdapter;
import app.decoration.RecyclerUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * 咨询方案列表
 */
@SuppressLint("NonConstantResourceId")
public class ProgrammeListActivity extends MVPActivity {

    /**
     * Intent key for the programme list; start writes it and onContentViewSet reads it back.
     */
    public static final String EXTRA_MENTOR_PROGRAMME = "mentor_programme";

    public static final String EXTRA_REAL_NAME = "real_name";

    public static final String EXTRA_USER_ID = "user_id";

    @BindView(R.id.recycler_connect)
    public RecyclerView recyclerView;

    public FasterAdapter<MentorsProgrammeV2Bean> adapter;

    /**
     * The elements must be Parcelable to travel in the Intent. realName and userId are stored
     * under their keys but are not read in this class.
     */
    public static void start(
            Activity activity, ArrayList<MentorsProgrammeV2Bean> list,
            String realName, String userId) {
        activity.startActivity(new Intent(activity, ProgrammeListActivity.class)
                .putParcelableArrayListExtra(EXTRA_MENTOR_PROGRAMME, list)
                .putExtra(EXTRA_REAL_NAME, realName)
                .putExtra(EXTRA_USER_ID, userId));
        // Must follow startActivity so the slide animation applies to that launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_programme_list;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 2-unit bottom divider in the color_eeeeee colour under each row.
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder()
                .setBottomWidth(2)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build());

        MentorProgrammeAdapter dataAdapter = new MentorProgrammeAdapter();
        adapter = new FasterAdapter.Builder<MentorsProgrammeV2Bean>()
                .setLoadMoreEnabled(false)
                .setLoadMoreEnabled(false)
                .build();
        recyclerView.setAdapter(adapter);

        // getParcelableArrayListExtra returns null if the activity was started without this extra,
        // for example not through start.
        ArrayList<MentorsProgrammeV2Bean> list = getIntent().getParcelableArrayListExtra(EXTRA_MENTOR_PROGRAMME);
        RecyclerUtils.setData(list, dataAdapter, adapter);
    }
}
