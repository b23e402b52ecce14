/*
 * Drives the home screen: it shows the signed-in account's profile counts and a grid of ten
 * follower-analysis rows, fills them in from a polled server analysis, and shows a native ad to
 * non-VIP users. A load runs startLoading, then the account refresh, then fetchUserData, which
 * polls until the server reports loadProgress 100. Each response is stored in the companion's
 * shared info, bound by updateStats and reflected on the headProgress ring. When the load
 * completes, showRefreshResult compares the result with the stored TikPersonHomeData snapshot,
 * posts AnalysisCounter events for changed counts and saves the snapshot. VIP state, login state
 * and the refresh time are read from SpHelper each time they are needed, and EventBus events for
 * account and VIP changes start a rebuild or reload.
 */
package app.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.BaseFragment
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter
import com.bravevel.dd.reports.bean.TIKHomeDateBean
import com.bravevel.dd.reports.bean.TikTIKBaseInfoResp
import com.bravevel.dd.reports.db.TikPersonHomeData
import com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil
import com.bravevel.dd.reports.db.util.TikPersonHomeDataDaoUtil
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.AccountManager
import com.bravevel.dd.reports.utils.ConfirmDialogHelper
import com.bravevel.dd.reports.utils.DensityUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.LoadingToastUtil
import com.bravevel.dd.reports.utils.LocaleHelper
import com.bravevel.dd.reports.utils.Logger
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.SystemThemeUtils
import com.bravevel.dd.reports.view.LaunchActivity
import com.bravevel.dd.reports.view.analysis.modules.FollowersPreviewActivity
import com.bravevel.dd.reports.view.home.PostAnalysisActivity
import com.bravevel.dd.reports.view.home.SearchActivity
import com.bravevel.dd.reports.view.me.GoPremiummActivity
import com.bravevel.dd.reports.widget.CustomRecyclerView
import com.bravevel.dd.reports.widget.PersonChoosePop
import com.bravevel.dd.reports.widget.circleprogress.WaveProgress
import com.bravevel.dd.reports.widget.nativead.NativeTemplateStyle
import com.bravevel.dd.reports.widget.nativead.TemplateView
import com.bravevel.dd.reports.widget.recycler.NoScrollGridLayoutManager
import com.bravevel.dd.reports.widget.refresh.MySwipeRefreshLayout
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import app.adapter.HomeDataAdapter
import app.product.ProductDataHelper
import callback.StringResponseCallback
import config.DebugConfig
import dd.zw.bravevel.reports.R
import detail.DetailEvents.PreviewType
import lang.AccountChangedEvent
import lang.AnalysisCounter
import lang.VipStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home screen fragment that also acts as its own pull-to-refresh and click listener; onCreateView
 * builds the views and starts the ad and data loads.
 */
