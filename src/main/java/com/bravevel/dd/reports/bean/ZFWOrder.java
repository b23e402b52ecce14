/*
 * Holds one order as public mutable fields: money amounts as float, the two times as long, and
 * both an int id and a separate String orderId.
 */
package com.bravevel.dd.reports.bean;

public class ZFWOrder {
    public int id;
    public String orderStr;
    public String cancelReason;
    public float charge;
    public long orderTime;
    public long createTime;
    public String status;
    public String currency;
    public float balanceAfter;
    public float balanceBefore;
    public int quantity;

    public int coinId;//金币兑换套餐id
    public int startCount;
    public String link;
    public int coinNum;//金币数量
    public String pname;//商品名称
    public String orderId;
    public String name;
    public String sku;
    public String pk;

}
