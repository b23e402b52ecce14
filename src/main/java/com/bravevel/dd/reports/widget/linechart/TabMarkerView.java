/*
 * Marker popup for a highlighted point. refreshContent looks up the entry at the point's x and
 * shows its x label with dashes turned to slashes. It then fills the content line either with the
 * first of several labels or with tag1 followed by the entry's left-axis value. The x value is
 * used as a list index, so the entries must line up with chart x positions 0, 1, 2 and so on.
 */
package com.bravevel.dd.reports.widget.linechart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.bravevel.dd.reports.bean.TIKLineChartEntry;
import com.bravevel.dd.reports.utils.DensityUtils;

import dd.zw.bravevel.reports.R;

import com.github.mikephil.charting.components.MarkerView;

import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

public class TabMarkerView extends MarkerView {

    private final TextView tvDate, tvContent1;

    private final List<TIKLineChartEntry> entries;
    private final List<String> labels;
    private final String tag1;

    public TabMarkerView(Context context, int layoutResource,
                         List<TIKLineChartEntry> entries, List<String> labels, String tag1) {
        super(context, layoutResource);
        this.entries = entries;
        this.labels = labels;
        this.tag1 = tag1;
        tvDate = findViewById(R.id.tvDate);
        tvContent1 = findViewById(R.id.tvContent1);
        // An empty tag1 hides the content line for the marker's lifetime; refreshContent still
        // sets its text.
        if (TextUtils.isEmpty(tag1)) {
            tvContent1.setVisibility(GONE);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e != null) {
            int index = (int) (e.getX());
            // Returning here skips super.refreshContent, so the marker keeps the texts of the last
            // point it showed.
            if (index >= entries.size()) {
                return;
            }
            TIKLineChartEntry entry = entries.get(index);
            tvDate.setText(entry.getXAxis().replace("-", "/"));
            // 在这里判断如果是分开模式就取不同的数据
            if (labels != null && labels.size() > 1) {
                tvContent1.setText(readText(labels.get(0)));
            } else {
                // For example, tag1 "Sales " and a value of 12.5 give "Sales 12.5".
                tvContent1.setText(String.format("%s%s", tag1, entry.getYLeftAxis()));
            }
        }

        super.refreshContent(e, highlight);
    }

    private String readText(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    @Override
    public MPPointF getOffset() {
        // Places the marker 4 dp right of the point and its own height plus 4 dp above it.
        return new MPPointF(DensityUtils.toPx(getContext(), 4),
                -getHeight() - DensityUtils.toPx(getContext(), 4));
    }

    private String title = "";

    public void setTitle(String title) {
        this.title = title;
    }
}
