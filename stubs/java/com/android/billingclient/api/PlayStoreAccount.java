// Stand-in for Google Play Billing (com.android.billingclient): the library is served (7.1.1), but the
// Play store's billing service that it needs cannot be had here. This file: what the store knows. Package-
// private, and no main code writes it: only a test in this package can make the stand-in answer paid, by
// adding owned purchases or setting flowPurchases.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PlayStoreAccount {

    static final String PRODUCT_ID = "com.snoregym.premium5";
    static final String FORMATTED_PRICE = "$4.99";

    /** The purchases this user owns; empty, so the user is unpaid. */
    static final List<Purchase> owned = new CopyOnWriteArrayList<>();

    /** Whether a billing flow ends in a purchase; false, so every flow is cancelled. */
    static volatile boolean flowPurchases = false;

    private PlayStoreAccount() {
    }

    static boolean owns(String productId) {
        for (Purchase purchase : owned) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    static Purchase find(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
