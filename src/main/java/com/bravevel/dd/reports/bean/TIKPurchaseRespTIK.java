/*
 * Purchase query response with an int state and a long expiryTimeMillis value.
 */
package com.bravevel.dd.reports.bean;

public class TIKPurchaseRespTIK extends TIKBaseResp <TIKPurchaseRespTIK>{
    public int state;//查询的结果，0失败，1成功
    public long expiryTimeMillis;
}
