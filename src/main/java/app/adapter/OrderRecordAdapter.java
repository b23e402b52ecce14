/*
 * Shows order records as one card per ZFWOrder, with the product, its target link, quantity, coin
 * price, order time and a status chip. bindView maps the status string to the chip's text,
 * background and colour. The status also decides whether the progress row and the cancel-reason
 * row appear; every other field is filled the same way whatever the status. Product type names
 * come from ProductDataHelper, and status labels come from string resources through AppUtils.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.ZFWOrder;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.StringUtils;

import app.product.ProductDataHelper;

import dd.zw.bravevel.reports.R;

public class OrderRecordAdapter extends AbstractRecyclerAdapter<ZFWOrder> {

    private Context context;
    private LayoutInflater inflater;
    
    public OrderRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderViewHolder){
            OrderViewHolder orderViewHolder = (OrderViewHolder)holder;
            // A missing pname is shown as "--" so the header is never blank.
            orderViewHolder.headText.setText(!StringUtils.isEmpty(mList.get(position).pname) ?
                    mList.get(position).pname : "--");

            orderViewHolder.typeText.setText(ProductDataHelper.getProductName(mList.get(position).name));
            // Hidden on every bind before the status is checked, because a recycled card may still
            // show the reason of a canceled order. Only the canceled branch can turn it back on.
            orderViewHolder.cancelReasonLayout.setVisibility(View.GONE);

            // An empty status gets the prepare label below. The literal goes first in each equals
            // call, so a null status compares as unequal instead of throwing.
            if(!StringUtils.isEmpty(mList.get(position).status)){
                // Locked orders get the red chip and no progress row.
                if("lock".equals(mList.get(position).status)){
                    orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_red_color_bg_r3);
                    orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.shhxj_color_red));
                    orderViewHolder.statusText.setText(AppUtils.getStringRes(R.string.order_status_lock));
                    orderViewHolder.progressLayout.setVisibility(View.GONE);
                }else if("active".equals(mList.get(position).status)){
                    orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_blue_color_bg_r3);
                    orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.shhxj_color_blue));
                    orderViewHolder.statusText.setText(AppUtils.getStringRes(R.string.order_status_active));
                    orderViewHolder.progressLayout.setVisibility(View.VISIBLE);
                }else if("completed".equals(mList.get(position).status)){
                    orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_gray_color_bg_r3);
                    orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray_b3));
                    orderViewHolder.statusText.setText(AppUtils.getStringRes(R.string.order_status_completed));
                    orderViewHolder.progressLayout.setVisibility(View.GONE);
                }else if("canceled".equals(mList.get(position).status)){
                    orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_gray_color_bg_r3);
                    orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray_b3));
                    orderViewHolder.statusText.setText(AppUtils.getStringRes(R.string.order_status_canceled));
                    orderViewHolder.progressLayout.setVisibility(View.GONE);

                    // The reason row appears only when the order is canceled and carries a
                    // non-empty reason.
                    if(!StringUtils.isEmpty(mList.get(position).cancelReason)){
                        orderViewHolder.cancelReasonLayout.setVisibility(View.VISIBLE);
                        orderViewHolder.cancelReasonText.setText(mList.get(position).cancelReason);
                    }
                }else if("refunded".equals(mList.get(position).status)){
                    // A refunded order is shown as its raw text in the grey style, without the
                    // progress row.
                    orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_gray_color_bg_r3);
                    orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray_b3));
                    orderViewHolder.statusText.setText(mList.get(position).status);
                    orderViewHolder.progressLayout.setVisibility(View.GONE);
                }else {
                    orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_gray_color_bg_r3);
                    orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray_b3));
                    orderViewHolder.statusText.setText(mList.get(position).status);
                    orderViewHolder.progressLayout.setVisibility(View.GONE);
                }
            }else{
                orderViewHolder.statusText.setText(AppUtils.getStringRes(R.string.order_status_prepare));
                orderViewHolder.statusText.setBackgroundResource(R.drawable.shape_blue_color_bg_r3);
                orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.shhxj_color_blue));
                orderViewHolder.progressLayout.setVisibility(View.GONE);
            }

            // Progress text is filled for every order even when its row is hidden; a startCount of
            // 30 and a quantity of 100 reads "30/100".
            orderViewHolder.progressText.setText(mList.get(position).startCount+"/"+mList.get(position).quantity);
            orderViewHolder.targetText.setText(mList.get(position).link);
            orderViewHolder.quantityText.setText(""+ mList.get(position).quantity);
            // coinNum is shown as a plain number in the price field.
            orderViewHolder.priceText.setText(""+mList.get(position).coinNum);
            // orderTime is formatted by AppUtils.formatTime with a fixed 24-hour date-time
            // pattern.
            orderViewHolder.timeText.setText(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss",
                    mList.get(position).orderTime));
        }
    }

    @Override
    protected int getItemType(int position) {
        return super.getItemType(position);
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Every order uses the same card layout, whatever view type the base class reports.
        return new OrderViewHolder(inflater.inflate(R.layout.item_store_record_layout, parent, false));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder{

        public TextView headText;
        public TextView statusText;
        public TextView targetText;
        public TextView quantityText;
        public TextView priceText;
        public TextView timeText;
        public View typeLayout;
        public View progressLayout;
        public TextView progressText;
        public TextView typeText;
        public View cancelReasonLayout;
        public TextView cancelReasonText;

        public OrderViewHolder(View itemView) {
            super(itemView);

            headText = itemView.findViewById(R.id.tvHead1);
            statusText = itemView.findViewById(R.id.tvzt);
            targetText = itemView.findViewById(R.id.tvTarget);
            quantityText = itemView.findViewById(R.id.tvQuantity);
            priceText = itemView.findViewById(R.id.tvPrice);
            timeText = itemView.findViewById(R.id.tvTime);

            typeLayout = itemView.findViewById(R.id.record_type);
            progressLayout = itemView.findViewById(R.id.record_progress);
            progressText = itemView.findViewById(R.id.tvProgress);
            typeText = itemView.findViewById(R.id.tvType);

            cancelReasonLayout = itemView.findViewById(R.id.recor_cancel_reason);
            cancelReasonText = itemView.findViewById(R.id.tvReason);
        }
    }
}
