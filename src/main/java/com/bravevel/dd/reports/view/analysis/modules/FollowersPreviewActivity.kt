/*
 * Shows a paged, searchable list of users fetched by preview type, with a banner ad and a premium
 * overlay. initViews reads the launch parameters (title, previewType, totalNum, shouldVip) and
 * wires the search box, pull-to-refresh and load-more, then starts the first load. Each of these
 * sets isRefresh and pageIndex before calling loadUsers. loadUsers maps previewType to the
 * server's type string. requestUsers fetches and parses one page and trims it to totalNum.
 * renderUsers then replaces or extends users on the main thread and decides whether more pages
 * exist. The VIP flag in preferences, rechecked on resume and on VipStateEvent, decides whether
 * the ad and the overlay show.
 */
package com.bravevel.dd.reports.view.analysis.modules

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FollowersPreviewAdapter
import app.product.ProductDataHelper
import app.ui.binding.FilePreviewListBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.base.BaseLoadMoreAdapter
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TikUser
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.utils.KeyboardUtil
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.Logger
import com.bravevel.dd.reports.utils.MainThreadUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.StringUtils
import com.bravevel.dd.reports.view.me.GoPremiummActivity
import com.bravevel.dd.reports.widget.EmptyNewView
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import lang.VipStateEvent
import config.DebugConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import detail.DetailEvents
import kotlin.random.Random

class FollowersPreviewActivity : RpBaseNewActivity() {
    private lateinit var binding: FilePreviewListBinding
    private var adapter: FollowersPreviewAdapter? = null
    /**
     * Launch parameter "shouldVip"; when true and preferences say the user is not VIP,
     * updateVipView shows the rlGetvip overlay.
     */
    private var shouldVip = false
    /**
     * Users shown in list order. Item clicks index it by adapter position, so it must stay in step
     * with what the adapter shows. A refresh replaces it and load-more appends to it.
     */
    private var users: ArrayList<TikUser> = ArrayList()
    /**
     * True when the list starts again from page 0 (first load, search, pull-to-refresh), false for
     * load-more. It decides between replacing and appending, and whether the loading toast is
     * shown.
     */
    private var isRefresh = true
    /**
     * Never sent to the server; a page of exactly this many users is taken as a sign that more may
     * follow.
     */
    private var pageSize = 20
    /**
     * Zero-based page number sent with each request: reset to 0 for a refresh, incremented for
     * load-more.
     */
    private var pageIndex = 0
    /**
     * Compared against DetailEvents.PreviewType ordinals in loadUsers.
     */
    private var previewType = 0
    /**
     * Cap on how many users are shown; 0 or less means no cap.
     */
    private var totalNum = 0
    /** The search box's text, sent with each page request; null when the box is empty. */
    private var searchAccount: String? = null
    private lateinit var searchEdit: EditText
    private lateinit var cleanView: ImageView
    private lateinit var cancelView: TextView
    private lateinit var editView: View


    /**
     * Caps the chain of ad reloads that the listener callbacks start. Only onAdLoaded() resets adShowCount
     * to 0.
     */
    private var maxAdShows=15
    /**
     * Ad requests made since the last successful load; loadAd stops requesting once this reaches
     * maxAdShows.
     */
    private var adShowCount=0

    /**
     * binding must be inflated before initViews, which reads its views and starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilePreviewListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        EventBusUtil.register(this)
        loadAd()
    }

    /**
     * Pairs with the register call in onCreate, so no VipStateEvent reaches a destroyed activity.
     */
    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * VIP state can change while another screen such as the premium one is open, so the overlay is
     * rechecked on each resume.
     */
    override fun onResume() {
        super.onResume()
        updateVipView()
    }

