// Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, not served here): the store's side.
// TEST HOOK: only tests call these methods; the app never does. With nothing added the store has no products
// and the user owns nothing, so every screen sees an unpaid user.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubBilling {

    static final List<ProductDetails> catalogue = Collections.synchronizedList(new ArrayList<>());
    static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    private StubBilling() {
    }

    /** Puts an "inapp" product (a coin pack) into the catalogue. */
    public static ProductDetails addInAppProduct(String productId, String formattedPrice, long priceAmountMicros) {
        ProductDetails product = new ProductDetails(productId, "inapp",
                new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros), null);
        catalogue.add(product);
        return product;
    }

    /** Puts a "subs" product with one offer of one pricing phase into the catalogue. */
    public static ProductDetails addSubscription(String productId, String offerToken, String formattedPrice,
                                                 long priceAmountMicros, String priceCurrencyCode) {
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(Collections.singletonList(
                new ProductDetails.PricingPhase(formattedPrice, priceAmountMicros, priceCurrencyCode)));
        ProductDetails product = new ProductDetails(productId, "subs", null,
                Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(offerToken, phases)));
        catalogue.add(product);
        return product;
    }

    /** Makes the user own a purchased, not yet acknowledged product of the given type ("inapp" or "subs"). */
    public static Purchase addPurchase(String productType, String productId, String purchaseToken, String packageName) {
        Purchase purchase = new Purchase(productType, productId, purchaseToken, packageName);
        owned.add(purchase);
        return purchase;
    }

    /** Empties the catalogue and the owned purchases. */
    public static void clear() {
        catalogue.clear();
        owned.clear();
    }
}
