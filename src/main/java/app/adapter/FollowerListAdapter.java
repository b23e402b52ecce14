/*
 * Binds follower rows for a list of TikUserRespTIK.DataBean items, each inflated from
 * item_follower_list_layout. bindView reads the item at the same position in mList and fills the
 * avatar, nickname and signature. When keyword is non-empty, matches in the nickname are
 * highlighted in red. The three follow controls are hidden on every row.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TikUserRespTIK;
import com.bravevel.dd.reports.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import dd.zw.bravevel.reports.R;

import java.util.List;

public class FollowerListAdapter extends AbstractRecyclerAdapter<TikUserRespTIK.DataBean> {

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * TextUtils.isEmpty treats null and "" the same, so either one gives the plain nickname; any
     * other value goes to StringUtils.highlight with the red colour.
     */
    private String keyword;

    public FollowerListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched, so only rows built by getItemViewHolder
        // are filled.
        if (holder instanceof FollowerViewHolder) {
            // The avatar loads only when Util.isOnMainThread() is true. Otherwise a recycled row keeps the image
            // from its previous item.
            if (Util.isOnMainThread()) {
                Glide.with(TIKRpMyApplication.instance).load(mList.get(position).user.headUrl()).into(((FollowerViewHolder) holder).headIcon);
            }
            if (!TextUtils.isEmpty(keyword)) {
                ((FollowerViewHolder) holder).nameText.setText(StringUtils.highlight(activity.getResources().getColor(R.color.shhxj_color_red), mList.get(position).user.nickname, keyword));
            } else {
                ((FollowerViewHolder) holder).nameText.setText(mList.get(position).user.nickname);
            }
            ((FollowerViewHolder) holder).hintText.setText(mList.get(position).user.signature);
            ((FollowerViewHolder) holder).followEachIcon.setVisibility(View.GONE);
            ((FollowerViewHolder) holder).followButton.setVisibility(View.GONE);
            ((FollowerViewHolder) holder).unfollowButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new FollowerViewHolder(inflater.inflate(R.layout.item_follower_list_layout, parent, false));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected boolean hasFooterLoading() {
        return true;
    }

    @Override
    public void refresh(List<TikUserRespTIK.DataBean> lists) {
        super.refresh(lists);
    }

    /**
     * The six child views are looked up once, when the holder is created, so bindView does no
     * findViewById calls.
     */
    private class FollowerViewHolder extends RecyclerView.ViewHolder {

        public ImageView followEachIcon;
        public ImageView headIcon;
        public TextView nameText;
        public TextView hintText;
        public TextView followButton;
        public TextView unfollowButton;

        public FollowerViewHolder(View v) {
            super(v);
            followEachIcon = v.findViewById(R.id.iv_followEach);
            headIcon = v.findViewById(R.id.iv_head);
            nameText = v.findViewById(R.id.tvName);
            hintText = v.findViewById(R.id.tvHint);
            followButton = v.findViewById(R.id.tvFollow);
            unfollowButton = v.findViewById(R.id.tvUnfollow);
        }
    }
}
