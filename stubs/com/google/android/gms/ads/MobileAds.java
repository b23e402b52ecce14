// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the SDK entry point.
// There is nothing to start: every ad loads at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
