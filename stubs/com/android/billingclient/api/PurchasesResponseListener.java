// Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, not served here): answers
// BillingClient.queryPurchasesAsync with the owned purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
