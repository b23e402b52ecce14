/*
 * Binds home-screen statistic tiles. Each tile shows an icon and a formatted value from its
 * TIKHomeDateBean, a localised title taken from a string array by position, and a signed change
 * badge. The titles are loaded through LocaleHelper's wrapped context so they follow the app's
 * chosen language, and refreshHomeDataTypes reloads them and rebinds every tile. Every bind also
 * replaces the tile's layout params to give it a fixed height and column margins.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TIKHomeDateBean;
import com.bravevel.dd.reports.utils.DensityUtils;
import com.bravevel.dd.reports.utils.LocaleHelper;

import dd.zw.bravevel.reports.R;

public class HomeDataAdapter extends AbstractRecyclerAdapter<TIKHomeDateBean> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Titles are indexed by adapter position, so the order of home_data_types must match the order
     * of items in mList.
     */
    private String[] homeDataTypes;

    public HomeDataAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        homeDataTypes = LocaleHelper.Companion.wrapContext(context).getResources().getStringArray(R.array.home_data_types);
    }

    /**
     * Call this after the app language changes; notifyDataSetChanged makes every visible tile
     * rebind and pick up the reloaded titles.
     */
    public void refreshHomeDataTypes(){
        homeDataTypes = LocaleHelper.Companion.wrapContext(context).getResources().getStringArray(R.array.home_data_types);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof HomeDataViewHolder){
            HomeDataViewHolder homeDataViewHolder = (HomeDataViewHolder)holder;
            homeDataViewHolder.icon.setImageResource(mList.get(position).imgRes);
            homeDataViewHolder.typeText.setText(homeDataTypes[position]);
            // An empty value string shows "?"; otherwise the value is passed to
            // DensityUtils.formatNumber with its flag set to true.
            homeDataViewHolder.numText.setText(!TextUtils.isEmpty(mList.get(position).nums) ?
                    DensityUtils.formatNumber(mList.get(position).nums,true) : "?");

            // New params are built on every bind so that margins from a previous position never
            // carry over to a recycled tile. The height is fixed at 90dp, converted to pixels.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.toPx(context, 90));

            // Even positions take an 8dp right margin and odd positions an 8dp left margin. In a
            // two-column grid this puts the two tiles of a row 16dp apart, with no margin at the
            // outer edges.
            if(position % 2 == 0){
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = DensityUtils.toPx(context, 8);
            } else {
                layoutParams.leftMargin = DensityUtils.toPx(context, 8);
                layoutParams.rightMargin = 0;
            }
            layoutParams.bottomMargin = DensityUtils.toPx(context, 15);
            holder.itemView.setLayoutParams(layoutParams);

            // Positive changes get the up icon in green; a change of 0 falls through to the last
            // branch, which hides the badge text and icon.
            if(mList.get(position).change_num > 0){
                ((HomeDataViewHolder) holder).changeText.setVisibility(View.VISIBLE);
                ((HomeDataViewHolder) holder).changeIcon.setVisibility(View.VISIBLE);
                ((HomeDataViewHolder) holder).changeIcon.setImageDrawable(
                        context.getResources().getDrawable(R.mipmap.tik_ins_up_ic));
                ((HomeDataViewHolder) holder).changeText.setTextColor(
                        context.getResources().getColor(R.color.gnt_green));

                // Rises are capped in two steps: 1200 shows "999+", 250 shows "99+", and 42 shows
                // "42".
                if(mList.get(position).change_num  > 999){
                    ((HomeDataViewHolder) holder).changeText.setText("999+");
                } else if(mList.get(position).change_num  > 99){
                    ((HomeDataViewHolder) holder).changeText.setText("99+");
                } else {
                    ((HomeDataViewHolder) holder).changeText.setText(mList.get(position).change_num + "");
                }
            } else if(mList.get(position).change_num  < 0){
                ((HomeDataViewHolder) holder).changeText.setVisibility(View.VISIBLE);
                ((HomeDataViewHolder) holder).changeIcon.setVisibility(View.VISIBLE);
                ((HomeDataViewHolder) holder).changeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.tik_ins_down_ic));
                ((HomeDataViewHolder) holder).changeText.setTextColor(context.getResources().getColor(R.color.shhxj_color_red));

                // Falls are shown without their minus sign, since the down icon and red colour
                // carry the sign: -1200 shows "999+", -250 shows "99+", and -42 shows "42".
                if(mList.get(position).change_num   < -999){
                    ((HomeDataViewHolder) holder).changeText.setText("999+");
                } else if(mList.get(position).change_num  < -99){
                    ((HomeDataViewHolder) holder).changeText.setText("99+");
                } else {
                    ((HomeDataViewHolder) holder).changeText.setText((0-mList.get(position).change_num) + "");
                }
            } else {
                ((HomeDataViewHolder) holder).changeText.setVisibility(View.GONE);
                ((HomeDataViewHolder) holder).changeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new HomeDataViewHolder(inflater.inflate(R.layout.item_home_data_layout, parent, false));
    }

    private class HomeDataViewHolder extends RecyclerView.ViewHolder{

        public ViewGroup contentLayout;
        public TextView changeText;
        public ImageView changeIcon;
        public TextView typeText;
        public TextView numText;
        public ImageView icon;

        public HomeDataViewHolder(View itemView) {
            super(itemView);

            contentLayout = itemView.findViewById(R.id.rItemContent);
            changeText = itemView.findViewById(R.id.change_num);
            changeIcon = itemView.findViewById(R.id.iv_change);
            typeText = itemView.findViewById(R.id.tvType);
            numText = itemView.findViewById(R.id.tvNum);
            icon = itemView.findViewById(R.id.ivIcons);
        }
    }
}
