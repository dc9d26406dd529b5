package com.lanvolio.snoregym.util.rateme

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import timber.log.Timber

/**
 * Rate me util to display google play in app review dialog
 */
class RateMeUtil (
    private val reviewManager: ReviewManager,
    private val appSettings: AppSettingsPrefs
) {

    fun requestReviewFlow(activity: Activity) {

        if (appSettings.hasCompletedWorkOut) {
            // Request a ReviewInfo object
            val requestReviewFlow = reviewManager.requestReviewFlow()

            requestReviewFlow.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = task.result

                    // Launch the review flow
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)

                    flow.addOnCompleteListener { _ ->
                        // The flow has finished
                        // The API does not indicate whether the user reviewed or not
                        Timber.i("Review Flow Completed")
                    }
                } else {
                    // There was some problem, continue regardless of the result.
                    val exception = task.exception
                    val errorMessage = "Review Error:" + exception?.message + "\n" + exception?.stackTraceToString()
                    Timber.e(errorMessage)
                }
            }
        }
    }
}
