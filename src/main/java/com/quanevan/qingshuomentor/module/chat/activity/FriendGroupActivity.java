package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.module.chat.fragment.RecentContactsFragment;
import com.quanevan.qingshuomentor.module.chat.fragment.SetGroupFragment;
import com.quanevan.qingshuomentor.module.chat.view.ChatSelectContainer;
// not in the build yet (README, contacts): the profile part's fan search
// import com.quanevan.qingshuomentor.module.mine.activity.SearchFansActivity;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

import androidx.core.util.Pair;

import app.core.callback.TitledFragmentPagerAdapter;
import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.ViewUtils;
import app.lib.core.widget.popup.SelectPopup;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.List;

/**
 * 好友分组管理
 *
 */
@SuppressLint("NonConstantResourceId")
public class FriendGroupActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ChatSelectContainer.ChatSelectListener {
    @BindView(R.id.tab_set_group)
    public TUITextView tabSetGroup;
    @BindView(R.id.tab_recent_contacts)
    public TUITextView tabRecentContacts;
    @BindView(R.id.viewpager)
    public ViewPager Pager;
    @BindView(R.id.line)
    public TUIView line;

    @BindView(R.id.tv_manager)
    public TextView tvManager;
    @BindView(R.id.chatSelect)
    public ChatSelectContainer chatSelect;
    @BindView(R.id.img_select)
    public TUIImageView imgSelect;
    public SelectPopup popupMenu;


    /**
     * Built on first use and reused, shown anchored to the manage button. Item 1 is "delete
     * group", item 2 is "move group or contact".
     */
    private void showPopupMenu() {
        if (popupMenu == null) {
            popupMenu = new SelectPopup
                    .SelectPopupBuilder(FriendGroupActivity.this)
                    .setSpanCount(2)
                    .setDimAmount(0.5f)
                    .setOffsetY(DensityUtils.dpToPx(10f))
                    .setAdapter(new FasterAdapter.Builder()
                            .fillData(new Pair[]{new Pair(1, "删除组"), new Pair(2, "移动组或联系人")}, new ItemBinder<Pair>() {
                                @Override
                                public void onBindViewHolder(ItemHolder holder, Pair item) {
                                    holder.setText(R.id.item, (String) item.second);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }
                            })
                            .setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(FasterAdapter adapter, View view, int position) {
                                    Pair data = (Pair) adapter.getItem(position);
                                    Toast.makeText(getApplicationContext(), (CharSequence) data.second, Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setLoadMoreEnabled(false)
                            .build())
                    .build();
        }
        popupMenu.showAt(tvManager);
    }


    @Override
    public void onContentViewSet(Bundle savedInstanceState) {

        tabSetGroup.setSelected(true);
        // Page 0 is SetGroupFragment and page 1 is RecentContactsFragment. These indexes are
        // relied on by the tab clicks, onPageSelected and the listener dispatch below. Both titles
        // are null. An offscreen limit of 2 keeps both pages alive.
        Pager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), new String[2], new Fragment[]{new SetGroupFragment(), new RecentContactsFragment()}));
        Pager.addOnPageChangeListener(this);
        Pager.setOffscreenPageLimit(2);
        ViewUtils.expandTouchArea(tabSetGroup, DensityUtils.TOUCH_PADDING);
        ViewUtils.expandTouchArea(tabRecentContacts, DensityUtils.TOUCH_PADDING);

        // Page 0 shows first, so the select icon starts hidden; onPageSelected toggles it.
        imgSelect.setVisibility(View.INVISIBLE);


        chatSelect.setChatSelectListener(this);
    }

    @OnClick({R.id.img_back, R.id.tab_set_group, R.id.tab_recent_contacts, R.id.tv_manager, R.id.img_select, R.id.btn_search})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tab_set_group:
                Pager.setCurrentItem(0);
                break;
            case R.id.tab_recent_contacts:
                Pager.setCurrentItem(1);
                break;
            case R.id.tv_manager:
                toggleManageMode();
                break;
            case R.id.img_select:
                //进入选择模式
                if (chatSelect.getVisibility() == View.GONE) {
                    chatSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_search:
                // not in the build yet (README, contacts): ActivityNavigator.openActivity(this, SearchFansActivity.class, true);
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_friend_group;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 更新滑块，取左右两个位置的中心
        int left = (tabSetGroup.getLeft() + tabSetGroup.getRight()) >> 1;
        int right = (tabRecentContacts.getLeft() + tabRecentContacts.getRight()) >> 1;
        line.setTranslationX(left - line.getWidth() / 2 + (right - left) * (position + positionOffset));
    }

    @Override
    public void onPageSelected(int position) {
        // Manage is shown only on page 0 and select only on page 1. The selected tab is 18sp and
        // the other 16sp.
        tvManager.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        imgSelect.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);
        if (position == 0) {
            // Leaving page 1 closes any open selection container.
            chatSelect.setVisibility(View.GONE);
            tabSetGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tabRecentContacts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabSetGroup.setSelected(true);
            tabRecentContacts.setSelected(false);
        } else {
            tabSetGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabRecentContacts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tabSetGroup.setSelected(false);
            tabRecentContacts.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onContainerClick() {
        chatSelect.setVisibility(View.GONE);
    }

    /**
     * Implemented by page fragments that switch in and out of edit mode.
     */
    public interface EditModeListener {
        void setEditMode(boolean isEdit);
    }

    private void toggleManageMode() {
        // The mode comes from the exact label text. "管理" means enter edit mode, and the label
        // becomes "取消". Changing either string breaks the toggle.
        boolean isEdit = tvManager.getText().equals("管理");
        tvManager.setText(isEdit ? "取消" : "管理");
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) return;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Only a visible fragment implementing EditModeListener gets the call, and only while
            // page 0 is current.
            if (Pager.getCurrentItem() == 0 &&
                    fragment.isVisible() &&
                    fragment.getUserVisibleHint() &&
                    fragment instanceof EditModeListener) {
                ((EditModeListener) fragment).setEditMode(isEdit);
            }
        }
    }

    /**
     * Implemented by page fragments that display the selection count.
     */
    public interface SelectCountListener {
        void setSelectCount(int count);
    }

    @Override
    public void onItemSelected(int count) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) return;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // The count is forwarded only while page 1 is current, and only to a visible
            // SelectCountListener.
            if (Pager.getCurrentItem() == 1 &&
                    fragment.isVisible() &&
                    fragment.getUserVisibleHint() &&
                    fragment instanceof SelectCountListener) {
                ((SelectCountListener) fragment).setSelectCount(count);
            }
        }
    }

}
