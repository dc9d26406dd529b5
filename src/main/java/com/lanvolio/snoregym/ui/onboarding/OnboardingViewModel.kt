/*
 * Counts taps on a shortcut button. On the fifth tap it marks onboarding as completed in prefs,
 * then posts a close-screen request followed by a home-screen request.
 */
package com.lanvolio.snoregym.ui.onboarding

import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavigationRequest

class OnboardingViewModel(private val prefs: AppSettingsPrefs) : SnoreGymBaseViewModel() {
    /**
     * The count lives in the ViewModel, so it survives configuration changes.
     */
    private var exitOnboardingClickCount = 0

    fun shortcutButtonClicked() {
        exitOnboardingClickCount++
        if (exitOnboardingClickCount >= CLICKS_TO_EXIT_ONBOARDING) {
            prefs.completedOnboarding = true
            navigationRequest.postValue(NavigationRequest.CloseScreen)
            navigationRequest.postValue(NavigationRequest.HomeScreen)
        }
    }

    companion object {
        private const val CLICKS_TO_EXIT_ONBOARDING = 5
    }
}
