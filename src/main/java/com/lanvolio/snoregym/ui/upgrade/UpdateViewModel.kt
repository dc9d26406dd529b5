/*
 * Backs the upgrade screen by holding which offer is selected, the premium price and the stored
 * exercise entries. It turns the upgrade tap into opening LanvoLio, opening its store page, or a
 * one-shot request to start billing. Selection changes go through the uiState LiveData, and
 * upgradeClicked reads that state to choose the route. Analytics calls carry the current count of
 * exercise entries. purchaseComplete records the purchase, marks the user premium and asks for the
 * home screen with a review prompt.
 */
package com.lanvolio.snoregym.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.extensions.updateValue
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.ApplicationChecker
import com.lanvolio.snoregym.util.CommunicationHelper
import com.lanvolio.snoregym.util.SingleLiveEvent
import com.lanvolio.snoregym.util.purchase.GoogleInAppPurchaseManager
import com.lanvolio.snoregym.util.lanvolio.LanvoLioStatus

class UpdateViewModel(
    private val appSettings: AppSettingsPrefs,
    private val appChecker: ApplicationChecker,
    private val communicationHelper: CommunicationHelper,
    private val googleInAppPurchaseManager: GoogleInAppPurchaseManager,
    private val snoreGymAnalytics: SnoreGymAnalytics,
    private val appDatabase: AppDatabase
) : SnoreGymBaseViewModel() {

    /**
     * freeWithLanvoLioSelected picks the LanvoLio route over the in-app purchase, while
     * isLanvoLioLegacy is set once at construction.
     */
    data class UiState(
        val freeWithLanvoLioSelected: Boolean,
        val isLanvoLioLegacy: Boolean,
    )

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    /**
     * Turns the settings price stream into LiveData for the screen.
     */
    private val _premiumPrice = LiveDataReactiveStreams.fromPublisher(appSettings.observeRxPremiumUserPrice())
    val premiumPrice: LiveData<String> = _premiumPrice

    private val _exercises = getAllExerciseEntriesLiveData()
    val exercises: LiveData<List<ExerciseEntry>> = _exercises

    val updateNavigationRequest = SingleLiveEvent<UpdateNavigationRequest>()

    /**
     * The product and price query starts as soon as the view model is created, and the state
     * starts with the purchase option selected.
     */
    init {
        googleInAppPurchaseManager.startConnectionQueryProductsAndGetPrice()

        val lanvoLioStatus = LanvoLioStatus.getLanvoLioStatusFromString(appSettings.lanvoLioStatus)
        // isLanvoLioLegacy is true only for the three LEGACY_ statuses listed, and any other
        // status gives false.
        _uiState.value = UiState(
            freeWithLanvoLioSelected = false,
            isLanvoLioLegacy = lanvoLioStatus == LanvoLioStatus.LEGACY_NO_CLOUD ||
                lanvoLioStatus == LanvoLioStatus.LEGACY_WITH_CLOUD ||
                lanvoLioStatus == LanvoLioStatus.LEGACY_FREE_CLOUD
        )
    }

    fun upgradeScreenShown(origin: String, size: Int) {
        snoreGymAnalytics.upgradeScreenShown(origin, size.toString())
    }

    private fun getAllExerciseEntriesLiveData(): LiveData<List<ExerciseEntry>> {
        return appDatabase.exerciseEntryDao().allExerciseEntriesLiveData
    }

    /**
     * Returns 0 while the exercise LiveData holds no value yet.
     */
    fun getNumberOfExerciseEntriesFound(): Int {
        return exercises.value?.size ?: 0
    }

    fun freeWithLanvoLioPremiumClicked() {
        _uiState.updateValue { copy(freeWithLanvoLioSelected = true) }
    }

    fun snoreGymClicked() {
        _uiState.updateValue { copy(freeWithLanvoLioSelected = false) }
    }

    fun upgradeClicked(origin: String) {
        // Does nothing if no state is set, and the inner uiState is a snapshot of the current
        // value.
        uiState.value?.let { uiState ->
            if (uiState.freeWithLanvoLioSelected) {
                snoreGymAnalytics.goToLanvolioClicked(origin, getNumberOfExerciseEntriesFound().toString())
                // A null package sends the user to the store page instead of opening LanvoLio.
                if (appChecker.getLanvoLioPackage() != null) {
                    openLanvoLio()
                } else {
                    communicationHelper.openLanvolioInPlayStore()
                }
            } else {
                // Billing is not started here. Whatever observes updateNavigationRequest receives
                // LaunchBillingFlow and starts it.
                updateNavigationRequest.postValue(UpdateNavigationRequest.LaunchBillingFlow)
            }
        }
    }

    private fun openLanvoLio() {
        val lanvoLioStatus = appSettings.lanvoLioStatus
        // Only a premium subscription status goes straight to LanvoLio. Every other status,
        // including unknown ones, goes to the update route.
        if (LanvoLioStatus.getLanvoLioStatusFromString(lanvoLioStatus) ==
            LanvoLioStatus.PREMIUM_STATUS_PREMIUM_SUBSCRIPTION
        ) {
            navigationRequest.postValue(NavigationRequest.LanvoLio)
        } else {
            navigationRequest.postValue(NavigationRequest.LanvoLioUpdate)
        }
    }

    fun purchaseComplete(origin: String) {
        // Analytics is sent before the premium flag is saved and before navigation is posted.
        snoreGymAnalytics.upgradeOneTimePurchase(origin, getNumberOfExerciseEntriesFound().toString())

        appSettings.setPremiumUser(true)
        navigationRequest.postValue(NavigationRequest.HomeScreenAndRequestReviewFlow)
    }

    fun closeClicked() {
        navigationRequest.postValue(NavigationRequest.CloseScreen)
    }

    sealed class UpdateNavigationRequest {
        data object LaunchBillingFlow : UpdateNavigationRequest()
    }
}
