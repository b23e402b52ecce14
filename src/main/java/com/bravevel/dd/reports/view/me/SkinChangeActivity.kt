/*
 * Lets the user pick a follow-system, day or night skin and applies it at once. onCreate finds the
 * three rows, reads the saved mode from SkinTypeUtil and ticks the matching row. A click updates
 * currentMode, saves it, refreshes the ticks, loads the skin through SkinCompatManager and passes
 * a light or dark flag to ThemeApplier. When a skin loads, SkinThemeListener posts a
 * ThemeChangedEvent on the event bus. Back is ignored until is_login is true, and finish sets
 * RESULT_OK for a caller that used startForResult.
 */
package com.bravevel.dd.reports.view.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ui.binding.PersonSkinChangeBinding
import com.bravevel.dd.reports.application.TIKRpMyApplication
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.utils.EventBusUtil
import com.bravevel.dd.reports.utils.SkinTypeUtil
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.SystemThemeUtils
import com.bravevel.dd.reports.utils.ThemeApplier
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R
import lang.ThemeChangedEvent
import skin.support.SkinCompatManager

class SkinChangeActivity : RpBaseNewActivity(), View.OnClickListener {

    private lateinit var binding: PersonSkinChangeBinding
    /**
     * These six views are assigned in initViews, which must run before bindClickListeners and
     * refreshUI, or those calls throw on an uninitialized property.
     */
    lateinit var sysLayout: RelativeLayout
    lateinit var sysIv: ImageView
    lateinit var daysLayout: RelativeLayout
    lateinit var daysIv: ImageView
    lateinit var nightLayout: RelativeLayout
    lateinit var nightIv: ImageView

    /**
     * Holds one of the MODE_ constants; onCreate replaces the default with the saved value from
     * SkinTypeUtil.
     */
    private var currentMode = MODE_SYS
    private val themeListener = SkinThemeListener()

    companion object {
        private const val MODE_SYS = 0
        private const val MODE_DAY = 1
        private const val MODE_NIGHT = 2

        fun start(context: Context) {
            val intent = Intent(context, SkinChangeActivity::class.java)
            context.startActivity(intent)
        }

        fun startForResult(context: Activity, requestCode: Int) {
            val intent = Intent(context, SkinChangeActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonSkinChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        bindClickListeners()
        currentMode = SkinTypeUtil.getSkinType()
        refreshUI()
    }

    private fun initViews() {
        // On first launch, show an OK button that closes the page
        if (SpHelper.getInstance(this).getBoolean("first_launch", true)) {
            addTitleRight(TitleBarTemplateText(this, getString(R.string.noah_ok),
                resources.getDimension(R.dimen.text_size_14)) { view ->
                onCloseClick(view)
            })
        }
        addTitleMiddle(TitleBarTemplateText(this, getString(R.string.noah_text_pfqh),
            resources.getDimension(R.dimen.text_size_17)))
        setTitleLineHidden(true)

        sysLayout = findViewById<RelativeLayout>(R.id.rl_sys)
        sysIv = findViewById<ImageView>(R.id.iv_sys_check)
        daysLayout = findViewById<RelativeLayout>(R.id.rl_days)
        daysIv = findViewById<ImageView>(R.id.iv_days_check)
        nightLayout = findViewById<RelativeLayout>(R.id.rl_night)
        nightIv = findViewById<ImageView>(R.id.iv_night_check)
        // The follow-system row is hidden on API 28 and below, where Android has no system-wide
        // dark theme.
        sysLayout.visibility = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) View.GONE else View.VISIBLE
    }

    private fun bindClickListeners() {
        sysLayout.setOnClickListener(this)
        daysLayout.setOnClickListener(this)
        nightLayout.setOnClickListener(this)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * On first launch the bar is set up through bindViews(false) instead of the default title
     * bar.
     */
    override fun initTitleBar() {
        // Reads the same first_launch flag as initViews, so the title bar setup matches whether
        // the OK button was added.
        if (!SpHelper.getInstance(this).getBoolean("first_launch", true)) {
            super.initTitleBar()
        } else {
            super.bindViews(false)
        }
    }

    override fun finish() {
        // Because the result is set inside finish, a caller that used startForResult gets
        // RESULT_OK for any close that calls finish, including the OK button.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onBackPressed() {
        // While is_login is false or unset, Back is consumed and does nothing, so a user who is
        // not logged in can leave only through finish, for example the OK button.
        if (SpHelper.getInstance(TIKRpMyApplication.instance)
                .getBoolean("is_login", false)
        ) {
            super.onBackPressed()
        }
    }

    private fun refreshUI() {
        // Each known mode selects exactly one check icon; a value outside the three constants
        // leaves all icons as they were.
        when (currentMode) {
            MODE_SYS -> {
                sysIv.isSelected = true
                daysIv.isSelected = false
                nightIv.isSelected = false
            }

            MODE_DAY -> {
                sysIv.isSelected = false
                daysIv.isSelected = true
                nightIv.isSelected = false
            }

            MODE_NIGHT -> {
                sysIv.isSelected = false
                daysIv.isSelected = false
                nightIv.isSelected = true
            }
        }
    }

    private fun applyNightMode(mode: Int) {
        when (mode) {
            MODE_SYS -> {
                // Masking uiMode keeps only the night bits, so a night-yes configuration matches
                // UI_MODE_NIGHT_YES and loads the night skin. An undefined night value matches
                // neither branch, so no skin is loaded and the listener is not called.
                val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        // System is night
                        SkinCompatManager.getInstance().loadSkin("night", themeListener, 1)
                    }

                    Configuration.UI_MODE_NIGHT_NO -> {
                        // System is day
                        SkinCompatManager.getInstance().loadSkin("", themeListener, -1)
                    }
                }
            }

            MODE_DAY -> {
                SkinCompatManager.getInstance().loadSkin("", themeListener, -1)
            }

            MODE_NIGHT -> {
                SkinCompatManager.getInstance().loadSkin("night", themeListener, 1)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_sys -> {
                // Tapping the row that is already selected returns early, so the mode is not saved
                // again and no skin is reloaded.
                if (currentMode == MODE_SYS) return
                currentMode = MODE_SYS
            }

            R.id.rl_days -> {
                if (currentMode == MODE_DAY) return
                currentMode = MODE_DAY
            }

            R.id.rl_night -> {
                if (currentMode == MODE_NIGHT) return
                currentMode = MODE_NIGHT
            }
        }

        // A null view or an unknown id leaves currentMode unchanged but still reaches these steps,
        // which save and apply the current mode again.
        SkinTypeUtil.setSkinType(currentMode)
        refreshUI()
        applyNightMode(currentMode)

        // Light mode: day mode, or system mode while the system is in day mode
        val isLightMode = if (currentMode == MODE_SYS) {
            val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            nightModeFlags == Configuration.UI_MODE_NIGHT_NO
        } else {
            currentMode == MODE_DAY
        }
        
        // 应用主题变更
        ThemeApplier.apply(this, isLightMode)
    }

    /**
     * A nested class, not inner, so it holds no reference to the activity. On success it posts the
     * dark state from SystemThemeUtils, which reads the mode selected here (the system's when it
     * follows the system).
     */
    class SkinThemeListener : SkinCompatManager.SkinLoaderListener {
        override fun onStart() {
        }

        override fun onSuccess() {
            EventBusUtil.post(ThemeChangedEvent(
                if (!SystemThemeUtils.isDarkMode()) ThemeChangedEvent.LIGHT else ThemeChangedEvent.DARK
            ))
        }

        override fun onFailed(errMsg: String) {
        }
    }
}
