package com.bravevel.dd.reports.widget.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import dd.zw.bravevel.reports.R;

/**
 * Round progress view filled by a moving wave up to value / 100 of its height, with the value
 * as a percentage in the middle. Each value it passes through, animated or not, is reported to
 * the OnProgressListener.
 */
public class WaveProgress extends View {

    private static final float MAX_VALUE = 100f;
    private static final long ANIM_TIME = 1000;

    /**
     * Receives the shown value, 0 to 100, each time it changes.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private float mValue = 0f;
    // Phase of the wave as a fraction of one wave length; advanced while the wave is filling.
    private float mWaveOffset = 0f;
    private ValueAnimator mAnimator;
    private OnProgressListener mListener;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCirclePath = new Path();
    private final Path mWavePath = new Path();

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int waveColor = getResources().getColor(R.color.shhxj_color_blue);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.argb(0x33, Color.red(waveColor), Color.green(waveColor), Color.blue(waveColor)));
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(waveColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);
        mRingPaint.setColor(waveColor);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setFakeBoldText(true);
        // The shadow keeps the white text readable over the wave and over the pale background.
        mTextPaint.setShadowLayer(2 * density, 0, 0, 0x66000000);
    }

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        setValue(value, true);
    }

    /**
     * The value is kept within 0 to 100. With animate the wave rises or falls to it over a
     * second; without, it jumps there. A running animation is stopped first.
     */
    public void setValue(float value, boolean animate) {
        float target = Math.max(0f, Math.min(MAX_VALUE, value));
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate) {
            updateValue(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mValue, target);
        mAnimator.setDuration(ANIM_TIME);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateValue((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mListener = listener;
    }

    private void updateValue(float value) {
        mValue = value;
        invalidate();
        if (mListener != null) {
            mListener.onProgress((int) value);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f - mRingPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        canvas.drawCircle(cx, cy, radius, mBgPaint);

        // The wave is drawn clipped to the circle, its crest line at value / 100 of the height.
        mCirclePath.reset();
        mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mCirclePath);
        float level = cy + radius - 2 * radius * (mValue / MAX_VALUE);
        float amplitude = mValue <= 0f || mValue >= MAX_VALUE ? 0f : radius * 0.08f;
        float waveLength = 2 * radius;
        float left = cx - radius;
        mWavePath.reset();
        mWavePath.moveTo(left, cy + radius);
        for (float x = left; x <= cx + radius; x += 2) {
            double angle = 2 * Math.PI * ((x - left) / waveLength + mWaveOffset);
            mWavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        mWavePath.lineTo(cx + radius, cy + radius);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, radius, mRingPaint);

        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = cy - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText((int) mValue + "%", cx, baseline, mTextPaint);

        // The wave keeps moving while it is neither empty nor full.
        if (amplitude > 0f && isShown()) {
            mWaveOffset = (mWaveOffset + 0.02f) % 1f;
            postInvalidateOnAnimation();
        }
    }
}
