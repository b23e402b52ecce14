/*
 * Opens a story-viewers list built on BaseAnalysisListActivity. start serializes the given JSON
 * under "key_skip_param" for the launched screen. Each onRestart calls refreshData, so coming back
 * to the screen reloads its data.
 */
package com.bravevel.dd.reports.view.analysis.modules

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.bean.TIKAnalysisTypeBean
import com.bravevel.dd.reports.view.analysis.base.BaseAnalysisListActivity

/**
 * story浏览
 */
class StoryViewersInsightsActivity : BaseAnalysisListActivity() {

    companion object Launcher {
        fun start(context: Context, jsonObject: JsonObject) {
            val intent = Intent(context, StoryViewersInsightsActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(intent)
        }
    }

    private val types: ArrayList<TIKAnalysisTypeBean> = ArrayList()

    override fun onRestart() {
        super.onRestart()
        refreshData()
    }

}
