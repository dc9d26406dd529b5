package com.android.billingclient.api

/**
 * Test-only: makes the billing stand-in answer paid, through its package-private PlayStoreAccount.
 * Call clear() after each test that used it.
 */
object TestPurchases {

    const val PRICE = PlayStoreAccount.FORMATTED_PRICE

    /** The user owns the premium product (bought before), acknowledged or not. */
    fun own(acknowledged: Boolean = true): Purchase =
        Purchase(PlayStoreAccount.PRODUCT_ID, "test-token", Purchase.PurchaseState.PURCHASED, acknowledged)
            .also { PlayStoreAccount.owned.add(it) }

    /** The next billing flow ends in a purchase. */
    fun payInFlow() {
        PlayStoreAccount.flowPurchases = true
    }

    val owned: List<Purchase> get() = PlayStoreAccount.owned.toList()

    fun clear() {
        PlayStoreAccount.owned.clear()
        PlayStoreAccount.flowPurchases = false
    }
}
