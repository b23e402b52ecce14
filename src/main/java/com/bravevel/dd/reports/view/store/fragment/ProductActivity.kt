/*
 * Runs the checkout screen for one store product, from picking a package to posting the order.
 * initViews reads the product groups and options from skipParams, and updateView turns
 * typePosition and numPosition into selectedStore, then redraws the name, count, price, input mode
 * and buy button. The buy button runs showConfirmDialog, which checks the balance and the input
 * before its OK button calls submitOrder to post a JSON order. The response picks the result
 * dialog. descType, userCoins and selectedStore are shared state that updateView must set before
 * the confirm path reads them, and onResume reloads the balance and redraws.
 */
package com.bravevel.dd.reports.view.store.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TIKStoreBean
import com.bravevel.dd.reports.bean.TIKStorePBean
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.StringUtils
import com.bravevel.dd.reports.utils.ThemeApplier
import com.bravevel.dd.reports.view.me.GetCoinsActivity
import com.bravevel.dd.reports.widget.ProductChoosePop
import com.bravevel.dd.reports.widget.SubsSharesDialog
import com.bravevel.dd.reports.widget.SubsSharesResultDialog
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import app.ui.binding.ProductDetailBinding
import app.product.ProductDataHelper
import api.ApiRequest
import lang.CoinsStateEvent
import http.HttpClient
import com.bumptech.glide.util.Util
import callback.StringResponseCallback
import okhttp3.Call
import okhttp3.MediaType
import config.DebugConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.HashMap

class ProductActivity : RpBaseNewActivity() {

    companion object {
        /**
         * Packs the whole JsonObject into one string extra with Gson, so every option the screen
         * reads travels in that single value.
         */
        fun start(context: Context, jsonObject: JsonObject) {
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(intent)
        }
    }

    /**
     * Product groups, each holding a list of package entries. This is lateinit and only initViews
     * assigns it, so updateView must not run before that. typePosition picks the group and
     * numPosition picks the entry, e.g. 1 and 2 select storePBeans[1].list[2]; an out-of-range
     * numPosition from the extras throws in updateView.
     */
    private lateinit var storePBeans: List<TIKStorePBean>
    private var typePosition = 0
    private var numPosition = 0
    /**
     * Created on first use in showChoosePop and then reused.
     */
    private var choosePop: ProductChoosePop? = null
    private var selectedStore: TIKStoreBean? = null
    /**
     * Cached balance from the "user_coins" preference, defaulting to 0.
     */
    private var userCoins = 0
    // 2 = post link, 1 = user name
    private var descType = 2

    private lateinit var binding: ProductDetailBinding

