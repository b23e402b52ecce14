/*
 * Orders subscription products by the price of the first pricing phase of their first offer,
 * lowest first, for GoPremiummActivity's plan cards.
 */
package com.bravevel.dd.reports.view.me

import com.android.billingclient.api.ProductDetails
import java.util.Comparator

class PriceComparator : Comparator<ProductDetails> {
    /**
     * 默认升序
     */
    override fun compare(o1: ProductDetails?, o2: ProductDetails?): Int {
        // Returns the sign of price1 minus price2, so 5,990,000 against 29,990,000 gives -1. When
        // the first product has no price, the result is also -1.
        val price1: Long? = o1?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
        val result = price1?.minus(o2?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros!!)
        return if (result != null) {
            if (result > 0) {
                1
            } else if (result == 0L) {
                0
            } else {
                -1
            }
        } else {
            -1
        }
    }

    override fun equals(other: Any?): Boolean {
        return true
    }
}
