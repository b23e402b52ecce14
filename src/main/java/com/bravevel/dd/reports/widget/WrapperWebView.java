package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bravevel.dd.reports.widget.engine.SystemWebChromeClient;
import com.bravevel.dd.reports.widget.engine.SystemWebViewClient;

/**
 * WebView with a thin horizontal progress bar along its top. The bar is driven by
 * SystemWebChromeClient (progress) and SystemWebViewClient (shown on page start, hidden on page
 * finish), which are installed here.
 */
public class WrapperWebView extends WebView {

    private ProgressBar progressBar;

    public WrapperWebView(Context context) {
        super(context);
        init(context);
    }

    public WrapperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WrapperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        // WebView lays out its children as an AbsoluteLayout, so the bar sits at 0,0.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebViewClient(new SystemWebViewClient(this));
        setWebChromeClient(new SystemWebChromeClient(this));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
