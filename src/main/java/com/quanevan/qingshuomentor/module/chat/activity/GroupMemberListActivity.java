/*
 * Paged list of a group's members, driven by GroupMemberPresenter through the GroupMemberContract
 * view callbacks. showMembers replaces the whole list with sections, each a header string followed
 * by member entries. showRefreshData appends later pages and decides whether more can load.
 * FasterAdapter draws String items with MentorTipAdapter and GroupMember items with
 * GroupMemberAdapter. Follow events from the event bus change the matching row's follow status in
 * place.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.GroupMemberBean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.analytics.Event;
import app.model.UserFollowSwitch;
import app.chat.adapter.GroupMemberAdapter;
import app.chat.adapter.MentorTipAdapter;
import app.chat.call.GroupMemberPresenter;
import app.chat.contract.GroupMemberContract;
import app.recycler.adapter.BindingItem;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;
import app.util.CollectionUtils;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.ProfileNavigator;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GroupMemberListActivity extends MVPActivity<GroupMemberPresenter> implements GroupMemberContract.View2, OnRefreshLoadMoreListener, GroupMemberAdapter.OnMemberActionListener {


    public static final String EXTRA_GROUP_ID = "groupId";
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    /**
     * The adapter holds a mixed list of String headers and GroupMember rows, and these two
     * providers split the drawing between them by item class.
     */
    public MentorTipAdapter tipProvider;
    public GroupMemberAdapter memberProvider;
    public FasterAdapter<Object> adapter;

    @Override
    public void showRefreshData(@Nullable List<GroupMemberBean.GroupMember> members) {
        // A copy of the page is appended. A page of 10 or more leaves load-more open, and a
        // shorter page marks that no data remains. For example, 10 members calls finishLoadMore,
        // while 7 calls finishLoadMoreWithNoMoreData.
        adapter.addItems(new ArrayList<>(members), null);
        if (!members.isEmpty() && members.size()>=10) {
            swipeLayout.finishLoadMore();
        } else {
            swipeLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFollow(long memberId) {
        // The row is not changed here. updateFollowStatus runs only from onEventReceived.
        presenter.followMentor(memberId);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        swipeLayout.setOnRefreshLoadMoreListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // The listed view types, among them the header layout, get no bottom divider. All other
        // rows get a half-dp line inset 12dp from the left.
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setColor(ContextCompat.getColor(this, R.color.color_eeeeee))
                .setBottomOffsetLeft(DensityUtils.dpToPx(12.0F))
                .setBackgroundColor(Color.WHITE)
                .setExcludedViewTypes(-10000, -10001, -10003, -10002, -10004,
                        R.layout.item_common_group_member_tip)
                .build());
        tipProvider = new MentorTipAdapter();

        memberProvider = new GroupMemberAdapter();
        memberProvider.setListener(this);
        // Items are matched to a provider by class. The empty layout is the HTTP-failure layout,
        // and the adapter's listener runs onLoadMore, which calls presenter.loadMembers.
        adapter = new FasterAdapter.Builder<>().bind(String.class, tipProvider).bind(GroupMemberBean.GroupMember.class, memberProvider).setEmptyLayout(ImageTextLayout.createHttpFailureLayout(this)).setListener(() -> onLoadMore(swipeLayout)).build();
        recyclerContent.setAdapter(adapter);
        // The group id must reach the presenter before refreshMembers, because the request is made
        // for that group.
        presenter.setGroupId(getIntent().getStringExtra(EXTRA_GROUP_ID));
        presenter.refreshMembers();
        // Load-more starts disabled, and only pull-to-refresh is on after setup.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);

    }

    @Override
    public void showRefreshError(@Nullable Throwable throwable) {
        // Ends the refresh as failed and shows the failure layout in place of the list.
        swipeLayout.finishRefresh(false);
        adapter.setEmptyEnabled(true);
    }

    @Override
    public void showLoading() {
        // Clears the no-more-data state left by an earlier short page, so paging can resume after
        // a reload.
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void showMembers(@Nullable GroupMemberBean.GroupMember groupManager, @Nullable List<GroupMemberBean.GroupMember> groupAdmins, @Nullable List<GroupMemberBean.GroupMember> groupMembers) {
        swipeLayout.finishRefresh();
         if (adapter.isEmptyEnabled()) {
            // The failure layout from an earlier error is turned off once data arrives.
            adapter.setEmptyEnabled(false);
        }
        // Empty sections are left out, header and all. For example, a manager, 2 admins and 5
        // members give 11 items: "群主", the manager, "管理员(2人)", 2 admins, "成员(5人)", 5 members.
        List<Object> list = new ArrayList<>();
        if (groupManager != null) {
            list.add("群主");
            list.add(groupManager);
        }
        if (!EmptyUtils.isEmptyCollection(groupAdmins)) {
            list.add("管理员(" + groupAdmins.size() + "人)");
            list.addAll(groupAdmins);
        }
        if (!EmptyUtils.isEmptyCollection(groupMembers)) {
            list.add("成员(" + groupMembers.size() + "人)");
            list.addAll(groupMembers);
        }
        // Replaces the previous contents, unlike showRefreshData, which appends.
        adapter.setItems(list, null);

    }

    @Override
    public void showError(@Nullable Throwable throwable) {

        // Only switches on the failure layout and leaves the refresh indicator alone.
        adapter.setEmptyEnabled(true);
    }

    @Override
    public void onItemClick(long userId, int identity) {
        ProfileNavigator.openProfile(this, String.valueOf(userId), identity);
    }

    private void updateFollowStatus(long userId) {
        // Header strings are skipped by the instanceof test, and only the first member with the
        // matching userId is found. The result is -1 when no row matches.
        final int position = CollectionUtils.indexOf(adapter.getItems(), (CollectionUtils.Predicate<BindingItem<Object>>) object -> object.getData() instanceof GroupMemberBean.GroupMember && ((GroupMemberBean.GroupMember) (object.getData())).getUserId() == userId);
        if (-1 != position) {
            GroupMemberBean.GroupMember member = (GroupMemberBean.GroupMember) adapter.getItem(position);
            // Status 0 becomes 1 and 2 becomes 3. Any other value stays as it is, but the row is
            // still notified.
            switch (member.getFollowStatus()) {
                case 0:
                    member.setFollowStatus(1);
                    break;
                case 2:
                    member.setFollowStatus(3);
                    break;
                default:
                    break;
            }
            // A non-null payload is passed, so the adapter receives this as a partial change of
            // that one item.
            adapter.notifyItemChanged(position, new Object());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        presenter.loadMembers();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshMembers();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only follow events update a row, and an unfollow leaves the list unchanged.
        if (event.tag.equals("user_follow_switch")) {
            UserFollowSwitch body = (UserFollowSwitch) event.body;
            if(body.getFollow())
                updateFollowStatus(body.getUserId());
        }
    }
}
