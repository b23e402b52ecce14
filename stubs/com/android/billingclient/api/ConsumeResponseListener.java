// Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, not served here): answers
// BillingClient.consumeAsync with the consumed purchase token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
