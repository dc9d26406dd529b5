/*
 * Marks the Pip new-feature screen as shown once this view model is created, and answers both
 * buttons with the same Back event.
 */
package com.lanvolio.snoregym.ui.newfeature

import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavEvent
import com.lanvolio.snoregym.util.SingleLiveEvent

class PipNewFeatureViewModel(appSettings: AppSettingsPrefs) : SnoreGymBaseViewModel() {

    val navEvent = SingleLiveEvent<NavEvent>()

    init {
        // Set on creation, so leaving without pressing a button still counts as shown.
        appSettings.setPipNewFeatureShown(true)
    }

    fun closeClicked() {
        navEvent.value = NavEvent.Back
    }

    fun continueButtonClicked() {
        navEvent.value = NavEvent.Back
    }
}
