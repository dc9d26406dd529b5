/*
 * Saves the chosen daily target as a step code in AppSettingsPrefs, reports the minutes to
 * analytics and emits NavEvent.Back, which the fragment turns into leaving the screen.
 */
package com.lanvolio.snoregym.ui.more.dailytarget

import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavEvent
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.SingleLiveEvent

class DailyTargetViewModel(
    private val analytics: SnoreGymAnalytics,
    private val appSettings: AppSettingsPrefs,
) : SnoreGymBaseViewModel() {

    val navEvent = SingleLiveEvent<NavEvent>()

    fun fiveMinutesClicked() {
        // Step code 1 means 5 minutes; 2 and 3 are stored below for 10 and 15, matching the radio
        // buttons the fragment checks.
        appSettings.targetWorkouts = 1
        analytics.dailyTargetSet(5)
        navEvent.value = NavEvent.Back
    }

    fun tenMinutesClicked() {
        appSettings.targetWorkouts = 2
        analytics.dailyTargetSet(10)
        navEvent.value = NavEvent.Back
    }

    fun fifteenMinutesClicked(requestReviewFlow: Boolean) {
        // This is set before NavEvent.Back is emitted, and only the fifteen-minute choice can
        // request the review flow.
        if (requestReviewFlow) {
            navigationRequest.value = NavigationRequest.RequestReviewFlow
        }

        analytics.dailyTargetSet(15)
        appSettings.targetWorkouts = 3
        navEvent.value = NavEvent.Back
    }

}
