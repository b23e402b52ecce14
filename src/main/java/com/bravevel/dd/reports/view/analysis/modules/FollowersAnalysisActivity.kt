/*
 * Shows two sections of follower analysis rows, each under an image header, and opens a followers
 * preview when a text row is tapped. items holds ten rows: index 0 is a header, 1 to 5 form the
 * first section, 6 is the second header and 7 to 9 are the platform rows. The click handler and
 * refreshData both use these fixed indices, so reordering rows in populateItems means changing
 * both. DetailEvents.counters 0 to 7 feed the change badges: rows 1 to 5 use their index minus
 * one, and rows 7 to 9 use their index minus two. refreshData runs on create and again in
 * onRestart, so badges cleared by a tap show as cleared on return.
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

class FollowersAnalysisActivity : BaseAnalysisListActivity() {

    /**
     * Appended whole to the adapter, so an index here is taken as the tapped position.
     */
    private val items = ArrayList<TIKAnalysisTypeBean>()

    companion object Launcher {
        // Serializes the JSON with Gson into the key_skip_param extra and starts this screen.
        fun launch(context: Context, jsonObject: JsonObject) {
            val starter = Intent(context, FollowersAnalysisActivity::class.java)
            starter.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(starter)
        }
    }

    override fun populateItems() {
        super.populateItems()

        var titleStr = AppUtils.getStringRes(R.string.report_deta_analysis_fa_t1_title)
        // Index 0, the first section header.
        items.add(createImageItem(R.mipmap.tik_ins_eng_best,titleStr))
        // 最有价值的粉丝
        titleStr = AppUtils.getStringRes(R.string.valued_users)
        items.add(createTextItem(titleStr))

        // 最受欢迎的粉丝
        titleStr = AppUtils.getStringRes(R.string.most_popular_users)
        items.add(createTextItem(titleStr))

        // 最有活力的用户
        titleStr = AppUtils.getStringRes(R.string.most_energetic_users)
        items.add(createTextItem(titleStr))

        // 认证粉丝
        titleStr = AppUtils.getStringRes(R.string.verified_follower)
        items.add(createTextItem(titleStr))

        // 神秘粉丝
        titleStr = AppUtils.getStringRes(R.string.secret_follower)
        items.add(createTextItem(titleStr))

        titleStr = AppUtils.getStringRes(R.string.report_deta_analysis_fa_t4_title)
        // Index 6, the second header, which uses the same image as index 0.
        items.add(createImageItem(R.mipmap.tik_ins_eng_best,titleStr))

        titleStr = AppUtils.getStringRes(R.string.ins_follower)
        items.add(createTextItem(titleStr))

        titleStr = AppUtils.getStringRes(R.string.youtube_follower)
        items.add(createTextItem(titleStr))

        titleStr = AppUtils.getStringRes(R.string.twitter_follower)
        items.add(createTextItem(titleStr))

        // Handed to the adapter only after all ten rows exist, so the fixed indices below hold.
        adapter?.appendToList(items)
        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Built before the position is checked. A tap on a header still creates a payload
                // and reads the VIP flag, but it matches no when branch and opens nothing.
                val jsonObject = JsonObject()
                // totalNum is the row's num, which is -1 for a non-VIP once refreshData has run.
                jsonObject.addProperty("title", items[position].typeStr)
                jsonObject.addProperty("totalNum", items[position].num)
                jsonObject.addProperty("shouldVip", true)
                // 选择的位置，list：(position = 1之后） 下标1开始
                // 清除提示显示
                val isVip = SpHelper.getInstance(this@FollowersAnalysisActivity).getBoolean("is_vip", false)
                // Each branch starts the preview first and then clears the counter. Example:
                // position 8 sends the ordinal of YOUTUBE_FOLLOWER, and for a VIP sets counters[6]
                // to 0.
                when (position) {
                    1 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.MOST_VALUED_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[0].count = 0
                        }
                    }
                    2 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.MOST_POPULAR_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[1].count = 0
                        }
                    }
                    3 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.MOST_ENERGETIC_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[2].count = 0
                        }
                    }
                    4 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.VERIFIED_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[3].count = 0
                        }
                    }
                    5 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.SECRET_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[4].count = 0
                        }
                    }
                    // There is no branch for position 6 because it is the second header.
                    7 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.INS_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[5].count = 0
                        }
                    }
                    8 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.YOUTUBE_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[6].count = 0
                        }
                    }
                    9 -> {
                        jsonObject.addProperty("previewType", DetailEvents.PreviewType.TWITTER_FOLLOWER.ordinal)
                        FollowersPreviewActivity.start(this@FollowersAnalysisActivity, jsonObject)
                        if (isVip) {
                            DetailEvents.counters[7].count = 0
                        }
                    }
                }
            }
        })
    }

    override fun refreshData() {
        super.refreshData()
        // Without info the rows and the list stay as they are.
        if (HomeFragment.getInfo() == null) {
            return
        }
        // Read once for all eight rows, so every total is either -1 or a value from the info.
        val isVip = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip", false)
        // Non-VIP rows show -1 in place of a total. A VIP's totals are read with !!, which throws
        // if a field is null.
        if (!isVip) {
            items[1].num = -1
        } else {
            items[1].num = HomeFragment.getInfo()!!.most_valued_follower_num!!
        }
        // Badge counts are copied whatever the VIP state, and only a VIP's tap resets them.
        items[1].changeNum = DetailEvents.counters[0].count
        if (!isVip) {
            items[2].num = -1
        } else {
            items[2].num = HomeFragment.getInfo()!!.most_popular_follower_num!!
        }
        items[2].changeNum = DetailEvents.counters[1].count
        if (!isVip) {
            items[3].num = -1
        } else {
            items[3].num = HomeFragment.getInfo()!!.most_energetic_follower_num!!
        }
        items[3].changeNum = DetailEvents.counters[2].count
        if (!isVip) {
            items[4].num = -1
        } else {
            items[4].num = HomeFragment.getInfo()!!.verified_follower_num!!
        }
        items[4].changeNum = DetailEvents.counters[3].count
        if (!isVip) {
            items[5].num = -1
        } else {
            items[5].num = HomeFragment.getInfo()!!.secret_follower_num!!
        }
        items[5].changeNum = DetailEvents.counters[4].count
        // Index 6 is the header and gets no count.
        if (!isVip) {
            items[7].num = -1
        } else {
            items[7].num = HomeFragment.getInfo()!!.ins_follower_num!!
        }
        // From here on the counter index is the row index minus two, so row 7 uses counters[5].
        items[7].changeNum = DetailEvents.counters[5].count
        if (!isVip) {
            items[8].num = -1
        } else {
            items[8].num = HomeFragment.getInfo()!!.youtube_follower_num!!
        }
        items[8].changeNum = DetailEvents.counters[6].count
        if (!isVip) {
            items[9].num = -1
        } else {
            items[9].num = HomeFragment.getInfo()!!.twitter_follower_num!!
        }
        items[9].changeNum = DetailEvents.counters[7].count
        // Redraws every row, since up to eight rows may have changed.
        adapter?.notifyDataSetChanged()
    }

    override fun onRestart() {
        // Picks up counters cleared by a tap once this screen comes back into view.
        super.onRestart()
        refreshData()
    }
}
