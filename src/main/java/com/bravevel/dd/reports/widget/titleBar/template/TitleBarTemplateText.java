/*
 * A text label or text button for a title bar: it inflates a layout with a TextView and applies
 * color, pixel size, text and dp padding in initView. Taps go to the class's own OnClickListener.
 * Constructors differ in their defaults: some take the color from shhxj_color_bg_level_two, and
 * some read the left and right padding from an integer resource but leave top and bottom at 8. The
 * others keep 8 on every side unless padding is given.
 */
package com.bravevel.dd.reports.widget.titleBar.template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevel.dd.reports.utils.DensityUtils;

import dd.zw.bravevel.reports.R;

public class TitleBarTemplateText extends LinearLayout implements BaseTemplate {

    private Context mContext;
    private String mText;
    public TextView mTitleView;

    /**
     * White acts as "keep the layout's color": initView skips setTextColor when the value equals
     * Color.WHITE, so passing white explicitly has no effect.
     */
    private int mTextColor = Color.WHITE;
    /**
     * In pixels, since initView applies it with COMPLEX_UNIT_PX and Resources.getDimension returns
     * pixels.
     */
    private float mTextSize;
    /**
     * dp values, turned into pixels by DensityUtils.toPx in initView.
     */
    private int   paddingLeft = 8;
    private int   paddingTop = 8;
    private int   paddingRight = 8;
    private int   paddingBottom = 8;
    public OnClickListener mListener;

    public TitleBarTemplateText(Context context, String text) {
        this(context, text, context.getResources().getDimension(R.dimen.text_size_16));
    }

    public TitleBarTemplateText(Context context, String text, float fontSize) {
        super(context);
        mContext = context;
        mText = text;
        mTextColor = context.getResources().getColor(R.color.shhxj_color_bg_level_two);
        mTextSize = fontSize;

        this.paddingLeft = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingRight = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        initView();
    }

    public TitleBarTemplateText(Context context, String text, float fontSize, int textColor) {
        super(context);
        mContext = context;
        mText = text;
        mTextSize = fontSize;
        mTextColor = textColor;

        this.paddingLeft = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingRight = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        initView();
    }

    /**
     * No padding is read here, so all four sides stay at 8 dp.
     */
    public TitleBarTemplateText(Context context, String text, float fontSize, OnClickListener listener) {
        super(context);
        mContext = context;
        mText = text;
        mTextColor = context.getResources().getColor(R.color.shhxj_color_bg_level_two);
        mTextSize = fontSize;
        mListener = listener;

        initView();
    }

    public TitleBarTemplateText(Context context, String text, float fontSize, int textColor, OnClickListener listener) {
        super(context);
        mContext = context;
        mText = text;
        mTextSize = fontSize;
        mTextColor = textColor;
        mListener = listener;

        initView();
    }

    public TitleBarTemplateText(Context context, String text, float fontSize, OnClickListener listener,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom) {
        super(context);
        mContext = context;
        mText = text;
        mTextColor = context.getResources().getColor(R.color.shhxj_color_bg_level_two);
        mTextSize = fontSize;
        mListener = listener;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        initView();
    }
    public String getBarTitle(){
        return this.mText;
    }



    @Override
    public void initView() {

        // The label spans the parent's full width.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.shhxj_view_title_bar, this);
        mTitleView = findViewById(R.id.tv_shhxj_title_bar);

        if (mTextColor != Color.WHITE) {
            mTitleView.setTextColor(mTextColor);
        }

        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        // A null or empty mText leaves the layout's own text.
        if (!TextUtils.isEmpty(mText)) {
            mTitleView.setText(mText);
        }

        mTitleView.setPadding(DensityUtils.toPx(mContext, paddingLeft), DensityUtils.toPx(mContext, paddingTop), DensityUtils.toPx(mContext, paddingRight), DensityUtils.toPx(mContext, paddingBottom));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });

    }

    /**
     * mText is always stored, but an empty title leaves the shown text as it was; requestLayout
     * lets a longer or shorter title be measured again.
     */
    public void setBarTitle(String title) {
        mText = title;

        if(mTitleView != null && !TextUtils.isEmpty(mText)) {
            mTitleView.setText(mText);
            mTitleView.requestLayout();
        }
    }

    /**
     * Changes only the shown text; getBarTitle still returns mText.
     */
    public void setText(String text) {
        mTitleView.setText(text);
    }

    public void setTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setTextVisible(boolean visible) {
        mTitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Uses the paint's fake bold, and does nothing while mText is empty.
     */
    public void setTitleBold() {
        if(mTitleView != null && !TextUtils.isEmpty(mText)) {
            mTitleView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * The click handler reads mListener on each tap, so a listener set here takes effect at once.
     */
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
