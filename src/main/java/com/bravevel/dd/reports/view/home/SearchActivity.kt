/*
 * Lets the user search for users by keyword, and switches one screen between a saved search
 * history list and a paged result list. Typing, the search button, the keyboard search key and
 * history taps all lead to doSearch, which stores the keyword and starts a request. Load-more from
 * the result adapter takes the same path with isSearchMode cleared, so the next page is appended.
 * The history is kept in SpHelper under "SEARCH_HISTORY" oldest first, while searchHistory holds
 * it newest first as shown, so every read or write reverses it. A premium overlay is shown or
 * hidden on resume and whenever a VipStateEvent arrives.
 */
package com.bravevel.dd.reports.view.home

import android.content.Context
import android.content.Intent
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
import androidx.recyclerview.widget.RecyclerView
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import app.adapter.FollowerListAdapter
import app.adapter.SearchHistoryAdapter
import app.product.ProductDataHelper
import app.ui.binding.SearchListBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKBaseResp
import com.bravevel.dd.reports.bean.TikUserRespTIK
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.KeyboardUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.me.GoPremiummActivity
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R
import lang.VipStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random

class SearchActivity : RpBaseNewActivity() {
	private lateinit var binding: SearchListBinding
	private var userAdapter: FollowerListAdapter? = null
	private var historyAdapter: SearchHistoryAdapter? = null
	private var isVipPage: Boolean = false
	private lateinit var etText: EditText
	private lateinit var cleanView: ImageView
	private lateinit var searchView: TextView
	private lateinit var editLayout: View
	private var TAG: String = "SearchActivity"
	/**
	 * True means the next request starts over at page 0. Only the load-more listener sets it
	 * false, and any text change sets it back to true.
	 */
	private var isSearchMode: Boolean = true
	/** The results page last asked for: 0 for a new search, one more on each load-more. */
	private var pageIndex: Int = 0
	/**
	 * Newest-first copy of the stored keywords, replaced on each loadHistory and by the trash
	 * button. The history listener reads this field at click time, so it always sees the latest
	 * list.
	 */
	private var searchHistory: ArrayList<String>? = ArrayList<String>()

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		binding = SearchListBinding.inflate(getLayoutInflater())
		setContentView(binding.getRoot())
		initViews()
		// Registered here and unregistered in onDestroy, so onVipState receives events only while
		// the activity exists.
		EventBusUtil.register(this)
	}

	private fun initViews() {
		// The middle title is set only when the activity has a non-empty title.
		val isEmpty: Boolean = TextUtils.isEmpty(getTitle())
		if (!isEmpty) {
			val tv: TitleBarTemplateText = TitleBarTemplateText(this, AppUtils.getStringRes(R.string.noah_search_users),
				this.getResources().getDimension(R.dimen.text_size_16))
			binding.titleBar.setMiddle(tv)
		}
		binding.titleBar.setLeft(TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left, TitleBarTemplateImage.OnClickListener {
			v ->
			this@SearchActivity.goBack()
		}))
		editLayout = findViewById(R.id.fedit)
		editLayout.setVisibility(View.VISIBLE)
		searchView = findViewById(R.id.tv_search)
		searchView.setOnClickListener(View.OnClickListener {
			v ->
			isSearchMode = true
			this@SearchActivity.doSearch()
		})
		cleanView = findViewById(R.id.iv_search_clean)
		cleanView.setOnClickListener(View.OnClickListener {
			v ->
			etText.setText("")
			this@SearchActivity.loadHistory()
		})
		etText = findViewById(R.id.et_text)
		etText.setHint(R.string.noah_search_from_instgram)
		etText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			}

			// Runs on every edit, including setText from the clean button and from history taps,
			// so a picked history entry always starts a fresh search at page 0.
			override fun afterTextChanged(editable: Editable) {
				val isEmpty: Boolean = TextUtils.isEmpty(java.lang.String.valueOf(editable))
				var visibility: Int = View.VISIBLE
				if (isEmpty) {
					visibility = View.GONE
				}
				cleanView.setVisibility(visibility)
				isSearchMode = true
			}
		})
		etText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
			override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
				// Returning true consumes every editor action, not only search.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					isSearchMode = true
					this@SearchActivity.doSearch()
				}
				return true
			}
		})
		val layoutManager = LinearLayoutManager(this)
		layoutManager.setOrientation(RecyclerView.VERTICAL)
		binding.resultList.setLayoutManager(layoutManager)
		userAdapter = FollowerListAdapter(this)
		binding.resultList.setAdapter(userAdapter)
		userAdapter?.setOnItemClickListener(SearchItemClickListener())
		// Load-more reruns doSearch with the current text, which also moves that keyword to the
		// front of the history.
		userAdapter?.setOnLoadMoreListener {
			isSearchMode = false
			this@SearchActivity.doSearch()
		}
		// A random overlay image is picked on each create.
		binding.backgroundImage.setBackgroundResource(
			ProductDataHelper.vipOverlayIcons[Random.nextInt(ProductDataHelper.vipOverlayIcons.size)])
		binding.vipImage.setOnClickListener(
			View.OnClickListener {
				GoPremiummActivity.launch(this, JsonObject())
			}
		)
		// Setting a click listener makes vipLayout clickable, so touches on the overlay are
		// absorbed and do not reach the views beneath it.
		binding.vipLayout.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				return;
			}
		})
		binding.trashIcon.setOnClickListener(View.OnClickListener {
			// The cleared list is saved and shown, but the history layout stays visible, just
			// empty.
			v ->
			searchHistory = ArrayList()
			SpHelper.getInstance(TIKRpMyApplication.instance).putList("SEARCH_HISTORY", searchHistory)
			historyAdapter?.refresh(searchHistory)
		})
		loadHistory()
	}

	private fun loadHistory() {
		// Any failure while reading or casting the stored list is swallowed, which leaves the
		// views as they were.
		try {
			searchHistory = SpHelper.getInstance(this).getList("SEARCH_HISTORY") as ArrayList<String>
			if (searchHistory != null) {
				binding.historyLayout.setVisibility(View.VISIBLE)
				binding.resultList.setVisibility(View.GONE)
				// stored oldest first, shown newest first
				searchHistory!!.reverse()
				// The adapter and its listener are built once; later calls only refresh it with
				// the new list.
				if (historyAdapter == null) {
					val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
					linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
					binding.historyList.setLayoutManager(linearLayoutManager)
					historyAdapter = SearchHistoryAdapter(this)
					binding.historyList.setAdapter(historyAdapter)
					historyAdapter!!.setListener(object : SearchHistoryAdapter.OnHistoryActionListener {
						override fun onItemClick(position: Int) {
							// Positions index the newest-first list, which matches the order the
							// adapter shows.
							etText.setText(searchHistory!!.get(position))
							this@SearchActivity.doSearch()
						}

						override fun onItemDelete(position: Int) {
							try {
								if (position < searchHistory!!.size) {
									searchHistory!!.removeAt(position)
								}
								// back to stored order before saving
								searchHistory!!.reverse()
								SpHelper.getInstance(TIKRpMyApplication.instance).putList("SEARCH_HISTORY", searchHistory)
								// A non-empty list is reloaded from storage, and loadHistory
								// reverses it back to newest first for display. An empty list has
								// no order to restore, so it is simply shown.
								if (!searchHistory!!.isEmpty()) {
									loadHistory()
								} else {
									historyAdapter?.refresh(searchHistory)
								}
							} catch (_: Exception) {
							}
						}
					})
				}
				historyAdapter?.refresh(searchHistory)
			}
		} catch (_: Exception) {
		}
	}

	private fun doSearch() {
		// The keyboard is hidden even when the text is empty and nothing is searched.
		hideKeyboard()
		val text: CharSequence = etText.getText()
		if (TextUtils.isEmpty(text)) {
			return
		}
		// The keyword is saved before the request is sent, so it stays in the history even if the
		// request fails.
		saveSearchKeyword(text.toString())
		searchUsers(text.toString())
	}

	/** Shows the results in place of the history: a new search replaces them, load-more appends a page of 20. */
	private fun searchUsers(keyword: String) {
		// For example, a new search asks for page 0, and two load-mores then ask for 1 and 2.
		// pageIndex is updated before the response arrives, and the callback keeps its own page,
		// so a late reply is still placed by the page it asked for.
		val page = if (isSearchMode) 0 else pageIndex + 1
		pageIndex = page
		TikApi.searchUsers(SpHelper.getInstance(this).getString("UNIQUE_ID", ""), keyword, page.toString(),
			object : BaseJsonCallback<String>(this, ApiRequest(), false) {
				override fun onResponse(response: String?, id: Int) {
					super.onResponse(response, id)
					// A null body or a missing data field gives an empty list, which on page 0
					// clears the results.
					val data: List<TikUserRespTIK.DataBean> = Gson().fromJson<TIKBaseResp<List<TikUserRespTIK.DataBean>>>(response,
						object : TypeToken<TIKBaseResp<List<TikUserRespTIK.DataBean>>>() {}.type)?.data ?: ArrayList()
					binding.historyLayout.setVisibility(View.GONE)
					binding.resultList.setVisibility(View.VISIBLE)
					if (page == 0) userAdapter?.refresh(data) else userAdapter?.appendToList(data)
					// A full page of 20 allows another load-more; any shorter page ends paging.
					userAdapter?.setHasMore(data.size == 20)
				}
			})
	}

	private fun saveSearchKeyword(str: String?) {
		if (TextUtils.isEmpty(str)) {
			return
		}
		if (searchHistory == null) {
			searchHistory = ArrayList<String>();
		}

		// searchHistory is newest first, as shown. Removing before inserting keeps each keyword once
		// and moves a repeat to the front, e.g. [c, b, a] plus "a" gives [a, c, b], stored oldest
		// first as [b, c, a].
		if (searchHistory!!.contains(str)) {
			searchHistory!!.remove(str)
		}
		searchHistory!!.add(0, str!!)
		// reversed() builds a new list, so searchHistory itself stays newest first while storage
		// receives it oldest first.
		SpHelper.getInstance(this).putList("SEARCH_HISTORY", ArrayList(searchHistory!!.reversed()))
	}

	private fun updateVipView() {
		if (isVipPage) {
			// The overlay shows only on a VIP page for a user whose stored "is_vip" flag is false;
			// every other case hides it.
			if (!SpHelper.getInstance(this)!!.getBoolean("is_vip", false!!)) {
				binding.vipLayout.setVisibility(View.VISIBLE)
				return
			}
		}
		binding.vipLayout.setVisibility(View.GONE)
	}

	override fun onDestroy() {
		EventBusUtil.unregister(this)
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// Rechecked on each resume, so a change to the stored VIP flag made while away is
		// reflected on return.
		updateVipView()
	}

	/**
	 * Delivered on the main thread, so the view can be changed directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onVipState(vipStateEvent: VipStateEvent) {
		updateVipView()
	}

	fun hideKeyboard() {
		// hideSoftInput is called only when the keyboard is open.
		if (KeyboardUtil.isSoftInputShown(this)) {
			KeyboardUtil.hideSoftInput(etText)
		}
	}

	companion object Navigator {
		/**
		 * Starts the screen with skipParam serialized to a JSON string under "key_skip_param".
		 */
		fun start(context: Context, skipParam: JsonObject) {
			val intent = Intent(context, SearchActivity::class.java)
			intent.putExtra("key_skip_param", Gson().toJson(skipParam))

			context.startActivity(intent)
		}
	}

	private class SearchItemClickListener : AbstractRecyclerAdapter.OnItemClickListener {
		override fun onItemClick(view: View, position: Int) {
		}
	}
}
