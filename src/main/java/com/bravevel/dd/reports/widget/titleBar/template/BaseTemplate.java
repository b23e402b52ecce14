/*
 * Contract for title bar templates, which build their child views in initView.
 */
package com.bravevel.dd.reports.widget.titleBar.template;

public interface BaseTemplate {
    void initView();
}
