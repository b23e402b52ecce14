/*
 * Shows ad items as pages of a looping pager, where each page inflates a layout with one image and
 * two lines of text taken from a single item. The base class folds the pager's large position
 * range onto the list with a modulo before calling createPage, so the index passed here stays
 * within the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevel.dd.reports.bean.TIKAdItemBean;

import dd.zw.bravevel.reports.R;

import java.util.List;

public class AdPagerAdapter extends PagerBaseAdapter {

    private final Context context;
    private final List<TIKAdItemBean> ads;

    public AdPagerAdapter(Context context, List<TIKAdItemBean> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getRealCount() {
        if (ads != null) {
            return ads.size();
        }
        return 0;
    }

    @Override
    public int getCount() {
        // With zero or one item, the real size is returned so a single page cannot be swiped
        // endlessly. With two or more items, Integer.MAX_VALUE lets the user keep swiping while
        // the base class wraps the position: position 7 with 3 items shows item 1.
        return ads.size() <= 1 ? ads.size() : Integer.MAX_VALUE;
    }

    @Override
    public Object createPage(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.guide, container, false);
        // The view is inflated without attaching it and is given fill-parent params. It is added
        // to the container only after its image and texts are set.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TIKAdItemBean ad = ads.get(position);
        ImageView imageView = view.findViewById(R.id.guide_iv);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        imageView.setImageResource(ad.imageRes);
        tv1.setText(ad.hint1);
        tv2.setText(ad.hint2);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The pager expects instantiateItem to add the page itself. The same view is returned as
        // the key that isViewFromObject matches and destroyItem removes.
        container.addView(view);
        return view;
    }
}
