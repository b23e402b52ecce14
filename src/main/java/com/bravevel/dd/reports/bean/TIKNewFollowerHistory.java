/*
 * One new-follower history point: a times string and a nullable Long total.
 */
package com.bravevel.dd.reports.bean;

public class TIKNewFollowerHistory {
    public String times;
    public Long totalNum;
}
