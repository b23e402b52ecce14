/*
 * Sign-in response: a list of sign-in entries plus three boolean flags.
 */
package com.bravevel.dd.reports.bean;

import java.util.List;

public class TIKSignInDataRespTIK extends TIKBaseResp <TIKSignInDataRespTIK>{
    public List<TIKSignInData> list;
    public boolean canSign;// 是否能签到
    public boolean canSeeAd;// 是否能看广告
    public boolean canRate;// 是否能评价

    /**
     * Sums coinNum over list; a null or empty list gives 0, and entries of 10, 20 and 5 give 35.
     */
    public int getTotal(){
        int total = 0;
        if (null != list && !list.isEmpty()){
            for (TIKSignInData data : list) {
                total += data.coinNum;
            }
        }
        return total;
    }
}
