/*
 * A pull-to-refresh header for SmartRefreshLayout that shows one tip line inside a coloured box.
 * The constructor inflates the layout, keeps the text view and the box, and shows the default tip.
 * onInitialized builds the Random and the tips array through updateData. onStateChanged picks a
 * tip each time a pull starts from rest. setPrimaryColors and the public setters recolour the box
 * and the text; onFinish asks the layout to wait 400 ms before closing.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import dd.zw.bravevel.reports.R;

import java.util.Random;

import config.DebugConfig;

public class CircleTipsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Starting text, shown by the constructor; getTipsData replaces it with a randomly chosen
     * entry.
     */
    private String mTips = "Loading...";
    private TextView mTvTips;
    /**
     * Stays null until getTipsData runs; while it is null, getRandomPos returns -1.
     */
    private String[] mTipsArr;
    private Random mRandom;
    private ConstraintLayout mCircleTipsHeader;


    public CircleTipsHeader(Context context) {
        this(context, null);
    }

    public CircleTipsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTipsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added by addView, so the root view is added
        // exactly once.
        View rootView = LayoutInflater.from(context).inflate(R.layout.shhxj_circle_tips_header, this,false);
        mTvTips = rootView.findViewById(R.id.tv_tips);
        mCircleTipsHeader = rootView.findViewById(R.id.cl_circle_header);
        addView(rootView);
        mTvTips.setText(mTips);
    }


    /**
     * 获取刷新tips数据
     */
    private void getTipsData() {
        mTipsArr = new String[]{
                "Loading...",

        };
        // With the one-entry array, getRandomPos can only return 0, so mTips stays "Loading...".
        mTips = mTipsArr[getRandomPos()];
    }

    /**
     * 初始化数据
     */
    private void updateData(Context context) {
        // Created lazily once and reused if the header is initialised again.
        if (mRandom == null) {
            mRandom = new Random();
        }
        getTipsData();
    }

    /**
     * 随机产生一个随机数
     */
    public int getRandomPos() {
        int randomPos;
        try {
            randomPos = -1;
            if (mTipsArr == null) {
                return -1;
            }
            // An empty array skips nextInt and keeps the -1 set above.
            if (mTipsArr != null && mTipsArr.length > 0) {
                randomPos = mRandom.nextInt(mTipsArr.length);
            }
            return randomPos;
        } catch (Exception e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
            return -1;
        }

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {

        // Translate makes the header move along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... primaryColors) {
        // Only the first colour is used, and it becomes the box background.
        setCircleBackGround(primaryColors[0]);
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        // Runs when the layout attaches the header, so the tips and the Random are ready before
        // the first pull.
        updateData(getContext());
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The layout waits this many milliseconds after the refresh ends before closing the
        // header.
        return 400;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // false leaves an automatic refresh to the refresh layout.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Fires once per pull, on the move from rest into pull-down, rather than on every drag
        // step.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            //下拉的时候随机更新提示文字
            if (getRandomPos() != -1) {
                // Each getRandomPos call draws a fresh index, so the entry checked and the entry
                // shown can differ; with one entry, both are 0.
                if (!TextUtils.isEmpty(mTipsArr[getRandomPos()])) {
                    mTvTips.setText(mTipsArr[getRandomPos()]);
                } else {
                    mTvTips.setText(mTips);
                }
            } else {
                // The array is not built yet, so build it, pick a tip and show it.
                getTipsData();
                mTvTips.setText(mTips);
            }
        }
    }


    /**
     * 设置圆圈背景色
     */
    public void setCircleBackGround(@ColorInt int color) {
        // mCircleTipsHeader is the ConstraintLayout that the constructor found, not this
        // LinearLayout.
        mCircleTipsHeader.setBackgroundColor(color);
    }

    /**
     * 设置圆圈背景
     */
    public void setCircleBackGroundRes(int res) {
        mCircleTipsHeader.setBackgroundResource(res);
    }

    /**
     * 设置文字颜色
     */
    public void setTvtipsColor(@ColorInt int color) {
        mTvTips.setTextColor(color);
    }


}
