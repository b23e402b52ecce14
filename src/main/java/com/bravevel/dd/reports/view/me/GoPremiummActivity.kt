/*
 * Shows a subscription upsell screen with a four-image auto-advancing banner, three plan cards
 * priced from Play Billing product details, and links to purchase, terms and privacy pages.
 * onCreate inflates the binding, then initListeners wires the links and calls initViews. initViews
 * builds the banner and either reuses the product list cached on the application object or queries
 * it through loadSkuDetails; both routes end in showSkuDetails. Tapping a card calls
 * launchBillingFlow, which sets purchasing. On a later onResume, owned subscriptions are queried,
 * and if any come back they are handed to the application and the screen finishes.
 */
package com.bravevel.dd.reports.view.me

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKAdItemBean
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.DensityUtils
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.widget.ViewPagerScroller
import app.adapter.PremiumAdPagerAdapter
import app.ui.binding.GoPremiumListBinding
import config.DebugConfig
import dd.zw.bravevel.reports.R
import java.util.Collections

class GoPremiummActivity : RpBaseNewActivity() {
    /**
     * Filled by initAds with one bean per adImages entry, in the same order, and handed to the
     * banner adapter.
     */
    private var adItems: ArrayList<TIKAdItemBean>? = null
    /**
     * Set to true only in launchBillingFlow and never reset here. onResume requires it, so
     * subscriptions already owned when the screen first opens do not close it.
     */
    private var purchasing: Boolean = false
    private val adImages = intArrayOf(
        R.mipmap.ins_gopre_img1,
        R.mipmap.ins_gopre_img2,
        R.mipmap.ins_gopre_img3,
        R.mipmap.ins_gopre_img4
    )
    /**
     * Assigned in onCreate before initListeners runs, so every view access below depends on that
     * order.
     */
    private lateinit var binding: GoPremiumListBinding
    /** The banner's auto-advance, cancelled when the screen is destroyed. */
    private var timer: CountDownTimer? = null


    /**
     * 加载广告内容
     */
    private fun initAds() {
        // A fresh list is created each time, so calling initAds twice does not duplicate banner
        // entries.
        adItems = ArrayList()
        for (i in adImages.indices) {
            val adItemBean = TIKAdItemBean()
            adItemBean.imageRes = adImages[i]
            adItems?.add(adItemBean)
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        initAds()
        val adapter = PremiumAdPagerAdapter(baseContext, adItems)
        val viewPagerScroller = ViewPagerScroller(this)
        viewPagerScroller.setScrollDuration(1000)
        viewPagerScroller.initViewPagerScroll(binding.viewPager)

        //设置适配器
        binding.viewPager.setAdapter(adapter)
        //设置当前item
        binding.viewPager.setCurrentItem(0)
        //设置预加载
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.isCanScroll = true

        binding.pointIndicator.setViewPager(binding.viewPager)
        adapter.notifyDataSetChanged()
        // The product list is cached on the application object after the first successful query.
        // Later openings reuse it and never show the loading indicator.
        if (TIKRpMyApplication.instance.subsList==null || TIKRpMyApplication.instance.subsList.isEmpty()) {
            loadSkuDetails()
        } else {
            val skuList: MutableList<ProductDetails> = TIKRpMyApplication.instance.subsList
            showSkuDetails(skuList)

        }
        // The timer is given Long.MAX_VALUE as its duration and a 5000 ms interval. Each tick
        // moves the pager to getNextItem(), and onFinish does nothing.
        timer = object : CountDownTimer(Long.MAX_VALUE, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.viewPager.setCurrentItem(binding.viewPager.getNextItem())
            }

            override fun onFinish() {}
        }
        timer?.start()
    }

    /**
     * 初始化
     */
    private fun initListeners() {
        IntentUtils.getString(skipParams, "title")
        IntentUtils.getString(skipParams, "data")
        binding.tvMonthHalf.paint.isAntiAlias = true
        // The strike-through marks this text as the crossed-out reference price computed in
        // showSkuDetails.
        binding.tvMonthHalf.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        binding.ivClose.setOnClickListener {
            goBack()
        }
        binding.tvBottomHit1.paint.isAntiAlias = true
        binding.tvBottomHit1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Each of the three links opens WebActivity with the link's own label as its title and a
        // URL read through SpHelper under purchaseUrl, termsUrl or privacyUrl.
        binding.tvBottomHit1.setOnClickListener {
            val json = JsonObject()
            json.addProperty("title", binding.tvBottomHit1.text.toString())
            json.addProperty("url", SpHelper.getInstance(this).getString("purchaseUrl", ""))
            WebActivity.start(this, json)
        }
        binding.tvBottomHit2.paint.isAntiAlias = true
        binding.tvBottomHit2.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvBottomHit2.setOnClickListener {
            val json = JsonObject()
            json.addProperty("title", binding.tvBottomHit2.text.toString())
            json.addProperty("url", SpHelper.getInstance(this).getString("termsUrl", ""))
            WebActivity.start(this, json)
        }
        binding.tvBottomHit3.paint.isAntiAlias = true
        binding.tvBottomHit3.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvBottomHit3.setOnClickListener {
            val json = JsonObject()
            json.addProperty("title", binding.tvBottomHit3.text.toString())
            json.addProperty("url", SpHelper.getInstance(this).getString("privacyUrl", ""))
            WebActivity.start(this, json)
        }
        initViews()
    }

