/*
 * Pages a caller-supplied list of fragments under fixed tab titles, treating a null list as having
 * no pages.
 */
package app.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MineTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * There are two titles, so only positions 0 and 1 have one.
     */
    private String[] titles = new String[]{"动态", "问答"};

    public MineTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            // This is reached only when the list is null, where getCount reports 0.
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
