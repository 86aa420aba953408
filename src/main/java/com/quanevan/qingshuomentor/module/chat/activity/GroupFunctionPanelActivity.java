/*
 * Group settings panel. It shows the member count from the IM SDK, the group notice from the app
 * server and a switch for group message push. The push choice is stored locally as Tag rows in the
 * IM group push DAO. The switch state comes from whether any row exists for this group, and
 * toggling it inserts or deletes rows and sets the SDK receive option to match. The notice loads
 * asynchronously into groupData. Tapping the notice area opens GroupNoticeActivity only after data
 * has loaded and the notice is non-empty, and tapping the member count opens the member list.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuomentor.module.bean.GroupDataBean;
import com.quanevan.qingshuomentor.view.SwitchView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.database.DaoManager;
import app.data.bean.Tag;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.util.EmptyUtils;
import app.util.SpanTextBuilder;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class GroupFunctionPanelActivity extends BaseActivity {


    /**
     * Same key that GroupChatActivity uses when it opens this screen.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    public String groupId;
    /**
     * Null until loadGroupData succeeds. onViewClicked checks it before opening the notice screen.
     */
    public GroupDataBean groupData;
    @BindView(R.id.switch_group_push)
    public SwitchView switchGroupPush;

    @BindView(R.id.group_member_count)
    public TUITextView groupMemberCount;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        // groupId has to be read before refreshGroupInfo, the switch listener and loadGroupData,
        // since all three use it.
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        refreshGroupInfo();
        switchGroupPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchGroupPush.isOpened()) {
                    Tag tag = new Tag();
                    tag.setName(groupId);
                    DaoManager.getInstance().getImGroupMessagePushDao().insertOrReplace(tag);
                    // The receive option is 2 when opened and 0 when closed. The null callback
                    // leaves SDK failures unreported.
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, 2, null);
                } else {
                    // Closing deletes every row whose GroupId matches, so the count check in
                    // refreshGroupInfo returns zero afterwards.
                    List<Tag> tags = DaoManager.getInstance().getImGroupMessagePushDao()
                            .queryBuilder().where(IMGroupMessagePushDao.Properties.GroupId.eq(groupId)).list();
                    // The delete is skipped when no row matches. Setting the SDK option to 0 still
                    // runs.
                    if (!EmptyUtils.isEmptyCollection(tags)) {
                        DaoManager.getInstance().getImGroupMessagePushDao().deleteInTx(tags);
                    }
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, 0, null);
                }
            }
        });

        loadGroupData(groupId);

    }

    private void refreshGroupInfo() {
        // A count of zero means no stored row, so the switch shows closed. One or more rows shows
        // it opened.
        boolean unpush = DaoManager.getInstance().getImGroupMessagePushDao()
                .queryBuilder().where(IMGroupMessagePushDao.Properties.GroupId.eq(groupId)).count()
                == 0L;
        switchGroupPush.setOpened(!unpush);
        List<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        // The request asks about a single group, so the first result is this group's info. Errors
        // are ignored, and the member-count text then keeps whatever the layout set.
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // For example, a member count of 25 displays as "25名成员".
                groupMemberCount.setText(v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount() + "名成员");

            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void loadGroupData(String roomId) {


        Map<String, Object> groupInfo = new HashMap<>();
        groupInfo.put("groupId", roomId);
        // The device token travels in the request map and is also passed as its own argument, next
        // to the head token.
        groupInfo.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat().getGroupData(groupInfo, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<GroupDataBean>() {
                    @Override
                    public void onSuccess(GroupDataBean groupDataBean, String msg) {
                        // The notice is shown only when it is non-null and non-empty. It is
                        // prefixed with an "@全体 " span in the accent colour. Otherwise tvContent
                        // keeps its layout visibility.
                        if (groupDataBean.getNotice() != null && !groupDataBean.getNotice().equals("")) {
                            tvContent.setText(
                                    SpanTextBuilder
                                            .from("@全体 ")
                                            .setForegroundColor(R.color.color_v2_ffb444)
                                            .append(groupDataBean.getNotice())
                                            .build()
                            );
                            tvContent.setVisibility(View.VISIBLE);
                        }
                        // Stored even when the notice is empty, which is why onViewClicked checks
                        // the notice again.
                        groupData = groupDataBean;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_function_panel;
    }

    @OnClick({R.id.group_member_count, R.id.ll_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_member_count:
                // The group id goes under "groupId", the key that
                // GroupMemberListActivity.EXTRA_GROUP_ID reads.
                Intent intent = new Intent(this, GroupMemberListActivity.class).putExtra("groupId", groupId);

                startActivity(intent);

                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ll_notice:
                // Taps that arrive before the server data, or when there is no notice, do nothing.
                if (groupData == null)
                    return;
                if (groupData.getNotice() == null || groupData.getNotice().equals(""))
                    return;
                GroupNoticeActivity.start(this, groupData);
                break;
        }
    }


}
