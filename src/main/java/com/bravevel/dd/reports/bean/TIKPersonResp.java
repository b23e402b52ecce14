/*
 * Person record with identity, membership, state and purchase token fields; id is a boxed Long.
 */
package com.bravevel.dd.reports.bean;

public class TIKPersonResp {
    /**
     * Reads -1, not 0, when no other value is assigned.
     */
    public int cId = -1;
    public long createTime;
    public int isMember;// 是不是成员，0 不成员，1 成员
    public long memberTime;// 成员到期时间
    public String name;
    public String password;
    public String pic_url;
    public String pk;
    public int state;// 0 为禁用，1 为可用
    public String purchaseToken;
    public Long id;
}
