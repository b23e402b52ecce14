/*
 * Response bean with public image and key strings, extending TIKBaseResp.
 */
package com.bravevel.dd.reports.bean;

import java.io.Serializable;

public class CodeResp extends TIKBaseResp<CodeResp> implements Serializable {
    public String image;
    public String key;
}
