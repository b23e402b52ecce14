/*
 * Serves a caller-supplied list of fragments to a pager, with a second list of ids that getTabId
 * looks up by the same index. Both lists are stored as given, so they must stay aligned and be at
 * least as long as the pager's count. Page titles are always empty.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravevel.dd.reports.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<Integer> tabIds;

    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * adapter.
     */
    protected TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<Integer> tabIds) {
        super(fm);
        this.fragments = fragments;
        this.tabIds = tabIds;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged recreate all pages, so changes made to
        // the shared fragment list take effect.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public int getTabId(int position) {
        return tabIds.get(position);
    }
}
