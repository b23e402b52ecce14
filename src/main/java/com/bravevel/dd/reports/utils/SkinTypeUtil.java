/*
 * Reads and writes the skin type as an int preference under one key, defaulting to 1 when unset;
 * AppUtils must already hold the app context.
 */
package com.bravevel.dd.reports.utils;

public class SkinTypeUtil {
    public static int getSkinType(){
        return SpHelper.getInstance(AppUtils.getAppContext()).getInt("tfstock_skin_type",1);
    }
    public static void setSkinType(int curSkinType){
        SpHelper.getInstance(AppUtils.getAppContext()).putInt("tfstock_skin_type",curSkinType);
    }
}
