/*
 * History response with three lists of dated totals, for overall, new and lost followers; any list
 * may be null.
 */
package com.bravevel.dd.reports.bean;

import java.util.List;

public class TIKPostAnalysisHistoryRespTIK extends TIKBaseResp <TIKPostAnalysisHistoryRespTIK> {
    public List<TotalFollowerHistory> total_follower_history;//粉丝历史
    public List<TIKNewFollowerHistory> new_follower_history;//新粉丝历史
    public List<TIKLostFollowerHistory> lost_follower_history;//失去的粉丝历史

}
