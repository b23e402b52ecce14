package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bravevel.dd.reports.utils.MainThreadUtil;

/**
 * Progress bar that fills from 0 to 100 on a worker thread, one step every stepDelay ms. 100 steps
 * at 30ms take about 3 seconds.
 */
public class CustomProgress extends ProgressBar implements Runnable {

    private volatile Thread thread;
    private long animSec = 5000;
    private long stepDelay = 30;
    private int progress;
    private boolean isRoll = false;
    private AnimChangeListener animChangeListener;

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void run() {
        // Ends at 100, once isRoll is cleared, or once stopAnim or a later startAnim has replaced
        // this worker. An interrupt during sleep skips only that step's setProgress, so stopAnim
        // clears isRoll before interrupting.
        final Thread worker = Thread.currentThread();
        while (progress < 100 && isRoll && thread == worker) {
            progress += 1;
            try {
                Thread.sleep(stepDelay);
                setProgress(progress);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        MainThreadUtil.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Fires onStop only if still rolling, that is after a natural finish. After
                // stopAnim, only stopAnim's own callback can fire, and a replaced worker leaves
                // the new one alone.
                if (thread != worker) {
                    return;
                }
                if (animChangeListener != null && isRoll) {
                    animChangeListener.onStop();
                }
                isRoll = false;
            }
        });
    }

    public void setAnimChangeListener(AnimChangeListener animChangeListener) {
        this.animChangeListener = animChangeListener;
    }

    public void startAnim() {
        // A call while already running is ignored; progress is not reset.
        if (isRoll) {
            return;
        }
        progress = 0;
        thread = new Thread(this);
        isRoll = true;
        thread.start();
        MainThreadUtil.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (animChangeListener != null) {
                    animChangeListener.onStart();
                }
            }
        });
    }

    public void stopAnim(boolean isNoticeCallback) {
        isRoll = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (isNoticeCallback) {
            MainThreadUtil.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (animChangeListener != null) {
                        animChangeListener.onStop();
                    }
                }
            });
        }
    }

    public interface AnimChangeListener {
        void onStop();

        void onStart();

        void onProgress();
    }

}
