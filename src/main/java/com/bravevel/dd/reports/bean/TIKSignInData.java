package com.bravevel.dd.reports.bean;

public class TIKSignInData {
    public int state;//如果0 表示没签到, 1 为签到了
    public int coinNum;//金币数量
    /**
     * msg may be null, while state and coinNum read 0 when unset.
     */
    public String msg;
}
