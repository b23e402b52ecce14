/*
 * Startup response of five boolean switches, each false unless the response sets it.
 */
package com.bravevel.dd.reports.bean;

public class TIKStartupRespTIK extends TIKBaseResp <TIKStartupRespTIK> {
    public boolean showIns;
    public boolean showAd;
    public boolean showStores;
    public boolean showSign;
    public boolean canSkipLogin;
}
