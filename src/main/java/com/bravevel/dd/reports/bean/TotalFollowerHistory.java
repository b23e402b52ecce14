/*
 * One total-follower history point: a nullable Long total and a times string.
 */
package com.bravevel.dd.reports.bean;

public class TotalFollowerHistory {

    public Long totalNum;
    public String times;

}