    /**
     * 显示商品
     */
    private fun showSkuDetails(skuDetailsList: MutableList<ProductDetails>) {
        if (skuDetailsList.isNotEmpty()) {
            // Sorting in place also reorders the caller's list, which is the same object stored in
            // TIKRpMyApplication.instance.subsList. Afterwards index 0 holds the lowest
            // first-phase price, and the cards below read indexes 0, 1 and 2, so at least three
            // products are expected.
            Collections.sort(
                skuDetailsList,
                PriceComparator()
            ) //s1 >s2 是升序(返回1),是降序s1<s2 (返回-1）
            binding.tvMonthPrice.text = skuDetailsList[0].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
            val amount1: Long? =
                skuDetailsList[0].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
            // The reference price is the first-phase micros converted to units, divided by 0.6 and
            // placed after the currency code. For 5,990,000 micros, 5.99 / 0.6 ≈ 9.98 is passed to
            // formatDecimal with 2 places.
            binding.tvMonthHalf.text = skuDetailsList[0].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                .toString() + DensityUtils.formatDecimal(
                amount1!! / 1000000.toFloat() / 0.6, 2
            ) + '/' + AppUtils.getStringRes(
                R.string.report_month
            )

            binding.tvMonthPrice1.text = skuDetailsList[1].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
            val amount11: Long = skuDetailsList[1].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros!!
            // This is the per-month equivalent of the second plan, micros / 1,000,000 / 6,
            // prefixed with "=". For 29,990,000 micros that is 29.99 / 6 ≈ 5.00.
            binding.tvMonthHalf1.text = "=" + skuDetailsList[1].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                .toString() + DensityUtils.formatPrice(amount11 / 1000000.toFloat() / 6) + '/' + AppUtils.getStringRes(
                R.string.report_month
            )

            binding.tvMonthPrice2.text = skuDetailsList[2].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
            val amount111: Long = skuDetailsList[2].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros!!
            // The same idea over 12 months: 59,990,000 micros gives 59.99 / 12 ≈ 4.999.
            binding.tvMonthHalf2.text = "=" + skuDetailsList[2].subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                .toString() + DensityUtils.formatPrice(amount111 / 1000000.toFloat() / 12) + '/' + AppUtils.getStringRes(
                R.string.report_month
            )
            binding.layoutMonth.visibility = View.VISIBLE
            // Each card's listener captures the sorted list, so it buys the product at the same
            // index that priced the card.
            binding.layoutMonth.setOnClickListener {
                launchBillingFlow(
                    skuDetailsList[0]
                )
            }
            binding.layout6month.visibility = View.VISIBLE
            binding.layout6month.setOnClickListener {
                launchBillingFlow(
                    skuDetailsList[1]
                )
            }
            binding.layout1year.visibility = View.VISIBLE
            binding.layout1year.setOnClickListener {
                launchBillingFlow(
                    skuDetailsList[2]
                )
            }

            // Closes the indicator opened by loadSkuDetails; this call also runs on the cached
            // path.
            LoadingToastUtil.dismissLoading(this, false)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.METHOD, "GoPremiummActivity")
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        }
    }

    private fun launchBillingFlow(skuDetails: ProductDetails) {
        // Set before the flow starts so that a later onResume treats returned subscriptions as the
        // result of a purchase made from this screen.
        purchasing = true
        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = ArrayList()
        val productDetailsParams: BillingFlowParams.ProductDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails)
                .setOfferToken(skuDetails.subscriptionOfferDetails?.get(0)?.offerToken!!).build()
        productDetailsParamsList.add(productDetailsParams)

        // Build the billing flow params with the list of product details
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // Launch billing flow
        TIKRpMyApplication.instance.billingClient?.launchBillingFlow(this, billingFlowParams)
        val bundle = Bundle()

        bundle.putString(FirebaseAnalytics.Param.METHOD, "goPremiumm")
        // The event is logged right after the launch request, whatever the flow's outcome.
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }


    fun loadSkuDetails() {
        LoadingToastUtil.showLoading(this)
        // Query for available subscription products
        val offers = listOf("vip_1month", "vip_6month", "vip_1year").map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build()
        }
        TIKRpMyApplication.instance.billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(offers).build()
        ) { _, queryProductDetailsResult ->
            if (queryProductDetailsResult.isNotEmpty()) {
                TIKRpMyApplication.instance.subsList = queryProductDetailsResult
                showSkuDetails(queryProductDetailsResult)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GoPremiumListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        if (TIKRpMyApplication.instance.billingClient != null) {
            TIKRpMyApplication.instance.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        list: List<Purchase?>
                    ) {
                        val code = billingResult.responseCode
                        // Code 0 is OK and 1 is USER_CANCELED in the billing library. On OK with
                        // subscriptions returned, they are handed to the application and the
                        // screen closes.
                        if (0 == code && purchasing && list.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString(FirebaseAnalytics.Param.METHOD, "paySuccess")
                            analytics.logEvent("purchase", bundle)
                            // The full list of owned subscriptions goes to the application, not
                            // just the product bought here.
                            TIKRpMyApplication.instance.handleSubsPurchases(list)
                            finish()
                        }else if (1 == code && DebugConfig.DEBUG){
                            LoadingToastUtil.showToast("取消支付")
                        }
                    }
                }

            )
        }

    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        fun launch(context: Context, data: JsonObject) {
            val intent = Intent(context, GoPremiummActivity::class.java)
            // The JSON payload travels as a Gson string under the extra key key_skip_param.
            intent.putExtra("key_skip_param", Gson().toJson(data))
            context.startActivity(intent)
        }
    }


}
