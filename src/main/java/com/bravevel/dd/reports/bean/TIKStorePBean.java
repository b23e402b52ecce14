/*
 * Serializable store package with name, SKU, description image URL and its TIKStoreBean items.
 */
package com.bravevel.dd.reports.bean;

import java.io.Serializable;
import java.util.List;

public class TIKStorePBean implements Serializable {
    public String name;
    public String sku;
    public String descImgUrl;
    public List<TIKStoreBean> list;
}
