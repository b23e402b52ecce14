/*
 * Shows four coin-priced membership plans and lets the user trade coins for one of them. On
 * creation the activity inflates its binding and styles the footer links. It then fills the prices
 * from the shared AppState.exchangeList, fetching and caching that list from the server when it is
 * empty. Button listeners are attached as soon as loading starts, not when prices arrive. A tap
 * posts the user key and plan type as JSON; on success the account is refreshed, a coin-state
 * event is posted, a purchase analytics event is logged and the screen closes.
 */
package com.bravevel.dd.reports.view.me

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import app.ui.binding.GetVipBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.VExchangeData
import com.bravevel.dd.reports.utils.AccountManager
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.SpHelper
import http.HttpClient
import okhttp3.Call
import okhttp3.MediaType
import lang.CoinsStateEvent
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import callback.StringResponseCallback
import config.AppState
import config.DebugConfig

class GetVipActivity : RpBaseNewActivity() {

    private lateinit var binding: GetVipBinding
    private var loading = false

    /**
     * Copies entries 0 to 3 of the shared list into the day, month, six-month and year views in
     * that order. A null coins value falls back to fixed text, so a null first entry shows "150".
     * With fewer than four entries, the index error is caught, leaving the earlier views set and
     * the rest at their layout text.
     */
    private fun showPrices() {
        try {
            val pDay = AppState.exchangeList[0].coins ?: "150"
            binding.tv1dayPrice.text = pDay

            val pMonth = AppState.exchangeList[1].coins ?: "1500"
            binding.tvmongthprice.text = pMonth

            val pSix = AppState.exchangeList[2].coins ?: "7000"
            binding.tvmongthprice1.text = pSix

            val pYear = AppState.exchangeList[3].coins ?: "8000"
            binding.tvmongthprice2.text = pYear
        } catch (e: java.lang.Exception) { if (DebugConfig.DEBUG) e.printStackTrace() }
    }

    /**
     * A non-empty cached list is shown directly. Otherwise the data is requested for the stored
     * user id, which is an empty string when none is saved.
     */
    private fun loadPrices() {
        val list = AppState.exchangeList
        if (!list.isNullOrEmpty()) {
            showPrices()
        } else {
            val userId = SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")
            TikApi.fetchExchangeData(userId, object : BaseJsonCallback<String>(this, ApiRequest()) {
                override fun onResponse(t: String?, id: Int) {
                    try {
                        t ?: return
                        // The anonymous TypeToken keeps the generic list type, which Gson cannot
                        // otherwise see at runtime.
                        val resp: TIKBaseResp<List<VExchangeData>>? = Gson().fromJson(t, object : TypeToken<TIKBaseResp<List<VExchangeData>>>(){}.type)
                        val data = resp?.data
                        // Only a non-empty result is cached and shown, so an empty or unparsable
                        // reply leaves the layout's default prices.
                        if (data != null && data.isNotEmpty()) {
                            AppState.exchangeList = data
                            showPrices()
                        }
                    } catch (e: java.lang.Exception) { if (DebugConfig.DEBUG) e.printStackTrace() }
                }
            })
        }
        // This runs synchronously, so plans can be bought before a fetched price list has arrived.
        setupButtonListeners()
    }

    private fun exchangeCoins(etype: Int) {
        LoadingToastUtil.showLoading(this)
        loading = true

        // The key is the app suffix and the stored user id joined with no separator.
        val pk = TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")

        val params = HashMap<String, String>()
        params["pk"] = pk
        // Values go in as strings, so plan 11 is sent as "11" inside the JSON body.
        params["etype"] = etype.toString()

        val json = Gson().toJson(params)

        val url = "https://api.example/users/coins/exchange"

        HttpClient.postString().url(url)
            .content(json)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringResponseCallback<String>(ApiRequest()) {
                override fun onResponse(t: String?, id: Int) {
                    try {
                        val gson = GsonBuilder().setLenient().create()
                        // The lenient parser tolerates loosely formed JSON. A null body or a parse
                        // failure lands in the catch, and the user sees only the loading dialog
                        // closing.
                        val resp: TIKBaseResp<*> = gson.fromJson(t, object : TypeToken<TIKBaseResp<*>>(){}.type)
                        if (resp.isSuccess()) {
                            if (DebugConfig.DEBUG) LoadingToastUtil.showToast("兑换成功")
                            // Refreshing the account and posting the coin event let other screens
                            // update their coin state before this one finishes.
                            AccountManager.getInstance().refresh(null)
                            EventBusUtil.post(CoinsStateEvent(false))
                            val bundle = Bundle()
                            bundle.putString("method", "coinsVipSuccess")
                            analytics.logEvent("purchase", bundle)
                            finish()
                        } else {
                            if (DebugConfig.DEBUG) LoadingToastUtil.showToast(resp.msg)
                            val msg = resp.msg
                            // Only failure messages containing this marker produce the localized
                            // coins_not_enough toast; other failures show nothing outside debug
                            // builds.
                            if (msg.contains("不足")) {
                                LoadingToastUtil.showToast(AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_not_enough))
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Network errors produce no message; the loading dialog is still closed in
                // onAfter.
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {}

                // Closes the dialog that exchangeCoins opened before sending the request.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    LoadingToastUtil.dismissLoading(this@GetVipActivity, false)
                }
            })
    }

    private fun setupViews() {
        IntentUtils.getString(skipParams, "title")
        IntentUtils.getString(skipParams, "data")

        binding.tvMonthHalf.paint.isAntiAlias = true
        // Assigning flags replaces the whole set, so anti-aliasing is included again next to the
        // strike-through.
        binding.tvMonthHalf.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        binding.ivClose.setOnClickListener { goBack() }

        binding.tvbottomhit1.paint.isAntiAlias = true
        binding.tvbottomhit1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Each footer link opens WebActivity titled with its own label and a URL read from
        // preferences, which is empty when the key is missing.
        binding.tvbottomhit1.setOnClickListener {
            val data = JsonObject()
            data.addProperty("title", binding.tvbottomhit1.text.toString())
            data.addProperty("url", SpHelper.getInstance(this).getString("purchaseUrl", ""))
            WebActivity.start(this, data)
        }

        binding.tvbottomhit2.paint.isAntiAlias = true
        binding.tvbottomhit2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvbottomhit2.setOnClickListener {
            val data = JsonObject()
            data.addProperty("title", binding.tvbottomhit2.text.toString())
            data.addProperty("url", SpHelper.getInstance(this).getString("termsUrl", ""))
            WebActivity.start(this, data)
        }

        binding.tvbottomhit3.paint.isAntiAlias = true
        binding.tvbottomhit3.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvbottomhit3.setOnClickListener {
            val data = JsonObject()
            data.addProperty("title", binding.tvbottomhit3.text.toString())
            data.addProperty("url", SpHelper.getInstance(this).getString("privacyUrl", ""))
            WebActivity.start(this, data)
        }

        loadPrices()
    }

    // Each plan button sends its own exchange type to the server
    private fun setupButtonListeners() {
        // Types 10 to 13 follow the same day, month, six-month and year order as list indices 0 to
        // 3 in showPrices.
        binding.get1day.setOnClickListener { exchangeCoins(10) }
        binding.getMonth.setOnClickListener { exchangeCoins(11) }
        binding.get6month.setOnClickListener { exchangeCoins(12) }
        binding.get1year.setOnClickListener { exchangeCoins(13) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupViews, since reading a lateinit property that
        // is still unset throws.
        binding = GetVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    companion object {
        /**
         * Launches the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, GetVipActivity::class.java)
            context.startActivity(intent)
        }
    }
}
