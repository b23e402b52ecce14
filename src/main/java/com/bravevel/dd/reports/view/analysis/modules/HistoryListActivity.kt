/*
 * Shows a history list made of one image header followed by three text rows, and opens a followers
 * preview screen when a row is tapped. populateItems fills analysisItems, hands it to the adapter
 * and installs the tap listener. refreshData then sets each row's num from HomeFragment.getInfo()
 * and its changeNum from DetailEvents.counters. Both the tap handler and refreshData index
 * analysisItems by fixed positions, so the row order built in populateItems must stay in step with
 * counters 17 to 19 and the three preview types. onRestart reruns refreshData so that counters
 * cleared by a tap show up on return.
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
import dd.zw.bravevel.reports.R
import detail.DetailEvents

/**
 * 历史记录列表
 */
class HistoryListActivity : BaseAnalysisListActivity() {

    companion object {
        /**
         * Sends skipParam as a JSON string under key_skip_param, so whatever reads the extra must
         * take a String and parse it back into JSON.
         */
        fun start(mContext: Context, skipParam: JsonObject) {
            val intent = Intent(mContext, HistoryListActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(skipParam))
            mContext.startActivity(intent)
        }
    }

    /**
     * 列表item
     */
    private val analysisItems = ArrayList<TIKAnalysisTypeBean>()

    /**
     * 填充item
     */
    override fun populateItems() {
        super.populateItems()

        // The image header becomes index 0, and the three text rows added next become indices 1 to
        // 3; the tap handler and refreshData rely on exactly these positions.
        analysisItems.add(
            createImageItem(
                R.mipmap.tik_detail_user_hostory,
                AppUtils.getStringRes(R.string.report_deta_analysis_his)
            )
        )


        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_his_t1_1)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_his_t1_2)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_his_t1_4)
            )
        )

        // If adapter is null, no rows are shown and no tap listener is installed, but
        // analysisItems is still filled, so refreshData can index it.
        adapter?.appendToList(analysisItems)

        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                // Position 0 is the header, so tapping it does nothing.
                if (position > 0) {

                    val jsonObj = JsonObject()
                    jsonObj.addProperty("title", analysisItems[position].typeStr)
                    // totalNum carries the num that refreshData last stored for the row, which is
                    // -1 if the user was not VIP at that refresh.
                    jsonObj.addProperty("totalNum", analysisItems[position].num)
                    jsonObj.addProperty("shouldVip", true)
                    // The flag is read at tap time, so a VIP change since the last refresh affects
                    // the counter reset but not the num already stored.
                    val isVip =
                        SpHelper.getInstance(this@HistoryListActivity).getBoolean("is_vip", false)

                    // The counter index is the position plus 16: row 1 uses counters[17], row 2
                    // uses counters[18] and row 3 uses counters[19].
                    when (position) {
                        // 更早的关注者
                        1 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.EARLIER_FOLLOWERS.ordinal
                            )
                            // Only a VIP tap clears the counter. For example, a VIP tap on row 1
                            // sets counters[17] to 0, so the next refreshData gives that row
                            // changeNum 0.
                            if (isVip) {
                                DetailEvents.counters[17].count = 0
                            }
                        }
                        // 最近的关注者
                        2 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.RECENT_FOLLOWERS.ordinal
                            )
                            if (isVip) {
                                DetailEvents.counters[18].count = 0
                            }
                        }
                        // 我取消的关注
                        3 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.I_UNFOLLOW.ordinal
                            )
                            if (isVip) {
                                DetailEvents.counters[19].count = 0
                            }
                        }
                    }

                    // The preview opens for every row after the header, whether or not the user is
                    // VIP, and shouldVip is always true.
                    FollowersPreviewActivity.start(
                        this@HistoryListActivity,
                        jsonObj
                    )


                }
            }
        })


    }

    /**
     * 刷新数据
     */
    override fun refreshData() {
        super.refreshData()

        val info = HomeFragment.getInfo()
        // Without info, the rows keep their previous values and the adapter is not notified.
        if (info == null) {
            return
        }

        // 是否是Vip
        val isVip = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip",
            false)

        // 计数器下标 17-19 依次对应三个条目
        analysisItems[1].num =
            if (!isVip) -1 else info.earlier_followers_num!!
        // changeNum comes from the shared counters for every user, while num is -1 for non-VIP
        // users; the !! on each info field throws NullPointerException if that field is null.
        analysisItems[1].changeNum =
            DetailEvents.counters[17].count
        analysisItems[2].num =
            if (!isVip) -1 else info.recent_followers_num!!
        analysisItems[2].changeNum =
            DetailEvents.counters[18].count
        analysisItems[3].num =
            if (!isVip) -1 else info.i_unfollow_num!!
        analysisItems[3].changeNum =
            DetailEvents.counters[19].count

        // This notifies directly, without the layout check that MediaAnalysisActivity applies.
        adapter?.notifyDataSetChanged()


    }


    override fun onRestart() {
        super.onRestart()
        // Refreshes after the activity comes back from being stopped, such as after the preview
        // closes, so counters cleared by a VIP tap are shown.
        refreshData()
    }

}
