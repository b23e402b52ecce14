/*
 * Holds one analysis entry: display type, label, count, image resource, a nullable Long change and
 * users.
 */
package com.bravevel.dd.reports.bean;

import java.util.ArrayList;

public class TIKAnalysisTypeBean {
    public int showType;// 0 list   1 数量主要  其他 图片主要
    public String typeStr;
    public long num;
    public int imgRes;
    public Long changeNum;
    public ArrayList<User> users;
}
