/*
 * Shows a three-page guide banner that advances by itself, with a launch button that leads to the
 * main screen or to login. setupBanner builds each page by pairing an image in imageResIds with
 * the same index in the two guide_hint string arrays, then wires the adapter, scroller and
 * indicator to the views that bindViews found. A stored UNIQUE_ID sends the user straight to
 * MainActivity, both on resume and on a button tap, and this activity then finishes.
 */
package com.bravevel.dd.reports.view.me

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import androidx.viewpager.widget.PagerAdapter
import app.adapter.AdPagerAdapter
import com.google.gson.JsonObject
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKAdItemBean
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.view.MainActivity
import com.bravevel.dd.reports.view.login.LoginActivity
import com.bravevel.dd.reports.widget.CustomPointIndicator
import com.bravevel.dd.reports.widget.CustomViewPager
import com.bravevel.dd.reports.widget.ViewPagerScroller
import dd.zw.bravevel.reports.R

class VipInfoActivity : RpBaseNewActivity(), View.OnClickListener {

    companion object

    private lateinit var stringHints1: Array<String>
    private lateinit var stringHints2: Array<String>
    private var adItems: ArrayList<TIKAdItemBean>? = null
    private lateinit var launchPager: CustomViewPager
    private lateinit var indicator: CustomPointIndicator
    private lateinit var btnLunch: ImageButton
    /** The banner's auto-advance, cancelled when the screen is destroyed. */
    private var timer: CountDownTimer? = null
    /**
     * The page count comes from this array; guide_hint1 and guide_hint2 must each hold at least
     * this many entries, or setupBanner throws an index error.
     */
    private val imageResIds = intArrayOf(
        R.mipmap.tik_ins_guide_1,
        R.mipmap.tik_ins_guide_2,
        R.mipmap.tik_ins_guide_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_info)
        bindViews()
        setupBanner()
        setLunchListener()
    }

    /**
     * The check runs on every resume, not only once, so a UNIQUE_ID saved while another screen was
     * on top is picked up when this one returns.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(
                SpHelper.getInstance(this)
                    .getString("UNIQUE_ID", "")
            )
        ) {
            openMain()
        }
    }

    fun bindViews() {
        launchPager = findViewById(R.id.launch_pager)
        indicator = findViewById(R.id.indicator_ad_banner)
        btnLunch = findViewById(R.id.btn_lunch)
    }

    private fun setupBanner() {
        stringHints1 = resources.getStringArray(R.array.guide_hint1)
        stringHints2 = resources.getStringArray(R.array.guide_hint2)

        adItems = ArrayList()
        for (i in imageResIds.indices) {
            val item = TIKAdItemBean()
            item.hint1 = stringHints1[i]
            item.hint2 = stringHints2[i]
            item.imageRes = imageResIds[i]
            adItems?.add(item)
        }

        val pagerAdapter: PagerAdapter = AdPagerAdapter(baseContext, adItems)
        val scroller = ViewPagerScroller(this)
        scroller.setScrollDuration(1000)
        scroller.initViewPagerScroll(launchPager)
        launchPager.setAdapter(pagerAdapter)
        launchPager.setCurrentItem(0)
        // With three pages and a limit of two on each side, every page stays built once the pager
        // has laid them out.
        launchPager.setOffscreenPageLimit(2)
        launchPager.isCanScroll = true
        indicator.setViewPager(launchPager)
        pagerAdapter.notifyDataSetChanged()

        // Auto-advance the banner every 5 seconds
        timer = object : CountDownTimer(Long.MAX_VALUE, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                launchPager.setCurrentItem(launchPager.getNextItem())
            }

            override fun onFinish() {
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick touches launchPager
        // after the screen is gone.
        timer?.cancel()
        super.onDestroy()
    }

    fun setLunchListener() {
        btnLunch.setOnClickListener(this)
    }

    private fun onLunchClicked() {
        if (!TextUtils.isEmpty(
                SpHelper.getInstance(this)
                    .getString("UNIQUE_ID", "")
            )
        ) {
            openMain()
        } else {
            LoginActivity.launch(this, 1)
        }
    }

    /**
     * MainActivity receives an empty JsonObject, and finish removes this guide from the back
     * stack, so Back from the main screen does not return here.
     */
    private fun openMain() {
        val jsonobject = JsonObject()
        MainActivity.start(this,jsonobject)
        finish()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_lunch) {
            onLunchClicked()
        }
    }
}
