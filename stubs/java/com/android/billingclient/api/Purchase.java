// Stand-in for Google Play Billing (com.android.billingclient): the library is served (7.1.1), but the
// Play store's billing service that it needs cannot be had here. This file: a purchase of one product.
// Only the stand-in BillingClient and test code in this package make them.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    volatile boolean acknowledged;

    Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @NonNull
    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    @NonNull
    @Override
    public String toString() {
        return "Purchase{product=" + productId + ", state=" + purchaseState
                + ", acknowledged=" + acknowledged + ", token=" + purchaseToken + "}";
    }
}
