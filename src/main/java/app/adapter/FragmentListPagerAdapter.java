package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g_2;
import androidx.fragment.app.j_2;

import java.util.List;

/**
 * Pages over a list of fragments, one page per entry, in list order.
 */
public class FragmentListPagerAdapter extends j_2 {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(g_2 fm, List<Fragment> fragments) {
        super(fm);

        // The caller's list is held by reference, not copied.
        this.fragments = fragments;
    }

    // number of pages
    @Override
    public int f() {
        return fragments.size();
    }

    // fragment shown on the given page
    @Override
    public Fragment w(int position) {
        return fragments.get(position);
    }
}
