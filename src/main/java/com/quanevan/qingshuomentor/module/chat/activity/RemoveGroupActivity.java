/*
 * Shows the user's groups as a single-choice list, lets the user create a new group through a
 * dialog, and on confirm asks the presenter to move a conversation into the chosen group.
 * onContentViewSet builds the adapter and asks the presenter to load the groups, which come back
 * through showGroups. Item taps keep at most one group marked with select status 1. The confirm
 * button reads that mark from the adapter's data.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;
import com.quanevan.qingshuomentor.module.chat.dialog.AddGroupDialog;
import com.quanevan.qingshuomentor.view.TitleToolBar;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import app.chat.adapter.GroupTypeAdapter;
import app.chat.contract.RemoveGroupContract;
import app.chat.call.GroupPresenter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RemoveGroupActivity extends MVPActivity<GroupPresenter> implements
        RemoveGroupContract.View2, FasterAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    public TitleToolBar titleBar;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    /**
     * Intent key for the conversation id that is passed to editUser on confirm.
     */
    public static final String EXTRA_CONVERSATION_ID = "extra_conversation_id";

    /**
     * Passed to RecyclerUtils.replaceData together with the adapter each time groups arrive.
     */
    public GroupTypeAdapter listHelper;
    public FasterAdapter<GroupListBean> groupAdapter;

    @Override
    public void showGroups(List<GroupListBean> list) {
        RecyclerUtils.replaceData(list, listHelper, groupAdapter);
    }

    @OnClick({R.id.tv_add_group, R.id.tv_confirm})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_add_group:
                showAddGroupDialog();
                break;
            case R.id.tv_confirm:
                // If no group is marked, groupId stays empty and is sent that way.
                String groupId = "";
                List<GroupListBean> data = groupAdapter.getData();
                // The last marked item would win, but onItemClick keeps at most one item marked.
                for (GroupListBean groupListBean : data) {
                    if (groupListBean.getSelectStatus() == 1) {//选择了
                        groupId = groupListBean.getId();
                    }
                }
                // The conversation id is read from the intent on each confirm; getStringExtra
                // returns null if the extra was not given.
                presenter.editUser(groupId,getIntent().getStringExtra(EXTRA_CONVERSATION_ID));
                break;
        }
    }

    /**
     * Kept in a field so that the listener callbacks can dismiss the dialog they belong to.
     */
    public AddGroupDialog addGroupDialog;

    private void showAddGroupDialog() {
        addGroupDialog = AddGroupDialog.builder(this)
                .setTitle("添加分组")
                .setContent("请为新分组输入名称")
                .setHint("请输入名称")
                .setCancelText("取消")
                .setConfirmText("添加")
                .setListener(new AddGroupDialog.ActionListener() {
                    @Override
                    public void onCancel() {
                        addGroupDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(String result) {
                        // Input made only of whitespace is refused and the dialog stays open.
                        // Otherwise the trimmed name is sent with an empty id and the dialog
                        // closes; for example, "  Team " is sent as "Team".
                        if (result.trim().isEmpty()) {
                            showToast("请输入分组名称");
                        } else {
                            //添加分组
                            presenter.editGroup("", result.trim());
                            addGroupDialog.dismiss();
                        }
                    }
                }).build();
        addGroupDialog.show();
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.dark_303030));
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        listHelper = new GroupTypeAdapter();
        groupAdapter = new FasterAdapter.Builder<GroupListBean>()
                .setEmptyLayout(new EmptyLayout(this))
                .emptyEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(groupAdapter);

        // Loading starts only after the adapter is attached, so showGroups has an adapter to fill.
        presenter.loadGroups();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_remove_group;
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        // Clears every earlier mark before marking the tapped row; for example, tapping row 2
        // after row 0 leaves only row 2 marked, and the full refresh redraws both rows.
        List<GroupListBean> data = adapter.getData();
        for (GroupListBean groupListBean : data) {
            if (groupListBean.getSelectStatus() == 1) {//选择了
                groupListBean.setSelectStatus(0);
            }
        }
        GroupListBean item = data.get(position);
        item.setSelectStatus(1);
        adapter.notifyDataSetChanged();
    }
}
