/*
 * Wraps a Play Billing client for a single in-app product: it connects on demand, reads the
 * product's price, checks owned purchases, launches the purchase flow and acknowledges purchases.
 * Every public start method goes through startConnection, so the queries run only once the client
 * is ready. Billing results come back on library callbacks, which update the premium flag and
 * price in appSettings and pass purchased items to the function given to setListener. setListener
 * must be called before any purchased item is reported, because that function is read without an
 * initialization check.
 */
package com.lanvolio.snoregym.util.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.util.lanvolio.LanvoLioStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GoogleInAppPurchaseManager(
    val context: Context,
    val appSettings: AppSettingsPrefs,
) {

    /**
     * Receives updates after launchBillingFlow. Only an OK result with a non-null list is handled,
     * and only items in the PURCHASED state count, so a pending purchase neither grants premium
     * nor reaches the callback.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            Timber.i("purchases UpdatedListener billingResult:" +billingResult)
            Timber.i("purchases UpdatedListener list:" +list)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                val purchasedList = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (purchasedList.isNotEmpty()) {
                    appSettings.setPremiumUser(true)
                    for (purchase in purchasedList) {
                        Timber.i("HERE purchase:" +purchase)
                        callback(purchase)
                    }
                }
            }
        }

    /**
     * This is lateinit, so if a purchase is reported before setListener runs, invoking it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: (purchase: Purchase) -> Unit
    fun setListener(f: (purchase: Purchase) -> Unit) {
        this.callback = f
    }

    /**
     * Property initializers run in declaration order, so purchasesUpdatedListener already exists
     * here. enablePendingPurchases allows PENDING purchases to be delivered, and the filters in
     * this class then skip them.
     */
    private var billingClient =
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

    /**
     * Acknowledges the purchase by its token. The result is only logged, so a failed
     * acknowledgement is not retried here.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val ackPurchaseResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
        Timber.i("acknowledgePurchase:" +ackPurchaseResult)
    }

    /**
     * When the client is already ready, onConnected runs at once. Otherwise it runs only after
     * setup finishes with OK. After a setup error or a disconnect, the request is dropped and
     * nothing reconnects.
     */
    private fun startConnection(onConnected: () -> Unit) {
        if (billingClient.isReady) {
            Timber.i("startConnection READY")
            onConnected()
        } else {
            Timber.i("startConnection NOT READY")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onConnected()
                    } else {
                        Timber.i("ERROR:" +billingResult.responseCode)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Timber.i("onBillingServiceDisconnected")
                }

            })
        }
    }

    fun startConnectionQueryProductsAndGetPrice() {
        startConnection(this::queryProductsAndGetPrice)
    }

    fun startConnectionQueryPurchasesPurchaseHistoryAndPrice() {
        // Both queries share one connection and are asynchronous, so their results can arrive in
        // either order.
        startConnection { queryPurchasesAsyncAndAcknowledge(); queryProductsAndGetPrice() }
    }

    private fun queryPurchasesAsyncAndAcknowledge() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
        billingClient.queryPurchasesAsync(queryPurchasesParams.build()) {
                billingResult, list ->
            Timber.i("queryPurchasesAsync billingResult:" +billingResult)
            Timber.i("queryPurchasesAsync purchaseList:" +list)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchasedList = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                for (purchase in purchasedList) {
                    // Only unacknowledged purchases go to the callback, so purchases that are
                    // already acknowledged are not handled again.
                    if (!purchase.isAcknowledged) {
                        callback(purchase)
                    }
                }
                // Premium is set to false only when no purchase is owned, the user is not legacy
                // and the LanvoLio status is not a premium subscription. For example, a legacy
                // user with an empty list keeps whatever flag was stored.
                if (purchasedList.isNotEmpty()) {
                    appSettings.setPremiumUser(true)
                } else if (!appSettings.getLegacyUser() &&
                    LanvoLioStatus.getLanvoLioStatusFromString(appSettings.getLanvoLioStatus()) !=
                    LanvoLioStatus.PREMIUM_STATUS_PREMIUM_SUBSCRIPTION) {
                    appSettings.setPremiumUser(false)
                }
            }
        }
    }

    fun startConnectionQueryProductLaunchBillingFlow(activity: Activity) {
        startConnection {
            queryProductsLaunchBillingFlow(activity)
        }
    }
    private fun queryProductsLaunchBillingFlow(activity: Activity) {
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult,
                productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the last product of the list is used
                var productDetails: ProductDetails? = null
                // The loop keeps only the last element. With the one-entry productList, that
                // element is PRODUCT_ID or nothing.
                for (product in productDetailsList) {
                    productDetails = product
                }
                productDetails?.let {
                    launchBillingFlow(
                        activity,
                        it
                    )
                }
            }
        }
    }

    /**
     * Holds one INAPP product and is shared by the price query and the purchase-flow query.
     */
    val productList = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
    )
    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        .setProductList(productList).build()
    /**
     * Stores the formatted price of each returned product, so the last product wins. If a product
     * has no one-time offer details, null is stored.
     */
    private fun queryProductsAndGetPrice() {
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult,
                productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Process the list of products.
                for (product in productDetailsList) {
                        // Get price.
                    appSettings.setPremiumUserPrice(product.oneTimePurchaseOfferDetails?.formattedPrice)
                    }
            }
        }
    }

    private fun launchBillingFlow(activity: Activity,
                                  productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(productDetails)
                .build()
        )

        // Marks the displayed price as personalized for the purchase screen.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setIsOfferPersonalized(true)
            .build()

        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        // Only the launch status is logged here. The purchase outcome arrives later through
        // purchasesUpdatedListener.
        Timber.i("BillingResult:" +billingResult)

    }

    companion object {
        /**
         * This is the only product ID used by both product queries.
         */
        const val PRODUCT_ID = "com.snoregym.premium5"
    }

}
