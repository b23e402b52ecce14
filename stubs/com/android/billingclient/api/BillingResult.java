// Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, not served here): the result code of a
// billing call (BillingClient.BillingResponseCode).
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
