/*
 * Serves as the base for looping pagers. getCount reports Integer.MAX_VALUE, and instantiateItem
 * maps each position onto the real count before delegating to createPage, which subclasses
 * override to build the page, add it and return it. Each page view is its own key:
 * isViewFromObject compares by identity, and destroyItem removes the view.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerBaseAdapter 循环滚动adapter
 */
public class PagerBaseAdapter extends PagerAdapter implements CountSource{
    @Override
    public int getRealCount() {
        return 0;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The zero check avoids division by zero when there are no items. Otherwise position 10
        // with a real count of 4 builds page 2.
        return createPage(container, getRealCount() == 0 ? 0 : position % getRealCount());
    }

    public Object createPage(ViewGroup container, int position) {
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
