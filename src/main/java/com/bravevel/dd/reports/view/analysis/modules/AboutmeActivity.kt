/*
 * Shows an image header row and three text rows about the user's own likes, and each text row
 * opens a preview screen when tapped. Rows are addressed by fixed index in items, so the order
 * built in populateItems must match the positions used in the click handler and in refreshData.
 * refreshData fills totals from HomeFragment.getInfo() and change badges from
 * DetailEvents.counters 14 to 16. It runs on create and again in onRestart, so badges cleared by a
 * tap show as cleared once the user comes back.
 */
package com.bravevel.dd.reports.view.analysis.modules

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter
import com.bravevel.dd.reports.bean.TIKAnalysisTypeBean
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.analysis.base.BaseAnalysisListActivity
import app.home.HomeFragment
import detail.DetailEvents
import dd.zw.bravevel.reports.R

class AboutmeActivity : BaseAnalysisListActivity() {

    /**
     * Indices here are read as adapter positions: 0 is the header and 1 to 3 are the text rows.
     */
    private val items = ArrayList<TIKAnalysisTypeBean>()

    companion object Launcher {
        // Serializes the JSON with Gson into the key_skip_param extra and starts this screen.
        fun launch(context: Context, jsonObject: JsonObject) {
            val starter = Intent(context, AboutmeActivity::class.java)
            starter.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(starter)
        }
    }

    override fun populateItems() {
        super.populateItems()

        var titleStr = AppUtils.getStringRes(R.string.report_deta_analysis_am_t1_title)
        items.add(createImageItem(R.mipmap.tik_ins_detail_user_ins,titleStr))

        // 自己点赞最多的用户
        titleStr = AppUtils.getStringRes(R.string.report_deta_analysis_am_t1_1)
        items.add(createTextItem(titleStr))

        // 自己赞过但不关注的用户
        titleStr = AppUtils.getStringRes(R.string.report_deta_analysis_am_t1_2)
        items.add(createTextItem(titleStr))

        // 点赞过您视频的用户
        titleStr = AppUtils.getStringRes(R.string.report_deta_analysis_am_t1_6)
        items.add(createTextItem(titleStr))
        adapter?.appendToList(items)
        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // 防止点击到上面的标题
                if (position <= 0) {
                    return
                }

                val jsonObject = JsonObject()
                jsonObject.addProperty("title", items[position].typeStr)
                jsonObject.addProperty("totalNum", items[position].num)
                jsonObject.addProperty("shouldVip", true)
                // 选择的位置，list：(position = 1之后） 下标1开始
                // 清除提示显示
                val isVip = SpHelper.getInstance(this@AboutmeActivity).getBoolean("is_vip", false)
                // Example: position 2 sends the ordinal of I_LIKE_BUT_NOT_FOLLOW as previewType
                // and, for a VIP, sets counters[15] to 0.
                when (position) {
                    1 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.I_LIKE_MOST.ordinal)
                        if (isVip) {
                            DetailEvents.counters[14].count = 0
                        }
                    }
                    2 -> {
                        // 自己喜欢视频但不关注视频的用户
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.I_LIKE_BUT_NOT_FOLLOW.ordinal)
                        if (isVip) {
                            DetailEvents.counters[15].count = 0
                        }
                    }
                    3 -> {
                        // 点赞过您视频的用户
                        if (isVip) {
                            DetailEvents.counters[16].count = 0
                        }
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.USER_LIKED_POST.ordinal)
                    }
                }
                // Only the third row opens the media preview; rows 1 and 2 open the followers
                // preview.
                if (position == 3) {
                    MediaAnalysisPreviewActivity.start(this@AboutmeActivity, jsonObject)
                } else {
                    FollowersPreviewActivity.start(this@AboutmeActivity, jsonObject)
                }
            }
        })
    }

    override fun refreshData() {
        super.refreshData()
        // Without info the rows are left as they are and the list is not redrawn.
        if (HomeFragment.getInfo() == null) {
            return
        }
        val isVip = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip", false)
        // Non-VIPs get num -1 in place of a total. A VIP's totals come from the info fields, which
        // !! requires to be non-null.
        if (!isVip) {
            items[1].num = -1
        } else {
            items[1].num = HomeFragment.getInfo()!!.i_like_most_num!!
        }
        // Badges are set whether or not the user is a VIP, so a non-VIP still sees counts, and
        // only a VIP's tap clears them.
        items[1].changeNum = DetailEvents.counters[14].count
        if (!isVip) {
            items[2].num = -1
        } else {
            items[2].num = HomeFragment.getInfo()!!.i_like_but_not_follow_num!!
        }
        items[2].changeNum = DetailEvents.counters[15].count
        if (!isVip) {
            items[3].num = -1
        } else {
            items[3].num = HomeFragment.getInfo()!!.user_liked_post_num!!
        }
        items[3].changeNum = DetailEvents.counters[16].count
        adapter?.notifyDataSetChanged()
    }

    override fun onRestart() {
        super.onRestart()
        refreshData()
    }
}
