/*
 * Shows a media analysis list of one image header followed by six text rows, each row tied to one
 * DetailEvents.PreviewType and to one of counters 8 to 13, and opens a post preview screen for a
 * tapped row. populateItems builds analysisItems and the tap handler. refreshData fills num from
 * HomeFragment.getInfo() and changeNum from the counters, then notifies the adapter through
 * notifyAdapterWhenIdle, which postpones the update while the RecyclerView is laying out. Row
 * position, preview type and counter index are kept in step by hand in both methods. onRestart
 * reruns refreshData so that counters cleared by a tap show up on return.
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
 * 媒体分析列表
 */
class MediaAnalysisActivity : BaseAnalysisListActivity() {

    companion object {
        /**
         * Passes skipParam as a JSON string under key_skip_param, the same key and format that
         * HistoryListActivity.start uses.
         */
        fun start(mContext: Context, skipParam: JsonObject) {
            val intent = Intent(mContext, MediaAnalysisActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(skipParam))
            mContext.startActivity(intent)
        }
    }

    /**
     * 列表item
     */
    private val analysisItems = ArrayList<TIKAnalysisTypeBean>()

    /**
     * The delayed runnable in notifyAdapterWhenIdle calls this, so adapter is read when the
     * runnable runs; if adapter is null by then, nothing happens.
     */
    private fun notifyAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 填充item
     */
    override fun populateItems() {
        super.populateItems()

        // The header is index 0 and the six text rows follow as indices 1 to 6; the when branches
        // and refreshData both hard-code these positions.
        analysisItems.add(
            createImageItem(
                R.mipmap.tik_detail_stories,
                AppUtils.getStringRes(R.string.report_deta_analysis_ma_t2_title)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_post_t1_1)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_post_t1_2)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_post_t1_3)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_post_t1_4)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_post_t1_5)
            )
        )

        analysisItems.add(
            createTextItem(
                AppUtils.getStringRes(R.string.report_deta_analysis_post_t1_6)
            )
        )

        // If adapter is null, no rows are shown and no tap listener is installed, yet
        // analysisItems is still filled so refreshData can index it.
        adapter?.appendToList(analysisItems)

        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {

                // Taps on the header at position 0 are ignored.
                if (position > 0) {

                    val jsonObj = JsonObject()
                    // The flag is read at tap time, separately from refreshData, so the counter
                    // reset follows the current VIP flag.
                    val isVip =
                        SpHelper.getInstance(this@MediaAnalysisActivity).getBoolean("is_vip", false)
                    // Each branch builds the same three properties. Unlike the history list, no
                    // totalNum is sent, and the preview is started inside each branch rather than
                    // after the when.
                    when (position) {
                        // 赞最多的帖子
                        1 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.MOST_LIKE_POST.ordinal
                            )
                            jsonObj.addProperty("title", analysisItems[position].typeStr)
                            jsonObj.addProperty("shouldVip", true)
                            // startActivity only queues the launch, so the counter reset below
                            // still runs right after it within this same call.
                            MediaAnalysisPreviewActivity.start(this@MediaAnalysisActivity, jsonObj)
                            if (isVip) {
                                // For example, a VIP tap on row 1 sets counters[8] to 0, so when
                                // onRestart calls refreshData, analysisItems[1].changeNum becomes
                                // 0; a non-VIP tap leaves the counter unchanged.
                                DetailEvents.counters[8].count = 0
                            }
                        }
                        // 播放最多的帖子
                        2 -> {
                            // The counter index is the position plus 7 throughout: row 2 uses
                            // counters[9] and row 6 uses counters[13].
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.MOST_PLAY_POST.ordinal
                            )
                            jsonObj.addProperty("title", analysisItems[position].typeStr)
                            jsonObj.addProperty("shouldVip", true)
                            MediaAnalysisPreviewActivity.start(this@MediaAnalysisActivity, jsonObj)
                            if (isVip) {
                                DetailEvents.counters[9].count = 0
                            }
                        }
                        // 评论最多的帖子
                        3 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.MOST_COMMENT_POST.ordinal
                            )
                            jsonObj.addProperty("title", analysisItems[position].typeStr)
                            jsonObj.addProperty("shouldVip", true)
                            MediaAnalysisPreviewActivity.start(this@MediaAnalysisActivity, jsonObj)
                            if (isVip) {
                                DetailEvents.counters[10].count = 0
                            }
                        }
                        // 分享最多的帖子
                        4 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.MOST_SHARE_POST.ordinal
                            )
                            jsonObj.addProperty("title", analysisItems[position].typeStr)
                            jsonObj.addProperty("shouldVip", true)
                            MediaAnalysisPreviewActivity.start(this@MediaAnalysisActivity, jsonObj)
                            if (isVip) {
                                DetailEvents.counters[11].count = 0
                            }
                        }
                        // 下载最多的帖子
                        5 -> {
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.MOST_DOWNLOAD_POST.ordinal
                            )
                            jsonObj.addProperty("title", analysisItems[position].typeStr)
                            jsonObj.addProperty("shouldVip", true)
                            MediaAnalysisPreviewActivity.start(this@MediaAnalysisActivity, jsonObj)
                            if (isVip) {
                                DetailEvents.counters[12].count = 0
                            }
                        }
                        // 收藏最多的帖子
                        6 -> {
                            // Position 6 is the last index in analysisItems; adding a row means
                            // extending this when, populateItems and refreshData together.
                            jsonObj.addProperty(
                                "previewType",
                                DetailEvents.PreviewType.MOST_COLLECT_POST.ordinal
                            )
                            jsonObj.addProperty("title", analysisItems[position].typeStr)
                            jsonObj.addProperty("shouldVip", true)
                            MediaAnalysisPreviewActivity.start(this@MediaAnalysisActivity, jsonObj)
                            if (isVip) {
                                DetailEvents.counters[13].count = 0
                            }
                        }
                    }
                }
            }
        })


    }

    /**
     * 刷新数据
     */
    override fun refreshData() {
        // The VIP flag is read before the info check, but it is only used once info is present.
        super.refreshData()

        // 是否是Vip
        val isVip = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip",
            false)

        // With no info, the method returns before notifying, so the rows keep their previous num
        // and changeNum.
        val info = HomeFragment.getInfo()
        if (info == null) {
            return
        }

        // 计数器下标 8-13 依次对应六个条目
        analysisItems[1].num =
            if (!isVip) -1 else info.most_like_post_num!!
        // changeNum is filled for every user from counters 8 to 13. num is -1 for non-VIP users
        // and otherwise the info field, where !! throws NullPointerException if that field is
        // null.
        analysisItems[1].changeNum =
            DetailEvents.counters[8].count
        analysisItems[2].num =
            if (!isVip) -1 else info.most_play_post_num!!
        analysisItems[2].changeNum =
            DetailEvents.counters[9].count
        analysisItems[3].num =
            if (!isVip) -1 else info.most_comment_post_num!!
        analysisItems[3].changeNum =
            DetailEvents.counters[10].count
        analysisItems[4].num =
            if (!isVip) -1 else info.most_share_post_num!!
        analysisItems[4].changeNum =
            DetailEvents.counters[11].count
        analysisItems[5].num =
            if (!isVip) -1 else info.most_download_post_num!!
        analysisItems[5].changeNum =
            DetailEvents.counters[12].count
        analysisItems[6].num =
            if (!isVip) -1 else info.most_collect_post_num!!
        analysisItems[6].changeNum =
            DetailEvents.counters[13].count

        // The update goes through notifyAdapterWhenIdle, so a refresh that lands during a layout
        // pass is postponed rather than notified at once.
        notifyAdapterWhenIdle()

    }


    /**
     * onRestart runs when the activity returns from being stopped, such as after the preview
     * closes, so counters cleared by a VIP tap become visible.
     */
    override fun onRestart() {
        super.onRestart()
        refreshData()
    }


    /**
     * RecyclerView throws IllegalStateException if notifyDataSetChanged is called while it is
     * computing a layout, so that case is deferred.
     */
    fun notifyAdapterWhenIdle() {
        val rv = recyclerView

        if (rv != null && rv.isComputingLayout) {

            // The delayed call runs once on the view's thread after 3000 ms and does not check
            // isComputingLayout again.
            rv.postDelayed({
                notifyAdapter()
            }, 3000)

        } else {
            // When there is no RecyclerView or no layout in progress, the adapter is notified at
            // once; this does nothing if adapter is null.
            adapter?.notifyDataSetChanged()
        }
    }
}
