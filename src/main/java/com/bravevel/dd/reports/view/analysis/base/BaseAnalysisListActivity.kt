/*
 * Hosts a titled vertical list of analysis rows for subclasses to fill. onCreate sets the layout
 * and then calls initViews, which builds the optional title and the adapter. It then calls
 * populateItems to add rows and refreshData to set their counts, and both hooks are empty here.
 * The order matters because subclasses append to adapter, which is null until initViews runs.
 */
package com.bravevel.dd.reports.view.analysis.base

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AnalysisTypeAdapter
import com.bravevel.dd.reports.base.RpBaseNewActivity
import com.bravevel.dd.reports.bean.TIKAnalysisTypeBean
import com.bravevel.dd.reports.utils.IntentUtils
import com.bravevel.dd.reports.widget.CustomRecyclerView
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText
import dd.zw.bravevel.reports.R

open class BaseAnalysisListActivity : RpBaseNewActivity() {

    /**
     * Set in initViews; because it is lateinit, reading it before onCreate reaches that step
     * throws.
     */
    protected lateinit var recyclerView: CustomRecyclerView

    /**
     * Null until initViews, and only this class assigns it, so subclasses reach it through safe
     * calls.
     */
    protected var adapter: AnalysisTypeAdapter? = null
        private set

    private fun initViews() {
        val title = IntentUtils.getString(skipParams, "title")
        // A missing or empty title leaves the title bar without middle text.
        if (!TextUtils.isEmpty(title)) {
            val textSize = resources.getDimension(R.dimen.text_size_16)
            addTitleMiddle(TitleBarTemplateText(
                this,
                title,
                textSize
            ))
        }

        recyclerView = findViewById(R.id.reList)
        adapter = AnalysisTypeAdapter(this)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.adapter = adapter
    }
    
    /**
     * Text rows get showType 101 and no image. Image rows, built below, get 100. A text row starts
     * with no change, because the adapter reads changeNum even before refreshData has counts.
     */
    protected fun createTextItem(typeStr: String): TIKAnalysisTypeBean {
        val item = TIKAnalysisTypeBean()
        item.showType = 101
        item.typeStr = typeStr
        item.changeNum = 0L
        return item
    }

    protected fun createImageItem(imgRes: Int, typeStr: String): TIKAnalysisTypeBean {
        val item = TIKAnalysisTypeBean()
        item.imgRes = imgRes
        item.showType = 100
        item.typeStr = typeStr
        return item
    }

    protected open fun populateItems() {

    }

    protected open fun refreshData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analysis_list_layout)
        // Must run before the two hooks below, which rely on the adapter already existing.
        initViews()
        populateItems()
        refreshData()
    }
}
