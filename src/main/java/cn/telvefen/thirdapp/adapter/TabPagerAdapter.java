/*
 * Feeds a ViewPager with an effectively endless run of LoginFragment pages whose type cycles
 * through 1, 2 and 3 by position. getItem creates each page fresh when it is needed, and
 * setPrimaryItem records the page currently shown.
 */
package cn.telvefen.thirdapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import cn.telvefen.thirdapp.fragment.LoginFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private LoginFragment currentFragment;
    private int currentPosition = -1;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Returns currentPosition, which starts at -1. PagerAdapter reads -1 as POSITION_UNCHANGED, so
     * existing pages are kept on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return getCurrentPosition();
    }

    // pages cycle through three fragment types
    @Override
    public Fragment getItem(int position) {
        // For example, position 7 gives 7 % 3 = 1, which selects type 2.
        if (position % 3 == 0) {
            return LoginFragment.newInstance(1, position);
        } else if (position % 3 == 1) {
            return LoginFragment.newInstance(2, position);
        } else if (position % 3 == 2) {
            return LoginFragment.newInstance(3, position);
        }
        // Reached only when position % 3 is negative, that is, for a negative position.
        return LoginFragment.newInstance(1, position);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the pager behave as if it had no end.
        return Integer.MAX_VALUE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // getItem returns a LoginFragment for every position, so this cast holds for every page
        // this adapter makes.
        currentFragment = (LoginFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
