/*
 * Holds an int id, a title and a coins amount kept as a String.
 */
package com.bravevel.dd.reports.bean;

public class VExchangeData {
    public int id;
    public String title;
    public String coins;
}
