// Stand-in for Google Play Billing (com.android.billingclient): the library is served (7.1.1), but the
// Play store's billing service that it needs cannot be had here. This file: the product a billing flow is
// launched for.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {

    public static final class ProductDetailsParams {

        /**
         * The library's builder also has setOfferToken, which subscription offers need; this stub
         * has no such setter.
         */
        public static final class Builder {
            private ProductDetails productDetails;

            private Builder() {
            }

            @NonNull
            public Builder setProductDetails(@NonNull ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            @NonNull
            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                return new ProductDetailsParams(productDetails);
            }
        }

        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        @NonNull
        public ProductDetails getProductDetails() {
            return productDetails;
        }
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList;

        private Builder() {
        }

        @NonNull
        public Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        @NonNull
        public Builder setIsOfferPersonalized(boolean offerPersonalized) {
            // No store screen here to show the personalised-price notice on.
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            if (productDetailsParamsList == null || productDetailsParamsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new BillingFlowParams(productDetailsParamsList);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    @NonNull
    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }
}
