/*
 * Shows a post analytics screen: six post counters read from HomeFragment.getInfo(), plus three
 * line charts of total, new and lost follower history for a 7- or 30-day window. initView sets up
 * the title bar, the period tabs and pull-to-refresh, then starts the first load. loadPostData
 * fills the counters and calls TikApi.fetchAnalysisInfo. A reply that still matches days is stored
 * in historyResp, and loadChartData rebuilds each entry list and hands it to setupChart. The state
 * shared across calls is days, historyResp and the three entry lists, which are refilled in place
 * on every accepted reply.
 */
package com.bravevel.dd.reports.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKLineChartEntry
import com.bravevel.dd.reports.bean.TIKPostAnalysisHistoryRespTIK
import com.bravevel.dd.reports.utils.AppUtils
import com.bravevel.dd.reports.utils.DensityUtils
import com.bravevel.dd.reports.utils.SpHelper
import com.bravevel.dd.reports.utils.SystemThemeUtils
import com.bravevel.dd.reports.widget.OnChartGestureEndListener
import com.bravevel.dd.reports.widget.linechart.AxisHelp
import com.bravevel.dd.reports.widget.linechart.CustomFillFormatter
import com.bravevel.dd.reports.widget.linechart.CustomHighLightLineChart
import com.bravevel.dd.reports.widget.linechart.CustomXAxisRenderer
import com.bravevel.dd.reports.widget.linechart.LineFeedXAxisRenderer
import com.bravevel.dd.reports.widget.linechart.TabMarkerView
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import api.ApiRequest
import api.BaseJsonCallback
import api.TikApi
import app.home.HomeFragment
import app.ui.binding.PostAnalysisBinding
import dd.zw.bravevel.reports.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import config.DebugConfig
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.DecimalFormat

class PostAnalysisActivity : RpBaseNewActivity() {

    /**
     * The period in days sent to the API. It is only ever 7 or 30, and each reply is checked
     * against it so that stale results are discarded.
     */
    private var days = 7

    /**
     * Each list is reused for every load: it is cleared and refilled, and that same object is
     * handed to the chart's marker and x-axis formatter.
     */
    private val totalFollowerEntries = mutableListOf<TIKLineChartEntry>()
    private val newFollowerEntries = mutableListOf<TIKLineChartEntry>()
    private val lostFollowerEntries = mutableListOf<TIKLineChartEntry>()

    companion object {
        // Passes the JsonObject to the new activity as a JSON string under the "key_skip_param"
        // extra.
        fun start(context: Context, jsonObject: JsonObject) {
            val starter = Intent(context, PostAnalysisActivity::class.java)
            starter.putExtra("key_skip_param", Gson().toJson(jsonObject))
            context.startActivity(starter)
        }
    }

