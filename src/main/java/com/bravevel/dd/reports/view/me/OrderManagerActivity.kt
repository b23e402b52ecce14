/*
 * Lists the user's order records fetched from a server and shows them only to VIP users. onCreate
 * sets up the title, the VIP banner, pull-to-refresh and the RecyclerView, shows a loading
 * indicator, then calls loadOrders, which posts the user key as JSON. The reply is parsed through
 * OrderTypeToken. A successful, non-null payload goes to refreshList, while a failure flag, null
 * data, a parse exception or a network error all show the no-data empty state. onResume re-reads
 * "is_vip" on every return to the screen and shows either the order list or the upgrade banner.
 */
package com.bravevel.dd.reports.view.me

import app.adapter.OrderRecordAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.ZFWOrder
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.widget.CustomRecyclerView
import com.bravevel.dd.reports.widget.EmptyNewView
import com.bravevel.dd.reports.widget.recycler.CustomLinearLayoutManager
import com.bravevel.dd.reports.widget.refresh.MySwipeRefreshLayout
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import config.DebugConfig
import dd.zw.bravevel.reports.R
import api.ApiRequest
import app.product.ProductDataHelper
import callback.StringResponseCallback
import http.HttpClient
import okhttp3.Call
import okhttp3.MediaType
import kotlin.random.Random

class OrderManagerActivity : RpBaseNewActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last successful payload. A later failed load does not clear it; only the adapter
     * is switched to the empty state.
     */
    private var orderList: List<ZFWOrder>? = null
    private var adapter: OrderRecordAdapter? = null

    /**
     * The lateinit views are bound in initViews. onResume follows onCreate in the Activity
     * lifecycle, so updateVipView finds them set.
     */
    private lateinit var swipeRefresh: MySwipeRefreshLayout
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var vipBannerLayout: RelativeLayout
    private lateinit var backgroundImage: ImageView
    private lateinit var vipImage: ImageView

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, OrderManagerActivity::class.java)
            context.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_manage_layout)

        initViews()
        // Shown only for the first load. Pull-to-refresh reloads without it, and onAfter dismisses
        // it.
        LoadingToastUtil.showLoading(this)
        loadOrders()
    }

    override fun onResume() {
        super.onResume()
        updateVipView()
    }

    private fun initViews() {
        // 标题
        addTitleMiddle(
            TitleBarTemplateText(
                this,
                getString(R.string.order_manager),
                resources.getDimension(R.dimen.text_size_16)
            )
        )
        backgroundImage = findViewById(R.id.iv_bg)
        vipImage = findViewById(R.id.img_getvip)
        // VIP 横幅
        vipBannerLayout = findViewById(R.id.rl_getvip)

        swipeRefresh = findViewById(R.id.swipe_refresh)
        // The activity itself receives pull gestures through onRefresh.
        swipeRefresh.setOnRefreshListener(this)

        recyclerView = findViewById(R.id.reList)
        adapter = OrderRecordAdapter(this)

        // 线性布局
        val layoutManager: LinearLayoutManager = CustomLinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        // Random.nextInt(n) throws when n is 0, so vipOverlayIcons must not be empty.
        backgroundImage.setBackgroundResource(ProductDataHelper.vipOverlayIcons[Random.nextInt(ProductDataHelper.vipOverlayIcons.size)])
        //点击按钮跳转到高级会员主页面
        vipImage.setOnClickListener { GoPremiummActivity.launch(this, JsonObject()) }
    }

    /**
     * isRefreshing is cleared as soon as the request is sent, not when it finishes. The list
     * updates later, from the callback.
     */
    override fun onRefresh() { //下拉刷新
        loadOrders()
        swipeRefresh.isRefreshing = false
    }

    /**
     * 获取订单
     */
    private fun loadOrders() {
        // The single "pk" parameter joins the application suffix with the stored "USER_ID_TIK"
        // value.
        val params = HashMap<String, String>()
        params["pk"] =
            TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance)
                .getString("USER_ID_TIK", "")
        // Gson turns the one-entry map into a flat JSON object of the form {"pk":"..."}.
        val jsonParams = Gson().toJson(params)

        HttpClient.postString()
            .url("http://api.example/users/stores/record")
            .content(jsonParams)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringResponseCallback<String>(ApiRequest()) {
                override fun onResponse(response: String, id: Int) {
                    try {
                        // The TypeToken subclass carries the full generic type, which a plain
                        // class literal would lose to erasure. This lets Gson build ZFWOrder
                        // elements instead of generic maps.
                        val resp = Gson().fromJson<TIKBaseResp<List<ZFWOrder>>>(
                            response,
                            OrderTypeToken().type
                        )
                        // All three checks must pass. A successful response with null data still
                        // shows the empty state.
                        if (resp != null && resp.isSuccess() && resp.getData() != null) {
                            orderList = resp.getData()
                            refreshList()
                        } else {
                           adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while parsing or refreshing ends in the empty
                        // state. The stack trace is printed only in debug builds.
                        if (DebugConfig.DEBUG) e.printStackTrace()
                        adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                    }
                }

                override fun onAfter(id: Int) {
                    LoadingToastUtil.dismissLoading(this@OrderManagerActivity, false)
                }

                // A network-level failure shows an "error!" toast as well as the empty state.
                override fun onError(call: Call, e: Exception, id: Int) {
                    LoadingToastUtil.showToast("error!")
                    adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                }
            })
    }

    /**
     * A null list and an empty list both show the no-data state. Only a non-empty list reaches
     * adapter.refresh.
     */
    private fun refreshList() {
        if (orderList == null || orderList!!.isEmpty()) {
            adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
        } else {
            adapter?.refresh(orderList!!)
        }
    }

    /**
     * The banner and the refresh container are never visible together. A missing "is_vip" value
     * counts as false, so the banner shows.
     */
    private fun updateVipView() {
        val isVip = SpHelper.getInstance(this).getBoolean("is_vip", false)
        if (isVip) {
            vipBannerLayout.setVisibility(View.GONE)
            swipeRefresh.setVisibility(View.VISIBLE)
        } else {
            vipBannerLayout.setVisibility(View.VISIBLE)
            swipeRefresh.setVisibility(View.GONE)
        }
    }

}
