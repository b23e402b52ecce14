/*
 * Generic wrapper holding a single public data value of any type T.
 */
package com.bravevel.dd.reports.bean;

public class TIKCommentAndlikeListPreviewBean<T> {

    public T data;

}
