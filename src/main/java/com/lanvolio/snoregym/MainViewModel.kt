/*
 * On each resume, combines stored settings with the LanvoLio data returned by the resolver to
 * decide what MainActivity should show. A non-premium user on a first run gets an upgrade
 * navigation. Otherwise a change in LanvoLio status raises a success or expired dialog event.
 * After the checks it stores the current version code, so later resumes no longer count as a first
 * run. It then starts a purchase check chosen by flavor. Dialog events go out through
 * lanvoLioResolverNavigationRequest and all other destinations through the inherited
 * navigationRequest.
 */
package com.lanvolio.snoregym

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.component.lifecycle.LifecycleViewModel
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.FlavorSpecificActions
import com.lanvolio.snoregym.util.SingleLiveEvent
import com.lanvolio.snoregym.util.purchase.GoogleInAppPurchaseManager
import com.lanvolio.snoregym.util.lanvolio.LanvoLioDataResolver
import com.lanvolio.snoregym.util.lanvolio.LanvoLioStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Decides, on each resume, whether to show the upgrade screen, the LanvoLio dialogs and the
 * purchase checks.
 */
class MainViewModel(
    private val resolver: LanvoLioDataResolver,
    private val googleInAppPurchaseManager: GoogleInAppPurchaseManager,
    private val appSettings: AppSettingsPrefs,
    private val flavorSpecificActions: FlavorSpecificActions
) : SnoreGymBaseViewModel(), LifecycleViewModel {

    /**
     * Observed in MainActivity.bindViewModel, which maps each value to one of the two dialogs.
     */
    val lanvoLioResolverNavigationRequest: SingleLiveEvent<LanvoLioResolverNavigationRequest> = SingleLiveEvent()

    override fun onResume() {
        // Get the previous lanvoLio status from prefs
        var previousLanvoLioStatus = LanvoLioStatus.getLanvoLioStatusFromString(appSettings.lanvoLioStatus)

        // Check for changes in LanvoLio status only if onboarding has been completed
        val lanvoLioData = resolver.queryLanvoLio()
        // Before onboarding is finished, nothing is posted and lastRunVersionCode stays unchanged,
        // so the first completed run still sees 0.
        if (appSettings.isCompletedOnboarding) {
            // On the first run of a non-premium user, send the user to the Upgrade screen
            val lastRunVersionCode = appSettings.lastRunVersionCode
            if (lastRunVersionCode == 0 && !appSettings.isPremiumUser) {
                // Because of the else, a first-run non-premium user gets the upgrade screen but no
                // LanvoLio dialog on this resume.
                navigationRequest.postValue(NavigationRequest.Upgrade(UpgradeOrigin.ONBOARDING))
            } else lanvoLioData?.let {
                // A null lanvoLioData skips the dialog check entirely.
                val currentLanvoLioStatus = LanvoLioStatus.getLanvoLioStatusFromString(it.state)

                showSuccessDialogIfNeeded(lastRunVersionCode, previousLanvoLioStatus, currentLanvoLioStatus)
            }

            // Written after the checks so they compare against the previous run's code.
            appSettings.lastRunVersionCode = AppConfig.VERSION_CODE
        }
        checkIfUserHasPurchasedInAppProduct()
        flavorSpecificActions.registerAppLaunch()
    }

    /**
     * && binds tighter than ||. First run (0) with current PREMIUM_SUBSCRIPTION makes the
     * condition false, so the success dialog shows. Previous PREMIUM and current PREMIUM on a
     * later run gives no dialog. Previous PREMIUM and current anything else shows the expired
     * dialog.
     */
    private fun showSuccessDialogIfNeeded(
        lastRunVersionCode: Int,
        previousLanvoLioStatus: LanvoLioStatus?,
        lanvoLioStatus: LanvoLioStatus?
    ) {
        // Legacy users get no LanvoLio dialogs
        if (!appSettings.isLegacyUser) {
            // Status unchanged since a previous run, or not LanvoLio premium: no success dialog
            if (lastRunVersionCode != 0 && previousLanvoLioStatus == lanvoLioStatus
                || lanvoLioStatus != LanvoLioStatus.PREMIUM_STATUS_PREMIUM_SUBSCRIPTION
            ) {
                if (previousLanvoLioStatus != lanvoLioStatus && previousLanvoLioStatus == LanvoLioStatus.PREMIUM_STATUS_PREMIUM_SUBSCRIPTION) {
                    showLanvoLioExpiredDialog()
                }
            } else {
                showLanvoLioSuccessDialog()
            }
        }
    }

    private fun checkIfUserHasPurchasedInAppProduct() {
        // sugotoku builds validate their id, other builds ask google billing for purchases
        if (AppConfig.FLAVOR_appstore == "sugotoku") {
            flavorSpecificActions.validateSugotokuId(navigationRequest)
        } else {
            // The listener is set before the connection and query start, so it is in place for any
            // purchase the manager reports.
            googleInAppPurchaseManager.setListener { purchase -> purchaseComplete(purchase) }
            googleInAppPurchaseManager.startConnectionQueryPurchasesPurchaseHistoryAndPrice()
        }
    }

    private fun purchaseComplete(purchase: Purchase) {
        // Runs on Dispatchers.Default within viewModelScope, so the work is cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.Default) { googleInAppPurchaseManager.handlePurchase(purchase) }
    }

    private fun showLanvoLioExpiredDialog() {
        // MainActivity shows this as the dialog with expired set to true.
        lanvoLioResolverNavigationRequest.value = LanvoLioResolverNavigationRequest.DisplayExpiredDialog
    }

    private fun showLanvoLioSuccessDialog() {
        lanvoLioResolverNavigationRequest.value = LanvoLioResolverNavigationRequest.DisplaySuccessDialog
    }

    /**
     * Called from MainActivity.onCreate when the review extra is true.
     */
    fun requestReviewFlow() {
        navigationRequest.value = NavigationRequest.RequestReviewFlow
    }

    /**
     * Called with the URL extra from onCreate and onNewIntent.
     */
    fun navigateToUrl(url: String) {
        navigationRequest.value = NavigationRequest.SugotokuExternalUrl(url)
    }

    /**
     * MainActivity's when handles both subclasses, so a new case needs a branch there.
     */
    sealed class LanvoLioResolverNavigationRequest {
        object DisplaySuccessDialog : LanvoLioResolverNavigationRequest()
        object DisplayExpiredDialog : LanvoLioResolverNavigationRequest()
    }
}
