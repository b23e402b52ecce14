/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, one page per list
 * entry.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored as given, so the page count and the page content follow that
     * same list object.
     */
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    // number of pages
    @Override
    public int getCount() {
        return fragments.size();
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
