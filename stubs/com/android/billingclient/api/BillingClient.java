// Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, not served here): the client. It
// answers as the store would for an unpaid user: it connects; product details come only from the catalogue that
// a test's own call filled (StubBilling); owned purchases are none unless a test's own call added one; every
// purchase flow ends USER_CANCELED; acknowledge and consume answer OK (consume drops the owned purchase).
// Every answer comes on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /**
     * Only OK and USER_CANCELED are defined here, while the library's set also has error codes
     * such as ITEM_NOT_OWNED.
     */
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, while the library keeps it and its build throws when it is
     * null.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here the client is ready at once and setup always answers OK, and
     * onBillingServiceDisconnected is never called, while the library first binds to the Play
     * service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        synchronized (StubBilling.catalogue) {
            for (QueryProductDetailsParams.Product wanted : params.productList) {
                for (ProductDetails product : StubBilling.catalogue) {
                    if (product.productId.equals(wanted.productId) && product.productType.equals(wanted.productType)) {
                        found.add(product);
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        final List<Purchase> found = new ArrayList<>();
        synchronized (StubBilling.owned) {
            for (Purchase purchase : StubBilling.owned) {
                if (purchase.productType.equals(productType)) {
                    found.add(purchase);
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /** The flow opens, and the user backs out of it: the purchases listener hears USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = ownedPurchase(params.purchaseToken);
        if (purchase != null) {
            purchase.setAcknowledged();
        }
        // Answers OK even when no owned purchase has the token, while the library reports an error
        // then.
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        // An unknown token also answers OK here, since removing null leaves the list as it was.
        StubBilling.owned.remove(ownedPurchase(params.purchaseToken));
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    private static Purchase ownedPurchase(String purchaseToken) {
        synchronized (StubBilling.owned) {
            for (Purchase purchase : StubBilling.owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    return purchase;
                }
            }
        }
        return null;
    }
}
