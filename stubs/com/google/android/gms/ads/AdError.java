// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): why an ad did not load
// or show. The stand-in never fails, so none is ever made; callers name the type in their callbacks.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
