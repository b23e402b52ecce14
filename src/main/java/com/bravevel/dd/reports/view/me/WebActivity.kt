/*
 * Shows a web page under a title bar. start serializes the caller's JsonObject into one JSON
 * string extra. onCreate shows a loading indicator, binds the WrapperWebView, then reads "title"
 * and "url" from skipParams, shows the title and loads the url.
 */
package com.bravevel.dd.reports.view.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.widget.WrapperWebView
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R

/**
 * intent参数 key url 网页地址 title 网页标题
 */

class WebActivity : RpBaseNewActivity() {

    private lateinit var webView: WrapperWebView


    companion object {
        /**
         * The whole object travels as one Gson string, so callers put the "title" and "url" keys
         * into it, such as {"title":"Help","url":...}.
         */
        fun start(context: Context, jsonObject: JsonObject) {
            val intent = Intent(context, WebActivity::class.java)
            val jsonParams = Gson().toJson(jsonObject)
            intent.putExtra("key_skip_param", jsonParams)
            context.startActivity(intent)
        }
    }

    private fun initViews() {
        val title = IntentUtils.getString(skipParams, "title")
        val url = IntentUtils.getString(skipParams, "url")
        addTitleMiddle(TitleBarTemplateText(this, title, resources.getDimension(R.dimen.text_size_16)))
        // With no url the page stays blank, but the title is still shown; no page finishes to
        // close the loading, so it is closed here.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
        } else {
            LoadingToastUtil.dismissLoading(this, false)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_login)
        LoadingToastUtil.showLoading(this)
        // This must follow setContentView and come before initViews, which reads the lateinit
        // field and would throw if it were still unset.
        webView = findViewById(R.id.webview)
        initViews()
    }
    override fun onDestroy() {
        // The web view is torn down before the base class runs its own onDestroy.
        webView.destroy()
        super.onDestroy()
    }
}
