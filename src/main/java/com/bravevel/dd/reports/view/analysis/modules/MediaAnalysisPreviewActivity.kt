/*
 * Displays a paged, single-column list of posts of one preview type, optionally capped at a total
 * count and covered by a premium overlay. start packs the parameters as JSON, and initViews reads
 * them, builds the title bar and list, then runs the first loadPage. loadPage maps the type to a
 * request string, and requestData fetches one page. The response is trimmed to the cap and handed
 * to showVideos, which replaces or appends. The shared isRefresh and pageIndex fields choose
 * between a reload and a next page: onRefresh resets them, and the adapter's load-more callback
 * advances them.
 */
package com.bravevel.dd.reports.view.analysis.modules

import app.adapter.VideoListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TikReelMediaResp
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.me.GoPremiummActivity
import com.bravevel.dd.reports.widget.EmptyNewView
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import app.ui.binding.FilePreviewListBinding
import dd.zw.bravevel.reports.R
import detail.DetailEvents
import lang.VipStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.product.ProductDataHelper
import kotlin.random.Random

/**
 * 分析列表预览
 */
class MediaAnalysisPreviewActivity : RpBaseNewActivity() {

    /**
     * The JsonObject travels as a JSON string under "key_skip_param"; initViews reads the keys
     * shouldVip, previewType, totalNum and title from it.
     */
    companion object Launcher {
        fun start(context: Context, jsonObject: JsonObject) {
            val intent = Intent(context, MediaAnalysisPreviewActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FilePreviewListBinding

    /**
     * Everything currently listed. A refresh swaps in the page list itself, and a load-more
     * appends to it.
     */
    private var videos: ArrayList<TikReelMediaResp.DataBean.VideosBean> = ArrayList()
    private var adapter: VideoListAdapter? = null

    /**
     * True means the next response replaces the list and a loading toast is shown. onLoadMore
     * clears it and onRefresh sets it again.
     */
    private var isRefresh = true
    /**
     * Zero-based page number, sent as a string with each request.
     */
    private var pageIndex = 0
    /**
     * Not sent to the server. A page exactly this long is taken as a sign that more pages may
     * exist.
     */
    private var pageSize = 20
    private var shouldVip = false
    /**
     * Read from "totalNum". Zero or less means the list has no cap.
     */
    private var totalCount = 0
    /**
     * Holds a PreviewType ordinal, which loadPage converts to the enum's value.
     */
    private var previewType = 0 // USER_POSTS/ USER_LIKED_POST/MOST_LIKE_POST/MOST_PLAY_POST/MOST_COMMENT_POST/MOST_SHARE_POST/MOST_DOWNLOAD_POST/MOST_COLLECT_POST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilePreviewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Paired with the unregister in onDestroy, so VipStateEvent reaches onVipState only while
        // the screen exists.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the overlay reflects the stored flag after returning from
        // another screen.
        updateVipView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipState(message: VipStateEvent) {
        updateVipView()
    }

    private fun updateVipView() {
        // The overlay shows only when the launch asked for VIP and the stored "is_vip" flag is
        // false, which is also the default when the flag is missing.
        if (shouldVip && !SpHelper.getInstance(this).getBoolean(
                "is_vip",
                false
            )
        ) {
            binding.rlGetvip.visibility = View.VISIBLE
        } else {
            binding.rlGetvip.visibility = View.GONE
        }
    }

    private fun initViews() {
        this.shouldVip = IntentUtils.getBoolean(skipParams, "shouldVip")
        this.previewType = IntentUtils.getInt(
            skipParams,
            "previewType"
        )
        this.totalCount = IntentUtils.getInt(skipParams, "totalNum")
        val title: String? = IntentUtils.getString(
            skipParams,
            "title"
        )
        // With an empty or missing title, the middle of the title bar is left unset.
        if (!TextUtils.isEmpty(title)) {
            binding.titleBar.setMiddle(
                TitleBarTemplateText(
                    this,
                    title,
                    resources.getDimension(R.dimen.text_size_16)
                )
            )
        }
        binding.titleBar.setLeft(
            TitleBarTemplateImage(
                this,
                R.drawable.shhxj_ic_common_arrow_left
            ) { view -> onBackClicked(view) }
        )
        // A span count of 1 lays the grid out as a single column.
        val gridLayoutManager = GridLayoutManager(
            this,
            1
        )
        binding.recyclerList.setLayoutManager(gridLayoutManager)
        adapter = VideoListAdapter(this)
        binding.recyclerList.setAdapter(adapter)
        binding.swipeRefresh.setOnRefreshListener { this.onRefresh() }

        // nextInt(size) picks an index from 0 to size-1, so each creation shows a random overlay
        // background.
        binding.ivBg.setBackgroundResource(
            ProductDataHelper.vipOverlayIcons[
                Random.nextInt(ProductDataHelper.vipOverlayIcons.size)
            ]
        )
        binding.imgGetvip.setOnClickListener { view -> onPremiumClicked(view) }
        binding.rlGetvip.setOnClickListener { view -> onPlaceholderClicked(view) }

        // The first load runs with isRefresh true and pageIndex 0, so it replaces the empty list.
        this.loadPage()
    }

    private fun onBackClicked(view: View?) {
        goBack()
    }

    private fun onRefresh() {
        // The state must be reset before loadPage so that page 0 is requested and its response
        // replaces the list instead of appending to it.
        binding.swipeRefresh.setRefreshing(true)
        isRefresh = true
        pageIndex = 0
        updateVipView()
        this.loadPage()
    }

    private fun onPremiumClicked(view: View?) {
        GoPremiummActivity.launch(this, JsonObject())
    }

    private fun onPlaceholderClicked(view: View?) {
    }


    private fun loadPage() {
        if (isRefresh) {
            // Only reloads show the toast. onAfter dismisses it when the request finishes.
            LoadingToastUtil.showLoading(this)
        }
        // Translates the stored ordinal into the string the request needs. For example, a
        // previewType equal to MOST_PLAY_POST.ordinal sends MOST_PLAY_POST.value. Any other number
        // returns without making a request.
        val type = when (previewType) {
            DetailEvents.PreviewType.USER_POSTS.ordinal ->
                DetailEvents.PreviewType.USER_POSTS.value

            DetailEvents.PreviewType.USER_LIKED_POST.ordinal ->
                DetailEvents.PreviewType.USER_LIKED_POST.value

            DetailEvents.PreviewType.MOST_LIKE_POST.ordinal ->
                DetailEvents.PreviewType.MOST_LIKE_POST.value

            DetailEvents.PreviewType.MOST_PLAY_POST.ordinal ->
                DetailEvents.PreviewType.MOST_PLAY_POST.value

            DetailEvents.PreviewType.MOST_COMMENT_POST.ordinal ->
                DetailEvents.PreviewType.MOST_COMMENT_POST.value

            DetailEvents.PreviewType.MOST_SHARE_POST.ordinal ->
                DetailEvents.PreviewType.MOST_SHARE_POST.value

            DetailEvents.PreviewType.MOST_DOWNLOAD_POST.ordinal ->
                DetailEvents.PreviewType.MOST_DOWNLOAD_POST.value

            DetailEvents.PreviewType.MOST_COLLECT_POST.ordinal ->
                DetailEvents.PreviewType.MOST_COLLECT_POST.value

            else -> return
        }
        this.requestData(type)
    }

    private fun requestData(type: String) {
        // Sends the stored "UNIQUE_ID" (empty if absent) and the current page number.
        TikApi.fetchPostList(
            type,
            SpHelper.getInstance(this).getString("UNIQUE_ID", ""),
            pageIndex.toString(),
            object : BaseJsonCallback<String>(
                this,
                ApiRequest(),
                false
            ) {
                override fun onResponse(response: String?, id: Int) {
                    super.onResponse(response, id)
                    if (response != null) {
                        // The TypeToken subclass supplies the full generic type, so Gson builds
                        // VideosBean items rather than maps.
                        val baseResp = Gson().fromJson<TIKBaseResp<List<TikReelMediaResp.DataBean.VideosBean>>>(
                            response,
                            VideoListTypeToken().type
                        )
                        // A null data field is treated as an empty page.
                        var list = baseResp.data ?: ArrayList()
                        // With nothing listed yet, an empty page shows the no-data view and stops.
                        // When items are already listed, an empty page continues on and leaves
                        // them in place.
                        if (list.isNullOrEmpty() && videos.isEmpty()) {
                            adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                            return
                        }
                        // Never show more than totalCount items when a limit is set
                        if (list.size > totalCount && totalCount > 0) {
                            // For example, with totalCount 5 and a page of 20, only the first 5
                            // are passed on.
                            list = list.take(totalCount)
                            if (list.size > 0) {
                                showVideos(ArrayList(list))
                            }
                        } else {
                            // With totalCount 50, 40 shown and a page of 20, only 10 are added.
                            // A refresh replaces the shown videos, so none of them count.
                            val shown = if (isRefresh) 0 else videos.size
                            if (shown + list.size > totalCount && totalCount > 0) {
                                val remainingCount = totalCount - shown
                                list = list.take(remainingCount)
                                if (list.size > 0) {
                                    showVideos(ArrayList(list))
                                }
                            } else {
                                showVideos(list as ArrayList<TikReelMediaResp.DataBean.VideosBean>)
                            }
                        }
                    }
                    // Also covers a null response body and pages trimmed to nothing, so an empty
                    // screen always gets the no-data view.
                    if (videos.isEmpty()) {
                        adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                    }
                }

                // Runs after success or error, so the loading toast and the pull-to-refresh spinner
                // are always dismissed here.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    LoadingToastUtil.dismissLoading(
                        this@MediaAnalysisPreviewActivity,
                        false
                    )
                    binding.swipeRefresh.setRefreshing(false)
                }

                override fun onError(call: okhttp3.Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                }
            })
    }

    private fun showVideos(newVideos: ArrayList<TikReelMediaResp.DataBean.VideosBean>?) {
        if (newVideos == null) {
            return
        }
        // The listeners are set again on each delivered page, which guarantees load-more works
        // once the first items arrive.
        binding.swipeRefresh.setRefreshing(false)
        adapter?.setOnLoadMoreListener { onLoadMore() }
        adapter?.setOnItemClickListener(VideoItemClickListener())
        // A load-more never showed the toast, but dismissing it here keeps a stray one from
        // staying up.
        if (!this.isRefresh) {
            LoadingToastUtil.dismissLoading(this, false)
        }
        if (newVideos.isEmpty()) {
            if (isRefresh) {
                adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
            }
        } else {
            if (this.isRefresh) {
                // The list is replaced by reference, so later appends grow the page list that was
                // passed in.
                videos = newVideos
            } else {
                videos.addAll(newVideos)
            }
            adapter?.refresh(videos)

            // With a cap, more pages are allowed only when this page was full and the total is
            // still under the cap. For example, with totalCount 50 and 40 listed, a full page
            // gives true. With no cap, a page of 20 gives true and a page of 13 gives false.
            adapter?.setHasMore(
                if (totalCount > 0) newVideos.size == pageSize && videos.size < totalCount else
                    newVideos.size == pageSize
            )
        }
    }

    /**
     * Called by the adapter's load-more listener. It asks for the next page in append mode.
     */
    private fun onLoadMore() {
        isRefresh = false
        pageIndex++
        this.loadPage()
    }

    private class VideoItemClickListener : AbstractRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val recommendParam = JsonObject()
            val title: String? = ""
            recommendParam.addProperty("title", title)
            recommendParam.addProperty("position", position)
        }
    }

    /**
     * A named subclass keeps the generic response type available at runtime for Gson.
     */
    private class VideoListTypeToken : TypeToken<TIKBaseResp<List<TikReelMediaResp.DataBean.VideosBean?>?>?>()
}
