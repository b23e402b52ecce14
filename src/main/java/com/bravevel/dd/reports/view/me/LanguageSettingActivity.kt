/*
 * Shows a list of app languages and applies the chosen one at once. onCreate reads the stored
 * language into languageType, builds the title bar and the RecyclerView, then fills the adapter
 * with a fixed list of key and label pairs. When the adapter reports a key that differs from
 * languageType, the listener stores it, calls LocaleHelper.setAppLanguage, re-reads the title,
 * next-step and "auto" labels, redraws the list and posts a LanguageSwitch event. The
 * "first_launch" preference decides both how the title bar is built and whether a next-step button
 * appears, and every call to finish reports RESULT_OK.
 */
package com.bravevel.dd.reports.view.me

import app.adapter.LanguageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKLanguageData
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.LanguageStore
import com.bravevel.dd.reports.utils.LocaleHelper
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.widget.CustomRecyclerView
import com.bravevel.dd.reports.widget.recycler.CustomLinearLayoutManager
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R
import lang.LanguageSwitch

class LanguageSettingActivity : RpBaseNewActivity() {

    private lateinit var recyclerView: CustomRecyclerView
    private var adapter: LanguageAdapter? = null

    /**
     * Null until loadLanguages runs. The listener edits element 0 of this list in place, so a
     * selection made before the list exists skips that relabel.
     */
    var languageList: List<TIKLanguageData>? = null
        private set

    /**
     * The "auto" default lasts only until onCreate replaces it with LanguageStore.getLanguage().
     * The listener compares each selected key against this value.
     */
    private var languageType: String = "auto"

    private var selectedPosition: Int = -1

    /**
     * Kept so the listener can reset the title text after a language change.
     */
    var titleMiddleView: TitleBarTemplateText? = null
        private set

    /**
     * Stays null unless "first_launch" is true, which is why the listener reaches it through ?.
     */
    var nextStepView: TitleBarTemplateText? = null
        private set

    companion object {
        /**
         * Plain launch: the caller gets no result back.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageSettingActivity::class.java))
        }

        /**
         * The caller's onActivityResult receives RESULT_OK, because the finish override below sets
         * it whenever this screen closes through finish.
         */
        fun startForResult(context: Activity, requestCode: Int) {
            val intent = Intent(context, LanguageSettingActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shhxj_person_home_setting_activity)
        // Read before setupViews installs the listener, so the first comparison is against the
        // saved language rather than "auto".
        languageType = LanguageStore.getLanguage()

        // Must run before loadLanguages: loadLanguages calls adapter?.refresh, and with the
        // adapter not yet created the list would silently stay empty.
        setupViews()
        loadLanguages()
    }

    private fun setupViews() {

        // A missing "first_launch" value counts as true, so a fresh install gets the next-step
        // button. Tapping it calls finish, which returns RESULT_OK.
        if (SpHelper.getInstance(this).getBoolean("first_launch", true)) {

            val nextStep = TitleBarTemplateText(
                this,
                getString(R.string.next_step),
                resources.getDimension(R.dimen.text_size_14)
            ) { finish() }
            nextStepView = nextStep
            addTitleRight(nextStep)
        }

        //初始化标题栏 设置字体大小
        val titleMiddle = TitleBarTemplateText(
            this,
            getString(R.string.noah_text_dyy),
            resources.getDimension(R.dimen.text_size_16)
        )
        titleMiddleView = titleMiddle
        addTitleMiddle(titleMiddle)

        recyclerView = findViewById(R.id.recyview_home_setting)
        adapter = LanguageAdapter(this)
        adapter!!.setListener(object : LanguageAdapter.OnLanguageSelectedListener {
            override fun onLanguageSelected(languageKey: String) {
                // Choosing the language already in effect does nothing: no locale change, no
                // redraw and no event.
                if (languageKey != languageType) {
                    languageType = languageKey
                    // Runs before the label updates below, which re-read their strings after the
                    // change.
                    LocaleHelper.setAppLanguage(languageKey)

                    // 刷新当前界面文字，并通知其他界面
                    titleMiddleView?.setText(AppUtils.getStringRes(R.string.noah_text_dyy))
                    nextStepView?.setText(AppUtils.getStringRes(R.string.next_step))
                    // Only the first row's label is fetched again. For example, switching from
                    // "en" to "de" refreshes the "auto" row, while the other rows keep the labels
                    // read in loadLanguages.
                    languageList?.get(0)?.apply { this.languageValue = AppUtils.getStringRes(R.string.noah_text_zidong) }
                    adapter?.notifyDataSetChanged()
                    // Posted after the local refresh, with the new key, so subscribers on other
                    // screens can react to the switch.
                    EventBusUtil.post(LanguageSwitch(languageKey))
                }
            }
        })
        // Vertical linear layout, one language per row.
        val layoutManager: LinearLayoutManager =
            CustomLinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)

    }

