/*
 * Backs a ViewPager with fragment pages whose titles come from a parallel list at the same
 * position. The page count follows the fragment list only, so the names list must be at least as
 * long or getPageTitle throws for the extra positions.
 */
package com.example.kunmingelectric.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {
    private List<String> mMenuNames;
    private List<Fragment> mMenuFragments;

    public ContentPagerAdapter(FragmentManager fm, List<String> menuNames, List<Fragment> menuFragments) {
        super(fm);
        mMenuNames = menuNames;
        mMenuFragments = menuFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mMenuFragments.get(position);
    }

    @Override
    public int getCount() {
        return mMenuFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mMenuNames.get(position);
    }
}
