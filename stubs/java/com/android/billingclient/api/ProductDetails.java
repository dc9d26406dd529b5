// Stand-in for Google Play Billing (com.android.billingclient): the library is served (7.1.1), but the
// Play store's billing service that it needs cannot be had here. This file: a one-time product and its
// price.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProductDetails {

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        @NonNull
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProductDetails{product=" + productId + ", type=" + productType
                + ", price=" + oneTimePurchaseOfferDetails.formattedPrice + "}";
    }
}
