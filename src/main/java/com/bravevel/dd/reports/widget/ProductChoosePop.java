/*
 * Shows a bottom-sheet dialog for picking a product type from a row of tabs and an amount from a
 * four-column grid, with the chosen amount's coin price and, when discounted, its full price
 * struck through. Taps edit only the pending type and amount, and each tap rebuilds the whole
 * sheet through updateData. The OK button copies the pending pair into the committed pair, while
 * cancel, close and root-view taps dismiss without touching it. Callers seed both pairs with
 * setSelect, fill the sheet with updateData, and read the committed choice through getTypePosition
 * and getNumPosition.
 */
package com.bravevel.dd.reports.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TIKStoreBean;
import com.bravevel.dd.reports.bean.TIKStorePBean;
import com.bravevel.dd.reports.utils.SystemThemeUtils;

import dd.zw.bravevel.reports.R;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

import app.product.ProductDataHelper;

/**
 * 产品选择的弹窗
 */
public class ProductChoosePop extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private View contentView;
    private LinearLayout typeGroup;
    private CustomRecyclerView numGroup;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvCoins;
    private TextView tvCoins1;
    /**
     * typePosition/numPosition are the committed choice that callers read. The pending pair is the
     * choice that the sheet edits and displays.
     */
    private int typePosition = 0, numPosition = 0;
    private int pendingTypePosition = 0, pendingNumPosition = 0;
    private List<TIKStorePBean> mTIKStorePBean;
    private ImageView ivClose;

    public ProductChoosePop(Activity mContext) {
        super(mContext, R.style.dialogStyle);
        this.mContext = mContext;
        contentView = View.inflate(mContext, R.layout.layout_product_select_pop, null);
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            getWindow().setWindowAnimations(R.style.AnimBottom);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A tap on the root view itself dismisses, the same as cancel, leaving the committed
        // choice unchanged.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initView();
    }

    private void dismissPopupWindow() {
        dismiss();
    }

    private void initView() {
        typeGroup = contentView.findViewById(R.id.vg_type);
        numGroup = contentView.findViewById(R.id.cr_Num);
        // Four amounts per grid row.
        GridLayoutManager glm = new GridLayoutManager(mContext, 4);
        numGroup.setLayoutManager(glm);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvOk = contentView.findViewById(R.id.tv_ok);
        tvCoins = contentView.findViewById(R.id.tv_coins);
        tvCoins1 = contentView.findViewById(R.id.tv_coins1);
        ivClose = contentView.findViewById(R.id.iv_close);
        // Close, cancel and OK share onClick; only OK commits.
        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    public int getNumPosition() {
        return numPosition;
    }

    public int getTypePosition() {
        return typePosition;
    }

    @Override
    public void onClick(View v) {
        // Only OK copies the pending pair into the committed one; close and cancel dismiss with
        // the committed pair as it was.
        if (v.getId() == R.id.tv_ok) {
            typePosition = pendingTypePosition;
            numPosition = pendingNumPosition;
        }
        dismissPopupWindow();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Sets the committed and pending pair to the same values, so the sheet opens on this choice;
     * call it before updateData, which reads pendingTypePosition.
     */
    public void setSelect(int type, int num) {
        typePosition = type;
        numPosition = num;
        pendingTypePosition = type;
        pendingNumPosition = num;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Rebuilds the type tabs and a new amount adapter from scratch; each tap calls it again to
     * redraw the selection. The list must be non-empty and pendingTypePosition in range.
     */
    public void updateData(List<TIKStorePBean> tiktokStorePBean) {
        // Kept so the tap listeners can rebuild the sheet from the same list without being handed
        // it again.
        mTIKStorePBean = tiktokStorePBean;
        // Old tabs are removed first, otherwise each rebuild would append another full row of
        // tabs.
        typeGroup.removeAllViews();
        for (int i = 0; i < tiktokStorePBean.size(); i++) {
            final TIKStorePBean tikStorePBeanData = tiktokStorePBean.get(i);
            final SkinCompatTextView textView = (SkinCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.product_tab_text, typeGroup, false);
            textView.setText(ProductDataHelper.getProductName(tikStorePBeanData.name));
            int bgRes = 0;
            // Only the pending type's tab gets the selected colour and background; the rest get
            // the theme's level-one colour.
            if (i == pendingTypePosition) {
                textView.setTextColor(mContext.getResources().getColor(R.color.shhxj_color_bg_level_one));
                bgRes = R.drawable.shape_lable_btn_selected;
            } else {
                textView.setTextColor(SystemThemeUtils.getThemeColor(mContext, R.color.shhxj_color_level_one));
                bgRes = R.drawable.ic_subsshares_nums_bg_blue;
            }
            textView.setBackgroundResource(bgRes);
            // Copy of i for the listener. Switching type keeps pendingNumPosition where the new
            // type's list has it, else takes that list's last amount.
            final int type = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingTypePosition = type;
                    // For example, pending amount 5 with a new type holding 3 amounts gives min(5,
                    // 2) = 2.
                    pendingNumPosition = Math.min(pendingNumPosition, mTIKStorePBean.get(type).list.size() - 1);
                    updateData(mTIKStorePBean);
                }
            });
            typeGroup.addView(textView);
        }

        // The grid shows the pending type's amounts; a new adapter is set on every rebuild, so it
        // binds the current pendingNumPosition.
        final TIKStorePBean tikStorePBeanData = tiktokStorePBean.get(pendingTypePosition);
        AbstractRecyclerAdapter<TIKStoreBean> adapter = new NumGridAdapter();
        numGroup.setAdapter(adapter);
        adapter.refresh(tikStorePBeanData.list);
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the pending amount changes; the type stays and the sheet is rebuilt to move
                // the highlight and prices.
                pendingNumPosition = position;
                updateData(mTIKStorePBean);
            }
        });

        tvCoins.getPaint().setAntiAlias(true);//抗锯齿
        // The full-price label is drawn struck through, with anti-aliasing kept in the flags that
        // setFlags replaces.
        tvCoins.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shows the coins of the pending type's pending amount, which is the price after any
        // discount.
        tvCoins1.setText(mTIKStorePBean.get(pendingTypePosition).list.get(pendingNumPosition).coins + "");
        // The struck-through full price appears only when off or off1 is above zero; otherwise it
        // is hidden and takes no space.
        if (mTIKStorePBean.get(pendingTypePosition).list.get(pendingNumPosition).off > 0 || mTIKStorePBean.get(pendingTypePosition).list.get(pendingNumPosition).off1 > 0) {
            tvCoins.setVisibility(View.VISIBLE);
            // Works back from the discounted coins to the full price: coins 75 with off 0.25 and
            // off1 0 gives 75 / 0.75 = 100; the cast drops any fraction.
            tvCoins.setText((int) (mTIKStorePBean.get(pendingTypePosition).list.get(pendingNumPosition).coins / (1 - mTIKStorePBean.get(pendingTypePosition).list.get(pendingNumPosition).off - mTIKStorePBean.get(pendingTypePosition).list.get(pendingNumPosition).off1)) + "");
        } else {
            tvCoins.setVisibility(View.GONE);
        }
    }

    /**
     * Grid of amounts for the selected type, highlighting pendingNumPosition.
     */
    class NumGridAdapter extends AbstractRecyclerAdapter<TIKStoreBean> {
        private LayoutInflater layoutInflater;

        public NumGridAdapter() {
            layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        protected void bindView(RecyclerView.ViewHolder rawHolder, final int position) {
            if (rawHolder instanceof NumViewHolder) {
                // No discount makes the label invisible while it keeps its space in the cell;
                // otherwise off plus off1 becomes a percentage, 0.25 showing as 25% off.
                if (mList.get(position).off == 0 && mList.get(position).off1 == 0) {
                    ((NumViewHolder) rawHolder).tvOff.setVisibility(View.INVISIBLE);
                } else {
                    ((NumViewHolder) rawHolder).tvOff.setText((int) ((mList.get(position).off + mList.get(position).off1) * 100) + "% off");
                    ((NumViewHolder) rawHolder).tvOff.setVisibility(View.VISIBLE);
                }
                ((NumViewHolder) rawHolder).tvNum.setText(mList.get(position).name.toString());
                // Compares with pendingNumPosition at bind time; the highlight moves because each
                // tap builds and binds a new adapter.
                if (position == pendingNumPosition) {
                    ((NumViewHolder) rawHolder).tvNum
                            .setTextColor(mContext.getResources().getColor(R.color.shhxj_color_bg_level_one));
                    ((NumViewHolder) rawHolder).rlView.setBackgroundResource(R.drawable.shape_lable_btn_selected);
                } else {
                    ((NumViewHolder) rawHolder).tvNum.setTextColor(SystemThemeUtils.getThemeColor(mContext, R.color.shhxj_color_level_one));
                    ((NumViewHolder) rawHolder).rlView.setBackgroundResource(R.drawable.ic_subsshares_nums_bg_blue);
                }

            }
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
            // Each cell inflates product_tab_num_text without attaching it, letting the
            // RecyclerView add it.
            return new NumViewHolder(layoutInflater.inflate(R.layout.product_tab_num_text, parent, false));
        }

        private class NumViewHolder extends RecyclerView.ViewHolder {

            public View rlView;
            public TextView tvNum;
            public TextView tvOff;

            public NumViewHolder(View itemView) {
                super(itemView);
                rlView = itemView.findViewById(R.id.rl_view);
                tvNum = itemView.findViewById(R.id.tvNum);
                tvOff = itemView.findViewById(R.id.i5);
            }
        }
    }

}
