/*
 * Response bean adding an int id and a totalNums count to TIKBaseResp.
 */
package com.bravevel.dd.reports.bean;

public class TIKCoinsRespTIK extends TIKBaseResp <TIKCoinsRespTIK>{
    public int id;
    public int totalNums;
}
