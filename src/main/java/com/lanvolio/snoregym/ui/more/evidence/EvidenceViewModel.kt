/*
 * Measures how long the evidence screen has been open. On back, it asks for the review flow once
 * that time passes one minute, then emits a back event for the fragment.
 */
package com.lanvolio.snoregym.ui.more.evidence

import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.navigation.NavEvent
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.SingleLiveEvent
import org.threeten.bp.Instant

class EvidenceViewModel: SnoreGymBaseViewModel() {

    val navEvent = SingleLiveEvent<NavEvent>()
    /**
     * Set once, when the view model is created, in epoch milliseconds.
     */
    private var timeEntered = Instant.now().toEpochMilli()

    fun backButtonClicked() {
        //request the review flow if the screen was open long enough
        requestReviewFlowIfNeeded()
        navEvent.value = NavEvent.Back
    }

    private fun requestReviewFlowIfNeeded() {
        if (timeEntered != 0L) {
            // The check is strictly greater: leaving after 61000 ms gives 61000 > 60000 and
            // requests a review, while exactly 60000 ms does not.
            if (Instant.now().toEpochMilli() - timeEntered > MIN_IN_MS) {
                navigationRequest.value = NavigationRequest.RequestReviewFlow
            }
        }
    }

    companion object {
        const val MIN_IN_MS = 60000
    }
}
