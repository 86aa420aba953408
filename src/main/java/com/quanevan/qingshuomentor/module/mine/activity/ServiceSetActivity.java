/*
 * Shows ServiceSetFragment twice, for status 1 on page 0 and status 0 on page 1, and routes the
 * screen's clicks through onClick. Sorting is driven by tag events posted through AppEventBus. The
 * sorting flag tracks whether a sort is under way, and the sort button's label flips to match.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.DisableViewPager;

import app.analytics.AppEventBus;
import app.core.callback.TitledFragmentPagerAdapter;
import app.util.StatusBarUtils;
import app.workbench.announcement.ServiceSetFragment;

/**
 * 服务设置: the service menus on sale (first tab, status 1, which can be sorted by dragging) and
 * those taken off (second tab, status 0); "add" opens a new plan.
 */
public class ServiceSetActivity extends BaseActivity {

    public View tabMessage;
    public View tabDynamic;
    public TextView sort;
    public DisableViewPager viewpager;
    /** True while the rows on sale can be dragged; the second tap on sort saves the order. */
    public boolean sorting;

    @Override
    public int layoutId() {
        return R.layout.activity_service_set;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        tabMessage = findViewById(R.id.tab_message);
        tabDynamic = findViewById(R.id.tab_dynamic);
        sort = findViewById(R.id.sort);
        viewpager = findViewById(R.id.viewpager);
        tabMessage.setSelected(true);
        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), new String[2],
                new Fragment[]{ServiceSetFragment.newInstance(1), ServiceSetFragment.newInstance(0)}));
        // Both fragment pages stay alive once created.
        viewpager.setOffscreenPageLimit(2);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(this, ServicePlanActivity.class));
                break;
            case R.id.sort:
                // The tag is picked before the flag flips, so the first tap posts setting_sort,
                // the second posts save_setting_sort, and so on alternately.
                AppEventBus.postTag(sorting ? "save_setting_sort" : "setting_sort");
                sorting = !sorting;
                sort.setText(sorting ? R.string.service_set_sort_done : R.string.service_set_sort);
                // Sorting applies to the on-sale page, so every sort tap returns the pager to page
                // 0.
                showPage(0);
                break;
            default:
                // Any other view id falls here; only tab_message gives page 0, and everything else
                // gives page 1.
                showPage(view.getId() == R.id.tab_message ? 0 : 1);
        }
    }

    private void showPage(int page) {
        // Keeps the tab highlights in step with the page set just below.
        tabMessage.setSelected(page == 0);
        tabDynamic.setSelected(page == 1);
        viewpager.setCurrentItem(page);
    }
}
