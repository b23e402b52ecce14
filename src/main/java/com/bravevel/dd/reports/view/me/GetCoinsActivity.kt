/*
 * Shows the user's coin balance and the coin packs from the billing client, sorted by price, and
 * starts a purchase when a pack is tapped. onCreate calls initViews, which fills the grid from the
 * app-wide inAppList or from a fresh product query, and fetches the balance. A purchase sets
 * purchasing; the next onResume sees the owned purchases, shows the overlay and hands them to
 * acknowledgeAll. A later CoinsStateEvent refetches the balance with the coin animation, which
 * then counts the number up from its old value. The purchasing and coinsResp fields carry state
 * between these callbacks.
 */
package com.bravevel.dd.reports.view.me

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKAdItemBean
import com.bravevel.dd.reports.bean.TIKCoinsRespTIK
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.MainThreadUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import app.adapter.CoinsAdapter
import app.ui.binding.GetCoinsBinding
import app.store.CountUpListener
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import lang.CoinsEvent
import lang.CoinsStateEvent
import config.DebugConfig
import dd.zw.bravevel.reports.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class GetCoinsActivity: RpBaseNewActivity() {

    private lateinit var binding: GetCoinsBinding
    private var adItems: ArrayList<TIKAdItemBean>? = null
    /**
     * Set when the billing flow starts and cleared only in onResume once a non-empty purchase list
     * arrives, so a return without a purchase leaves it set.
     */
    private var purchasing = false
    /**
     * Latest balance response; onAnimationEnd reads it after the coin animation, so it must be set
     * before playAnimation is called.
     */
    private var coinsResp: TIKCoinsRespTIK? = null

    private var adapter: CoinsAdapter? = null

    /**
     * Dismisses the loading shown by queryProducts; the billing result is not checked, so any
     * returned list is shown as is.
     */
    private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<ProductDetails>) {
        LoadingToastUtil.dismissLoading(this, false)
        showSkuDetails(skuDetailsList)
    }

    private fun loadSkuDetails() {
        // Uses the cached app-level product list when it has items; otherwise it queries the
        // billing client, and the grid fills in the query callback.
        if (TIKRpMyApplication.instance.inAppList != null && TIKRpMyApplication.instance.inAppList.isNotEmpty()) {
            TIKRpMyApplication.instance.inAppList?.let {
                showSkuDetails(
                    it
                )
            }
        } else {
            adItems = arrayListOf()
            queryProducts()
        }
    }

    /**
     * Reads the user id stored under "USER_ID_TIK" (empty string if absent) and requests the
     * balance; showAnim picks between playing the coin animation and counting the text up
     * directly.
     */
    private fun fetchCoins(showAnim: Boolean) {
        TikApi.fetchCoins(
            SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""),
            object : BaseJsonCallback<TIKCoinsRespTIK>(this, ApiRequest()) {
                override fun onResponse(resp: TIKCoinsRespTIK?, statusCode: Int) {
                    // Other subscribers get the new balance before this screen updates its own
                    // views.
                    EventBusUtil.post(CoinsEvent(resp))
                    coinsResp = resp
                    if (showAnim) {
                        binding.rAnim?.visibility = View.VISIBLE
                        binding.coinAnim?.playAnimation()
                    } else {
                        binding.tvMeCoins?.let {
                            // The starting value is parsed from the text shown now, and empty text
                            // counts as 0.
                            val old = if (!TextUtils.isEmpty(it.text)) {
                                it.text.toString().toInt()
                            } else 0
                            var new = coinsResp?.data?.totalNums
                            new?.let {n->
                                val number: Number = old
                                // old is an Int, so the Float branch is not taken and the format
                                // is "%1$01.0f", which has no decimals.
                                val format: String = StringBuilder()
                                    .append("%1\$01.")
                                    .append(if (number is Float) "2" else "0")
                                    .append('f')
                                    .toString()
                                // The animator runs over the difference, not the target: with 120
                                // shown and totalNums 500 it goes from 0 to 380 in 1000 ms, and
                                // CountUpListener gets 120 as its base.
                                val animator: ValueAnimator =
                                    ValueAnimator.ofFloat(0f, n - number.toFloat()).setDuration(1000)
                                animator.interpolator = AccelerateInterpolator()
                                val listener: ValueAnimator.AnimatorUpdateListener = CountUpListener(it, format, number)
                                animator.addUpdateListener(listener)
                                animator.start()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds a single-product billing request and logs begin_checkout; the purchase result is only
     * picked up later in onResume.
     */
    private fun launchBillingFlow(skuDetails: ProductDetails) {
        purchasing = true
        val billingParams = arrayListOf<BillingFlowParams.ProductDetailsParams>()
        billingParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(skuDetails)
            .build()
        )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(billingParams)
            .build()
        TIKRpMyApplication.instance.billingClient?.launchBillingFlow(this, billingFlowParams)

        Bundle().apply {
            putString("method", "but_coins")
        }.let { b ->
            analytics.logEvent("begin_checkout", b)
        }
    }

    private fun initViews() {
        binding.titleBar.setMiddle(
            TitleBarTemplateText(
                this, AppUtils.getStringRes(
                    R.string.noah_coins
                ),
                resources.getDimension(R.dimen.text_size_16)
            ) { view: View -> onTitleClick(view) })
        binding.titleBar.setLeft(TitleBarTemplateImage(
            this,
            R.drawable.shhxj_ic_common_arrow_left
        ) { view: View -> onBackClick(view) })

        binding.coinAnim?.setAnimation("coin_anim.json")
        binding.coinAnim?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // Hides the overlay, then runs the same count-up as fetchCoins(false), using the
            // coinsResp stored before the animation started.
            override fun onAnimationEnd(animation: Animator) {
                binding.rAnim?.visibility = View.GONE
                binding.tvMeCoins?.let {
                    val old = if (!TextUtils.isEmpty(it.text)) {
                        it.text.toString().toInt()
                    } else 0
                    var new = coinsResp?.data?.totalNums
                    new?.let { n ->
                        val number: Number = old
                        val format: String = StringBuilder()
                            .append("%1\$01.")
                            .append(if (number is Float) "2" else "0")
                            .append('f')
                            .toString()
                        val animator: ValueAnimator =
                            ValueAnimator.ofFloat(0f, n - number.toFloat())
                                .setDuration(1000)
                        animator.interpolator = AccelerateInterpolator()
                        val listener: ValueAnimator.AnimatorUpdateListener = CountUpListener(it, format, number)
                        animator.addUpdateListener(listener)
                        animator.start()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 2 columns, rows of view type -1 take the whole width and every other row takes
            // one column.
            override fun getSpanSize(position: Int): Int {
                // view type -1 spans both columns
                return if (adapter?.getItemViewType(position)!! == -1) {
                    2
                } else {
                    1
                }
            }
        }
        binding.crList.layoutManager = layoutManager
        adapter = CoinsAdapter(this).apply {
            binding.crList.adapter = this
        }

        // Products and balance are requested only after the adapter is attached, because
        // showSkuDetails and the count-up both need adapter and views.
        loadSkuDetails()
        fetchCoins(false)
    }

    private fun onTitleClick(view: View) {

    }

    private fun onBackClick(view: View) {
        goBack()
    }


    private fun showSkuDetails(skuDetailsList: MutableList<ProductDetails>) {
        // Sorts in place, so when the cached inAppList is passed in, that shared list is reordered
        // as well.
        Collections.sort(skuDetailsList, PriceComparator())

        adapter?.refresh(skuDetailsList)
        // The click position indexes the same sorted list given to refresh, so adapter rows must
        // keep that order.
        adapter?.setOnCoinClickListener {
            onProductClick(skuDetailsList, it)
        }
        // Reload always queries the billing client again and does not use the cached list.
        adapter?.setOnEmptyReloadListener {
            onEmptyReload()
        }

        Bundle().apply {
            putString("method", "GetCoinsActivity")
        }.let {
            analytics.logEvent("view_item", it)
        }
    }

    private fun onProductClick(skuDetailsList: MutableList<ProductDetails>, position: Int) {
        launchBillingFlow(skuDetailsList[position])
    }

    private fun onEmptyReload() {
        queryProducts()
    }

    /**
     * Shows loading, then asks for details of the fixed set of one-time ("inapp") product ids;
     * onSkuDetailsResponse dismisses the loading.
     */
    fun queryProducts() {
        LoadingToastUtil.showLoading(this)
        val products: List<String> = listOf(
            "300_coins",
            "500_coins",
            "900_coins",
            "2100_coins",
            "4500_coins",
            "12000_coins",
            "27000_coins",
            "45000_coins",
        )

        val skuProductList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        for (product in products) {
            skuProductList.add(
                QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType("inapp")
                .build())
        }
        val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(skuProductList).build()

        TIKRpMyApplication.instance.billingClient?.queryProductDetailsAsync(params) { billingResult, skuDetailsList ->
            onSkuDetailsResponse(billingResult, skuDetailsList)
        }
    }

    /**
     * Posted when the coin state changes; it closes the loading opened in onResume and refetches
     * with the animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinsState(message: CoinsStateEvent) {
        LoadingToastUtil.dismissLoading(this, false)
        fetchCoins(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetCoinsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        // Registers after initViews, so events can only arrive once binding and adapter exist.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusUtil.unregister(this)
    }

    /**
     * Runs on every resume, including the return from the billing screen, and checks owned
     * one-time purchases; a response code of 0 is the billing library's OK.
     */
    override fun onResume() {
        super.onResume()
        if (TIKRpMyApplication.instance.billingClient != null) {
            TIKRpMyApplication.instance.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            ) { billingResult, list ->
                if (billingResult.responseCode == 0 && list.isNotEmpty()) {
                    // Only a purchase started from this screen is handled, so owned items found on
                    // a plain resume are ignored.
                    if (purchasing) {
                        // View changes are posted to the main thread through MainThreadUtil, while
                        // the flag and acknowledgement run in the callback itself.
                        MainThreadUtil.getInstance().post {
                            binding.rAnim?.visibility = View.VISIBLE
                            LoadingToastUtil.showLoadingWithCancel(this, false)
                        }
                        purchasing = false
                        Bundle().apply {
                            putString("method", "payCoins_Success")
                        }.let {
                            analytics.logEvent("purchase", it)
                        }
                        // Hands all returned purchases to the application for acknowledgement; the
                        // loading stays up until a CoinsStateEvent arrives.
                        TIKRpMyApplication.instance.acknowledgeAll(list)
                    }
                } else {
                    // An empty list or error during a purchase shows a toast only in debug builds,
                    // and purchasing stays set.
                    if (purchasing && DebugConfig.DEBUG) LoadingToastUtil.showToast("取消支付")
                }
            }
        }
    }

    // orders products by their one-time purchase price
    class PriceComparator : Comparator<ProductDetails> {
        /**
         * Sorts cheapest first: 1,990,000 micros against 4,990,000 gives a negative difference, so
         * compareTo(0) returns -1 and the first item goes earlier.
         */
        override fun compare(
            skuDetail1: ProductDetails?,
            skuDetail2: ProductDetails?
        ): Int {
            // Returns the sign of the difference. When the first item or its one-time price is null the
            // result is -1, and the !! throws if only the second one's is null.
            return skuDetail1?.oneTimePurchaseOfferDetails?.priceAmountMicros?.let {
                it - (skuDetail2?.oneTimePurchaseOfferDetails?.priceAmountMicros!!)
            }?.compareTo(0) ?: -1
        }
    }

    companion object {
        /**
         * Starts the screen from any context with a plain intent and no extras.
         */
        fun launch(context: Context) {
            Intent(context, GetCoinsActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
