/*
 * Groups store packages into seven named lists, comment through save, each a list of TIKStorePBean
 * that may be null.
 */
package com.bravevel.dd.reports.bean;

import java.util.List;

public class TIKStoreBeansResp {
    public List<TIKStorePBean> comment;
    public List<TIKStorePBean> reports;
    public List<TIKStorePBean> storyView;
    public List<TIKStorePBean> follower;
    public List<TIKStorePBean> like;
    public List<TIKStorePBean> videoView;
    public List<TIKStorePBean> save;

}
