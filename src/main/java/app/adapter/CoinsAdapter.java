/*
 * Lists Google Play Billing one-time products as coin packs that can be bought. Each pack shows
 * its formatted price, a title taken from its product id, and a discount label picked by row
 * position. Taps on a row's buy view go to an optional OnCoinClickListener as the row position, so
 * the caller maps the position back to its own product list.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;

import dd.zw.bravevel.reports.R;

public class CoinsAdapter extends AbstractRecyclerAdapter<ProductDetails> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Discount labels are matched to products by row position, not by product id: row 0 has no
     * label and row 3 shows "25% off".
     */
    private String[] discountLabels = {"","5% off","10% off","25% off","35% off","45% off","50% off",
            "55% off"};

    public CoinsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CoinViewHolder){
            CoinViewHolder coinViewHolder = (CoinViewHolder)holder;

            // getOneTimePurchaseOfferDetails() is read without a null check, so every listed
            // product is expected to carry one-time purchase offer details.
            coinViewHolder.priceText.setText(mList.get(position).getOneTimePurchaseOfferDetails().getFormattedPrice());

            // An empty label hides the view with INVISIBLE rather than GONE, so the row keeps the
            // same layout as rows that have a label.
            if(TextUtils.isEmpty(discountLabels[position])){
                coinViewHolder.discountText.setVisibility(View.INVISIBLE);
            } else {
                coinViewHolder.discountText.setText(discountLabels[position]);
                coinViewHolder.discountText.setVisibility(View.VISIBLE);
            }

            // The title is the part of the product id before the first underscore; for example, an
            // id of "500_coins" shows "500".
            coinViewHolder.titleText.setText(mList.get(position).getProductId().split("_")[0]);

            // A new listener is set on every bind, and position is captured as final, so the
            // callback reports the position this row had when it was last bound.
            coinViewHolder.buyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before setOnCoinClickListener has been called does nothing.
                    if(clickListener != null){
                        clickListener.onCoinClick(position);
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(inflater.inflate(R.layout.item_coins_list_layout,
                parent, false));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    public interface OnCoinClickListener{
        void onCoinClick(int position);
    }

    private OnCoinClickListener clickListener;

    public void setOnCoinClickListener(OnCoinClickListener listener){
        this.clickListener = listener;
    }

    private class CoinViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView discountText;
        public TextView priceText;
        public TextView buyView;

        public CoinViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.fu);
            discountText = itemView.findViewById(R.id.i5);
            priceText = itemView.findViewById(R.id.xy);
            buyView = itemView.findViewById(R.id.e_);
        }
    }
}
