/*
 * Shows a store screen whose tabs come from a server fetch and whose coin balance counts up when a
 * coin event arrives. initViews runs from onCreateView, registers with the event bus and starts
 * the fetch. A successful response is saved in storeBeans, and buildTabs then rebuilds the pager
 * with one StoreTabFragment per non-empty list. Message and VIP events refetch the lists, and
 * refreshTitle rebuilds the tabs from the saved lists. Coin events animate the balance text
 * through CountUpListener and save the new total; the event bus registration is released in
 * onDestroy.
 */
package app.store

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.BaseFragment
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TIKCoinsRespTIK
import com.bravevel.dd.reports.bean.TIKStoreBeansResp
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.me.GetCoinsActivity
import com.bravevel.dd.reports.widget.AppManagerUtil
import com.bravevel.dd.reports.widget.tablayout.TabLayout

import app.adapter.FragmentTabAdapter
import app.store.tab.StoreTabFragment
import app.ui.binding.AddFollowerBinding
import api.ApiRequest
import callback.StringResponseCallback
import config.DebugConfig
import http.HttpClient
import dd.zw.bravevel.reports.R
import lang.CoinsEvent
import lang.ReceiveMsgEvent
import lang.VipStateEvent

import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreFragment : BaseFragment() {

    private lateinit var viewBinding: AddFollowerBinding
    private lateinit var pagerAdapter: FragmentTabAdapter
    /**
     * Holds the last successfully parsed store lists. It stays null until the first fetch
     * succeeds, and while it is null buildTabs produces an empty pager.
     */
    private var storeBeans: TIKStoreBeansResp? = null

    companion object {
        fun newInstance(): StoreFragment {
            return StoreFragment()
        }
    }

    /**
     * The request carries the package name, the local version number as text, and pk, which joins
     * the application suffix with the stored user id (or "-1" when none is stored).
     */
    private fun loadStoreBeans() {
        val params: MutableMap<String, String> = HashMap()
        val packageName = TIKRpMyApplication.instance.packageName
        params["packageName"] = packageName
        params["versionNo"] = "" + AppManagerUtil.getLocalVersion(context)
        val pk = TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance)
            .getString("USER_ID_TIK", "-1")
        params["pk"] = pk
        // Posts the parameters as a JSON body and rebuilds the tabs from the returned store lists
        HttpClient
            .postString()
            .url("https://store-api.example/users/v2/stores")
            .content(Gson().toJson(params))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringResponseCallback<String>(ApiRequest()) {
                // A failed request only shows a short toast, so storeBeans and the current tabs
                // keep their previous state.
                override fun onError(call: Call, e: Exception, id: Int) {
                    Toast.makeText(activity, "error！", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val type = object : TypeToken<TIKBaseResp<TIKStoreBeansResp>>() {}.type
                        val responseBean: TIKBaseResp<TIKStoreBeansResp>? =
                            Gson().fromJson(response, type)
                        // A null parse result, a response not marked as success, or missing data
                        // all return silently, leaving the previously shown tabs in place.
                        if (responseBean == null || !responseBean.isSuccess) {
                            return
                        }
                        val beans = responseBean.data ?: return
                        setStoreBeans(beans)
                        onStoreBeansLoaded()
                    } catch (e: Exception) {
                        // Any exception during parsing or tab building is swallowed, and its stack
                        // trace is printed only in debug builds.
                        if (DebugConfig.DEBUG) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    private fun initViews() {
        viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)

        // The adapter is created once per view; buildTabs clears and refills this same adapter on
        // each reload rather than replacing it.
        pagerAdapter = FragmentTabAdapter(childFragmentManager)
        // At most seven tabs can be added, so a limit of 10 keeps every tab's page alive while the
        // user swipes.
        viewBinding.pager.offscreenPageLimit = 10
        viewBinding.pager.isCanScroll = true

        viewBinding.coinsLayout.setOnClickListener {
            context?.let { it1 -> GetCoinsActivity.launch(it1) }
        }

        // This starts the asynchronous fetch, so tabs appear only after its response arrives.
        refreshStoreBeans()

        // The fragment is registered here and unregistered in onDestroy, so events arriving while
        // it is registered reach the @Subscribe methods below.
        EventBusUtil.register(this)

        // When the user is not logged in, the balance text starts at 9999, and onCoinsResp then
        // uses that value as the start of its count-up.
        if (!SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean(
                "is_login",
                false
            )) viewBinding.coinsText?.text = "9999"
    }

    private fun refreshStoreBeans() {
        loadStoreBeans()
    }

    private fun buildTabs() {
        // Existing tabs and pages are cleared first so that repeated loads do not duplicate tabs.
        viewBinding.tabLayout.removeAllTabs()
        pagerAdapter.clear()
        val beans = storeBeans
        if (beans != null) {
            // index is the position passed to each StoreTabFragment and equals the number of tabs
            // added before it. For example, if follower is empty but like and comment are present,
            // like gets 0 and comment gets 1.
            var index = 0
            val follower = beans.follower
            if (!follower.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        follower,
                        0,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_follower)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_follower)
                )
                // Follower is always the first tab when present, so the counter is set straight to
                // 1.
                index = 1
            }
            val videoview = beans.videoView
            if (!videoview.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        videoview,
                        index,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_videoview)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_videoview)
                )
                index++
            }
            val like = beans.like
            if (!like.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        like,
                        index,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_like)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_like)
                )
                index++
            }
            val comment = beans.comment
            if (!comment.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        comment,
                        index,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_comment)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_comment)
                )
                index++
            }
            val save = beans.save
            if (!save.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        save,
                        index,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_save)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_save)
                )
                index++
            }
            val storyview = beans.storyView
            if (!storyview.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        storyview,
                        index,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_storyview)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_storyview)
                )
                index++
            }
            // Reports is the last possible tab, so index is not advanced after it.
            val reports = beans.reports
            if (!reports.isNullOrEmpty()) {
                pagerAdapter.addTab(
                    StoreTabFragment.newInstance(
                        reports,
                        index,
                        AppUtils.getStringRes(R.string.noah_store_ins_tab_reports)
                    ),
                    AppUtils.getStringRes(R.string.noah_store_ins_tab_reports)
                )
            }
        }
        // Reattaching the adapter and selecting tab 0 returns the user to the first tab after
        // every rebuild, even if another tab was selected before.
        viewBinding.pager.adapter = pagerAdapter
        viewBinding.tabLayout.setupWithViewPager(true, true, viewBinding.pager)
        viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(0))
        viewBinding.pager.currentItem = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = AddFollowerBinding.inflate(layoutInflater)
        initViews()
        return viewBinding.root
    }

    /**
     * Rebuilds the tabs from the saved storeBeans without refetching. It relies on viewBinding and
     * pagerAdapter having been set by onCreateView.
     */
    fun refreshTitle() {
        viewBinding.dataTitle?.text =
            AppUtils.getStringRes(R.string.noah_addfollowers_title)
        buildTabs()
    }

    private var coinsResp: TIKCoinsRespTIK? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinsResp(event: CoinsEvent) {
        coinsResp = event.coinsResp
        var oldCoins = 0
        // The current text is the starting point of the count-up, and an empty text counts from 0.
        // A non-empty text must parse as a whole number here.
        if (!TextUtils.isEmpty(viewBinding.coinsText?.text)) {
            oldCoins = viewBinding.coinsText?.text.toString().toInt()
        }
        coinsResp?.data?.let {
            viewBinding.coinsText?.run {
                // Counts up from the shown value to the new total
                val number: Number = oldCoins
                // Only the difference is animated. For example, a shown 120 and a new total of 150
                // give animator values from 0 to 30, which CountUpListener adds to 120, so the
                // text runs from 120 to 150 over one second.
                val animator = ValueAnimator.ofFloat(0f, it.totalNums - number.toFloat())
                    .setDuration(1000L)
                // Two decimals for float values, none for whole numbers
                val format = StringBuilder().append("%1\$01.").append(if (number is Float) "2" else "0")
                    .append('f').toString()
                // Accelerating interpolation makes the count start slowly and speed up toward the
                // new total.
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(CountUpListener(this, format, number))
                animator.start()
            }
        }

        coinsResp?.data?.let {
            // The new total is saved under user_coins separately from the animation, so it is
            // stored even if coinsText is absent.
            SpHelper.getInstance(TIKRpMyApplication.instance).putInt("user_coins", it.totalNums)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: ReceiveMsgEvent) {
        // A message event triggers a full refetch, which rebuilds the tabs only if the response
        // succeeds.
        refreshStoreBeans()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipState(event: VipStateEvent) {
        // A VIP-state change also refetches, since the returned store lists may differ afterwards.
        refreshStoreBeans()
    }

    private fun setStoreBeans(beans: TIKStoreBeansResp) {
        this.storeBeans = beans
    }

    /**
     * Runs only after setStoreBeans has stored fresh data, so buildTabs always works from the
     * latest successful response.
     */
    private fun onStoreBeansLoaded() {
        buildTabs()
    }

}
