/*
 * Builds the settings screen: a title bar with a back arrow, rows that open version checking, the
 * privacy page and language settings, the installed version label, and a logout row behind a
 * confirm dialog. While the activity is open it listens on the event bus for LanguageSwitch and
 * re-reads its visible labels from resources; it registers in onCreate and unregisters in
 * onDestroy. Logout clears the stored session keys and cookies, then returns to the launch screen.
 */
package com.bravevel.dd.reports.view.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import app.ui.binding.SettingsBinding
import com.google.gson.JsonObject
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.AccountManager
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.ConfirmDialogHelper
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.VersionChecker
import com.bravevel.dd.reports.view.LaunchActivity
import com.bravevel.dd.reports.widget.AppManagerUtil
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R
import lang.LanguageSwitch
import org.greenrobot.eventbus.ThreadMode
import detail.DetailEvents
import org.greenrobot.eventbus.Subscribe

class SettingActivity : RpBaseNewActivity() {

    private lateinit var binding: SettingsBinding
    /**
     * Kept so the language handler can reset the title text; null until initViews runs.
     */
    private var middleTitle: TitleBarTemplateText? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Registered only after initViews, so binding and middleTitle are set before a
        // LanguageSwitch event can reach the handler; onDestroy unregisters.
        EventBusUtil.register(this)
    }

    private fun initViews() {
        // 标题栏
        val titleBar = TitleBarTemplateText(
            this, AppUtils.getStringRes(R.string.report_setting),
            resources.getDimension(R.dimen.text_size_16)
        )
        middleTitle= titleBar
        binding.titleBar.setMiddle(titleBar)
        binding.titleBar.setLeft(TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left
        ) { view -> onBackClick(view)})

        binding.versionLayout.setOnClickListener{view -> onCheckVersionClick(view)}
        binding.privacyLayout.setOnClickListener{view -> onPrivacyClick(view)}
        binding.languageLayout.setOnClickListener{view -> onLanguageClick(view)}

        // The label is the version name with a "v " prefix, so a version name of 2.3.1 shows as "v
        // 2.3.1".
        binding.versionText.text="v "+AppManagerUtil.getLocalVersionName(this)
        // 退出登录
        binding.logoutLayout?.apply {
            setOnClickListener() {view -> onLogoutClick(view)}
        }
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onCheckVersionClick(view: View) {
        val versionChecker = VersionChecker()
        versionChecker.checkVersion(this, false)
    }

    private fun onPrivacyClick(view: View) {
        // 打开隐私政策页面
        var jsonobject= JsonObject()
        jsonobject.addProperty("title","Privacy Policy")
        // The URL is read from preferences on each click, so a value saved later is picked up
        // without reopening this screen.
        jsonobject.addProperty("url",SpHelper.getInstance(this).getString("privacyUrl",""))
        WebActivity.start(this, jsonobject)
    }

    private fun onLanguageClick(view: View) {
        // 打开语言设置页面
        LanguageSettingActivity.start(this)
    }

    private fun onLogoutClick(view: View) {
        ConfirmDialogHelper.getInstance().show(this,AppUtils.getStringRes(R.string.report_logout_hint),
            AppUtils.getStringRes(R.string.noah_cancel), null,
            AppUtils.getStringRes(R.string.noah_ok)
        ) { dialog, which ->
            dialog.dismiss()
            // The user id is read before it is blanked below; reversing these steps would hand
            // logout the cleared value instead of the real id.
            AccountManager.getInstance().logout(
                SpHelper.getInstance(TIKRpMyApplication.instance)
                    .getString("USER_ID_TIK", "")
            )
            // The skin and guide screens also read is_login and UNIQUE_ID: the skin screen ignores
            // Back while is_login is false, and the guide screen jumps to the main page only while
            // UNIQUE_ID is non-empty.
            SpHelper.getInstance(TIKRpMyApplication.instance)
                .putBoolean("is_login", false)
            SpHelper.getInstance(TIKRpMyApplication.instance)
                .putString("UNIQUE_ID", "")
            SpHelper.getInstance(TIKRpMyApplication.instance)
                .putString("USER_ID_TIK", "")

            DetailEvents.resetCounters()
            // 清除 Cookies
            CookieManager.getInstance().removeAllCookie()

            // 返回启动页
            LaunchActivity.start(this, true)
            // The launch screen is started before finishActivitiesUntil is called with its class,
            // so that class is already on the stack when the call runs.
            AppUtils.getAppBase().finishActivitiesUntil(LaunchActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * The event is delivered on the main thread, so the view updates below need no posting. Only
     * these five texts are refreshed, and other views keep the strings they were inflated with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LanguageSwitch?) {
        // 更新界面文字
        middleTitle?.setText(AppUtils.getStringRes(R.string.report_setting))

        binding.languageText.text=AppUtils.getStringRes(R.string.report_language_change)
        binding.privacyText.text=AppUtils.getStringRes(R.string.report_privacy_policy)
        binding.checkVersionText.text=AppUtils.getStringRes(R.string.report_check_version)
        // meText is nullable in the binding, so the safe call skips it when the layout lacks that
        // view.
        binding.meText?.text=AppUtils.getStringRes(R.string.report_logout)
    }
}
