/*
 * Home date item: int image and type fields, a count string and a change value.
 */
package com.bravevel.dd.reports.bean;

public class TIKHomeDateBean {
    public int imgRes;
    public int typeStr;
    public String nums;
    public long change_num;
}
