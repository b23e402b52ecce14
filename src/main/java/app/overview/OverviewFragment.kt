/*
 * A screen of five analysis entries, each opening its own activity only when the user is logged
 * in, with a native ad above them and notice icons marking entries that have non-zero counters.
 * Login, VIP and ad flags are read from SpHelper on each call. Event-bus messages about counters,
 * account changes and VIP state drive the icon refresh and ad reloads. The fragment registers on
 * the bus in onCreateView and unregisters in onDestroy. Loading the ad retries itself on close or
 * failure, bounded by a shared attempt counter.
 */
package app.overview

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AnalysisBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.BaseFragment
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.Logger
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.LaunchActivity
import com.bravevel.dd.reports.view.MainActivity
import com.bravevel.dd.reports.view.analysis.modules.AboutmeActivity
import com.bravevel.dd.reports.view.analysis.modules.FollowersAnalysisActivity
import com.bravevel.dd.reports.view.analysis.modules.HistoryListActivity
import com.bravevel.dd.reports.view.analysis.modules.MediaAnalysisActivity
import com.bravevel.dd.reports.view.analysis.modules.StoryViewersInsightsActivity
import com.bravevel.dd.reports.widget.nativead.NativeTemplateStyle
import config.DebugConfig
import dd.zw.bravevel.reports.R
import detail.DetailEvents
import lang.AccountChangedEvent
import lang.AnalysisCounter
import lang.VipStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OverviewFragment : BaseFragment(), View.OnClickListener {

    /**
     * Null until onCreateView, so every method reaches views through binding?.
     */
    private var binding: AnalysisBinding? = null
    /**
     * Holds the most recent loader, which the next loadNativeAd call checks to avoid stacking
     * loads.
     */
    private var adLoader: AdLoader? = null

    /**
     * Counts load attempts since the last ad was shown; the ad callback resets it to 0.
     */
    private var adShowCount = 0
    /**
     * With the cap at 15, fifteen failures in a row raise adShowCount to 15, and the sixteenth
     * call returns before building a loader.
     */
    private var maxAdShows = 15

    companion object {
        fun create() = OverviewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first because the listener, ad and icon setup below all go through binding.
        binding = AnalysisBinding.inflate(layoutInflater)
        EventBusUtil.register(this)
        bindClickListeners()
        // The ad loads before the login check, so it can show even when logged out.
        loadNativeAd()
        showLoggedOutUi()
        return binding?.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads only when the ad view is GONE, as after a VIP hide or a failed load.
        if (isVisibleToUser && binding?.templateView?.visibility == View.GONE) {
            loadNativeAd()
        }
    }

    private fun bindClickListeners() = binding?.apply {
        ecoeLayout.setOnClickListener(this@OverviewFragment)
        engLayout.setOnClickListener(this@OverviewFragment)
        mediaLayout.setOnClickListener(this@OverviewFragment)
        userLayout.setOnClickListener(this@OverviewFragment)
        historyLayout.setOnClickListener(this@OverviewFragment)
    }

    /**
     * 载入native广告
     */
    private fun loadNativeAd() {
        try {
            // With show_ad false, the call leaves the ad view unchanged and skips the counter.
            if (!SpHelper.getInstance(context).getBoolean("show_ad", true)) return

            // VIP users get the ad view hidden and no request, and the attempt counter stays as it
            // was.
            if (SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip", false)) {
                binding?.templateView?.visibility = View.GONE
                return
            }

            if (adShowCount >= maxAdShows) return
            adShowCount++

            // Skip while a load is running and the current ad is still on screen
            if (adLoader != null && adLoader!!.isLoading() && binding?.templateView?.isShown() == true) return

            // The ad unit id is taken from a string resource.
            adLoader = AdLoader.Builder(activity, AppUtils.getStringRes(R.string.activeid_analysis_1))
                .forNativeAd { nativeAd: NativeAd ->
                    binding?.templateView?.visibility = View.VISIBLE
                    // The ad background uses the app's level-one background colour.
                    val styles: NativeTemplateStyle = NativeTemplateStyle.Builder()
                        .withMainBackgroundColor(ColorDrawable(activity!!.resources.getColor(R.color.shhxj_color_bg_level_one)))
                        .build()
                    binding?.templateView?.setStyles(styles)
                    binding?.templateView?.setNativeAd(nativeAd)
                    // A shown ad resets the attempt budget, so later closes and failures get a
                    // fresh 15 tries.
                    adShowCount = 0
                }.withAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (DebugConfig.DEBUG) Logger.e("onAdClosed,load ad again...")
                        // Closing the ad starts a new load, which goes through the same VIP, flag
                        // and cap checks.
                        loadNativeAd()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Hiding the view here makes the next visible setUserVisibleHint call
                        // reload as well.
                        binding?.templateView?.visibility = View.GONE
                        if (DebugConfig.DEBUG) Logger.e("onAdFailedToLoad,load ad again...")
                        // Each retry increments adShowCount, so failures in a row stop once the
                        // cap is reached.
                        loadNativeAd()
                    }
                }).build()
            // Requests a single native ad.
            adLoader?.loadAds(AdRequest.Builder().build(), 1)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Fills the titles and hints of the five entries from string resources, one text/hint pair per
     * entry.
     */
    fun bindTexts() = binding?.apply {
        titleText.text = AppUtils.getStringRes(R.string.report_detail_analysis)
        detail1Text.text = AppUtils.getStringRes(R.string.report_deta_analysis_svi)
        detail1Hint.text = AppUtils.getStringRes(R.string.report_deta_analysis_svi_hint)
        detail2Text.text = AppUtils.getStringRes(R.string.report_deta_analysis_fa)
        detail2Hint.text = AppUtils.getStringRes(R.string.report_deta_analysis_fa_hint)
        detail3Text.text = AppUtils.getStringRes(R.string.report_deta_analysis_ma)
        detail3Hint.text = AppUtils.getStringRes(R.string.tik_media_data_analysis_1)
        detail4Text.text = AppUtils.getStringRes(R.string.report_deta_analysis_am)
        detail4Hint.text = AppUtils.getStringRes(R.string.report_deta_analysis_am_hint)
        detail5Text.text = AppUtils.getStringRes(R.string.report_deta_analysis_his)
        detail5Hint.text = AppUtils.getStringRes(R.string.report_deta_analysis_his_hint)
    }

    override fun onClick(view: View) {
        // 是否登录
        if (SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false).not()) {
            context?.let { LaunchActivity.start(it, false) }
            return
        }
        // Each branch passes a JsonObject holding only a title string to the target activity;
        // nothing opens if the fragment has no context.
        when (view.id) {
            R.id.ll_ecoe -> {
                JsonObject().apply {
                    addProperty("title", AppUtils.getStringRes(R.string.report_deta_analysis_svi))
                    context?.let { StoryViewersInsightsActivity.start(it, this) }
                }
            }
            R.id.ll_eng -> {
                JsonObject().apply {
                    addProperty("title", AppUtils.getStringRes(R.string.report_deta_analysis_fa))
                    context?.let { FollowersAnalysisActivity.launch(it, this) }
                }
            }
            R.id.ll_history -> {
                JsonObject().apply {
                    addProperty("title", AppUtils.getStringRes(R.string.report_deta_analysis_his))
                    context?.let { HistoryListActivity.start(it, this) }
                }
            }
            R.id.ll_media -> {
                JsonObject().apply {
                    addProperty("title", AppUtils.getStringRes(R.string.report_deta_analysis_ma))
                    context?.let { MediaAnalysisActivity.start(it, this) }
                }
            }
            R.id.ll_user -> {
                JsonObject().apply {
                    addProperty("title", AppUtils.getStringRes(R.string.report_deta_analysis_am))
                    context?.let { AboutmeActivity.launch(it, this) }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView, so the subscribers below stop receiving
        // events after destroy.
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalysisCounter(message: AnalysisCounter) {
        // Matches on type.key and copies the count into the first matching shared counter; the key
        // must be non-null, since !! throws otherwise.
        if (DebugConfig.DEBUG) Logger.e("收到消息：" + Gson().toJson(message))
        for (event in DetailEvents.counters) {
            if (event.type.key!! == message.type.key) {
                event.count = message.count
                break
            }
        }
        // Icons are recomputed from the whole counters list, not just the updated entry.
        refreshVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: AccountChangedEvent) {
        refreshVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh while the fragment is not the visible page.
        if (userVisibleHint) refreshVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipState(message: VipStateEvent) {
        // A VIP change reruns the ad load, which hides the ad view for a VIP user and requests an
        // ad otherwise.
        loadNativeAd()
    }

    /**
     * Used once at creation: when logged out, all five icons and the activity's notice are shown.
     */
    private fun showLoggedOutUi() {
        val isLoggedIn = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLoggedIn) {
            binding?.apply {
                noticeIcon1.visibility = View.VISIBLE
                noticeIcon2.visibility = View.VISIBLE
                noticeIcon3.visibility = View.VISIBLE
                noticeIcon4.visibility = View.VISIBLE
                noticeIcon5.visibility = View.VISIBLE
            }
            if (activity is MainActivity) (activity as MainActivity).setMsgNoticeVisible(true)
        }
    }

    private fun refreshVisibility() {
        // When logged out, the icons set by showLoggedOutUi stay as they are.
        if (SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false).not()) return
        binding?.apply {
            // All icons are reset first, so only counters that are still non-zero turn them back
            // on.
            noticeIcon1.visibility = View.GONE
            noticeIcon2.visibility = View.GONE
            noticeIcon3.visibility = View.GONE
            noticeIcon4.visibility = View.GONE
            noticeIcon5.visibility = View.GONE
            // indexOf gives the position of the first element equal to event; for example, a
            // non-zero count at position 9 shows icon 3.
            for (event in DetailEvents.counters) {
                if (event.count != 0L) {
                    // Maps each event's position in DetailEvents.counters to an icon: 0..7 to icon
                    // 2, 8..13 to icon 3, 14..16 to icon 4, and 17..19 to icon 5. No index turns
                    // on icon 1, and index 20 and up shows nothing.
                    when (DetailEvents.counters.indexOf(event)) {
                        in 0..7 -> noticeIcon2.visibility = View.VISIBLE
                        in 8..13 -> noticeIcon3.visibility = View.VISIBLE
                        in 14..16 -> noticeIcon4.visibility = View.VISIBLE
                        in 17..19 -> noticeIcon5.visibility = View.VISIBLE
                        else -> {
                        }
                    }
                }
            }
        }
        // The MainActivity notice mirrors the icons: it is hidden only when none of the five is
        // VISIBLE. Icon 1 stays GONE after the reset above, so in practice icons 2 to 5 decide it.
        if (
            listOf(binding?.noticeIcon1, binding?.noticeIcon2, binding?.noticeIcon3, binding?.noticeIcon4, binding?.noticeIcon5)
                .all { icon -> icon?.visibility != View.VISIBLE }
        ) {
            if (activity is MainActivity) (activity as MainActivity).setMsgNoticeVisible(false)
        } else {
            if (activity is MainActivity) (activity as MainActivity).setMsgNoticeVisible(true)
        }
    }
}
