/*
 * Drives the coins and profile screen. It shows the signed-in user's profile and coin balance,
 * sends each row tap to another screen or action, and runs the rewarded-ad and in-app review
 * flows. Balance data comes from TikApi.fetchCoins in loadCoins and is kept in coinsResp. It is
 * shown with a count-up animation, either at once or after the coin animation ends. The ad path is
 * showRewardAd loading an ad and revealing the ad row, then presentRewardedAd showing it; after
 * dismissal with a reward, or after a finished review, the server is told and the balance reloads
 * with animation. Profile state is read from SpHelper preferences and AppState.signInData, and is
 * refreshed on visibility and on EventBus events registered in initViews and unregistered in
 * onDestroy.
 */
package app.coins

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.BaseFragment
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TIKCoinsRespTIK
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.ConfirmDialogHelper
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.Logger
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.MainActivity
import com.bravevel.dd.reports.view.login.LoginActivity
import com.bravevel.dd.reports.view.me.EmailActivity
import com.bravevel.dd.reports.view.me.GetCoinsActivity
import com.bravevel.dd.reports.view.me.GetVipActivity
import com.bravevel.dd.reports.view.me.GoPremiummActivity
import com.bravevel.dd.reports.view.me.OrderManagerActivity
import com.bravevel.dd.reports.view.me.SettingActivity
import com.bravevel.dd.reports.view.me.SkinChangeActivity
import app.store.CountUpListener
import config.AppState
import config.DebugConfig
import app.ui.binding.FragmentMeBinding
import detail.DetailEvents
import lang.AccountChangedEvent
import lang.CoinsEvent
import lang.CoinsStateEvent
import lang.ReceiveMsgEvent
import lang.SignDateEvent
import lang.VipStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoinsFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates the layout. Every view access goes through binding?., so
     * calls made before then change nothing on screen.
     */
    private var binding: FragmentMeBinding? = null
    /**
     * Latest balance response, written in loadCoins and read by the coin animation's end listener
     * to run the delayed count-up.
     */
    private var coinsResp: TIKCoinsRespTIK? = null

    /**
     * Created in onCreateView and used by onRateClicked to request and launch the in-app review
     * flow.
     */
    private var reviewManager: ReviewManager? = null

    /**
     * Loaded ad ready to show. It is set in onAdLoaded and cleared once the ad is dismissed, fails
     * to show, fails to load or retries run out.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Counts load attempts since the last successful load. A successful load resets it to 0, and
     * it is compared with maxAdRetries before each new load.
     */
    private var adRetryCount: Int = 0
    /**
     * Set when the user earns the reward during playback and consumed on dismissal, so the server
     * report happens only after the ad closes and only once per earned reward.
     */
    private var rewardEarned: Boolean = false
    /**
     * Upper bound for adRetryCount. After 15 attempts without a loaded ad, showRewardAd hides the
     * ad row and stops loading.
     */
    private var maxAdRetries: Int = 15

    /**
     * Fetches the balance for the stored user id, posts it to other subscribers and updates the
     * shown number. With animated false the count-up starts as soon as the response arrives. With
     * animated true it only plays the coin animation, and the listener set in initViews runs the
     * same count-up from coinsResp when that animation ends. Nothing is requested when the user is
     * not logged in.
     */
    private fun loadCoins(animated: Boolean) {
        var isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLogin) {
            return
        }
        TikApi.fetchCoins(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""),
                object :
                    BaseJsonCallback<TIKCoinsRespTIK>(activity, ApiRequest()) {
                    override fun onResponse(response: TIKCoinsRespTIK?, id: Int) {
                        // The event is posted even when the response is null, and before coinsResp
                        // is replaced.
                        EventBusUtil.post(CoinsEvent(response))
                        coinsResp = response
                        if (animated) {
                            binding?.ivCoinAnim?.setVisibility(View.VISIBLE)
                            binding?.ivCoinAnim?.playAnimation()
                        } else {
                            // Starts from the number currently shown, or 0 if the text view is
                            // empty.
                            val oldNums: Number =
                                if (!TextUtils.isEmpty(binding?.tvMeCoins?.text)) { binding?.tvMeCoins?.text.toString().toInt() } else 0
                            if (coinsResp?.data != null) {
                                val currentNum = coinsResp!!.data!!.totalNums
                                val coinsText = binding?.tvMeCoins
                                if (null != coinsText) {
                                    // The animator runs over the difference only. With 120 shown
                                    // and totalNums 150, it goes from 0 to 30 in 1000 ms, and
                                    // CountUpListener receives each value together with the
                                    // starting number 120.
                                    val animator = ValueAnimator.ofFloat(
                                        0f,
                                        (currentNum.toFloat() - oldNums.toFloat())
                                    ).setDuration(1000)
                                    // oldNums here holds an Int, so the format becomes "%1$01.0f":
                                    // a whole number with no decimals.
                                    val format =
                                        "%1\$01." + (if (oldNums is Float) "2" else "0") + "f"
                                    // Accelerating interpolation makes the count change slowly at
                                    // first and faster near the end.
                                    animator.interpolator = AccelerateInterpolator()
                                    animator.addUpdateListener(
                                        CountUpListener(
                                            coinsText,
                                            format, oldNums
                                        )
                                    )
                                    animator.start()
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sets up the coin animation, wires every row's click handler, applies the show_sign and
     * show_stores visibility switches and registers the fragment with EventBus. It must run after
     * binding is inflated.
     */
    private fun initViews() {
        binding?.ivCoinAnim?.setAnimation("coin_anim.json")
        binding?.ivCoinAnim?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Hides the animation and runs the same count-up as the non-animated branch of
            // loadCoins. It uses the coinsResp stored by the request that started this animation.
            override fun onAnimationEnd(animation: Animator) {
                binding?.ivCoinAnim?.setVisibility(View.GONE)
                val oldNums: Number =
                    if (!TextUtils.isEmpty(binding?.tvMeCoins?.text)) { binding?.tvMeCoins?.text.toString().toInt() } else 0
                if (coinsResp?.data != null) {
                    val currentNum = coinsResp!!.data!!.totalNums
                    val coinsText = binding?.tvMeCoins
                    if (null != coinsText) {
                        val animator = ValueAnimator.ofFloat(
                            0f,
                            (currentNum.toFloat() - oldNums.toFloat())
                        ).setDuration(1000)
                        val format = "%1\$01." + (if (oldNums is Float) "2" else "0") + "f"
                        animator.interpolator = AccelerateInterpolator()
                        animator.addUpdateListener(
                            CountUpListener(
                                coinsText,
                                format, oldNums
                            )
                        )
                        animator.start()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding?.lContact?.setOnClickListener { view -> onEmailClicked(view) }
        binding?.lCoins?.setOnClickListener { view -> onGetCoinsClicked(view) }
        binding?.lvip?.setOnClickListener { view -> onGetVipClicked(view) }
        binding?.lResetLocal?.setOnClickListener { view -> onResetClicked(view) }
        binding?.lOrder?.setOnClickListener { view -> onExchangeClicked(view) }
        binding?.lCheckIn?.setOnClickListener { view -> onCheckInClicked(view) }
        binding?.cPremium?.setOnClickListener { view -> onPremiumClicked(view) }
        binding?.ivSet?.setOnClickListener { view -> onSettingsClicked(view) }
        binding?.ivSkin?.setOnClickListener { view -> onSkinClicked(view) }

        binding?.lOrderManage?.setOnClickListener { view -> onOrderClicked(view) }
        binding?.lRating?.setOnClickListener { view -> onRateClicked(view) }
        binding?.lAddUser?.setOnClickListener { view -> onAddUserClicked(view) }
        binding?.lRestore?.setOnClickListener { view -> onSubscriptionsClicked(view) }
        binding?.llAds?.setOnClickListener { view -> onWatchAdClicked(view) }
        // The check-in row and its divider show only when the show_sign preference is true; by
        // default they are hidden.
        var showSign =
            SpHelper.getInstance(activity).getBoolean("show_sign", false)
        if (!showSign) {
            binding?.lCheckIn?.setVisibility(View.GONE)
            binding?.linecheck?.setVisibility(View.GONE)
        } else {
            binding?.lCheckIn?.setVisibility(View.VISIBLE)
            binding?.linecheck?.setVisibility(View.VISIBLE)
        }
        // The store row and its divider follow the show_stores preference in the same way.
        if (!SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("show_stores", false)) {
            binding?.lOrder?.setVisibility(View.GONE)
            binding?.vOrderLine?.setVisibility(View.GONE)
        } else {
            binding?.lOrder?.setVisibility(View.VISIBLE)
            binding?.vOrderLine?.setVisibility(View.VISIBLE)
        }
        // The subscriptions below receive events from here until onDestroy unregisters them.
        EventBusUtil.register(this)
    }

    private fun onEmailClicked(view: View) {
        context?.let {
            EmailActivity.start(it)
        }
    }

    private fun onPremiumClicked(view: View) {
        context?.let {
            // Opens the premium screen with an empty JsonObject as its data.
            GoPremiummActivity.launch(it, JsonObject())
        }
    }

    private fun onSettingsClicked(view: View) {
        context?.let {
            SettingActivity.start(it)
        }
    }

    private fun onSkinClicked(view: View) {
        context?.let {
            SkinChangeActivity.start(it)
        }
    }

    private fun onOrderClicked(view: View) {
        context?.let {
            OrderManagerActivity.start(it)
        }
    }

    /**
     * If sign-in data exists and says the user may not rate in-app, the stored ratingUrl is opened
     * with ACTION_VIEW instead; nothing happens when that URL is empty. Otherwise, including when
     * sign-in data is missing, a confirm dialog with the rating_earn_coins text is shown.
     */
    private fun onRateClicked(view: View) {
        if (AppState.signInData != null && !AppState.signInData!!.canRate) {
            val ratingUrl = SpHelper.getInstance(context).getString("ratingUrl", "")
            if (!TextUtils.isEmpty(ratingUrl)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(ratingUrl)
                activity!!.startActivity(intent)
            }
        } else {
            // The review flow is requested before the dialog is shown, so ReviewInfo may be ready
            // by the time the user taps OK. If the request has not finished or has failed, info is
            // null, no flow launches and reportRating is not called.
            var reviewInfo: ReviewInfo? = null
            val request = reviewManager?.requestReviewFlow()
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Assigned from the completion listener. The dialog callback reads whatever
                    // value is here at the moment OK is tapped.
                    reviewInfo = task.result
                }
            }
            ConfirmDialogHelper.getInstance().show(context,
                AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.rating_earn_coins),
                AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_cancel),
                null,
                AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_ok)
            ) { dialog, which ->
                dialog.dismiss()
                val info = reviewInfo
                val flow = activity?.let {
                    info?.let { it1 ->
                        reviewManager?.launchReviewFlow(it, it1)
                    }
                }
                // The completion of launchReviewFlow is treated as a finished review and reported
                // to the server through reportRating.
                flow?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reportRating()
                        // Debug builds also show a toast.
                        if (DebugConfig.DEBUG) {
                            LoadingToastUtil.showToast("评论完成")
                        }
                    }
                }
            }
        }
    }

    /**
     * VIP users go to LoginActivity with mode 1 and DetailEvents.resetCounters() runs. Non-VIP users get
     * the premium screen.
     */
    private fun onAddUserClicked(view: View) {
        var isVip: Boolean = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip", false)
        if (isVip) {
            activity?.let {
                LoginActivity.launch(it, 1)
            }
            DetailEvents.resetCounters()
        } else {
            activity?.let {
                GoPremiummActivity.launch(it, JsonObject())
            }
        }
    }

    /**
     * Nothing happens when there is no billing client or the user is already VIP. Existing "subs"
     * purchases are handed to handleSubsPurchases. An error response or an empty list opens the
     * premium screen instead.
     */
    private fun onSubscriptionsClicked(view: View) {
        if (TIKRpMyApplication.instance.billingClient != null && !SpHelper.getInstance(context)
                .getBoolean("is_vip", false)
        ) {
            TIKRpMyApplication.instance.billingClient
                ?.queryPurchasesAsync("subs", PurchasesResponseListener { billingResult, purchases ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.size > 0) {
                        TIKRpMyApplication.instance.handleSubsPurchases(purchases)
                    } else {
                        context?.let {
                            GoPremiummActivity.launch(it, JsonObject())
                        }
                    }
                })
        }
    }

    /**
     * The tap does nothing unless showRewardAd has already stored a loaded ad.
     */
    private fun onWatchAdClicked(view: View) {
        presentRewardedAd()
    }

    private fun onGetCoinsClicked(view: View) {
        context?.let {
            GetCoinsActivity.launch(it)
        }
    }

    private fun onGetVipClicked(view: View) {
        context?.let {
            GetVipActivity.start(it)
        }
    }

    private fun onResetClicked(view: View) {
        ConfirmDialogHelper.getInstance().show(context,
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.report_reset_local),
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_cancel),
            null,
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.noah_ok)
        ) { dialog, which ->
            dialog.dismiss()
            // The confirmation has an effect only inside MainActivity. There it switches to tab 1,
            // resets the DetailEvents counters and posts AccountChangedEvent for subscribers of
            // that event.
            if (getActivity() is MainActivity) {
                (getActivity() as MainActivity).selectTab(1)
                DetailEvents.resetCounters()
                EventBusUtil.post(AccountChangedEvent(1, "change person"))
            }
        }
    }

    private fun onExchangeClicked(view: View) {
        // Switches MainActivity to tab 2; in any other host the tap does nothing.
        if (getActivity() is MainActivity) {
            (getActivity() as MainActivity).selectTab(2)
        }
    }

    private fun onCheckInClicked(view: View) {
        if (activity is MainActivity) {
            (activity as MainActivity).loadSignInData(false, true)
        }
    }

    /**
     * Loads a rewarded ad and reveals the ad row when it is ready. It returns early when show_ad
     * turns ads off (the default is on), when there is no activity, or when the row is already
     * visible, meaning a loaded ad is unused. It also returns when sign-in data is missing or
     * disallows ads.
     */
    private fun showRewardAd() {
        if (!SpHelper.getInstance(context).getBoolean("show_ad", true)) {
            return
        }
        if (activity == null) return
        if (binding?.llAds?.visibility == View.VISIBLE) {
            return
        }
        if (AppState.signInData == null || !AppState.signInData!!.canSeeAd) {
            return
        }
        // After 15 attempts without success, the ad is dropped and the row hidden. adRetryCount
        // stays at the limit because only a successful load resets it, so later calls also stop
        // here.
        if (adRetryCount >= maxAdRetries) {
            rewardedAd = null
            binding?.llAds?.visibility = View.GONE
            return
        }
        // Counted before the request, so the first load makes it 1 and the fifteenth failure
        // leaves it at 15.
        adRetryCount += 1
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            activity!!,
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.ad_1
            ),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    // A visible row both offers the ad to the user and stops further loads in
                    // showRewardAd.
                    binding?.llAds?.visibility = View.VISIBLE
                    adRetryCount = 0
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                    // Hiding the row first keeps the visible-row check in showRewardAd from
                    // blocking the immediate retry below. Each retry raises adRetryCount until the
                    // limit.
                    binding?.llAds?.visibility = View.GONE
                    if (DebugConfig.DEBUG) {
                        Logger.log("onAdFailedToLoad,load ad again...")
                    }
                    showRewardAd()
                }
            })
    }

    /**
     * Attaches the callbacks and shows the stored ad; when rewardedAd is null, both calls are
     * skipped and nothing happens. The reward listener only hides the row and sets rewardEarned,
     * while the toast and the server report wait for dismissal.
     */
    private fun presentRewardedAd() {
        rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // A rewarded ad is shown only once, so the reference is dropped after it closes.
                rewardedAd = null
                if (DebugConfig.DEBUG) {
                    Logger.log("onAdDismissedFullScreenContent")
                }
                if (rewardEarned) {
                    rewardEarned = false
                    LoadingToastUtil.showToast(
                        AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.reward_success
                        )
                    )
                    reportAdWatched()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                rewardedAd = null
                if (DebugConfig.DEBUG) {
                    Logger.log("onAdFailedToShowFullScreenContent")
                }
            }

            override fun onAdShowedFullScreenContent() {
                if (DebugConfig.DEBUG) {
                    Logger.log("onAdShowedFullScreenContent")
                }
            }

            override fun onAdImpression() {
                if (DebugConfig.DEBUG) {
                    Logger.log("onAdImpression")
                }
            }

            override fun onAdClicked() {
                if (DebugConfig.DEBUG) {
                    Logger.log("onAdClicked")
                }
            }
        })
        // The safe call skips argument evaluation when rewardedAd is null, so activity is needed
        // only when an ad is present.
        rewardedAd?.show(activity!!,
            OnUserEarnedRewardListener { rewardItem ->
                if (DebugConfig.DEBUG) {
                    Logger.log("onUserEarnedReward")
                }
                // Hiding the row lets a later showRewardAd call load another ad.
                binding?.llAds?.visibility = View.GONE
                rewardEarned = true
            })
    }

    /**
     * Each time the fragment becomes visible, the profile and the balance are refreshed and an ad
     * load is tried.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshUserInfo()
            loadCoins(false)
            showRewardAd()
        }
    }


    /**
     * Tells the server an ad was watched. On a successful parsed reply, it reloads the balance
     * with the coin animation and asks MainActivity to reload sign-in data. A reply that is null,
     * unsuccessful or fails to parse changes nothing.
     */
    private fun reportAdWatched() {
        val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLogin) {
            return
        }
        TikApi.seeAd(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""),
                object :
                    BaseJsonCallback<String>(activity, ApiRequest()) {
                    override fun onResponse(response: String?, id: Int) {
                        try {
                            val resp = response?.let {
                                // Parsed with SeeAdRespTypeToken, which carries the full generic
                                // type that a plain class cannot give Gson.
                                Gson().fromJson<TIKBaseResp<String>>(
                                    it,
                                    SeeAdRespTypeToken().type
                                )
                            }
                            if (resp != null && resp.isSuccess()) {
                                loadCoins(true)
                                if (activity is MainActivity) {
                                    (activity as MainActivity).loadSignInData(true, false)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
    }

    /**
     * This mirrors reportAdWatched but reports a completed rating through rateUser.
     */
    private fun reportRating() {
        val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLogin) {
            return
        }
        TikApi.rateUser(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""),
                object :
                    BaseJsonCallback<String>(activity, ApiRequest()) {
                    override fun onResponse(response: String?, id: Int) {
                        try {
                            val resp = response?.let {
                                Gson().fromJson<TIKBaseResp<String>>(
                                    it,
                                    RateUserRespTypeToken().type
                                )
                            }
                            if (resp != null && resp.isSuccess()) {
                                loadCoins(true)
                                if (activity is MainActivity) {
                                    (activity as MainActivity).loadSignInData(true, false)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
    }

    /**
     * Fills the profile header from preferences and AppState.signInData, and returns without
     * changing views when the user is not logged in. It is called on creation, on each visible
     * hint and on ReceiveMsgEvent, VipStateEvent and SignDateEvent.
     */
    private fun refreshUserInfo() {
        var isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLogin) {
            return
        }
        var uniqueId: String = SpHelper.getInstance(context).getString("UNIQUE_ID", "")
        binding?.tvMname?.text = "@$uniqueId"

        var userFullName: String = SpHelper.getInstance(context).getString("USER_FULL_NAME", "")
        // The full-name line is hidden when no name is stored.
        if (!TextUtils.isEmpty(userFullName)) {
            binding?.tvMnameSub?.visibility = View.VISIBLE
            binding?.tvMnameSub?.text = userFullName
        } else {
            binding?.tvMnameSub?.visibility = View.GONE
        }
        var userPicUrl: String = SpHelper.getInstance(context).getString("user_pic_url", "")
        binding?.ivMhead.let {
            // The avatar is loaded only when the view exists and this is the main thread.
            if (it != null && Util.isOnMainThread()) {
                Glide.with(TIKRpMyApplication.instance).load(userPicUrl).into(it)
            }
        }
        // Non-VIP users see the VIP and premium entries and the plain header background. VIP users
        // get neither entry and the VIP background.
        val isVip: Boolean = SpHelper.getInstance(context).getBoolean("is_vip", false)
        if (!isVip) {
            binding?.lvip?.visibility = View.VISIBLE
            binding?.cPremium?.visibility = View.VISIBLE
            binding?.ivMvip?.background =
                resources.getDrawable(dd.zw.bravevel.reports.R.mipmap.ins_user_bg)
        } else {
            binding?.lvip?.visibility = View.GONE
            binding?.cPremium?.visibility = View.GONE
            binding?.ivMvip?.background =
                resources.getDrawable(dd.zw.bravevel.reports.R.mipmap.ins_user_bg_vip)
        }

        // The rating row appears only when sign-in data exists and canRate is true; null sign-in
        // data hides it.
        if (AppState.signInData?.canRate == true) {
            binding?.lRating?.visibility = View.VISIBLE
        } else {
            binding?.lRating?.visibility = View.GONE
        }
        // The check-in total is left unchanged when there is no sign-in data.
        AppState.signInData?.let {
            binding?.tvSignCoin?.text = "${it.total}"
        }
    }

    /**
     * Every subscriber here runs on the main thread, since each one touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: ReceiveMsgEvent) {
        refreshUserInfo()
        loadCoins(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipState(message: VipStateEvent) {
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinsState(message: CoinsStateEvent) {
        // The sender chooses whether the balance update plays the coin animation first.
        loadCoins(message.animated)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDateState(message: SignDateEvent) {
        refreshUserInfo()
    }

    /**
     * Order matters: binding must exist before initViews wires it, and reviewManager must exist
     * before a rating tap.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMeBinding.inflate(inflater)
        initViews()
        // Here activity must be non-null, or this throws.
        reviewManager = ReviewManagerFactory.create(activity!!)
        refreshUserInfo()
        // The balance is posted (CoinsEvent) for the Store tab too, whichever tab is opened first.
        loadCoins(false)
        return binding?.root
    }

    /**
     * Reapplies the label texts from string resources through AppUtils.getStringRes. Before
     * onCreateView, binding is null and nothing changes. Four rows share the same coins_earn text.
     */
    fun applyLabels() {
        binding?.meTv?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_exchange)
        binding?.meTv0?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_buy)
        binding?.meTvad?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_ad_reward)
        binding?.tvOrder?.text =
            AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.order_follower)
        binding?.tvMagnage?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.order_manage)
        binding?.tvCheckIn?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.daily_check_in)
        binding?.meTv1?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.report_pingfen)
        binding?.meTv2?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.report_restore)
        binding?.meTv3?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.report_reset)
        binding?.meTv4?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.report_contact)
        binding?.meTv5?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.report_add_new)
        binding?.tvEarnCheckin?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_earn)
        binding?.tvEarnBuy?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_earn)
        binding?.tvEarnAd?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_earn)
        binding?.tvEarnRate?.text = AppUtils.getStringRes(dd.zw.bravevel.reports.R.string.coins_earn)
    }

    /**
     * A coin animation still playing when the fragment stops is cancelled.
     */
    override fun onStop() {
        super.onStop()
        if (binding?.ivCoinAnim?.isAnimating == true) {
            binding?.ivCoinAnim?.cancelAnimation()
        }
    }

    /**
     * Removes the EventBus subscriptions added in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    companion object {

        /**
         * Returns a new fragment created without arguments.
         */
        fun newInstance(): CoinsFragment {
            return CoinsFragment()
        }
    }
}
