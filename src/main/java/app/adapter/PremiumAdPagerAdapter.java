/*
 * Shows ad items as image pages of a looping pager. An item with an empty imageUrl uses its
 * drawable resource as the background, and any other item gets a remote image loaded with Glide.
 * The base class wraps pager positions onto the list, and getCount disables wrapping when there
 * are zero or one items.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.bean.TIKAdItemBean;

import dd.zw.bravevel.reports.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

public class PremiumAdPagerAdapter extends PagerBaseAdapter {

    private final Context context;
    private final List<TIKAdItemBean> ads;

    public PremiumAdPagerAdapter(Context context, List<TIKAdItemBean> ads) {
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
        // Going through getRealCount means a null list yields a count of 0 instead of failing. For
        // example, 1 item gives 1 page, and 3 items give Integer.MAX_VALUE.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public Object createPage(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_premimum_layout, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TIKAdItemBean ad = ads.get(position);
        final ImageView imageView = view.findViewById(R.id.guide_iv);
        // A null or empty URL falls back to the resource, which is set as the background rather
        // than the image drawable.
        if (TextUtils.isEmpty(ad.imageUrl)) {
            imageView.setBackgroundResource(ad.imageRes);
        } else {
            // When Util.isOnMainThread() is false, a page with a URL is left without any image.
            if(Util.isOnMainThread()) {
                // The load is asynchronous, so the page is added and returned before the image
                // arrives. The SimpleTarget callback then sets the drawable on the captured final
                // imageView.
                Glide.with(TIKRpMyApplication.instance).asDrawable().load(ad.imageUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> animation) {
                                imageView.setImageDrawable(drawable);
                            }
                        });
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The page is added here because the pager expects that, and the view is returned as its
        // own key for isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }
}
