/*
 * Serializable item pairing an int image resource and an image URL with two hint strings.
 */
package com.bravevel.dd.reports.bean;

import java.io.Serializable;

public class TIKAdItemBean implements Serializable {
    public int imageRes;
    public String imageUrl;
    public String hint1;
    public String hint2;
}
