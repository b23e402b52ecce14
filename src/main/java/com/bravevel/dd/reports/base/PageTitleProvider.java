/*
 * Declares an abstract base whose subclasses supply a page title string.
 */
package com.bravevel.dd.reports.base;

public abstract class PageTitleProvider {

    public PageTitleProvider(){
    }

    public abstract String getTitle();
}