    private fun showConfirmDialog() {
        // Guard against buying more than the balance; userCoins is read in initViews and again on
        // each resume. The !! throws if selectedStore or its coins is null, so updateView must
        // have run first.
        if (selectedStore?.coins!! > userCoins) {
            LoadingToastUtil.showToast(AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.you_not_have_enough_coins))
            return
        }
        // The empty-input message depends on descType, so users in name mode are asked for a user
        // name rather than a link.
        if (StringUtils.isEmpty(binding.editText.text.toString())) {
            LoadingToastUtil.showToast(if (descType == 2) AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.input_post_link) else AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.input_your_user_name))
            return
        }
        var link = binding.editText.text.toString()
        if (!link.startsWith("http") && descType == 2) {
            link = "https://$link"
        }
        // This check runs after the prefix is added, so a bare link is judged by its domain part
        // alone.
        if (descType == 2 && !link.contains(".tiktok.com")) {
            LoadingToastUtil.showToast(AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.input_post_link))
            return
        }
        // The dialog shows the product name, the normalized link, the quantity and the price. Only
        // OK leads to submitOrder.
        val subsSharesDialog = SubsSharesDialog(this)
        subsSharesDialog.setData(
            binding.tvPName.text.toString(),
            link,
            selectedStore?.num.toString(),
            selectedStore?.coins.toString()
        )
        subsSharesDialog.setBtn(
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_cancel), CancelClickListener(),
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_ok), object :
                SubsSharesDialog.OnBtnClickListener {
                override fun onClick() {
                    submitOrder()
                }
            })
        subsSharesDialog.show()
    }

    private fun submitOrder() {
        // The link is read from the field again and given the same prefix rule, so the posted
        // value matches the dialog as long as the field was not edited in between.
        var link = binding.editText.text.toString()
        if (!link.startsWith("http") && descType == 2) {
            link = "https://$link"
        }
        val params = HashMap<String, String>()
        // pk joins the application suffix with the stored USER_ID_TIK, which is an empty string
        // when unset.
        params["pk"] = TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance)
            .getString("USER_ID_TIK", "")
        // If selectedStore is null, toString yields the text "null" for both sku and quantity.
        params["sku"] = selectedStore?.sku.toString()
        params["link"] = link
        params["quantity"] = selectedStore?.num.toString()
        params["times"] = "${System.currentTimeMillis()}"
        LoadingToastUtil.showLoading(this)
        // The body is the params map serialized by Gson into a flat JSON object of strings.
        val request = HttpClient.postString().url("https://api.example/users/stores/order")
            .content(Gson().toJson(params))
            .mediaType(MediaType.parse("application/json; charset=utf-8")).build()

        request.execute(object : StringResponseCallback<String>(ApiRequest()) {
            // Dismisses the loading indicator that was shown just before execute.
            override fun onAfter(id: Int) {
                LoadingToastUtil.dismissLoading(this@ProductActivity, false)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                LoadingToastUtil.showToast("error！")
                showResultDialog(false, e.message)
            }

            override fun onResponse(response: String, id: Int) {
                try {
                    // ResponseTypeToken keeps the generic type for Gson. When Gson returns null,
                    // for example for an empty body, no result dialog is shown at all.
                    val baseResp = Gson().fromJson<TIKBaseResp<String>>(response, ResponseTypeToken().type)
                    if (baseResp != null) {
                        if (baseResp.isSuccess()) {
                            // On success a CoinsStateEvent(false) is broadcast, the purchase is
                            // logged, and REFRESH_TIMES is reset to 0.
                            EventBusUtil.post(CoinsStateEvent(false))
                            showResultDialog(true, "")
                            val bundle = Bundle()
                            bundle.putString("method", "zfw_order_success")
                            analytics.logEvent("purchase", bundle)
                            SpHelper.getInstance(TIKRpMyApplication.instance)
                                .putLong("REFRESH_TIMES", 0L)
                        } else {
                            showResultDialog(false, baseResp.msg)
                        }
                    }

                } catch (e: Exception) {
                    // Both a parse failure and an exception thrown while building the success path
                    // end up here and show a generic failure dialog.
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace()
                    }
                    showResultDialog(false, "error")
                }
            }
        })
    }

    /**
     * A subclass keeps TIKBaseResp<String> available at runtime despite type erasure, so Gson can
     * build the nested type.
     */
    private class ResponseTypeToken : TypeToken<TIKBaseResp<String>>()

    /**
     * Does nothing on its own. The cancel button is given this so it has a listener.
     */
    private class CancelClickListener : SubsSharesDialog.OnBtnClickListener {
        override fun onClick() {
        }
    }

    override fun initTitleBar() {
        super.bindViews(false)
    }

    private fun initViews() {
        setTitleLeft(
            TitleBarTemplateImage(
                this,
                dd.zw.bravevel.reports.R.drawable.shhxj_ic_common_arrow_left_night
            ) { goBack() })
        binding.titleBar.setMiddle(
            TitleBarTemplateText(
                this,
                AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.secure_payments),
                resources.getDimension(dd.zw.bravevel.reports.R.dimen.text_size_16),
                resources.getColor(dd.zw.bravevel.reports.R.color.shhxj_color_bg_night)
            )
        )
        // skipParams is provided by the base class. pName and storePBean are read outside the try
        // below, and storePBean is itself a JSON string holding the group list.
        val pName = IntentUtils.getString(skipParams, "pName")
        val storePBeansJson = IntentUtils.getString(skipParams, "storePBean")
        // Only descType and numPosition are guarded. A malformed storePBean string throws from the
        // parse further down and is not caught.
        try {
            if (skipParams.has("descType")) {
                descType = IntentUtils.getInt(skipParams, "descType")
            }
            if (skipParams.has("numPosition")) {
                numPosition = IntentUtils.getInt(skipParams, "numPosition")
            }

        } catch (e: Exception) {
            // Missing or malformed extras keep the defaults.
        }

        storePBeans = Gson().fromJson(storePBeansJson, StoreListTypeToken().type)

        binding.tvPName.text = pName
        userCoins = SpHelper.getInstance(TIKRpMyApplication.instance).getInt("user_coins", 0)
        binding.tvMeCoins.text = userCoins.toString()
        binding.layoutCoins.setOnClickListener {
            GetCoinsActivity.launch(this)
        }
        binding.textCoins.setOnClickListener {
            showConfirmDialog()
        }

        // In name mode the field is prefilled with the stored UNIQUE_ID. descType here still comes
        // from the extras, and updateView may override it right after.
        if (descType != 2) {
            binding.editText.setText(
                SpHelper.getInstance(this).getString(
                    "UNIQUE_ID", ""
                )
            )
        }

        updateView()
    }

    private fun updateView() {
        // typePosition and numPosition are used as given, so both must be in range for
        // storePBeans.
        selectedStore = storePBeans[typePosition].list[numPosition]
        binding.pName.text = ProductDataHelper.getProductName(storePBeans[typePosition].name)
        binding.pNum.text =
            StringBuilder().append("+").append(selectedStore?.num).toString()
        binding.pPrice.text = selectedStore?.coins.toString()
        binding.layoutProduct.setOnClickListener {
            showChoosePop()
        }
        val storePBean = storePBeans[typePosition]
        // The mode is decided by the product itself and overrides any descType from the extras. An
        // sku containing "follow" or a name containing "followers" means name mode (1); anything
        // else means link mode (2).
        val isLike = storePBean.sku?.contains("follow") == true
        val isFollow = storePBean.name?.contains("followers") == true
        if (isLike || isFollow) {
            descType = 1
            if (!StringUtils.isEmpty(binding.editText.text.toString())) {
                // When switching to name mode, text containing "http" is cleared because it cannot
                // be a user name. Other text is kept.
                if (binding.editText.text.contains("http")) {
                    binding.editText.setText("")
                }
            }
        } else {
            descType = 2
        }
        if (descType == 2) {
            val canLoadImage = Util.isOnMainThread()

            // Off the main thread no image is requested and listIcon keeps what it already
            // showed.
            if (canLoadImage)
                // Loads through the application context, so the request is not tied to this
                // activity's lifecycle. The mode-specific placeholder shows until the image
                // arrives.
                Glide.with(TIKRpMyApplication.instance)
                    .load(storePBeans[typePosition].descImgUrl)
                    .apply(RequestOptions().placeholder(dd.zw.bravevel.reports.R.mipmap.product_link_desc))
                    .into(binding.listIcon)
            binding.productText.text = ("https://")
            binding.editText.hint = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.instagram_post_link)
            binding.layoutLinkIntro.visibility = View.VISIBLE
        } else {
            val canLoadImage = Util.isOnMainThread()
            if (canLoadImage)
                Glide.with(TIKRpMyApplication.instance)
                    .load(storePBeans[typePosition].descImgUrl)
                    .apply(RequestOptions().placeholder(dd.zw.bravevel.reports.R.mipmap.product_name_desc))
                    .into(binding.listIcon)
            binding.productText.text = ("@")
            binding.editText.hint = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.instagram_username)
            binding.layoutLinkIntro.visibility = View.GONE
        }

        // Only the button's look changes; it stays clickable, and showConfirmDialog checks the
        // balance again. Example: coins 500 against userCoins 300 gives the gray "not enough"
        // button. The !! throws when coins is null.
        if (selectedStore?.coins!! > userCoins) {
            binding.textCoins.setBackgroundResource(dd.zw.bravevel.reports.R.drawable.sign_in_btn_gray)
            binding.textCoins.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.not_enough_coins)
        } else {
            binding.textCoins.setBackgroundResource(dd.zw.bravevel.reports.R.drawable.sign_in_btn_press)
            binding.textCoins.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.buy_now)
        }

    }

    private class StoreListTypeToken : TypeToken<List<TIKStorePBean>>()

    private fun showChoosePop() {
        /**
         * The dismiss listener is attached only once. Each dismiss copies the popup's positions
         * back and redraws, so closing without a change redraws the same entry.
         */
        if (choosePop == null) {
            choosePop = ProductChoosePop(this)
            choosePop?.setOnDismissListener {
                typePosition = choosePop?.typePosition!!
                numPosition = choosePop?.numPosition!!
                updateView()
            }
        }
        /**
         * The current selection is pushed before the data so the popup opens on the entry shown
         * now.
         */
        choosePop?.setSelect(typePosition, numPosition)
        choosePop?.updateData(storePBeans)
        choosePop?.show()
    }

    /**
     * The success dialog uses fixed texts, while the failure dialog shows the server or exception
     * message, which may be null. Only an OK button is set.
     */
    private fun showResultDialog(success: Boolean, msg: String?) {
        val dialog = SubsSharesResultDialog(this)
        if (success) {
            dialog.setData(
                AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_text_tjcg_trade),
                AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_text_tjcg_trade_hint),
                true
            )
        } else {
            dialog.setData(AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_text_tjsb_trade), msg, false)
        }
        dialog.setBtn(
            "", null,
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_ok), ResultDialogClickListener(success, this)
        )
        dialog.show()
    }

    /**
     * Only a successful order closes the screen. After a failure the user stays and can retry.
     */
    private class ResultDialogClickListener(private val success: Boolean, private val activity: ProductActivity) :
        SubsSharesResultDialog.OnBtnClickListener {
        override fun onClick() {
            if (success) {
                activity.finish()
            }
        }
    }

    /**
     * The binding must exist before initViews, which reads and writes its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemeApplier.apply(this, false)
        initViews()
        val params = Bundle()
        params.putString("method", "ProductActivity")
        analytics.logEvent("view_item", params)
    }

    /**
     * onResume also runs right after onCreate, so updateView runs twice on first launch. Each
     * resume picks up a balance changed elsewhere and refreshes the buy button state.
     */
    override fun onResume() {
        super.onResume()
        // The balance may have changed meanwhile, e.g. on the get-coins screen opened from here.
        userCoins = SpHelper.getInstance(TIKRpMyApplication.instance).getInt("user_coins", 0)
        binding.tvMeCoins.text = userCoins.toString()
        updateView()
    }
}
