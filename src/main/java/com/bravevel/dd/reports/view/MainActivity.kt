/*
 * Hosts the main tabbed screen, where four bottom icons drive a pager of fragments and the store
 * icon and page are shown only when the stored show_stores flag is true. onCreate binds views
 * before wiring clicks and building the pager, because both use the lateinit icon fields.
 * Fragments must also be restored before setupViewPager reads them. tabPosition is the shared
 * state: selectTab writes it, onClick compares against it to tell a new tab from a reselect, and
 * onSaveInstanceState stores it. Sign-in and exchange data are fetched only for logged-in users
 * and cached in AppState, while EventBus events refresh the theme, texts and sign-in data.
 */
package com.bravevel.dd.reports.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TIKSignInDataRespTIK
import com.bravevel.dd.reports.bean.VExchangeData
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.ThemeApplier
import com.bravevel.dd.reports.utils.VersionChecker
import com.bravevel.dd.reports.widget.CircleTipsHeader
import com.bravevel.dd.reports.widget.CustomViewPager
import com.bravevel.dd.reports.widget.SignInPop
import com.bravevel.dd.reports.widget.refresh.MySwipeRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.adapter.FragmentListPagerAdapter
import app.coins.CoinsFragment
import app.home.HomeFragment
import app.overview.OverviewFragment
import app.store.StoreFragment
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import config.AppState
import config.DebugConfig
import dd.zw.bravevel.reports.R
import lang.LanguageSwitch
import lang.ReceiveMsgEvent
import lang.SignDateEvent
import lang.ThemeChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : RpBaseNewActivity(), View.OnClickListener {

    private lateinit var ivHome: ImageView
    private lateinit var ivMsgNotice: ImageView
    private lateinit var ivStatis: ImageView
    private lateinit var ivMe: ImageView
    private lateinit var ivAnalysis: ImageView

    private lateinit var mainLayoutPager: CustomViewPager
    /**
     * Filled by setupViewPager in page order and null until then.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var analysisFragment: OverviewFragment? = null
    private var homeFragment: HomeFragment? = null
    private var storeFragment: StoreFragment? = null

    private var meFragment: CoinsFragment? = null
    /**
     * Defaults to 1, so a fresh start opens the home tab. restoreFragments overwrites it after
     * recreation.
     */
    private var tabPosition = 1
    /**
     * Lets onResume load sign-in data on the first resume only, not on every return to this
     * screen.
     */
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bindViews()
        bindTabClicks()
        restoreFragments(savedInstanceState)
        setupViewPager()
        setupRefreshLayout()
        VersionChecker().checkVersion(this, true)
        EventBusUtil.register(this)
        loadPageAd()
        loadExchangeData()
    }

    /**
     * A fresh start creates new fragments. After recreation, each fragment is taken back from the
     * fragment manager by the key that onSaveInstanceState used. When that key is absent, a new
     * instance is created, as for a store page that was never added.
     */
    private fun restoreFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            homeFragment = HomeFragment.newInstance()
            analysisFragment = OverviewFragment.create()
            storeFragment = StoreFragment.newInstance()
            meFragment = CoinsFragment.newInstance()
        } else {
            homeFragment = supportFragmentManager.getFragment(savedInstanceState, "homeFragment")
                as HomeFragment? ?: HomeFragment.newInstance()
            analysisFragment = supportFragmentManager.getFragment(savedInstanceState, "analysisFragment")
                as OverviewFragment? ?: OverviewFragment.create()
            storeFragment = supportFragmentManager.getFragment(savedInstanceState, "storeFragment")
                as StoreFragment? ?: StoreFragment.newInstance()
            meFragment = supportFragmentManager.getFragment(savedInstanceState, "meFragment")
                as CoinsFragment? ?: CoinsFragment.newInstance()
            tabPosition = savedInstanceState.getInt("tabPosition")
        }
    }

    /**
     * Stores what restoreFragments reads back: the key of each page the pager added (the store
     * page only when it is shown) and the tab position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        homeFragment?.takeIf { it.isAdded }?.let { supportFragmentManager.putFragment(outState, "homeFragment", it) }
        analysisFragment?.takeIf { it.isAdded }?.let { supportFragmentManager.putFragment(outState, "analysisFragment", it) }
        storeFragment?.takeIf { it.isAdded }?.let { supportFragmentManager.putFragment(outState, "storeFragment", it) }
        meFragment?.takeIf { it.isAdded }?.let { supportFragmentManager.putFragment(outState, "meFragment", it) }
        outState.putInt("tabPosition", tabPosition)
    }

    /**
     * Does nothing without a logged-in user. AppState.exchangeList is replaced only by a non-empty
     * parsed list, so a null, empty or unparseable reply keeps the previous list. Parse errors are
     * printed only in debug builds.
     */
    private fun loadExchangeData() {
        val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLogin) {
            if (DebugConfig.DEBUG) {
                LoadingToastUtil.showToast("还未登录，无法请求兑换数据")
            }
            return
        }
        val userId = SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")
        TikApi.fetchExchangeData(userId, object : BaseJsonCallback<String>(this, ApiRequest()) {
            override fun onResponse(response: String?, id: Int) {
                try {
                    // The TypeToken keeps the generic element type that Gson would otherwise lose
                    // to erasure.
                    val type = object : TypeToken<TIKBaseResp<List<VExchangeData>>>() {}.type
                    val resp = Gson().fromJson<TIKBaseResp<List<VExchangeData>>>(response, type)

                    if (resp != null && resp.data != null && resp.data.isNotEmpty()) {
                        AppState.exchangeList = resp.data
                    }
                } catch (e: Exception) {
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun setupViewPager() {
        // Pages are added in the order analysis, home, store (only if show_stores is true), me.
        fragments = ArrayList()
        if (analysisFragment != null) {
            fragments!!.add(analysisFragment!!)
        }
        if (homeFragment != null) {
            fragments!!.add(homeFragment!!)
        }
        val isShowStores = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("show_stores",false)
        if (isShowStores){
            if (storeFragment != null) {
                fragments!!.add(storeFragment!!)
            }
        }
        if (meFragment != null) {
            fragments!!.add(meFragment!!)
        }
        mainLayoutPager.setOffscreenPageLimit(4)
        mainLayoutPager.setCanScroll(false)
        mainLayoutPager.adapter = FragmentListPagerAdapter(supportFragmentManager, fragments!!)
        // Applies the default or restored tabPosition once the adapter exists.
        selectTab(tabPosition)
    }

    private fun setupRefreshLayout() {
        // These defaults are set on the MySwipeRefreshLayout class, not on one view, and point at
        // the companion's configureRefresh and createRefreshHeader.
        MySwipeRefreshLayout.setDefaultRefreshInitializer { context, layout -> configureRefresh(context, layout) }
        MySwipeRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context, layout) }
    }

    /**
     * All icons are cleared, then exactly one is marked. Its fragment gets setUserVisibleHint(true) and the others
     * get setUserVisibleHint(false). An unknown position leaves every icon unselected and notifies no fragment.
     */
    private fun updateTabSelection(position: Int) {
        ivAnalysis.isSelected = false
        ivHome.isSelected = false
        ivStatis.isSelected = false
        ivMe.isSelected = false
        // Safe calls skip null fragments, so a fragment that was never created is simply not
        // notified.
        when (position) {
            0 -> {
                ivAnalysis.isSelected = true
                analysisFragment?.setUserVisibleHint(true)
                homeFragment?.setUserVisibleHint(false)
                storeFragment?.setUserVisibleHint(false)
            }
            1 -> {
                ivHome.isSelected = true
                analysisFragment?.setUserVisibleHint(false)
                homeFragment?.setUserVisibleHint(true)
                storeFragment?.setUserVisibleHint(false)
            }
            2 -> {
                ivStatis.isSelected = true
                analysisFragment?.setUserVisibleHint(false)
                homeFragment?.setUserVisibleHint(false)
                storeFragment?.setUserVisibleHint(true)
            }
            // This case returns early because meFragment has already been told. The other cases
            // fall through to setUserVisibleHint(false) on it.
            3 -> {
                ivMe.isSelected = true
                analysisFragment?.setUserVisibleHint(false)
                homeFragment?.setUserVisibleHint(false)
                storeFragment?.setUserVisibleHint(false)
                meFragment?.setUserVisibleHint(true)
                return
            }
            else -> return
        }
        meFragment?.setUserVisibleHint(false)
    }

    /**
     * Records the tab first so that onClick and onSaveInstanceState see it. It then updates icons
     * and hints and moves the pager without smooth scrolling.
     */
    fun selectTab(position: Int) {
        tabPosition = position
        updateTabSelection(position)
        mainLayoutPager.setCurrentItem(position, false)
    }


    /**
     * Does nothing without a login. With refresh false and signInData already cached, no request
     * is made and the pop is shown at once if asked for. Otherwise the data is fetched, and on
     * success it is cached in AppState and SignDateEvent is posted before any pop.
     */
    fun loadSignInData(refresh: Boolean, showSignPop: Boolean) {
        val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (!isLogin) {
            if (DebugConfig.DEBUG) {
                LoadingToastUtil.showToast("还未登录，无法请求签到数据")
            }
            return
        }
        if (!refresh && (AppState.signInData != null || refresh)) {
            if (showSignPop) {
                SignInPop(this).show()
            }
        } else {
            val userId = SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")
            TikApi.fetchSignInData(userId, object : BaseJsonCallback<TIKSignInDataRespTIK>(this, ApiRequest()) {
                override fun onResponse(response: TIKSignInDataRespTIK?, id: Int) {
                    try {
                        // A null or unsuccessful response is ignored. The catch turns any
                        // exception during handling into a no-op, printed only in debug builds.
                        if (response == null) {
                            return
                        }
                        if (response.isSuccess && response.data != null) {
                            // SIGN_T is compared with currentTimeMillis as a millisecond
                            // timestamp. A value of 0 means none is stored, and the check is
                            // skipped.
                            val signT = SpHelper.getInstance(TIKRpMyApplication.instance).getLong("SIGN_T", 0)
                            if (signT > 0) {
                                // 8 * 60 * 60 * 1000 = 28,800,000 ms. If SIGN_T was 3 hours ago,
                                // 10,800,000 is below that limit and canSign is forced to false
                                // before the data is cached.
                                if (System.currentTimeMillis() - signT < 8 * 60 * 60 * 1000) {
                                    response.data.canSign = false
                                }
                            }

                            // signInData is set before SignDateEvent is posted, so subscribers
                            // read the new data.
                            AppState.signInData = response.data
                            EventBusUtil.post(SignDateEvent())

                            // On a refresh the pop is shown only while signing is still possible.
                            // Without refresh, it depends on showSignPop alone.
                            if (refresh) {
                                if (!response.data.canSign) {
                                    return
                                }
                            }

                            if (showSignPop) {
                                SignInPop(this@MainActivity).show()
                            }
                        }
                    } catch (e: Exception) {
                        if (DebugConfig.DEBUG) {
                            e.printStackTrace()
                        }
                    }

                }
            })
        }
    }

    fun setMsgNoticeVisible(visible: Boolean) {
        ivMsgNotice.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun bindTabClicks() {
        ivAnalysis.setOnClickListener(this)
        ivHome.setOnClickListener(this)
        ivStatis.setOnClickListener(this)
        ivMe.setOnClickListener(this)
    }

    /**
     * Tapping the current tab calls onTabReselected instead of selectTab. The me tab first checks
     * is_login. When logged out, it opens LaunchActivity without finishing this screen and leaves
     * tabPosition unchanged.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_analysis -> {
                if (tabPosition == 0) {
                    onTabReselected(tabPosition)
                } else {
                    selectTab(0)
                }
            }
            R.id.iv_home -> {
                if (tabPosition == 1) {
                    onTabReselected(tabPosition)
                } else {
                    selectTab(1)
                }
            }
            R.id.iv_statis -> {
                if (tabPosition == 2) {
                    onTabReselected(tabPosition)
                } else {
                    selectTab(2)
                }
            }
            R.id.iv_me -> {
                val isLogin = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
                if (!isLogin) {
                    LaunchActivity.start(this, false)
                } else if (tabPosition == 3) {
                    onTabReselected(tabPosition)
                } else {
                    selectTab(3)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called for a tap on the tab that is already selected. Its body is empty, so such taps have
     * no effect.
     */
    fun onTabReselected(position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters what onCreate registered, so events stop reaching a destroyed activity.
        EventBusUtil.unregister(this)
    }

    /**
     * A ThemeChangedEvent reapplies the theme to this activity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkinEventMainThread(event: ThemeChangedEvent) {
        ThemeApplier.apply(this)
    }

    /**
     * A language switch asks each page to redraw its texts, and fragments that are null are
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LanguageSwitch) {
        analysisFragment?.bindTexts()
        homeFragment?.refreshHomeDataTypes()
        // The store page is only added (and has views) when the server enables the store.
        storeFragment?.takeIf { it.isAdded }?.refreshTitle()
        meFragment?.applyLabels()
    }

    /**
     * A received message reloads sign-in data without a pop. Because refresh is false, a request
     * is made only when no signInData is cached yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: ReceiveMsgEvent) {
        loadSignInData(false, false)
    }

    fun bindViews() {
        mainLayoutPager = findViewById(R.id.main_layout_pager)
        ivAnalysis = findViewById(R.id.iv_analysis)
        ivHome = findViewById(R.id.iv_home)
        ivMsgNotice = findViewById(R.id.ivMsgNotice)
        ivStatis = findViewById(R.id.iv_statis)
        ivMe = findViewById(R.id.iv_me)
        // Reads the same show_stores flag as setupViewPager, so the store icon is hidden exactly
        // when its page is left out.
        val isShowStores = SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("show_stores",false)
        if (isShowStores){
            ivStatis.visibility = View.VISIBLE
        }else{
            ivStatis.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            loadSignInData(false, false)
        }
    }

    companion object {

        private fun configureRefresh(context: Context, layout: RefreshLayout) {
            layout.setEnableOverScrollBounce(true)
            layout.setEnableScrollContentWhenRefreshed(true)
        }

        /**
         * Each default refresh header is a new CircleTipsHeader.
         */
        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return CircleTipsHeader(context)
        }

        /**
         * The payload is passed as a JSON string under "key_skip_param".
         */
        fun start(context: Context, jsonObject: JsonObject) {
            val intent = Intent(context, MainActivity::class.java)
            // LaunchActivity passes an empty JsonObject, so in that case the extra is {}.
            intent.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(intent)
        }
    }
}
