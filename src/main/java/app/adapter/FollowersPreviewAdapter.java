/*
 * Binds user records into list rows that show an avatar, nickname and signature, with the list
 * itself held by BaseLoadMoreAdapter in its items field. A keyword given to setKeyword switches
 * nickname rendering to a highlighted form and redraws every row. The follow-each icon and both
 * follow buttons are hidden on every bind.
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
import com.bravevel.dd.reports.base.BaseLoadMoreAdapter;
import com.bravevel.dd.reports.bean.TikUser;
import com.bravevel.dd.reports.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import dd.zw.bravevel.reports.R;

import java.util.List;

public class FollowersPreviewAdapter extends BaseLoadMoreAdapter<TikUser> {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * A null or empty value means nicknames are shown as plain text.
     */
    private String keyword;


    public FollowersPreviewAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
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
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new FollowerViewHolder(inflater.inflate(R.layout.item_follower_list_layout, parent, false));
    }

    /**
     * Looks up the six row views once when the holder is created, so that bindView only assigns
     * values to them.
     */
    private class FollowerViewHolder extends RecyclerView.ViewHolder {


        public ImageView followEachIcon;
        public ImageView avatar;
        public TextView nameView;
        public TextView hintView;
        public TextView followButton;
        public TextView unfollowButton;

        public FollowerViewHolder(View itemView) {
            super(itemView);

            followEachIcon = itemView.findViewById(R.id.iv_followEach);
            avatar = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tvName);
            hintView = itemView.findViewById(R.id.tvHint);
            followButton = itemView.findViewById(R.id.tvFollow);
            unfollowButton = itemView.findViewById(R.id.tvUnfollow);
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FollowerViewHolder) {
            // The avatar is loaded only on the main thread; otherwise the row keeps whatever image
            // its recycled view already had. Loading through the application instance ties the
            // request to the app's lifetime rather than the activity's.
            if(Util.isOnMainThread()) {
                Glide.with(TIKRpMyApplication.instance).load(items.get(position).avatar).into(((FollowerViewHolder) holder).avatar);
            }
            // 有搜索关键字时高亮昵称中的关键字
            if (!TextUtils.isEmpty(keyword)) {
                ((FollowerViewHolder) holder).nameView.setText(StringUtils.highlightKeyword(activity.getResources().getColor(R.color.shhxj_color_red) ,items.get(position).nickname, keyword));
            } else {
                ((FollowerViewHolder) holder).nameView.setText(items.get(position).nickname);
            }
            ((FollowerViewHolder) holder).hintView.setText(items.get(position).signature);

            ((FollowerViewHolder) holder).followEachIcon.setVisibility(View.GONE);
            ((FollowerViewHolder) holder).followButton.setVisibility(View.GONE);
            ((FollowerViewHolder) holder).unfollowButton.setVisibility(View.GONE);

            ((FollowerViewHolder) holder).followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ((FollowerViewHolder) holder).unfollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * Calls notifyDataSetChanged so every bound row redraws its nickname with or without
     * highlighting. Passing null or an empty string turns highlighting off.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public void refresh(List<TikUser> items) {
        super.refresh(items);
    }

}
