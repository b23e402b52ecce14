/*
 * Displays store packages from TIKStoreBean below a single header row. getItemType maps bean types
 * 0 to 6 onto view types 100000 to 100006, and bindView picks each row's icon from that view type.
 * Each item row shows its name and coin price. When off or off1 is positive, the row also shows
 * their combined discount as a whole percent. The header reads the "is_vip" preference and the
 * first item's off1 to choose between an upgrade button and a bonus-discount tip.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TIKStoreBean;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.me.GoPremiummActivity;

import dd.zw.bravevel.reports.R;

public class StoreAdapter extends AbstractRecyclerAdapter<TIKStoreBean> {
    private Context context;
    private LayoutInflater inflater;

    public StoreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreItemViewHolder) {
            ((StoreItemViewHolder) holder).nameText.setText(mList.get(position).name + "");
            ((StoreItemViewHolder) holder).coinsText.setText(mList.get(position).coins + "");
            // The badge appears if either discount is positive, and it shows their sum. The int
            // cast drops any fraction: a total of 0.125 becomes 12.5 and shows as "12%".
            if (mList.get(position).off > 0 || mList.get(position).off1 > 0) {
                ((StoreItemViewHolder) holder).offLayout.setVisibility(View.VISIBLE);
                ((StoreItemViewHolder) holder).offText.setText((int) ((mList.get(position).off + mList.get(position).off1) * 100) + "%");
            } else {
                ((StoreItemViewHolder) holder).offLayout.setVisibility(View.GONE);
            }
        }
        // The icon comes from the view type and not from the bean directly. A type from
        // super.getItemType matches no case, so the row keeps the icon from its layout.
        switch (getItemType(position)) {
            case 100000:
                ((StoreItemViewHolder) holder).icon.setImageResource(R.mipmap.icon_store_follower);
                break;
            case 100001:
                ((StoreItemViewHolder) holder).icon.setImageResource(R.mipmap.icon_store_like);
                break;
            case 100002:
                ((StoreItemViewHolder) holder).icon.setImageResource(R.mipmap.icon_store_comment);
                break;
            case 100003:
                ((StoreItemViewHolder) holder).icon.setImageResource(R.drawable.icon_store_save);
                break;
            // Types 4 and 5 fall through to the same view icon.
            case 100004:
            case 100005:
                ((StoreItemViewHolder) holder).icon.setImageResource(R.mipmap.icon_store_view);
                break;
            case 100006:
                ((StoreItemViewHolder) holder).icon.setImageResource(R.drawable.icon_store_reports);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return new StoreHeaderViewHolder(inflater.inflate(R.layout.layout_head_text_view, parent, false));
    }

    @Override
    protected int getItemType(int position) {
        // An empty list or a negative position skips the mapping. So does a bean type outside 0 to
        // 6, which falls through to the base type at the end.
        if (mList.size() > 0 && position > -1) {
            if (mList.get(position).type == 0) {
                return 100000;
            } else if (mList.get(position).type == 1) {
                return 100001;
            } else if (mList.get(position).type == 2) {
                return 100002;
            } else if (mList.get(position).type == 3) {
                return 100003;
            } else if (mList.get(position).type == 4) {
                return 100004;
            } else if (mList.get(position).type == 5) {
                return 100005;
            } else if (mList.get(position).type == 6) {
                return 100006;
            }
        }
        return super.getItemType(position);
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new StoreItemViewHolder(inflater.inflate(R.layout.item_store_follower_layout, parent, false));
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    /**
     * addOffText and off1Layout are looked up here, but bindView never changes them.
     */
    private class StoreItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView coinsText;
        public TextView offText;
        public TextView addOffText;
        public RelativeLayout offLayout;
        public RelativeLayout off1Layout;

        public StoreItemViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv);
            nameText = v.findViewById(R.id.tvName);
            coinsText = v.findViewById(R.id.tvCoins);
            offText = v.findViewById(R.id.tv_off);
            addOffText = v.findViewById(R.id.tvAddOff1);
            offLayout = v.findViewById(R.id.r_off);
            off1Layout = v.findViewById(R.id.r_off1);
        }
    }

    /**
     * The header's visibility is decided in this constructor, from the preference and the list
     * contents at the moment the holder is built.
     */
    private class StoreHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView offTipText;
        public TextView orderOffText;

        public StoreHeaderViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_get);
            offTipText = v.findViewById(R.id.tv_off_tip);
            orderOffText = v.findViewById(R.id.tv_order_off);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap opens GoPremiummActivity with an empty JsonObject as its payload.
                    GoPremiummActivity.Companion.launch(context, new JsonObject());
                }
            });

            // A VIP user must have at least one item in mList when the header is built, because
            // mList.get(0) is read straight away.
            if (SpHelper.getInstance(context).getBoolean("is_vip", false)) {
                // When off1 is positive, the upgrade icon and order text are hidden and the tip
                // shows off1 as "+N%". For example, off1 = 0.05 gives "+5%".
                if (mList.get(0).off1 > 0) {
                    iconView.setVisibility(View.GONE);
                    orderOffText.setVisibility(View.GONE);
                    offTipText.setVisibility(View.VISIBLE);
                    offTipText.setVisibility(View.VISIBLE);
                    String offTip = String.format(AppUtils.getStringRes(R.string.report_store_off), "+" + (int) (mList.get(0).off1 * 100) + "%");
                    offTipText.setText(offTip);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    orderOffText.setVisibility(View.VISIBLE);
                    offTipText.setVisibility(View.GONE);
                }
            } else {
                iconView.setVisibility(View.VISIBLE);
                orderOffText.setVisibility(View.VISIBLE);
                offTipText.setVisibility(View.GONE);
            }
        }
    }

}
