// Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, not served here): a purchase the user
// owns. Only tests make them (StubBilling.addPurchase), so the app owns none otherwise.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {

    final String productType;
    private final String productId;
    private final String purchaseToken;
    private final String packageName;
    private volatile boolean acknowledged;

    Purchase(String productType, String productId, String purchaseToken, String packageName) {
        this.productType = productType;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