    private lateinit var binding: PostAnalysisBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView, because every view access goes through it.
        binding = PostAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val title = AppUtils.getStringRes(R.string.report_datastatis)
        if (!TextUtils.isEmpty(title)) {
            binding.titleBar.setMiddle(
                TitleBarTemplateText(
                    this, title,
                    resources.getDimension(R.dimen.text_size_16)
                )
            )
        }
        binding.titleBar.setLeft(TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left) {
            onBackClick(it)
        })

        // Sets the initial tab styling to match days = 7. The dark and light branches show
        // opposite indicator images, and only dark mode recolours the tab text.
        if (SystemThemeUtils.isDarkMode()) {
            binding.ivWeek?.visibility = View.VISIBLE
            binding.ivMonth?.visibility = View.GONE
            binding.tvWeek?.setTextColor(resources.getColor(R.color.black))
            binding.tvMonth?.setTextColor(resources.getColor(R.color.shhxj_color_level_three))
        } else {
            binding.ivWeek?.visibility = View.GONE
            binding.ivMonth?.visibility = View.VISIBLE
        }

        binding.tvWeek?.setOnClickListener { onSevenDaysClick(it) }
        binding.tvMonth?.setOnClickListener { onThirtyDaysClick(it) }

        // A pull-to-refresh reloads both the counters and the charts through refreshData.
        binding.statisSwipeRefresh?.setOnRefreshListener { onRefresh() }

        // Shows the refresh spinner for the first load; the response and error callbacks hide it
        // again.
        refreshData()
    }

    /**
     * The data payload of the last reply accepted for the current period. It is null until the
     * first one arrives.
     */
    private var historyResp: TIKPostAnalysisHistoryRespTIK? = null

    private fun onBackClick(view: View) {
        goBack()
    }

    /**
     * Does nothing if 7 days is already selected, so repeated taps do not refetch. Otherwise it
     * restyles the tabs as initView does and reloads without turning on the spinner.
     */
    private fun onSevenDaysClick(view: View) {
        if (days != 7) {
            days = 7
            if (SystemThemeUtils.isDarkMode()) {
                binding.tvWeek?.setTextColor(resources.getColor(R.color.black))
                binding.tvMonth?.setTextColor(resources.getColor(R.color.shhxj_color_level_three))
                binding.ivWeek?.visibility = View.VISIBLE
                binding.ivMonth?.visibility = View.GONE
            } else {
                binding.ivWeek?.visibility = View.GONE
                binding.ivMonth?.visibility = View.VISIBLE
            }
            loadPostData()
        }
    }

    /**
     * Mirrors onSevenDaysClick for the 30-day period, swapping which tab is coloured and which
     * indicator image is visible.
     */
    private fun onThirtyDaysClick(view: View) {
        if (days != 30) {
            days = 30
            if (SystemThemeUtils.isDarkMode()) {
                binding.tvWeek?.setTextColor(resources.getColor(R.color.shhxj_color_level_three))
                binding.tvMonth?.setTextColor(resources.getColor(R.color.black))
                binding.ivWeek?.visibility = View.GONE
                binding.ivMonth?.visibility = View.VISIBLE
            } else {
                binding.ivWeek?.visibility = View.VISIBLE
                binding.ivMonth?.visibility = View.GONE
            }
            loadPostData()
        }
    }

    private fun onRefresh() {
        refreshData()
    }

    /**
     * Only this path turns the spinner on; a tab switch calls loadPostData directly.
     */
    private fun refreshData() {
        binding.statisSwipeRefresh?.isRefreshing = true
        loadPostData()
    }

    /**
     * Type 0, 1 or 2 selects the total, new or lost follower history and rebuilds the matching
     * list and chart. If the history list is null, `!!` throws after the entry list has already
     * been cleared. The empty catch swallows that exception, so setupChart is not called and that
     * chart is left as it was.
     */
    private fun loadChartData(type: Int) {
        try {
            when (type) {
                0 -> {
                    val list = historyResp?.total_follower_history
                    totalFollowerEntries.clear()
                    for (i in 0 until list!!.size) {
                        val item = list[i]
                        val totalNum = item?.totalNum
                        // Null items or null counts are skipped, here as in the new and lost
                        // lists.
                        if (item != null && totalNum != null) {
                            // Each entry keeps the times value as its x-axis label text and
                            // totalNum, converted to Int, as its y value.
                            totalFollowerEntries.add(
                                TIKLineChartEntry(
                                    item.times.toString(),
                                    totalNum.toInt()
                                )
                            )
                        }
                    }
                    // The chart view is nullable in the binding; when it is absent, the entries
                    // are still built but nothing is drawn.
                    binding.lineChart1?.let {
                        // An empty quota list and a single-space description are passed on to the
                        // marker.
                        setupChart(
                            it,
                            totalFollowerEntries,
                            ArrayList(),
                            " ",
                            R.drawable.shape_bg_linedata_fill_1
                        )
                    }
                }

                1 -> {
                    val list = historyResp?.new_follower_history
                    newFollowerEntries.clear()
                    for (i in 0 until list!!.size) {
                        val item = list[i]
                        if (item?.totalNum == null) continue
                        newFollowerEntries.add(
                            TIKLineChartEntry(
                                item.times.toString(),
                                item.totalNum.toInt()
                            )
                        )
                    }
                    binding.lineChart2?.let {
                        setupChart(
                            it,
                            newFollowerEntries,
                            ArrayList(),
                            " ",
                            R.drawable.shape_bg_linedata_fill_2
                        )
                    }
                }

                2 -> {
                    val list = historyResp?.lost_follower_history
                    lostFollowerEntries.clear()
                    for (i in 0 until list!!.size) {
                        val item = list[i]
                        if (item?.totalNum == null) continue
                        lostFollowerEntries.add(
                            TIKLineChartEntry(
                                item.times.toString(),
                                item.totalNum.toInt()
                            )
                        )
                    }
                    binding.lineChart3?.let {
                        setupChart(
                            it,
                            lostFollowerEntries,
                            ArrayList(),
                            " ",
                            R.drawable.shape_bg_linedata_fill_3
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Configures the chart from scratch on every call. Points are placed at x = 0 to count - 1 by
     * position, labelled from their entries, and the y range comes from AxisHelp.
     */
    private fun setupChart(
        chart: CustomHighLightLineChart,
        xChartEntries: List<TIKLineChartEntry>,
        listQuota: List<String>,
        descriptionYLeft: String,
        fillRes: Int
    ) {
        // Captured by the x-axis formatter closure, so the bound check there uses the size at
        // setup time.
        val count = xChartEntries.size

        chart.setCustomHighLightCircles(true)
        chart.setCustomHighLightCircleHoles(true)
        chart.setDrawGridBackground(false)
        chart.setNoDataText("no data")
        chart.setNoDataTextColor(resources.getColor(R.color.shhxj_color_level_three))

        chart.getDescription().setEnabled(false)
        chart.setMinOffset(0f)
        chart.setExtraLeftOffset(18f)
        chart.setExtraTopOffset(15f)
        chart.setExtraRightOffset(16f)
        chart.setExtraBottomOffset(10f)

        chart.setLogEnabled(DebugConfig.DEBUG)
        // This renderer is replaced by CustomXAxisRenderer near the end of the method; the later
        // call is the one that stays in effect.
        chart.setXAxisRenderer(
            LineFeedXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        // Installs auto-clearing of highlights on the chart.
        setupChartGestures(chart)
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        // The chart can be dragged, but scaling is off.
        chart.setScaleEnabled(false)
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {}
            override fun onNothingSelected() {}
        })

        // The marker receives the same entry list and quota list, so the tooltip can look up the
        // entry for a highlighted point.
        val marker = TabMarkerView(
            this,
            R.layout.shhxj_market_marker_view_tab_line,
            xChartEntries,
            listQuota,
            descriptionYLeft
        )
        marker.setChartView(chart)
        chart.setMarker(marker)

        val xAxis = chart.getXAxis()
        xAxis.removeAllLimitLines()
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setAxisLineColor(resources.getColor(R.color.shhxj_color_line))
        xAxis.setTextSize(8f)
        xAxis.setTextColor(resources.getColor(R.color.shhxj_color_level_two))
        xAxis.setGranularity(1f)
        xAxis.setAvoidFirstLastClipping(true)
        // With 7 entries the x range runs from -0.25 to 6. That leaves a quarter step of margin
        // before the first point and ends exactly at the last one.
        xAxis.setAxisMaximum((count - 1).toFloat())
        xAxis.setAxisMinimum(-0.25f)
        // The axis value is truncated to an Int index. For example, 2.0 gives entry 2, and -0.25
        // truncates to 0, so it also gets entry 0's label. Values outside 0 to count - 1 get an
        // empty label.
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                var result = ""
                val index = value.toInt()
                if (index >= 0 && index < count) {
                    val entry = xChartEntries[index]
                    result = formatDateLabel(entry.xAxis)
                }
                return result
            }
        })

        val axisHelp = AxisHelp()
        // AxisHelp derives the y minimum, maximum, gap and label count from the entries' y values.
        val chartAxisRange = axisHelp.formatLeftChartAxis(xChartEntries)

        val yLeft = chart.getAxisLeft()
        chart.getAxisRight().setEnabled(false)
        yLeft.removeAllLimitLines()
        yLeft.setDrawGridLines(false)
        yLeft.setDrawAxisLine(true)
        yLeft.setAxisLineColor(resources.getColor(R.color.shhxj_color_line))
        yLeft.setTextColor(resources.getColor(R.color.shhxj_color_level_two))
        yLeft.setTextSize(8f)
        yLeft.setAxisMaximum(chartAxisRange.axisMax)
        yLeft.setAxisMinimum(chartAxisRange.axisMin)
        yLeft.setGranularity(chartAxisRange.gapValue)
        // The true flag forces exactly yScaleCount labels, evenly spaced from the axis minimum to
        // the maximum.
        yLeft.setLabelCount(chartAxisRange.yScaleCount, true)
        yLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yLeft.setInverted(false)

        // Groups thousands and drops decimals: 12345.6 formats as "12,346".
        val yValueFormatFloat = DecimalFormat("###,###,##0")

        val values = mutableListOf<Entry>()
        for (i in 0 until count) {
            val entry = xChartEntries[i]
            // The x value is the list position, not the time; the date text is only used for
            // labels.
            values.add(Entry(i.toFloat(), entry.yLeftAxis.toFloat()))
        }

        val lineDataSet = LineDataSet(values, "")
        lineDataSet.disableDashedLine()
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        lineDataSet.setColor(SystemThemeUtils.getThemeColor(this, R.color.shhxj_color_blue_bar))
        lineDataSet.setCircleColor(SystemThemeUtils.getThemeColor(this, R.color.shhxj_color_blue_bar))
        lineDataSet.setCircleRadius(4f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setCircleHoleRadius(3f)
        lineDataSet.setCircleHoleColor(SystemThemeUtils.getThemeColor(this, R.color.shhxj_color_blue_bar))
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawFilled(true)
        // Reads the axis minimum only after it has been set above, so the fill reaches down to the
        // bottom of the y range. It must stay after the yLeft setup.
        lineDataSet.setFillFormatter(CustomFillFormatter(yLeft.getAxisMinimum()))
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, fillRes))
        lineDataSet.setHighlightEnabled(true)
        lineDataSet.setHighLightColor(SystemThemeUtils.getThemeColor(this, R.color.shhxj_color_blue_chart))
        // The highlight shows only a vertical line through the selected point.
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(true)
        lineDataSet.setHighlightLineWidth(1.0f)
        lineDataSet.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return yValueFormatFloat.format(value)
            }
        })

        val dataSets = mutableListOf<ILineDataSet>()
        dataSets.add(lineDataSet)

        val lineData =
            LineData(dataSets)
        chart.setData(lineData)
        // Animates the line drawing along the x direction over 500 ms.
        chart.animateX(500)

        val axisDependency = YAxis.AxisDependency.LEFT
        val legend = chart.getLegend()
        legend.setEnabled(false)
        val transformer = chart.getTransformer(axisDependency)
        // This final renderer replaces the LineFeedXAxisRenderer set earlier and uses the
        // left-axis transformer.
        chart.setXAxisRenderer(
            CustomXAxisRenderer(
                chart.getViewPortHandler(),
                xAxis,
                transformer
            )
        )

        // Forces a redraw with the new data and settings.
        chart.invalidate()
    }

    /**
     * Clears the highlight one second after any gesture ends; a long press or single tap cancels a
     * pending clear. The same Runnable instance must be used for posting and removal, because
     * removeCallbacks only matches that object. A new instance is created on each setupChart call.
     */
    private fun setupChartGestures(chart: LineChart) {
        val clearDisplayRunnable = Runnable {
            clearHighlight(chart)
        }
        chart.setOnChartGestureListener(object : OnChartGestureEndListener() {
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureEnd(me, lastPerformedGesture)
                uiHandler.postDelayed(clearDisplayRunnable, 1000)
            }

            override fun onChartLongPressed(me: MotionEvent?) {
                super.onChartLongPressed(me)
                uiHandler.removeCallbacks(clearDisplayRunnable)
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                super.onChartSingleTapped(me)
                uiHandler.removeCallbacks(clearDisplayRunnable)
            }
        })
    }

    private fun clearHighlight(chart: LineChart) {
        // Passing null removes all highlights from the chart, which also hides the marker.
        chart.highlightValues(null)
    }

    /**
     * Each counter falls back to "0" when getInfo() or its field is null and is formatted by
     * DensityUtils.formatNumber. The request then uses the stored "USER_ID_TIK" value, empty if
     * unset, and the current period.
     */
    private fun loadPostData() {
        val likes = HomeFragment.getInfo()?.user_post_like_num ?: "0"
        binding.tv1?.text = DensityUtils.formatNumber(likes.toString(), true)

        val comments = HomeFragment.getInfo()?.user_post_comment_num ?: "0"
        binding.tv2?.text = DensityUtils.formatNumber(comments.toString(), true)

        val saves = HomeFragment.getInfo()?.user_post_collect_num ?: "0"
        binding.tv3?.text = DensityUtils.formatNumber(saves.toString(), true)

        val shares = HomeFragment.getInfo()?.user_post_share_num ?: "0"
        binding.tv4?.text = DensityUtils.formatNumber(shares.toString(), true)

        val downloads = HomeFragment.getInfo()?.user_post_download_num ?: "0"
        binding.tv5?.text = DensityUtils.formatNumber(downloads.toString(), true)

        val watch = HomeFragment.getInfo()?.user_post_play_num ?: "0"
        binding.tv6?.text = DensityUtils.formatNumber(watch.toString(), true)

        // The period is captured at request time so the reply can be compared with days when it
        // arrives.
        val period = days
        TikApi.fetchAnalysisInfo(
            SpHelper.getInstance(this).getString(
                "USER_ID_TIK",
                ""
            ), period.toString(),
            object : BaseJsonCallback<TIKPostAnalysisHistoryRespTIK>(this, ApiRequest(), false) {
                override fun onResponse(data: TIKPostAnalysisHistoryRespTIK?, id: Int) {
                    super.onResponse(data, id)
                    // The spinner is stopped even for a reply that will be discarded as stale.
                    binding.statisSwipeRefresh?.isRefreshing = false
                    // A reply for a period the user has since switched away from is dropped.
                    if (period != days) return
                    data?.let {
                        // If getData() returns null, each loadChartData call throws inside its own
                        // try. The entry lists end up cleared, but the charts are not rebuilt.
                        historyResp = data.getData()
                        // Each chart is built in its own call with its own catch, so a failure in
                        // one does not stop the others.
                        loadChartData(0)
                        loadChartData(1)
                        loadChartData(2)
                    }
                }

                override fun onError(call: okhttp3.Call?, exception: Exception?, id: Int) {
                    super.onError(call, exception, id)
                    // On error only the spinner is stopped; the previous counters, historyResp and
                    // charts stay on screen.
                    binding.statisSwipeRefresh?.isRefreshing = false
                }
            })
    }

    /**
     * Labels longer than 15 characters are cut at the first space. If what remains has at least
     * three dash-separated parts, the second and third are returned joined by a slash: "YYYY-MM-DD
     * hh:mm:ss" becomes "MM/DD". Anything else, such as "A-B", is returned as the original label.
     */
    private fun formatDateLabel(label: String): String {
        val datePart = if (label.length > 15) label.split(" ")[0] else label
        return if (datePart.contains("-")) {
            val parts = datePart.split("-")
            if (parts.size > 2) "${parts[1]}/${parts[2]}" else label
        } else label
    }
}
