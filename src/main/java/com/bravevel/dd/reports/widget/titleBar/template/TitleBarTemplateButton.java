/*
 * A clickable container around a Button whose background is the given resource, for use in a title
 * bar. Padding is in dp: one constructor reads a single value from an integer resource for all
 * four sides, the other takes each side; initView turns them into pixels with DensityUtils.toPx.
 * Taps on the container go to the class's own OnClickListener.
 */
package com.bravevel.dd.reports.widget.titleBar.template;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bravevel.dd.reports.utils.DensityUtils;

import dd.zw.bravevel.reports.R;

public class TitleBarTemplateButton extends LinearLayout implements BaseTemplate {

    private Context mContext;
    public Button mTitleView;

    private int mRes;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private TitleBarTemplateButton.OnClickListener mListener;

    public TitleBarTemplateButton(Context context, int res, TitleBarTemplateButton.OnClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mRes = res;
        // The integer resource is taken as a dp value and is used for all four sides.
        this.paddingLeft = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingTop = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingRight = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingBottom = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        // Called last, because initView reads the fields set above.
        initView();
    }
    public TitleBarTemplateButton(Context context, int res, TitleBarTemplateButton.OnClickListener listener,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom) {
        super(context);
        mContext = context;
        mListener = listener;
        mRes = res;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        initView();
    }

    @Override
    public void initView() {
        // The pressed-state selector is set only when a listener exists, so a button without one
        // gives no press feedback.
        if(mListener!=null)
            this.setBackgroundResource(R.drawable.common_btn_selector);

        mTitleView = new Button(getContext());
        mTitleView.setBackgroundResource(mRes);
        // Not clickable, so taps on it reach this container's listener.
        mTitleView.setClickable(false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTitleView.setPadding(DensityUtils.toPx(mContext, paddingLeft), DensityUtils.toPx(mContext, paddingTop), DensityUtils.toPx(mContext, paddingRight), DensityUtils.toPx(mContext, paddingBottom));

        addView(mTitleView, params);

        // View.OnClickListener is written out because the nested OnClickListener hides the
        // inherited name; the view passed on is this container, not the Button.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });

    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
