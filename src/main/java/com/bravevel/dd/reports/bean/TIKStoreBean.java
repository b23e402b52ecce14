/*
 * Serializable store item: name, coin and count values, two float off values, a type and a SKU.
 */
package com.bravevel.dd.reports.bean;

import java.io.Serializable;

public class TIKStoreBean implements Serializable {
    public String name;
    public int coins;
    public int num;
    public float off;
    public float off1;
    public int type; // 3 最划算 4 最受欢迎
    public String sku;
}
