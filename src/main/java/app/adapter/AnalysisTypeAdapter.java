/*
 * Binds a flat list of analysis rows into a RecyclerView as two kinds of row: section headers with
 * an icon and title, and detail rows with a count and a signed change badge. Each item's showType
 * is returned as the view type, so getItemViewHolder picks the layout from it and bindView
 * branches on the holder class that came back. Rows of any type other than 100 or 101 get the
 * header layout, which is how show type 1000 ends up as a header row that bindView then collapses.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TIKAnalysisTypeBean;

import dd.zw.bravevel.reports.R;

public class AnalysisTypeAdapter extends AbstractRecyclerAdapter<TIKAnalysisTypeBean> {

    /**
     * Kept so bindView can resolve the up and down drawables and the badge colours.
     */
    private Context context;
    private LayoutInflater inflater;

    public AnalysisTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        // Read once here because both kinds of row show it as their title.
        String typeStr = mList.get(position).typeStr;
        if(holder instanceof ParentViewHolder){
            // show type 1000 is a hidden, zero-height row
            if(1000 == mList.get(position).showType){
                // Reuses the layout params the row already has and sets their height to 0, so the
                // row takes no space in the list as well as being GONE.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.height = 0;
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            ParentViewHolder parentViewHolder = (ParentViewHolder)holder;
            parentViewHolder.iconView.setImageResource(mList.get(position).imgRes);
            parentViewHolder.titleText.setText(typeStr);
        }
        else if(holder instanceof ChildViewHolder){
            ChildViewHolder childViewHolder = (ChildViewHolder)holder;
            childViewHolder.titleText.setText(typeStr);

            // A count of -1 marks an unknown value and is shown as "?"; any other count, including
            // 0, is shown as its digits.
            childViewHolder.numText.setText(mList.get(position).num != -1 ? ""+ mList.get(position).num
            : "?");

            // The badge text shows only the size of the change, while its sign is carried by the
            // icon and colour set below. For example, 150 shows "99+", -7 shows "7", and -150
            // shows "150" because the cap is only applied to rises.
            if(mList.get(position).changeNum > 99){
                childViewHolder.changeText.setText("99+");
            }
            else if(mList.get(position).changeNum < 0){
                childViewHolder.changeText.setText((0 - mList.get(position).changeNum )+"");
            } else {
                childViewHolder.changeText.setText(mList.get(position).changeNum +"");
            }

            // Rises get the up icon in green, falls get the down icon in red, and a change of 0
            // hides both badge views.
            if(mList.get(position).changeNum > 0){
                childViewHolder.changeText.setVisibility(View.VISIBLE);
                childViewHolder.changeIcon.setVisibility(View.VISIBLE);
                childViewHolder.changeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.tik_ins_up_ic));
                childViewHolder.changeText.setTextColor(context.getResources().getColor(R.color.shhxj_color_green));
            }
            else if(mList.get(position).changeNum < 0){
                childViewHolder.changeText.setVisibility(View.VISIBLE);
                childViewHolder.changeIcon.setVisibility(View.VISIBLE);
                childViewHolder.changeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.tik_ins_down_ic));
                childViewHolder.changeText.setTextColor(context.getResources().getColor(R.color.shhxj_color_red));
            } else {
                childViewHolder.changeText.setVisibility(View.GONE);
                childViewHolder.changeIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getItemType(int position) {
        // The item's showType doubles as the RecyclerView view type, so getItemViewHolder receives
        // it as viewType.
        return mList.get(position).showType;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType){
            case 100:
                viewHolder = new ParentViewHolder(inflater.inflate(R.layout.item_analysis_list_parent_layout,
                        parent, false));
                break;
            case 101:
                viewHolder = new ChildViewHolder(inflater.inflate(R.layout.item_analysis_list_child_layout,
                        parent, false));
                break;
            // Any other type, including the hidden type 1000, falls back to the header layout,
            // which the ParentViewHolder branch of bindView expects.
            default:
                viewHolder = new ParentViewHolder(inflater.inflate(R.layout.item_analysis_list_parent_layout,
                        parent, false));
                break;
        }

        return viewHolder;
    }

    private class ParentViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView titleText;

        public ParentViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv);
            titleText = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Holds a detail row's views: tv2 carries the count and change_num carries the change badge.
     */
    private class ChildViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView titleText;
        public TextView numText;
        public ImageView changeIcon;
        public TextView changeText;

        public ChildViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv);
            titleText = itemView.findViewById(R.id.tv);
            numText = itemView.findViewById(R.id.tv2);
            changeIcon = itemView.findViewById(R.id.iv_change);
            changeText = itemView.findViewById(R.id.change_num);
        }
    }
}
