// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): a loaded native ad. The
// stand-in's native ads are empty.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
