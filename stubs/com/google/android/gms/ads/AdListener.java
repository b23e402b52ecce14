// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): hears a banner's or a
// native ad loader's events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
