/*
 * Adds version details to TIKBaseResp, typed with itself: a numeric versionNo beside a display
 * versionStr, an update message, URL strings, a showNotice flag and an int needUpdate.
 */
package com.bravevel.dd.reports.bean;

public class VersionRespTIK extends TIKBaseResp<VersionRespTIK> {
    public int id;
    public int versionNo;
    public String versionStr;
    public String updateMsg;
    public String downloadUrl;
    public String purchaseUrl;
    public String emailAddress;
    public String privacyUrl;
    public String restoreUrl;
    public String termsUrl;
    public String ratingUrl;
    public boolean showNotice;
    public int needUpdate;
}
