/*
 * Mirrors page-load progress from a WebView into the progress bar of the WrapperWebView given at
 * construction, when that wrapper and its bar exist.
 */
package com.bravevel.dd.reports.widget.engine;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bravevel.dd.reports.widget.WrapperWebView;

public class SystemWebChromeClient extends WebChromeClient {

    private WrapperWebView mWeb;

    public SystemWebChromeClient(WrapperWebView web) {
        mWeb = web;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (null != mWeb && mWeb.getProgressBar() != null) {
            // The platform reports progress from 0 to 100, and the value is passed to the bar
            // unchanged.
            mWeb.getProgressBar().setProgress(newProgress);
        }
    }
}
