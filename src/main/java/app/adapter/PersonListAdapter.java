/*
 * Lists stored accounts with avatar and nickname, and tags the row whose id matches the saved
 * "USER_ID_TIK" preference. currentPosition records that row as rows are bound, and each row's
 * logout icon compares its own position against it. Removing the active account clears the login
 * preferences, starts LaunchActivity and finishes activities back to it. Removing any other
 * account drops that row and redraws the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.db.TikPersonData;
import com.bravevel.dd.reports.utils.AccountManager;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.LaunchActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import dd.zw.bravevel.reports.R;

public class PersonListAdapter extends AbstractRecyclerAdapter<TikPersonData>{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays -1 until a row matching the saved user id is bound. It changes only in bindView, so it
     * holds the last matching row that was bound, not the result of a scan of mList.
     */
    private int currentPosition=-1;

    public PersonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        return new PersonViewHolder(inflater.inflate(R.layout.item_person_list_layout, parent, false));
    }

    private class PersonViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoutIcon;
        public ImageView tagIcon;
        public ImageView avatar;
        public TextView nameView;

        public PersonViewHolder(View itemView) {
            super(itemView);

            logoutIcon = itemView.findViewById(R.id.img_logout);
            tagIcon = itemView.findViewById(R.id.img_tag);
            avatar = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PersonViewHolder) {
            // The avatar is loaded only on the main thread; otherwise the recycled row keeps its
            // previous image.
            if(Util.isOnMainThread()) {
                Glide.with(TIKRpMyApplication.instance).load(mList.get(position).getAvatarMedium()).into(((PersonViewHolder) holder).avatar);
           }
            ((PersonViewHolder)holder).nameView.setText(mList.get(position).getNickname());

            // equals is called on each item's user id, so every item needs a non-null id.
            if(mList.get(position).getUserId().equals(SpHelper.getInstance(context).getString("USER_ID_TIK",""))){
                ((PersonViewHolder)holder).tagIcon.setVisibility(View.VISIBLE);
                currentPosition=position;
            }else{
                ((PersonViewHolder)holder).tagIcon.setVisibility(View.GONE);
            }

            ((PersonViewHolder)holder).logoutIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, if row 1 matched the saved id, currentPosition is 1: tapping
                    // row 1 logs out, while tapping row 2 only removes that account.
                    if(currentPosition==position){
                        AccountManager.getInstance().removeAccount(SpHelper.getInstance(context).getString("USER_ID_TIK",""));

                        // 用户已经处于“未登录”状态，更新isLogin为false
                        SpHelper.getInstance(TIKRpMyApplication.instance).putBoolean("is_login", false);

                        // Both stored ids are cleared together with the login flag, so no row
                        // matches the saved user when the list is bound again.
                        SpHelper.getInstance(TIKRpMyApplication.instance).putString("UNIQUE_ID", "");
                        SpHelper.getInstance(TIKRpMyApplication.instance).putString("USER_ID_TIK", "");

                        // LaunchActivity is started first, and then activities are finished up to
                        // the LaunchActivity class.
                        LaunchActivity.Companion.start(context,false);

                        AppUtils.getAppBase().finishActivitiesUntil(LaunchActivity.class);
                    }else {
                        // The account is removed from AccountManager before the row leaves mList.
                        // remove shifts later rows down by one, so removing row 1 of 4 moves old
                        // row 2 to position 1. The full redraw rebinds rows so positions, and
                        // currentPosition when the matching row rebinds, pick up the shift.
                        AccountManager.getInstance().removeAccount(mList.get(position).getUserId());
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns -1 if no row matching the saved user id has been bound yet.
     */
    public int getCurrentUserPosition() {
        return currentPosition;
    }
}
