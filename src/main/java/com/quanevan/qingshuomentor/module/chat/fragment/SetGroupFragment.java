/*
 * Lists friend groups with expand, edit-mode and delete support, fed by GroupManagePresenter. The
 * presenter delivers groups through showGroups, which keeps the list in groups and replaces the
 * adapter data. Edit mode from FriendGroupActivity flips every group's select status, a row tap
 * toggles its expanded state, and the delete button on a row opens a confirm dialog whose
 * presenter callback removes the row. New groups come from a name dialog opened by the add button.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;
import com.quanevan.qingshuomentor.module.chat.activity.FriendGroupActivity;
import com.quanevan.qingshuomentor.module.chat.dialog.AddGroupDialog;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;

import app.chat.adapter.GroupListDelegate;
import app.chat.call.GroupManagePresenter;
import app.chat.contract.SetGroupContract;
import app.core.callback.BaseMvpFragment;
import app.core.callback.Callback2;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

/**
 * Serves as the MVP view, FriendGroupActivity's edit-mode listener, the row click listener and the
 * delegate's delete listener.
 */
public class SetGroupFragment extends BaseMvpFragment<GroupManagePresenter> implements SetGroupContract.View2, FriendGroupActivity.EditModeListener, FasterAdapter.OnItemClickListener, GroupListDelegate.OnGroupDeleteListener {
    @BindView(R.id.recycleView)
    public RecyclerView recyclerContent;
    public GroupListDelegate groupPresenter;
    public FasterAdapter<GroupListBean> groupAdapter;
    /**
     * Same list object last passed to showGroups; setEditMode changes its items in place, and it
     * stays null until the first result arrives.
     */
    public List<GroupListBean> groups;

    /**
     * Dialogs are kept in fields so their own listeners can dismiss them.
     */
    public AddGroupDialog addGroupDialog;
    public CommonDialog deleteDialog;

    @OnClick(R.id.tv_add_group)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_group:
                showAddGroupDialog();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadData();
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupPresenter = new GroupListDelegate();
        groupPresenter.setListener(this);
        // Load-more is off; rows come only from showGroups.
        groupAdapter = new FasterAdapter.Builder<GroupListBean>().setLoadMoreEnabled(false).setOnItemClickListener(this).build();
        recyclerContent.setAdapter(groupAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_group;
    }

    @Override
    public void showGroups(List<GroupListBean> beans) {
        // Keeps the reference so later edit-mode changes reach the same beans the adapter shows.
        groups = beans;
        RecyclerUtils.replaceData(beans, groupPresenter, groupAdapter);
    }

    @Override
    public void onItemClick(FasterAdapter fasterAdapter, View view, int position) {
        // Toggles the tapped group's expanded flag on the bean itself, then refreshes every row.
        GroupListBean bean = (GroupListBean) fasterAdapter.getData().get(position);
        bean.setExpanded(!bean.isExpanded());
        fasterAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEditMode(boolean isSelect) {
        // Edit mode before any data has loaded is ignored, since there are no groups to mark.
        if (groups == null) {
            return;
        }
        for (GroupListBean bean : groups) {
            // Status 1 marks edit mode and 0 normal; every group gets the same value, then all
            // rows redraw.
            bean.setSelectStatus(isSelect ? 1 : 0);
        }
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(View view, GroupListBean bean, int position) {
        showDeleteGroupDialog(bean.getId(), position);
    }

    private void showAddGroupDialog() {
        addGroupDialog = AddGroupDialog.builder(getContext())
                .setTitle("添加分组")
                .setContent("请为新分组输入名称")
                .setHint("请输入名称")
                .setCancelText("取消")
                .setConfirmText("添加")
                .setListener(new AddGroupDialog.ActionListener() {
                    @Override
                    public void onConfirm(String name) {
                        // The name is trimmed before the check and before sending, so "  Work " is
                        // added as "Work", and an all-space entry shows a toast and leaves the
                        // dialog open.
                        if (name.trim().isEmpty()) {
                            showToast("请输入分组名称");
                        } else {
                            presenter.addGroup("", name.trim());
                            addGroupDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        addGroupDialog.dismiss();
                    }
                })
                .build();
        addGroupDialog.show();
    }

    /**
     * groupId and position are taken when the dialog opens, so the row removed on success is the
     * one at that index then.
     */
    private void showDeleteGroupDialog(final String groupId, final int position) {
        deleteDialog = CommonDialog.builder(getContext())
                .setTitle("确定移除该分组？")
                .setContent("该分组下还有联系人存在,\n删除后联系人将移至默认分组")
                .setCancelText("取消")
                .setConfirmText("删除")
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteGroup(groupId, new Callback2<Boolean>() {
                            @Override
                            public void call(Boolean success) {
                                // The row is removed only when the presenter reports success; on
                                // failure the list stays unchanged.
                                if (success) {
                                    groupAdapter.removeItem(position);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        deleteDialog.dismiss();
                    }
                })
                .build();
        deleteDialog.show();
    }
}