    /**
     * When "first_launch" is stored as false, the base title bar is used. Otherwise, including
     * when the key is missing, bindViews(false) is called instead.
     */
    override fun initTitleBar() {
        if (!SpHelper.getInstance(this).getBoolean("first_launch", true)) {
            super.initTitleBar()
        } else {
            super.bindViews(false)
        }
    }

    /**
     * Every exit through finish sets RESULT_OK, whether it comes from the next-step button or
     * elsewhere, so a startForResult caller cannot tell these exits apart.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Back does nothing unless "is_login" is stored as true. A missing value counts as false.
     */
    override fun onBackPressed() {
        val isLogin =
            SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false)
        if (isLogin) {
            super.onBackPressed()
        }
    }

    /**
     * Labels are fetched once, in the language active when the list is built.
     */
    private fun loadLanguages() {
        // "auto" must stay at index 0 because the listener rewrites the label of entry 0. Each key
        // is what LocaleHelper.setAppLanguage receives.
        val list = listOf(
            TIKLanguageData("auto",AppUtils.getStringRes(R.string.noah_text_zidong)),
            TIKLanguageData("bg", AppUtils.getStringRes(R.string.noah_text_baojialiya)),
            TIKLanguageData("ca", AppUtils.getStringRes(R.string.noah_text_jiatailuo)),
            TIKLanguageData("cs", AppUtils.getStringRes(R.string.noah_text_jieke)),
            TIKLanguageData("da",  AppUtils.getStringRes(R.string.noah_text_danmai)),
            TIKLanguageData("de",  AppUtils.getStringRes(R.string.noah_text_deyu)),
            TIKLanguageData("el", AppUtils.getStringRes(R.string.noah_text_xila)),
            TIKLanguageData("en", AppUtils.getStringRes(R.string.noah_text_english)),
            TIKLanguageData("es",  AppUtils.getStringRes(R.string.noah_text_xibanya)),
            TIKLanguageData("fr",AppUtils.getStringRes(R.string.noah_text_fayu)),
            TIKLanguageData("fi", AppUtils.getStringRes(R.string.noah_text_fenlan)),
            TIKLanguageData("hi", AppUtils.getStringRes(R.string.noah_text_yd)),

            TIKLanguageData("hr",  AppUtils.getStringRes(R.string.noah_text_keluodiya)),
            TIKLanguageData("hu", AppUtils.getStringRes(R.string.noah_text_xiongyali)),
            TIKLanguageData("in",AppUtils.getStringRes(R.string.noah_text_yinni)),
            TIKLanguageData("it",  AppUtils.getStringRes(R.string.noah_text_yidali)),
            TIKLanguageData("ja", AppUtils.getStringRes(R.string.noah_text_riyu)),
            TIKLanguageData("ko", AppUtils.getStringRes(R.string.noah_text_hanyu)),
            TIKLanguageData("lt",AppUtils.getStringRes(R.string.noah_text_litaowan)),
            TIKLanguageData("lv",  AppUtils.getStringRes(R.string.noah_text_latuoweiya)),
            TIKLanguageData("nb", AppUtils.getStringRes(R.string.noah_text_nuowei)),
            TIKLanguageData("nl", AppUtils.getStringRes(R.string.noah_text_helan)),
            TIKLanguageData("pl",AppUtils.getStringRes(R.string.noah_text_bolan)),
            TIKLanguageData("pt",AppUtils.getStringRes(R.string.noah_text_putaoya)),

            TIKLanguageData("ro", AppUtils.getStringRes(R.string.noah_text_luomaniya)),
            TIKLanguageData("ru",AppUtils.getStringRes(R.string.noah_text_eyu)),
            TIKLanguageData("sk", AppUtils.getStringRes(R.string.noah_text_siluofake)),
            TIKLanguageData("sl", AppUtils.getStringRes(R.string.noah_text_siluowenniya)),
            TIKLanguageData("sr", AppUtils.getStringRes(R.string.noah_text_saierweiya)),
            TIKLanguageData("sv",  AppUtils.getStringRes(R.string.noah_text_ruidian)),
            TIKLanguageData("th", AppUtils.getStringRes(R.string.noah_text_taiyu)),
            TIKLanguageData("tl", AppUtils.getStringRes(R.string.noah_text_feilvbin)),

            TIKLanguageData("tr", AppUtils.getStringRes(R.string.noah_text_tuerqi)),
            TIKLanguageData("vi",  AppUtils.getStringRes(R.string.noah_text_yuenan)),
            TIKLanguageData("zh-Hans",  AppUtils.getStringRes(R.string.noah_text_jtzw)),
            TIKLanguageData("zh-Hant",  AppUtils.getStringRes(R.string.noah_text_ftzw)),
        )
        // Kept so the selection listener can edit entry 0 later.
        languageList = list

        adapter?.refresh(list)
    }

}
