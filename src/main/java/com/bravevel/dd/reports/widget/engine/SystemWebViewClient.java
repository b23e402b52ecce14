/*
 * Ties the wrapper's progress bar and a loading indicator to page-load events. The bar is shown
 * when a page starts and hidden when it finishes, and on finish the loading indicator of the
 * hosting Activity is dismissed. Certificate errors let the load continue only in debug builds.
 */
package com.bravevel.dd.reports.widget.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravevel.dd.reports.utils.LoadingToastUtil;
import com.bravevel.dd.reports.widget.WrapperWebView;

import config.DebugConfig;

public class SystemWebViewClient extends WebViewClient {

    private WrapperWebView mWeb;

    public SystemWebViewClient(WrapperWebView web) {
        mWeb = web;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != mWeb && mWeb.getProgressBar() != null) {
            mWeb.getProgressBar().setVisibility(View.GONE);
        }
        // The loading helper needs an Activity, so a WebView created with another kind of context
        // leaves the indicator alone.
        if (view.getContext() instanceof Activity) {
            LoadingToastUtil.dismissLoading(((Activity) view.getContext()), false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (null != mWeb && mWeb.getProgressBar() != null) {
            mWeb.getProgressBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // With DebugConfig.DEBUG set, the load continues despite the certificate error; otherwise
        // the platform default applies, which cancels it.
        if (DebugConfig.DEBUG) {
            handler.proceed();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