@Suppress("DEPRECATION")
class HomeFragment  : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private lateinit var swipeRefresh: MySwipeRefreshLayout
    private lateinit var ivSearch: ImageView
    private lateinit var ivGetVip: ImageView
    private lateinit var ivHead: ImageView
    private lateinit var ivMore: ImageView
    private lateinit var ivMvip: ImageView
    private lateinit var nameLayout: View
    private lateinit var tvName: TextView
    private lateinit var tvFollow: TextView
    private lateinit var tvSign: TextView
    private lateinit var tvFollowHint: TextView
    private lateinit var tvPost: TextView
    private lateinit var tvPostHint: TextView
    private lateinit var tvFollowing: TextView
    private lateinit var tvFollowingHint: TextView
    private lateinit var cFollow: View
    private lateinit var cPost: View
    private lateinit var cFollowing: View
    private lateinit var cUserList: CustomRecyclerView
    private lateinit var tvRefreshTime: TextView
    private lateinit var tvAudience: TextView
    private lateinit var tvStatisData: TextView
    private lateinit var cDataList: CustomRecyclerView
    private lateinit var headProgress: WaveProgress
    /**
     * Rebuilt by loadHomeData on every account change, so any reference to it can go stale after
     * an AccountChangedEvent.
     */
    private var adapter: HomeDataAdapter? = null
    /**
     * Created on the first name tap and set back to null by refreshHomeDataTypes, so the popup is
     * rebuilt with fresh strings next time.
     */
    private var personPop: PersonChoosePop? = null
    /**
     * Stored per-account snapshot: the profile counts, the per-row baselines used for change_num,
     * and the last complete analysis in tikBaseInfo. It is saved in showRefreshResult and in
     * onStop.
     */
    private var homePersonData: TikPersonHomeData? = null
    /**
     * Nullable because it is looked up by id; every use goes through a safe call.
     */
    private var nativeAdView: TemplateView? = null
    /**
     * Upper limit for consecutive ad load attempts; adRetryCount is reset to 0 only when an ad
     * actually loads.
     */
    private var maxAdRetries: Int = 15
    private var adRetryCount: Int = 0
    /**
     * VIP state seen when the view was created; onVipState compares against it to spot an upgrade
     * and start a forced reload.
     */
    private var isVip: Boolean = false
    /**
     * Kept so loadNativeAd can tell whether a request is still in flight before it builds a new
     * loader.
     */
    private var adLoader: AdLoader? = null
    /**
     * Limits the large-account tip dialog to one showing per fragment instance, even while polling
     * keeps returning partial results.
     */
    private var analysisTipShown = false
    private var homeData: ArrayList<TIKHomeDateBean> = ArrayList()
    /**
     * Read again from the stored value each time loadLocalUser runs. refreshHomeDataTypes reads
     * the stored value instead of this field.
     */
    private var refreshTime = SpHelper.getInstance(TIKRpMyApplication.instance).getLong("REFRESH_TIMES", 0)

    /**
     * Fills the header from the stored snapshot instead of a live response. It does nothing unless
     * the DAO returns a current user with a nickname.
     */
    private fun bindUserInfo() {
        val user = TikPersonDataDaoUtil.getInstance().getCurrentUser()
        if (user != null && !TextUtils.isEmpty(user.nickname)) {
            tvName.text = user.nickname
            ivMore.visibility = View.VISIBLE
            // Glide is only called on the main thread; from any other thread the avatar is left as
            // it was.
            if (Util.isOnMainThread()) {
                Glide.with(TIKRpMyApplication.instance)
                    .load(user.avatarMedium)
                    .into(ivHead)
            }

            tvFollow.text = DensityUtils.formatNumber(homePersonData?.followers.toString(), true)
            tvFollowing.text = DensityUtils.formatNumber(homePersonData?.following.toString(), true)
            tvPost.text = DensityUtils.formatNumber(homePersonData?.posts.toString(), true)
            val signature: String? = homePersonData?.tikBaseInfo?.user?.user?.signature
            if (!TextUtils.isEmpty(signature)) {
                tvSign.visibility = View.VISIBLE
                tvSign.text = homePersonData?.tikBaseInfo?.user?.user?.signature
            } else {
                tvSign.visibility = View.GONE
            }

            // Only VIP users get the stored counts copied into the rows. For others the rows keep
            // whatever text they already had, which is the placeholder from updateStats or the
            // value set by buildHomeItems.
            if (SpHelper.getInstance(context).getBoolean("is_vip", false)) {
                homeData[0].nums = homePersonData?.iLiked.toString()
                homeData[1].nums = homePersonData?.iUnfollowed.toString()
                homeData[2].nums = homePersonData?.valuedUsers.toString()
                homeData[3].nums = homePersonData?.popularUsers.toString()
                homeData[4].nums = homePersonData?.mostEngerticUsers.toString()
                homeData[5].nums = homePersonData?.verifiedUsers.toString()
                homeData[6].nums = homePersonData?.secretUsers.toString()
                homeData[7].nums = homePersonData?.insUsers.toString()
                homeData[8].nums = homePersonData?.youtubeUsers.toString()
                homeData[9].nums = homePersonData?.twitterUsers.toString()
            }
            // One full notify covers all ten rows, which is simpler than tracking which of them
            // changed.
            adapter?.notifyDataSetChanged()
        }

    }


    /**
     * Starts a full load unless one is already running. Without force, a value strictly between 0
     * and 100 means a poll is in progress, and the call is ignored.
     */
    private fun startLoading(force: Boolean) {
        if (force || headProgress.value == 100f || headProgress.value == 0f) {
            onRefreshStart()
            // Drops the ring back to 0 before setting 5, so a finished ring at 100 does not carry
            // over into the new load and onProgressChanged switches the header from avatar to
            // ring.
            headProgress.setValue(0f, false)
            headProgress.setValue(5f)

            // The account is refreshed before the analysis fetch. Only a successful response
            // continues to fetchUserData; on error the ring is set to 100, which shows the avatar
            // again and lets the next refresh start.
            AccountManager.getInstance().refreshAccount(object : StringResponseCallback<String>(ApiRequest()) {
                override fun onResponse(response: String, id: Int) {
                    super.onResponse(response, id)
                    fetchUserData()
                }

                override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
                    LoadingToastUtil.showToast("server error")
                    headProgress.setValue(100f)
                }
            })
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun loadLocalUser() {
        if (SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)) {
            if (!TextUtils.isEmpty(
                    SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", null)
                )
            ) {
                // Null here means this account has never been saved, which is handled a few lines
                // down by creating a blank snapshot.
                homePersonData =
                    TikPersonHomeDataDaoUtil.getInstance().getCurrentUser()
                refreshTime = SpHelper.getInstance(TIKRpMyApplication.instance).getLong("REFRESH_TIMES", 0)
                // REFRESH_TIMES is 0 until showRefreshResult first writes a time, and in that case
                // the last-update label stays hidden.
                if (refreshTime > 0) {
                    tvRefreshTime.text = AppUtils.getStringRes(R.string.noah_last_update) +
                            AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", refreshTime)
                    tvRefreshTime.visibility = View.VISIBLE
                } else {
                    tvRefreshTime.visibility = View.GONE
                }
                if (homePersonData != null) {
                    bindUserInfo()
                } else {
                    // A blank snapshot keyed by the user id gives updateStats and
                    // showRefreshResult an object to fill in and persist.
                    homePersonData = TikPersonHomeData()
                    homePersonData!!.ownerPk =
                        SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")
                }
                // Not forced: if the ring is already between 0 and 100 because a poll is running,
                // no second load is started.
                startLoading(false)
                return
            }
        }

        // Developer-only notice; release builds fall through silently.
        if (DebugConfig.DEBUG) {
            LoadingToastUtil.showToast("还未登录，不请求数据")
        }
        SpHelper.getInstance(TIKRpMyApplication.instance).putBoolean("is_login", false)
    }


    /**
     * The arrow points down while the account picker is closed and up while it is open, matching
     * onPersonPopShow.
     */
    private fun onPersonPopDismiss(dialog: DialogInterface) {
        ivMore.setImageDrawable(
            SystemThemeUtils.getThemedDrawable(
                context,
                R.drawable.ic_arrow_market_down_one
            )
        )
    }


    private fun onPersonPopShow(dialog: DialogInterface) {
        ivMore.setImageDrawable(
            SystemThemeUtils.getThemedDrawable(
                context,
                R.drawable.ic_arrow_market_up_one
            )
        )
    }

    /**
     * Grid row tap. Users who are not logged in go to the launch screen. Otherwise the row
     * position is mapped to a PreviewType and the follower preview opens with that row's title and
     * count.
     */
    private fun onHomeItemClick(position: Int) {
        if (!SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)) {
            context?.let { LaunchActivity.start(it, false) }
            return
        }
        val json = JsonObject()
        val previewType: PreviewType
        // Positions follow the homeData order. Row 5 passes VERIFIED_FOLLOWER directly without
        // assigning previewType, and a position outside 0..9 adds no previewType at all.
        when (position) {
            0 -> {
                previewType = PreviewType.I_LIKE_MOST
                json.addProperty("previewType", previewType.ordinal)
            }
            1 -> {
                previewType = PreviewType.I_UNFOLLOW
                json.addProperty("previewType", previewType.ordinal)
            }
            2 -> {
                previewType = PreviewType.MOST_VALUED_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
            3 -> {
                previewType = PreviewType.MOST_POPULAR_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
            4 -> {
                previewType = PreviewType.MOST_ENERGETIC_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
            5 -> {
                json.addProperty("previewType", PreviewType.VERIFIED_FOLLOWER.ordinal)
            }
            6 -> {
                previewType = PreviewType.SECRET_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
            7 -> {
                previewType = PreviewType.INS_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
            8 -> {
                previewType = PreviewType.YOUTUBE_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
            9 -> {
                previewType = PreviewType.TWITTER_FOLLOWER
                json.addProperty("previewType", previewType.ordinal)
            }
        }
        context?.let {
            // The title is read through the locale-wrapped activity so it matches the language
            // chosen in the app, not the system one.
            val array = LocaleHelper.wrapContext(activity).resources.getStringArray(R.array.home_data_types)
            json.addProperty("title", array[position])
            json.addProperty("shouldVip", true)
            // The count is passed as the row's display text, so for a non-VIP user it can be the
            // literal "?".
            json.addProperty("totalNum", homeData[position].nums)
            FollowersPreviewActivity.start(it, json)
        }//跳转
    }


    /**
     * Posts one AnalysisCounter per count that changed between the previous complete analysis and
     * the new one. It only runs when the new analysis is complete. Example: old
     * verified_follower_num 4 and new 7 posts (VERIFIED_FOLLOWER, 3); a drop from 7 to 4 posts -3.
     */
    private fun reportChanges(
        homePersonData: TikPersonHomeData?,
        newInfo: TikTIKBaseInfoResp?
    ) {
        if (homePersonData != null && newInfo != null && newInfo.loadProgress == 100) {
            var oldInfo = homePersonData.tikBaseInfo
            // With no earlier complete analysis, a freshly constructed response serves as the
            // baseline, so every field that differs from its default is reported.
            if (oldInfo == null) {
                oldInfo = TikTIKBaseInfoResp()
            }

            // This baseline is the saved tikBaseInfo, which is separate from the flat
            // iLiked/secretUsers fields that updateStats uses for change_num. The two deltas can
            // differ within one refresh.
            if (oldInfo.most_valued_follower_num != newInfo.most_valued_follower_num) {
                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_VALUED_FOLLOWER,
                        newInfo.most_valued_follower_num - oldInfo.most_valued_follower_num
                    )
                )
            }

            if (oldInfo.most_popular_follower_num != newInfo.most_popular_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_POPULAR_FOLLOWER,
                        newInfo.most_popular_follower_num - oldInfo.most_popular_follower_num
                    )
                )
            }

            if (oldInfo.most_energetic_follower_num != newInfo.most_energetic_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_ENERGETIC_FOLLOWER,
                        newInfo.most_energetic_follower_num - oldInfo.most_energetic_follower_num
                    )
                )
            }

            if (oldInfo.verified_follower_num != newInfo.verified_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.VERIFIED_FOLLOWER,
                        newInfo.verified_follower_num - oldInfo.verified_follower_num
                    )
                )
            }

            if (oldInfo.secret_follower_num != newInfo.secret_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.SECRET_FOLLOWER,
                        newInfo.secret_follower_num - oldInfo.secret_follower_num
                    )
                )
            }

            if (oldInfo.ins_follower_num != newInfo.ins_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.INS_FOLLOWER,
                        newInfo.ins_follower_num - oldInfo.ins_follower_num
                    )
                )
            }

            if (oldInfo.youtube_follower_num != newInfo.youtube_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.YOUTUBE_FOLLOWER,
                        newInfo.youtube_follower_num - oldInfo.youtube_follower_num
                    )
                )
            }

            if (oldInfo.twitter_follower_num != newInfo.twitter_follower_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.TWITTER_FOLLOWER,
                        newInfo.twitter_follower_num - oldInfo.twitter_follower_num
                    )
                )
            }

            if (oldInfo.most_like_post_num != newInfo.most_like_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_LIKE_POST,
                        newInfo.most_like_post_num - oldInfo.most_like_post_num
                    )
                )
            }

            if (oldInfo.most_play_post_num != newInfo.most_play_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_PLAY_POST,
                        newInfo.most_play_post_num - oldInfo.most_play_post_num
                    )
                )
            }

            if (oldInfo.most_comment_post_num != newInfo.most_comment_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_COMMENT_POST,
                        newInfo.most_comment_post_num - oldInfo.most_comment_post_num
                    )
                )
            }

            if (oldInfo.most_share_post_num != newInfo.most_share_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_SHARE_POST,
                        newInfo.most_share_post_num - oldInfo.most_share_post_num
                    )
                )
            }

            if (oldInfo.most_download_post_num != newInfo.most_download_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_DOWNLOAD_POST,
                        newInfo.most_download_post_num - oldInfo.most_download_post_num
                    )
                )
            }

            if (oldInfo.most_collect_post_num != newInfo.most_collect_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.MOST_COLLECT_POST,
                        newInfo.most_collect_post_num - oldInfo.most_collect_post_num
                    )
                )
            }

            if (oldInfo.i_like_most_num != newInfo.i_like_most_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.I_LIKE_MOST,
                        newInfo.i_like_most_num - oldInfo.i_like_most_num
                    )
                )
            }

            if (oldInfo.i_like_but_not_follow_num != newInfo.i_like_but_not_follow_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.I_LIKE_BUT_NOT_FOLLOW,
                        newInfo.i_like_but_not_follow_num - oldInfo.i_like_but_not_follow_num
                    )
                )
            }

            if (oldInfo.user_liked_post_num != newInfo.user_liked_post_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.USER_LIKED_POST,
                        newInfo.user_liked_post_num - oldInfo.user_liked_post_num
                    )
                )
            }

            if (oldInfo.earlier_followers_num != newInfo.earlier_followers_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.EARLIER_FOLLOWERS,
                        newInfo.earlier_followers_num - oldInfo.earlier_followers_num
                    )
                )
            }

            if (oldInfo.recent_followers_num != newInfo.recent_followers_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.RECENT_FOLLOWERS,
                        newInfo.recent_followers_num - oldInfo.recent_followers_num
                    )
                )
            }

            if (oldInfo.i_unfollow_num != newInfo.i_unfollow_num) {

                EventBusUtil.post(
                    AnalysisCounter(
                        PreviewType.I_UNFOLLOW,
                        newInfo.i_unfollow_num - oldInfo.i_unfollow_num
                    )
                )
            }
        }
    }

    private fun onRefreshStart() {
    }

    private fun resetStats() {
    }

    /**
     * Binds a possibly partial analysis in stages keyed on loadProgress: 10 for the profile
     * header, 30 for rows 0 and 1, 60 for row 6, and 90 for rows 2-5 and 7-9. Example: at progress
     * 45 the header and rows 0 and 1 are refreshed, while the others keep their previous text.
     */
    private fun updateStats() {
        
        try {
            // info is the shared companion value set just before this call in fetchUserData; when
            // it is null, nothing is bound.
            val latest = info ?: return
            if (latest.loadProgress >= 10) {
                tvName.text = latest.user?.user?.nickname
                ivMore.visibility = View.VISIBLE
                tvFollow.text = DensityUtils.formatNumber(latest.user_followers_num.toString(), true)
                tvFollowing.text = DensityUtils.formatNumber(latest.user_following_num.toString(), true)
                tvPost.text = DensityUtils.formatNumber(latest.user_post_num.toString(), true)
                val signature: String? = latest.user?.user?.signature
                if (!TextUtils.isEmpty(signature)) {
                    tvSign.visibility = View.VISIBLE
                    tvSign.text = info?.user?.user?.signature
                } else {
                    tvSign.visibility = View.GONE
                }

            }
            // Read once per call, so every row in this pass uses the same VIP state.
            val isVip = SpHelper.getInstance(context).getBoolean("is_vip", false)
            if (Util.isOnMainThread()) {
                // Unlike bindUserInfo, the avatar comes from the live response and not from the
                // stored user record.
                val avatarUrl = latest.user?.user?.headUrl()
                Glide.with(TIKRpMyApplication.instance)
                    .load(avatarUrl)
                    .into(ivHead)
            }
            // Profile counts go into the snapshot at any progress value, so onStop can save them
            // even if the load never completes.
            if (homePersonData != null) {
                homePersonData!!.followers = latest.user_followers_num
                homePersonData!!.following = latest.user_following_num

                homePersonData!!.posts = latest.user_post_num
            }


            // Each row updates its text and change_num independently. Non-VIP users see "?", but
            // the delta and the snapshot baseline are still updated, so upgrading later does not
            // show the hidden changes again.
            if (latest.loadProgress >= 30) {
                if (isVip) {
                    homeData[0].nums = latest.i_like_most_num.toString()
                } else {
                    homeData[0].nums = "?"
                }
                // change_num is only rewritten when the count differs from the baseline. Example:
                // stored iLiked 12 and latest 15 gives change_num 3 and a new baseline of 15, and
                // a later poll that still returns 15 leaves change_num at 3.
                if (homePersonData!!.iLiked != latest.i_like_most_num) {
                    homeData[0].change_num = latest.i_like_most_num - homePersonData!!.iLiked
                    homePersonData!!.iLiked = latest.i_like_most_num
                }

                if (isVip) {
                    homeData[1].nums = latest.i_unfollow_num.toString()
                } else {
                    homeData[1].nums = "?"
                }
                if (homePersonData!!.iUnfollowed != latest.i_unfollow_num) {
                    homeData[1].change_num = latest.i_unfollow_num - homePersonData!!.iUnfollowed
                    homePersonData!!.iUnfollowed = latest.i_unfollow_num
                }
            }

            if (latest.loadProgress >= 60) {
                if (isVip) {
                    homeData[6].nums = latest.secret_follower_num.toString()
                } else {
                    homeData[6].nums = "?"
                }
                if (homePersonData!!.secretUsers != latest.secret_follower_num) {
                    homeData[6].change_num = latest.secret_follower_num - homePersonData!!.secretUsers
                    homePersonData!!.secretUsers = latest.secret_follower_num
                }
            }

            if (latest.loadProgress >= 90) {
                if (isVip) {
                    homeData[2].nums = latest.most_valued_follower_num.toString()
                } else {
                    homeData[2].nums = "?"
                }
                if (homePersonData!!.valuedUsers != latest.most_valued_follower_num) {
                    homeData[2].change_num =
                        latest.most_valued_follower_num - homePersonData!!.valuedUsers
                    homePersonData!!.valuedUsers = latest.most_valued_follower_num
                }

                if (isVip) {
                    homeData[3].nums = latest.most_popular_follower_num.toString()
                } else {
                    homeData[3].nums = "?"
                }
                if (homePersonData!!.popularUsers != latest.most_popular_follower_num) {
                    homeData[3].change_num =
                        latest.most_popular_follower_num - homePersonData!!.popularUsers
                    homePersonData!!.popularUsers = latest.most_popular_follower_num
                }

                if (isVip) {
                    homeData[4].nums = latest.most_energetic_follower_num.toString()
                } else {
                    homeData[4].nums = "?"
                }
                if (homePersonData!!.mostEngerticUsers != latest.most_energetic_follower_num) {
                    homeData[4].change_num =
                        latest.most_energetic_follower_num - homePersonData!!.mostEngerticUsers
                    homePersonData!!.mostEngerticUsers = latest.most_energetic_follower_num
                }

                if (isVip) {
                    homeData[5].nums = latest.verified_follower_num.toString()
                } else {
                    homeData[5].nums = "?"
                }
                if (homePersonData!!.verifiedUsers != latest.verified_follower_num) {
                    homeData[5].change_num =
                        latest.verified_follower_num - homePersonData!!.verifiedUsers
                    homePersonData!!.verifiedUsers = latest.verified_follower_num
                }

                if (isVip) {
                    homeData[7].nums = latest.ins_follower_num.toString()
                } else {
                    homeData[7].nums = "?"
                }
                if (homePersonData!!.insUsers != latest.ins_follower_num) {
                    homeData[7].change_num = latest.ins_follower_num - homePersonData!!.insUsers
                    homePersonData!!.insUsers = latest.ins_follower_num
                }

                if (isVip) {
                    homeData[8].nums = latest.youtube_follower_num.toString()
                } else {
                    homeData[8].nums = "?"
                }
                if (homePersonData!!.youtubeUsers != latest.youtube_follower_num) {
                    homeData[8].change_num = latest.youtube_follower_num - homePersonData!!.youtubeUsers
                    homePersonData!!.youtubeUsers = latest.youtube_follower_num
                }
                if (isVip) {
                    homeData[9].nums = latest.twitter_follower_num.toString()
                } else {
                    homeData[9].nums = "?"
                }
                if (homePersonData!!.twitterUsers != latest.twitter_follower_num) {
                    homeData[9].change_num = latest.twitter_follower_num - homePersonData!!.twitterUsers
                    homePersonData!!.twitterUsers = latest.twitter_follower_num
                }
            }
            // Notify first, then refresh the VIP badge, because VIP state decides both the row
            // text and the header background.
            adapter?.notifyDataSetChanged()
            updateVipView()
        } catch (e: Exception) {
            if (Logger.enabled) {
                e.printStackTrace()
                Log.e("TAG", "e:" + e.message)
            }
        }

    }

    /**
     * Replaces the row list and the adapter as a whole, so row text from an earlier account cannot
     * remain after a switch. Callers run loadLocalUser afterwards to fill it in.
     */
    private fun loadHomeData() {
        homeData = ProductDataHelper.buildHomeItems(activity)
        adapter = HomeDataAdapter(context)
        adapter!!.appendToList(homeData)
        adapter?.setOnItemClickListener(object : AbstractRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onHomeItemClick(position)
            }
        })
        cDataList.adapter = adapter
        updateVipView()
    }

    /**
     * Reapplies every label that depends on the language: adapter row titles, header hints, the
     * last-update line and the audience card. The account popup is dropped so it is recreated in
     * the new language.
     */
    fun refreshHomeDataTypes() {

        adapter?.refreshHomeDataTypes()
        tvFollowHint.text = AppUtils.getStringRes(R.string.report_fensi)
        tvPostHint.text = AppUtils.getStringRes(R.string.report_tiezi)
        tvFollowingHint.text = AppUtils.getStringRes(R.string.report_ygz)
        personPop = null
        // Read from storage rather than from the refreshTime field, so it reflects the time
        // written by the latest showRefreshResult.
        val refreshTime =
            SpHelper.getInstance(TIKRpMyApplication.instance).getLong("REFRESH_TIMES", 0)
        if (refreshTime > 0) {
            tvRefreshTime.text = AppUtils.getStringRes(R.string.noah_last_update) +
                    AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", refreshTime)
            tvRefreshTime.visibility = View.VISIBLE
        } else {
            tvRefreshTime.visibility = View.GONE
        }

        tvAudience.text = AppUtils.getStringRes(R.string.noah_home_audience)
        tvStatisData.text = AppUtils.getStringRes(R.string.noah_home_audience_hint)
    }

    /**
     * Chooses the header background and whether the get-VIP button appears from the stored is_vip
     * flag.
     */
    private fun updateVipView() {
        val isVip = SpHelper.getInstance(context).getBoolean("is_vip", false)
        if (isVip) {
            ivMvip.background = resources.getDrawable(R.mipmap.ins_user_bg_vip)
            ivGetVip.visibility = View.GONE
        } else {
            ivMvip.background = resources.getDrawable(R.mipmap.ins_user_bg)
            ivGetVip.visibility = View.VISIBLE
        }
    }
    /**
     * Requests the account's analysis. An incomplete result reschedules this method, so it acts as
     * a polling loop that ends on loadProgress 100, on an empty response or on an error.
     */
    private fun fetchUserData() {
        val uniqueId = SpHelper.getInstance(context).getString("UNIQUE_ID", "")
        val params: MutableMap<String, Any> = HashMap()
        params["unique_id"] = uniqueId
        // The user id sent is the application suffix followed by the stored USER_ID_TIK, whose
        // default is the empty string.
        params["user_id"] = TIKRpMyApplication.instance.getSuffix() +
                SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "")
        params["purchaseTokens"] = TIKRpMyApplication.instance.purchaseTokens
        // Requires an attached fragment; when detached, the poll chain stops here without touching
        // any view.
        if (context != null) {
            TikApi.fetchUserInfo(params, object : BaseJsonCallback<TikTIKBaseInfoResp>(activity, ApiRequest(), false) {
                override fun onResponse(resp: TikTIKBaseInfoResp?, id: Int) {
                    // The pull-to-refresh spinner is hidden on every reply, because the header
                    // ring reports progress instead.
                    swipeRefresh.isRefreshing = false
                    if (resp != null && resp.data != null) {

                        //保存一份
                        info = resp.data
                        // info is written before updateStats and the ring update because both read
                        // the shared value and not resp.
                        updateStats()
                        headProgress.setValue(info?.loadProgress!!.toFloat())
                        // Only a complete analysis updates the account user, writes the refresh
                        // time and saves the snapshot through showRefreshResult.
                        if (info != null && info!!.loadProgress == 100) {
                            AccountManager.getInstance().setUser(info!!.user)
                            showRefreshResult()
                        } else {

                            if (!analysisTipShown && SpHelper.getInstance(context)
                                    .getBoolean("show_analysis_tip", true)
                            ) {
                                // The tip appears only for accounts with more than 1000 followers,
                                // more than 1000 followings or more than 100 posts, and only when
                                // the user has not muted it.
                                if (info?.user_followers_num!! > 1000
                                    || info?.user_following_num!! > 1000
                                    || info?.user_post_num!! > 100
                                ) {
                                    analysisTipShown = true
                                    ConfirmDialogHelper.getInstance().show(
                                        context,
                                        AppUtils.getStringRes(R.string.noah_text_analysis_tip),
                                        AppUtils.getStringRes(R.string.noah_text_bzts),
                                        { dialog: DialogInterface, _: Int ->
                                            dialog.dismiss()
                                            // The first button dismisses the dialog and also
                                            // clears show_analysis_tip, so the tip never appears
                                            // again; the OK button only dismisses it.
                                            SpHelper.getInstance(context)
                                                .putBoolean("show_analysis_tip", false)
                                        },
                                        AppUtils.getStringRes(R.string.noah_ok)
                                    ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                                }
                            }

                            // Polls again after a delay of 3000 on the fragment's handler. This
                            // keeps going until a response reaches 100 or fails.
                            handler.postDelayed({ fetchUserData() }, 3000)
                        }
                    } else {
                        // An empty response ends the load: setting the ring to 100 restores the
                        // avatar and lets a later refresh start, but the snapshot is not saved.
                        headProgress.setValue(100f)
                        LoadingToastUtil.showToast(getString(R.string.noah_text_sjjzsb))
                    }
                }

                // On a network failure the ring is closed and showRefreshResult still runs. It
                // stamps the current time, and reportChanges ignores info unless its progress is
                // 100.
                override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
                    super.onError(call, e, id)
                    swipeRefresh.isRefreshing = false
                    headProgress.setValue(100f)
                    showRefreshResult()
                }
            })
        }

    }

    /**
     * Finishes a load. It stamps and stores the refresh time, restores the avatar, posts change
     * events, keeps the analysis only if complete, and then saves the snapshot.
     */
    private fun showRefreshResult() {

        resetStats()
        tvRefreshTime.visibility = View.VISIBLE
        tvRefreshTime.text = AppUtils.getStringRes(R.string.noah_last_update) +
                AppUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss")
        // This stored time is what loadLocalUser and refreshHomeDataTypes display later.
        SpHelper.getInstance(TIKRpMyApplication.instance)
            .putLong("REFRESH_TIMES", System.currentTimeMillis())
        ivHead.visibility = View.VISIBLE
        ivMvip.visibility = View.VISIBLE
        headProgress.visibility = View.GONE
        headProgress.setBackgroundColor(resources.getColor(R.color.transparent))
        if (homePersonData != null) {
            // This has to run before tikBaseInfo is replaced, since reportChanges compares the new
            // info with the old tikBaseInfo; in the other order every delta would be zero.
            reportChanges(homePersonData, info)
            if (info != null && info!!.loadProgress == 100) {
                homePersonData!!.tikBaseInfo = info
            }
            // Saved even when the analysis is incomplete, so the profile counts and row baselines
            // from updateStats are kept.
            TikPersonHomeDataDaoUtil.getInstance().insertOrReplace(homePersonData)
        }
    }

    /**
     * init
     *
     * @param view
     */
    private fun bindViews(view: View) {
        tvSign = view.findViewById(R.id.tv_sign)
        nativeAdView = view.findViewById(R.id.my_template)
        headProgress = view.findViewById(R.id.headProgress)
        // Ring progress decides whether the avatar or the ring is visible; see onProgressChanged.
        headProgress.setOnProgressListener { progress -> onProgressChanged(progress) }
        tvAudience = view.findViewById(R.id.tv_audi)
        tvStatisData = view.findViewById(R.id.tv_statis_data)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        swipeRefresh.setOnRefreshListener(this)
        ivGetVip = view.findViewById(R.id.ivGetVip)
        ivGetVip.setOnClickListener(this)
        ivSearch = view.findViewById(R.id.iv_search)
        ivSearch.setOnClickListener(this)
        ivHead = view.findViewById(R.id.iv_head)
        ivMore = view.findViewById(R.id.ivMore)
        ivMvip = view.findViewById(R.id.iv_mvip)
        nameLayout = view.findViewById(R.id.lName)
        tvRefreshTime = view.findViewById(R.id.tv_refresh_time)
        nameLayout.setOnClickListener(this)
        tvName = view.findViewById(R.id.tvName)
        tvFollow = view.findViewById(R.id.tvFollow)
        tvFollowHint = view.findViewById(R.id.tvFollowHint)
        tvPost = view.findViewById(R.id.tvPost)
        tvPostHint = view.findViewById(R.id.tvPostHint)
        tvFollowing = view.findViewById(R.id.tvFollowing)
        tvFollowingHint = view.findViewById(R.id.tvFollowlingHint)
        cFollow = view.findViewById(R.id.cFollow)
        cPost = view.findViewById(R.id.cPost)
        cFollowing = view.findViewById(R.id.cFollowing)
        cFollow.setOnClickListener(this)
        cPost.setOnClickListener(this)
        cFollowing.setOnClickListener(this)
        cUserList = view.findViewById(R.id.cUserList)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        cUserList.layoutManager = layoutManager
        cDataList = view.findViewById(R.id.cDataList)
        // The grid has two columns and nested scrolling is off, so it scrolls with the outer page
        // and not on its own.
        val gridLm = NoScrollGridLayoutManager(context, 2)
        cDataList.layoutManager = gridLm
        cDataList.isNestedScrollingEnabled = false
        // The audience card requires login, then sends non-VIP users to the premium screen and VIP
        // users to post analysis.
        view.findViewById<View>(R.id.cAudience).setOnClickListener {
            if (!SpHelper.getInstance(TIKRpMyApplication.instance)
                    .getBoolean("is_login", false)
            ) {
                context?.let { LaunchActivity.start(it, false) }
                return@setOnClickListener
            }
            val isVip = SpHelper.getInstance(context).getBoolean("is_vip", false)
            context?.let {
                if (!isVip) {
                    GoPremiummActivity.launch(it, JsonObject())
                } else {
                    PostAnalysisActivity.start(it, JsonObject())
                }
            }
        }
        // The adapter must exist before loadLocalUser binds data; onCreateView calls this method
        // before loadLocalUser.
        loadHomeData()
        // Paired with the unregister in onDestroy; the subscribers are onReceiveMsg and
        // onVipState.
        EventBusUtil.register(this)
    }

    /**
     * At 99 or above the load is treated as finished and the avatar returns. Below that the ring
     * is shown on its circular background and the avatar and VIP badge are hidden.
     */
    private fun onProgressChanged(progress: Int) {
        if (progress >= 99) {
            ivHead.visibility = View.VISIBLE
            ivMvip.visibility = View.VISIBLE
            headProgress.visibility = View.GONE
            headProgress.setBackgroundColor(resources.getColor(R.color.transparent))
        } else {
            ivHead.visibility = View.GONE
            ivMvip.visibility = View.GONE
            headProgress.visibility = View.VISIBLE
            headProgress.setBackgroundResource(R.drawable.circle_head_bg)
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Records the starting VIP state so onVipState can detect a later upgrade.
        isVip = SpHelper.getInstance(context).getBoolean("is_vip", false)
        val view = inflater.inflate(R.layout.fragment_home_layout, null)
        // Order matters: the views and adapter must exist before loadNativeAd touches the ad view
        // and before loadLocalUser binds data and starts a load.
        bindViews(view)
        loadNativeAd()
        loadLocalUser()
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tries a new ad when the fragment is hidden and the ad view is gone after a failed load;
        // the retry limit in loadNativeAd still applies.
        if (hidden) {
            nativeAdView?.let {
                if (it.visibility == View.GONE) {
                    loadNativeAd()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Every click target here requires login, including the name row and the get-VIP button.
        if (!SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)) {
            context?.let { LaunchActivity.start(it, false) }
            return
        }

        when (v.id) {
            R.id.ivGetVip -> context?.let { GoPremiummActivity.launch(it, JsonObject()) }
            R.id.iv_search -> context?.let { SearchActivity.start(it, JsonObject()) }
            R.id.cFollow -> {
                context?.let {
                    val json = JsonObject()
                    json.addProperty("title", tvFollowHint.text.toString())
                    json.addProperty("previewType", PreviewType.USER_FOLLOWERS.ordinal)
                    json.addProperty("totalNum", homePersonData?.followers)
                    FollowersPreviewActivity.start(it, json)
                }
            }
            R.id.cPost -> {

                if (context != null) {
                    // The profile page is built from the stored snapshot's uniqueId (the stored
                    // UNIQUE_ID before the first complete load) and opened by whatever app handles
                    // the link.
                    val profileUrl = "https://www.tiktok.com/@" + (homePersonData?.tikBaseInfo?.user?.user?.uniqueId
                        ?: SpHelper.getInstance(activity).getString("UNIQUE_ID", ""))
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(profileUrl)
                    // ACTION_VIEW with a web link is handed to whatever activity resolves it.
                    activity!!.startActivity(intent)
                }
            }
            R.id.cFollowing -> {
                context?.let {
                    val json = JsonObject()
                    json.addProperty("title", tvFollowingHint.text.toString())
                    json.addProperty(
                        "previewType",
                        PreviewType.USER_FOLLOWING.ordinal
                    )
                    json.addProperty("totalNum", homePersonData?.following)
                    FollowersPreviewActivity.start(it, json)
                }
            }
            R.id.lName -> {
                // The popup is built once and then only refreshed, with its listeners set again
                // each time before showing.
                if (personPop == null) {
                    personPop = PersonChoosePop(activity)
                } else {
                    personPop?.updateData()
                }
                personPop?.setOnDismissListener { dialog -> onPersonPopDismiss(dialog) }
                personPop?.setOnShowListener { dialog -> onPersonPopShow(dialog) }
                personPop?.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: AccountChangedEvent) {
        loadHomeData()
        loadLocalUser()
    }

    /**
     * Pull-to-refresh. The spinner is hidden at once and the load is forced only when the ring is
     * idle at 0 or 100, so pulling during a poll does not start a second one.
     */
    override fun onRefresh() {
        swipeRefresh.isRefreshing = false

        if (!SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)) {
            if (DebugConfig.DEBUG) {
                LoadingToastUtil.showToast("还未登录，不下拉请求数据")
            }
            return
        }

        if (headProgress.value == 100f) {
            startLoading(true)
        } else if (headProgress.value == 0f) {
            startLoading(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving the snapshot on stop keeps counts and baselines from a partial load that has not
        // reached showRefreshResult.
        if (homePersonData != null) {
            TikPersonHomeDataDaoUtil.getInstance().insertOrReplace(homePersonData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipState(message: VipStateEvent) {
        updateVipView()
        bindUserInfo()
        loadNativeAd()
        val nextIsVip = SpHelper.getInstance(context).getBoolean("is_vip", false)
        // isVip only moves from false to true here, so a downgrade followed by an upgrade does not
        // trigger a second forced load.
        if (!isVip && nextIsVip) {
            isVip = nextIsVip
            startLoading(true)
        }
    }


    /**
     * Requests one native ad when ads are enabled and the user is not VIP. Failures and closes
     * call this method again, and adRetryCount stops the chain after maxAdRetries attempts without
     * a success. Example: with the limit of 15, the fifteenth failure makes the next call return
     * early.
     */
    private fun loadNativeAd() {
        try {
            if (!SpHelper.getInstance(context)
                    .getBoolean("show_ad", true)
            ) {
                return
            }
            val isVip = SpHelper.getInstance(activity)
                .getBoolean("is_vip", false)
            // For VIP users the ad view is hidden and the retry count is left as it is.
            if (isVip) {
                nativeAdView?.visibility = View.GONE
                return
            }
            if (adRetryCount >= maxAdRetries) {
                return
            }
            // Counted before the in-flight check, so a call skipped because an ad is loading still
            // uses up an attempt.
            adRetryCount++
            // Skip reloading while an ad is still loading and the ad view is already shown
            if (adLoader == null || !adLoader!!.isLoading() || nativeAdView == null || !nativeAdView!!.isShown()) {
                // A new loader replaces the old one each time; its callbacks route a loaded ad to
                // onNativeAdLoaded and close or failure back into this method.
                adLoader = AdLoader.Builder(activity, AppUtils.getStringRes(R.string.activeid_home_1))
                    .forNativeAd { ad ->
                        onNativeAdLoaded(this, ad)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            if (DebugConfig.DEBUG) {
                                Logger.log("onAdClosed,load ad again...")
                            }
                            loadNativeAd()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            nativeAdView?.visibility = View.GONE
                            if (DebugConfig.DEBUG) {
                                Logger.log("onAdFailedToLoad,load ad again...")
                            }
                            loadNativeAd()
                        }
                    }).build()
                // Asks for a single ad with a default request.
                adLoader?.loadAds(AdRequest.Builder().build(), 1)
            }
        } catch (ignore: Exception) {
        }

    }

    /**
     * Shows the ad view, styles it with the theme's background colour, binds the ad and resets the
     * retry budget so later failures get a full 15 attempts again.
     */
    private fun onNativeAdLoaded(fragment: HomeFragment, ad: NativeAd) {
        fragment.nativeAdView?.visibility = View.VISIBLE
        val styles = NativeTemplateStyle.Builder()
            .withMainBackgroundColor(
                ColorDrawable(
                    fragment.activity!!
                        .resources
                        .getColor(R.color.shhxj_color_bg_level_one)
                )
            )
            .build()
        fragment.nativeAdView?.setStyles(styles)
        fragment.nativeAdView?.setNativeAd(ad)
        fragment.adRetryCount = 0

    }

    /**
     * Delegates to the companion, so the latest analysis is shared by all instances and outlives a
     * recreated fragment for as long as the process lives.
     */
    private var info: TikTIKBaseInfoResp?
        get() {
            return Companion.getInfo()
        }
        set(info) {
            Companion.setInfo(info)
        }

    companion object {
        private var info: TikTIKBaseInfoResp? = null
        fun getInfo(): TikTIKBaseInfoResp? {
            return info
        }

        fun setInfo(info: TikTIKBaseInfoResp?) {
            this.info = info
        }

        /**
         * Creates the fragment with no arguments; all state comes from SpHelper, the database and
         * the shared info.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }
}
