/*
 * An image-only title bar button: it inflates a layout holding an ImageView and shows either a
 * resource id or a Drawable in it. initView pads the image in dp and sizes the ImageView to a 22
 * dp image plus that padding. Taps on the container go to the class's own OnClickListener. The
 * three constructors choose resource or drawable and resource-based or explicit padding.
 */
package com.bravevel.dd.reports.widget.titleBar.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravevel.dd.reports.utils.DensityUtils;

import dd.zw.bravevel.reports.R;

public class TitleBarTemplateImage extends LinearLayout implements BaseTemplate {
    private Context mContext;
    public ImageView mTitleView;

    private int mRes;
    /**
     * Stays null unless the Drawable constructor is used; in that constructor mRes stays 0.
     */
    private Drawable mDrawable = null;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private TitleBarTemplateImage.OnClickListener mListener;

    public TitleBarTemplateImage(Context context, int res, TitleBarTemplateImage.OnClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mRes = res;
        this.paddingLeft = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingTop = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingRight = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingBottom = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        initView();
    }

    public TitleBarTemplateImage(Context context, int res, TitleBarTemplateImage.OnClickListener listener,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom) {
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

    public TitleBarTemplateImage(Context context, Drawable drawable, TitleBarTemplateImage.OnClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mDrawable = drawable;
        this.paddingLeft = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingTop = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingRight = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        this.paddingBottom = context.getResources().getInteger(R.integer.title_bar_btn_padding_width);
        initView();
    }

    @Override
    public void initView() {
        // These wrap-content params may be replaced by the parent when the view is added.
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.shhxj_view_title_bar_image, this);
        mTitleView = findViewById(R.id.tv_shhxj_title_bar);

        // Nothing is set up on the image if the inflated layout has no view with this id.
        if(mTitleView != null) {
            if(mDrawable == null) {
                mTitleView.setImageResource(mRes);
            } else {
                mTitleView.setImageDrawable(mDrawable);
            }
            mTitleView.setPadding(DensityUtils.toPx(mContext, paddingLeft), DensityUtils.toPx(mContext, paddingTop), DensityUtils.toPx(mContext, paddingRight), DensityUtils.toPx(mContext, paddingBottom));
            // The image area is fixed at 22 dp, and the box grows by the padding. Example: 10 dp
            // on each side gives 42 dp by 42 dp before conversion.
            mTitleView.setLayoutParams(new LayoutParams(DensityUtils.toPx(mContext, paddingLeft + 22 + paddingRight), DensityUtils.toPx(mContext, paddingTop + 22 + paddingBottom)));
        }

        // The view passed to the listener is this container.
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
     * Changes only the shown image; mDrawable and mRes keep their old values.
     */
    public void setImageDrawable(Drawable drawable) {
        if (mTitleView != null) {
            mTitleView.setImageDrawable(drawable);
        }
    }

    /**
     * mRes is updated only when the image view exists.
     */
    public void setImageResource(int res) {
        if (mTitleView != null) {
            mRes = res;
            mTitleView.setImageResource(mRes);
        }
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