    /**
     * Does nothing when "show_ad" is false and hides the banner for VIP users. Otherwise it
     * requests a new banner. loadUsers and renderUsers also call it, so each page load spends one
     * of the maxAdShows requests. Any exception is swallowed.
     */
    private fun loadAd() {
        try {
            if (!SpHelper.getInstance(this).getBoolean("show_ad", true)) {
                return
            }
            val isVip: Boolean = SpHelper.getInstance(this).getBoolean("is_vip", false)
            if (isVip) {
                binding.adView.setVisibility(View.GONE)
            } else {
                // After 15 requests without a successful load, calls return here until onAdLoaded
                // resets the count.
                if (adShowCount >= maxAdShows) {
                    return
                }
                adShowCount++
                binding.adView.setVisibility(View.VISIBLE)
                // Kept in the adRequest field declared below.
                adRequest = AdRequest.Builder().build()
                // onAdClosed() and onAdFailedToLoad() call loadAd again, so without the maxAdShows check these callbacks
                // could keep requesting ads.
                binding.adView.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (DebugConfig.DEBUG) {
                            Logger.e("onAdClosed,load ad again...")
                        }
                        loadAd()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        if (DebugConfig.DEBUG) {
                            Logger.e("onAdFailedToLoad,load ad again...")
                        }
                        loadAd()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // A successful load reopens the budget, so a later close can start a new
                        // chain of up to maxAdShows requests.
                        adShowCount = 0
                    }
                })
                binding.adView.loadAd(adRequest!!)
            }
        } catch (e: Exception) {
        }
    }

    private var adRequest: AdRequest? = null


    /**
     * Reads the search box on every call, so load-more pages keep the current filter. Only a
     * refresh shows the blocking loading toast.
     */
    private fun loadUsers() {
        loadAd()
        if (isRefresh) {
            LoadingToastUtil.showLoading(this)
        }
        // Reset first so that an emptied box sends no filter rather than the previous text.
        searchAccount = null
        val text: Editable = searchEdit.getText()
        if (!TextUtils.isEmpty(text)) {
            searchAccount = text.toString()
        }

        // Maps the stored ordinal to the type's value string for the request. Ordinals not listed
        // here send no request.
        when (previewType) {
            DetailEvents.PreviewType.USER_FOLLOWING.ordinal -> requestUsers(DetailEvents.PreviewType.USER_FOLLOWING.value)
            DetailEvents.PreviewType.USER_FOLLOWERS.ordinal -> requestUsers(DetailEvents.PreviewType.USER_FOLLOWERS.value)
            DetailEvents.PreviewType.I_LIKE_MOST.ordinal -> requestUsers(DetailEvents.PreviewType.I_LIKE_MOST.value)
            DetailEvents.PreviewType.I_UNFOLLOW.ordinal -> requestUsers(DetailEvents.PreviewType.I_UNFOLLOW.value)
            DetailEvents.PreviewType.MOST_ENERGETIC_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.MOST_ENERGETIC_FOLLOWER.value)
            DetailEvents.PreviewType.MOST_VALUED_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.MOST_VALUED_FOLLOWER.value)
            DetailEvents.PreviewType.MOST_POPULAR_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.MOST_POPULAR_FOLLOWER.value)
            DetailEvents.PreviewType.VERIFIED_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.VERIFIED_FOLLOWER.value)
            DetailEvents.PreviewType.SECRET_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.SECRET_FOLLOWER.value)
            DetailEvents.PreviewType.INS_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.INS_FOLLOWER.value)
            DetailEvents.PreviewType.YOUTUBE_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.YOUTUBE_FOLLOWER.value)
            DetailEvents.PreviewType.TWITTER_FOLLOWER.ordinal -> requestUsers(DetailEvents.PreviewType.TWITTER_FOLLOWER.value)
            DetailEvents.PreviewType.I_LIKE_BUT_NOT_FOLLOW.ordinal -> requestUsers(DetailEvents.PreviewType.I_LIKE_BUT_NOT_FOLLOW.value)
            // This type sends no request from this screen.
            DetailEvents.PreviewType.USER_LIKED_POST.ordinal -> return
            DetailEvents.PreviewType.EARLIER_FOLLOWERS.ordinal -> requestUsers(DetailEvents.PreviewType.EARLIER_FOLLOWERS.value)
            DetailEvents.PreviewType.RECENT_FOLLOWERS.ordinal -> requestUsers(DetailEvents.PreviewType.RECENT_FOLLOWERS.value)
        }
    }


    /**
     * pageIndex is sent as text, and the account id is read from "UNIQUE_ID" in preferences. The
     * search text narrows the list to the users whose name holds it.
     */
    private fun requestUsers(previewType: String) {
        // An empty search is sent as an empty string.
        TikApi.fetchUserList(
            previewType, SpHelper.getInstance(this).getString("UNIQUE_ID", ""), pageIndex.toString(), searchAccount ?: "",
            object : BaseJsonCallback<String>(this, ApiRequest(), false) {
                override fun onResponse(response: String?, id: Int) {
                    super.onResponse(response, id)
                    // A null response leaves users and the adapter unchanged.
                    if (response != null) {
                        var data: List<TikUser> = Gson()
                            .fromJson<TIKBaseResp<List<TikUser>>>(
                                response,
                                ResponseListTypeToken().type
                            ).data ?: ArrayList()
                        // The empty state is shown here only when nothing is loaded yet. An empty
                        // page after a refresh with users still loaded reaches renderUsers, which
                        // shows the empty state there.
                        if (data.isEmpty() && users.isEmpty()) {
                            adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                            return
                        }
                        // A single page larger than the cap is cut to the cap, e.g. totalNum 5 and
                        // a page of 20 becomes 5; this branch does not count users already loaded.
                        if (data.size > totalNum && totalNum > 0) {
                            data = data.take(totalNum)
                            if (data.size <= 0) return
                        } else {
                            // With totalNum 45 and 40 users loaded, a page of 20 is cut to 5. If
                            // nothing is left, the page is dropped without rendering. A refresh
                            // replaces the loaded users, so none of them count.
                            val loaded = if (isRefresh) 0 else users.size
                            if (loaded + data.size > totalNum && totalNum > 0) {
                                data = data.take(totalNum - loaded)
                                if (data.size <= 0) return
                            }
                        }
                        // Copied into a new ArrayList because renderUsers may keep it as users and
                        // append later pages to it.
                        renderUsers(ArrayList(data))
                    }
                }

                // Dismisses the loading toast shown for a refresh, and the pull-to-refresh spinner
                // also when no page is rendered.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    LoadingToastUtil.dismissLoading(this@FollowersPreviewActivity, false)
                    binding.swipeRefresh.setRefreshing(false)
                }

                // Only the base handling runs; the list and the loaded users stay as they were.
                override fun onError(call: okhttp3.Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                }
            })
    }

    /**
     * Must run before loadUsers, since that reads previewType, totalNum and searchEdit, all set
     * here.
     */
    private fun initViews() {
        val title = IntentUtils.getString(skipParams, "title")
        previewType = IntentUtils.getInt(skipParams, "previewType")
        totalNum = IntentUtils.getInt(skipParams, "totalNum")
        shouldVip = IntentUtils.getBoolean(skipParams, "shouldVip")

        if (!TextUtils.isEmpty(title)) {
            binding.titleBar.setMiddle(TitleBarTemplateText(this, title, resources.getDimension(R.dimen.text_size_16)))
        }
        binding.titleBar.setLeft(TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left) { this@FollowersPreviewActivity.goBack() })
        editView = this@FollowersPreviewActivity.findViewById(R.id.fedit)
        cancelView = this@FollowersPreviewActivity.findViewById(R.id.tv_cancel)
        // Clearing the text fires afterTextChanged, which reloads page 0 without a filter.
        cancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchEdit.setText("")
                searchEdit.clearFocus()
                hideKeyboard()
            }
        })
        cleanView = this@FollowersPreviewActivity.findViewById(R.id.iv_search_clean)
        cleanView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Like cancel, this reloads through the text watcher but keeps the focus and the
                // keyboard.
                searchEdit.setText("")
            }
        })
        // Assigned after the click listeners above, which only use it when clicked.
        searchEdit = this@FollowersPreviewActivity.findViewById(R.id.et_text)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit, including one made by code, starts a fresh page-0 request with the new
            // text.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = TextUtils.isEmpty(s.toString())
                if (isEmpty) {
                    cleanView.visibility = View.GONE
                } else {
                    cleanView.visibility = View.VISIBLE
                }
                isRefresh = true
                pageIndex = 0
                loadUsers()
            }
        })
        searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Search on the keyboard reloads page 0 with the current text, which the watcher
                // has already requested after the last edit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isRefresh = true
                    pageIndex = 0
                    loadUsers()
                }
                // Returning true consumes every editor action, not only search.
                return true
            }
        })
        searchEdit.setOnFocusChangeListener (object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    cancelView.visibility = View.VISIBLE
                } else {
                    cancelView.visibility = View.GONE
                }
            }
        })



        // 2. 设置布局管理器
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerList.layoutManager = linearLayoutManager

        // 3. 创建适配器实例并设置到RecyclerView
        adapter = FollowersPreviewAdapter(this)
        binding.recyclerList.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseLoadMoreAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // position indexes users directly, so users must match the adapter's rows.
                val profileUrl = "https://www.tiktok.com/@" + users.get(position).unique_id
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(profileUrl)
                }

                startActivity(intent)
            }
        })
        // Rechecks the VIP overlay and reloads from page 0, replacing the loaded users.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.setRefreshing(true)
            isRefresh = true
            pageIndex = 0
            updateVipView()
            loadUsers()
        }

        // Appends the next page; renderUsers controls whether this can fire again through
        // setHasMore.
        adapter?.setOnLoadMoreListener {
            isRefresh = false
            pageIndex++
            loadUsers()
        }
        // Picks a random background; an empty vipOverlayIcons list makes nextInt throw.
        binding.ivBg.setBackgroundResource(ProductDataHelper.vipOverlayIcons[Random.nextInt(ProductDataHelper.vipOverlayIcons.size)])
        binding.imgGetvip.setOnClickListener {
            GoPremiummActivity.launch(
                this@FollowersPreviewActivity,
                JsonObject()
            )
        }
        // An empty click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        binding.rlGetvip.setOnClickListener {
        }
        loadUsers()
    }

    /**
     * Posts to the main thread because it changes views and users from the network callback.
     */
    private fun renderUsers(data: ArrayList<TikUser>) {
        loadAd()
        MainThreadUtil.getInstance().post (object : Runnable{
            override fun run() {
                binding.swipeRefresh.setRefreshing(false)
                if (!isRefresh) {
                    LoadingToastUtil.dismissLoading(this@FollowersPreviewActivity, false)
                }
                // An empty page on load-more changes nothing and leaves hasMore as it was.
                if (data.isEmpty()) {
                    if (isRefresh) {
                        adapter?.notifyEmpty(EmptyNewView.Type.TAG_NO_DATA)
                    }
                } else {
                    if (isRefresh) {
                        users = data
                    } else {
                        users.addAll(data)
                    }
                    adapter?.refresh(users)
                    if (totalNum > 0) {
                        // With totalNum 45, a full page of 20 bringing users to 40 allows more.
                        // The next page is cut to 5 (45 total), which is not 20, so loading stops.
                        adapter?.setHasMore(data.size == pageSize && users.size < totalNum)
                    } else {
                        adapter?.setHasMore(data.size == pageSize)
                    }
                }
                // The highlight keyword is read from the box at render time, so it follows the box
                // even if the text changed after the request.
                if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
                    adapter?.setKeyword(searchEdit.getText().toString())
                } else {
                    adapter?.setKeyword("")
                }
            }

        })
    }

    /**
     * The overlay shows only when shouldVip is true and the "is_vip" preference is false.
     */
    private fun updateVipView() {
        if (shouldVip) {
            if (!SpHelper.getInstance(this).getBoolean("is_vip", false)) {
                run {
                    binding.rlGetvip.setVisibility(View.VISIBLE)
                }
            } else {
                binding.rlGetvip.setVisibility(View.GONE)
            }
        } else {
            binding.rlGetvip.setVisibility(View.GONE)
        }
    }

    /**
     * Asks KeyboardUtil to hide the keyboard only when it reports the soft input as shown.
     */
    fun hideKeyboard() {
        // 只在键盘已经显示时才隐藏
        if (KeyboardUtil.isSoftInputShown(this)) {
            KeyboardUtil.hideSoftInput(searchEdit)
        }
    }

    /**
     * Delivered on the main thread, so the overlay views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipState(message: VipStateEvent) {
        updateVipView()
    }

    companion object {
        /**
         * Serializes the parameters to JSON under "key_skip_param"; initViews reads title,
         * previewType, totalNum and shouldVip from skipParams.
         */
        fun start(context: Context, jsonObject: JsonObject) {
            val intent = Intent(context, FollowersPreviewActivity::class.java)
            intent.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(intent)
        }
    }
}
