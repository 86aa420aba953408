/*
 * Shows a pager of customer-related child fragments whose tabs depend on flags kept on the cached
 * current user, plus a settings button that opens a dialog for editing the automatic pour
 * settings. When the view is created, it builds the tab lists and asks the presenter for the pour
 * price and pour info. Each time the fragment becomes visible, it asks the presenter for the
 * service setup. The presenter answers through the view callbacks at the end: one shows or hides
 * the button, one rebuilds the tabs when the server flags differ from the cached user, and one
 * caches the info the dialog edits. Events tagged "select_customer_pager" switch the page.
 */
package com.quanevan.qingshuomentor.module.selectuser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.heart.fragment.HeartPourFragment;
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean;
import com.quanevan.qingshuomentor.module.selectuser.dialog.PourSetDialog;
import com.quanevan.qingshuomentor.module.selectuser.fragment.IntentOrderFragment;
import com.quanevan.qingshuomentor.module.selectuser.fragment.NewCustomerFragment;
import com.quanevan.qingshuomentor.module.workbench.dialog.PourPermissionDialog;

import app.core.callback.BaseMvpFragment;
import app.core.callback.TitledFragmentPagerAdapter;
import app.database.DaoManager;
import app.analytics.Event;
import app.dynamic.feed.DynamicMessageFragment;
import app.workbench.contract.PourSettingContract;
import app.workbench.presenter.SelectedCustomerPresenter;
import app.util.ActivityNavigator;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class SelectedCustomerFragment extends BaseMvpFragment<SelectedCustomerPresenter> implements PourSettingContract.PourSettingView {

    @BindView(R.id.tablayout)
    public SlidingTabLayout tabLayout1;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tv_set)
    public TextView tvSet;

    /**
     * Stays null until showPourInfo runs, and while it is null a tap on the settings button from a
     * VIP user does nothing.
     */
    public PourInfoBean pourInfo;
    /**
     * Paired by index with fragments: entry i is the tab text for fragment i, so both lists are
     * always filled and cleared together.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selected_customer;
    }

    @Override
    public boolean isLazyLoadEnabled() {//是否懒加载
        return true;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility, so changes to the server setup made while the fragment was
        // hidden are picked up when it is shown again.
        presenter.loadServiceSetUp();
    }

    @OnClick(R.id.tv_set)
    public void onClicked() {
        // VIP users go straight to the settings dialog, and everyone else sees the permission
        // dialog first.
        if (App.currentUser.isVip()) {
            if (pourInfo != null) {
                PourSetDialog pourSetDialog = new PourSetDialog(Objects.requireNonNull(getContext()), pourInfo);
                pourSetDialog.setPourSetOnClickListener(new PourSetDialog.PourSetOnClickListener() {
                    @Override
                    public void onConfirm(PourInfoBean pourInfoBean) {
                        // The loading dialog appears before the save request, but the settings
                        // dialog is dismissed at once rather than when the save finishes.
                        showLoadingDialog("");
                        presenter.savePourInfo(pourInfoBean);
                        pourSetDialog.dismiss();
                    }
                });
                pourSetDialog.show();
            }
        } else {
            PourPermissionDialog pourPermissionDialog = new PourPermissionDialog(Objects.requireNonNull(getContext()));
            pourPermissionDialog.setPourPermissionOnClick(new PourPermissionDialog.PourPermissionOnClick() {
                @Override
                public void onOpen() {
                    // Opens the app's system settings page and leaves the permission dialog open.
                    ActivityNavigator.openCurrentAppSettings();
                }

                @Override
                public void onClose() {
                    // Marks the cached user as VIP and persists it with insertOrReplace, so the
                    // next tap takes the VIP branch directly.
                    if (App.currentUser != null) {
                        App.currentUser.setVipStatus(true);
                        DaoManager.getInstance().getUserDao().insertOrReplace(App.currentUser);
                    }
                    pourPermissionDialog.dismiss();

                    // After the permission dialog closes, the same settings dialog as the VIP
                    // branch opens, with the same confirm behaviour.
                    PourSetDialog pourSetDialog = new PourSetDialog(Objects.requireNonNull(getContext()), pourInfo);
                    pourSetDialog.setPourSetOnClickListener(new PourSetDialog.PourSetOnClickListener() {
                        @Override
                        public void onConfirm(PourInfoBean pourInfoBean) {
                            showLoadingDialog("");
                            presenter.savePourInfo(pourInfoBean);
                            pourSetDialog.dismiss();
                        }
                    });
                    pourSetDialog.show();
                }
            });
            pourPermissionDialog.show();
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "select_customer_pager":
                // The event body must be an Integer, or the cast throws. The index counts from the
                // first tab, so it shifts by one when the intent-order tab is present.
                int page = (int) (event.body);
                viewPager.setCurrentItem(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Measured in dp: at 380 dp or wider, the tabs are given equal widths, and below that they
        // are not forced equal.
        float screenWidth = ScreenUtils.getScreenWidthDp(Objects.requireNonNull(getActivity()));
        if (screenWidth >= 380) {//宽屏时标签等分
            tabLayout1.setTabSpaceEqual(true);
        } else {
            tabLayout1.setTabSpaceEqual(false);
        }
        // The intent-order tab comes first and is added only when the user's pageNo or pageSize is
        // 1, for example pageNo 0 and pageSize 1 shows it.
        if (App.currentUser != null && (App.currentUser.getPageNo() == 1 || App.currentUser.getPageSize() == 1)) {
            titles.add("意向订单");
            fragments.add(new IntentOrderFragment());
        }

        // These two tabs are always present, so the pager holds between two and four pages.
        titles.add("公益解答");
        fragments.add(new DynamicMessageFragment());
        titles.add("最新客户");
        fragments.add(new NewCustomerFragment());
        // The heart-pour tab is last and is added only when the user's total is 1.
        if (App.currentUser != null && App.currentUser.getTotal() == 1) {
            titles.add("心窝倾诉");
            fragments.add(new HeartPourFragment());
        }
        TitledFragmentPagerAdapter myPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(myPagerAdapter);
        // With at most four pages, keeping three on each side alive means every page stays created
        // once it has been loaded.
        viewPager.setOffscreenPageLimit(3);
        tabLayout1.setViewPager(viewPager, titles.toArray(new String[0]));
        // The pour info comes back through showPourInfo and is what the settings dialog edits.
        presenter.loadPourPrice();
        presenter.loadPourInfo();
    }

    @Override
    public void showServiceSetUp(ServiceSetUpBean serviceSetUpBean) {
        // A value of 0 hides the button but keeps its layout space, and any other value shows it.
        if (serviceSetUpBean.getPouroutAutoService() == 0) {
            tvSet.setVisibility(View.INVISIBLE);
        } else {
            tvSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showServiceSetUpChange(ServiceSetUpBean serviceSetUpBean) {
        if (serviceSetUpBean == null) return;
        // The tabs are rebuilt only when one of the three server flags differs from the cached
        // pageNo, pageSize or total. For example, an intention flag of 1 against a pageNo of 0
        // triggers a rebuild.
        if (App.currentUser != null && (serviceSetUpBean.getIntentionService() != App.currentUser.getPageNo()
                || serviceSetUpBean.getPouroutService() != App.currentUser.getPageSize()
                || serviceSetUpBean.getHeartService() != App.currentUser.getTotal())) {
            // Both lists are cleared before refilling, so the title and fragment at each index
            // stay paired.
            titles.clear();
            fragments.clear();
            // Applies the same rules as onViewCreated, but reads the server flags instead of the
            // cached user.
            if (serviceSetUpBean.getIntentionService() == 1 || serviceSetUpBean.getPouroutService() == 1) {
                titles.add("意向订单");
                fragments.add(new IntentOrderFragment());
            }

            titles.add("公益解答");
            fragments.add(new DynamicMessageFragment());
            titles.add("最新客户");
            fragments.add(new NewCustomerFragment());

            if (serviceSetUpBean.getHeartService() == 1) {
                titles.add("心窝倾诉");
                fragments.add(new HeartPourFragment());
            }
            // A fresh adapter is set rather than the old one being updated.
            TitledFragmentPagerAdapter myPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setOffscreenPageLimit(3);
            tabLayout1.setViewPager(viewPager, titles.toArray(new String[0]));
            // Copies the server flags onto the cached user and persists it, so the next
            // onViewCreated builds the same tabs and the next comparison sees no change. The user
            // cannot be null here because the check above required it.
            App.currentUser.setPageNo(serviceSetUpBean.getIntentionService());
            App.currentUser.setPageSize(serviceSetUpBean.getPouroutService());
            App.currentUser.setTotal(serviceSetUpBean.getHeartService());
            DaoManager.getInstance().getUserDao().insertOrReplace(App.currentUser);
        }
    }

    @Override
    public void showPourInfo(PourInfoBean pourInfo) {
        // Replaces any earlier value.
        this.pourInfo = pourInfo;
    }
}
