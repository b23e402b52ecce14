/*
 * Builds the pages of a fragment pager from two lists that addTab fills in step, so index i of
 * each list belongs to the same tab. clear empties both lists. Because getItemPosition always
 * answers POSITION_NONE, a notifyDataSetChanged after clear or addTab makes the pager drop and
 * recreate its pages rather than keep the old ones.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravevel.dd.reports.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appending to both lists together keeps fragments and titles index-aligned; getPageTitle
     * depends on that alignment.
     */
    public void addTab(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Does not notify the pager, so the caller has to call notifyDataSetChanged after changing the
     * tabs.
     */
    public void clear() {
        fragments.clear();
        titles.clear();
    }
}
