/*
 * Turns NavigationRequest values from a view model into screen changes. A subclass passes its
 * SnoreGymBaseViewModel to observeNavigationRequest, and performNavigation sends each request to a
 * launcher for another activity, the companion app, a URL, the review flow or flavor-specific
 * actions. Some routes finish this activity before starting the next, so it leaves the back stack,
 * while others open on top of it. Failures to launch the companion app or a URL are logged, not
 * thrown.
 */
package com.lanvolio.snoregym.framework

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.ui.excercises.ExerciseActivity
import com.lanvolio.snoregym.ui.excercises.NasalOnboardingActivity
import com.lanvolio.snoregym.ui.newfeature.PipNewFeatureActivity
import com.lanvolio.snoregym.ui.onboarding.OnboardingActivity
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity
import com.lanvolio.snoregym.ui.workoutcomplete.WorkoutCompleteActivity
import com.lanvolio.snoregym.util.ApplicationChecker
import com.lanvolio.snoregym.util.FlavorSpecificActions
import com.lanvolio.snoregym.util.rateme.RateMeUtil
import org.koin.android.ext.android.inject
import timber.log.Timber

open class SnoreGymBaseActivity : AppCompatActivity() {

    /**
     * Injected lazily by Koin on first use, so it is looked up only when the companion app is
     * launched.
     */
    private val appChecker: ApplicationChecker by inject()

    private val rateMeUtil: RateMeUtil by inject()
    /**
     * Protected so subclasses can also call the flavor-specific actions used by the Sugotoku
     * routes.
     */
    protected val flavorSpecificActions: FlavorSpecificActions by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the opt-out style is already in the theme when the
        // superclass sets up the window.
        disableEdgeToEdgeEnforcement()
        super.onCreate(savedInstanceState)
    }

    protected fun disableEdgeToEdgeEnforcement() {
        // With force set to false, attributes already present in the theme keep their values and
        // only missing ones are taken from the style.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
    }

    fun observeNavigationRequest(viewModel: SnoreGymBaseViewModel) {
        // The observer is bound to this activity's lifecycle, so LiveData delivers requests only
        // while the activity is at least started.
        viewModel.navigationRequest.observe(this@SnoreGymBaseActivity, this@SnoreGymBaseActivity::performNavigation)
    }

    fun performNavigation(navigationRequest: NavigationRequest) {
        when (navigationRequest) {
            NavigationRequest.CloseScreen -> finish()
            NavigationRequest.Exercises -> navigateToExercises()
            NavigationRequest.WorkoutComplete -> navigateToWorkoutComplete()
            NavigationRequest.HomeScreen,
            NavigationRequest.HomeScreenAndRequestReviewFlow -> navigateToHomeScreen(navigationRequest == NavigationRequest.HomeScreenAndRequestReviewFlow)
            NavigationRequest.RequestReviewFlow -> requestReviewFlow()
            NavigationRequest.Introduction -> navigateToTutorial()
            NavigationRequest.LanvoLio -> navigateToLanvolio(false)
            // The two LanvoLio requests differ only in the SHOW_UPGRADE_EXTRA value put on the
            // launch intent.
            NavigationRequest.LanvoLioUpdate -> navigateToLanvolio(true)
            is NavigationRequest.Upgrade -> navigateToUpgradeScreen(navigationRequest.origin)
            NavigationRequest.NasalOnboarding -> navigateToNasalOnboarding()
            NavigationRequest.PipNewFeature -> navigateToPipNewFeature()
            NavigationRequest.SugotokuAuth -> navigateToSugotokuAuth()
            NavigationRequest.SugotokuPrivacyPolicy -> navigateToSugotokuPrivacyPolicy()
            is NavigationRequest.SugotokuExternalUrl -> navigateToExternalUrl(navigationRequest.url)
        }
    }

    private fun navigateToPipNewFeature() {
        startActivity(PipNewFeatureActivity.createIntent(this))
    }

    private fun navigateToNasalOnboarding() {
        startActivity(NasalOnboardingActivity.createIntent(this))
    }

    private fun navigateToExercises() {
        // This activity finishes first, so back from the exercise screen does not return here. The
        // flags assignment below replaces any flags that createIntent set.
        finish()
        startActivity(
            ExerciseActivity.createIntent(this).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    private fun navigateToWorkoutComplete() {
        finish()
        startActivity(WorkoutCompleteActivity.createIntent(this))
    }

    private fun navigateToHomeScreen(requestReviewFlow: Boolean = false) {
        finish()
        startActivity(MainActivity.createIntent(this, requestReviewFlow))
    }

    private fun navigateToTutorial() {
        // The true argument is passed on to OnboardingActivity, and this activity stays
        // underneath.
        startActivity(OnboardingActivity.createIntent(this, true))
    }

    private fun navigateToUpgradeScreen(origin: UpgradeOrigin) {
        startActivity(UpgradeActivity.createIntent(this, origin))
    }

    private fun navigateToLanvolio(upgradeExtra: Boolean = false) {
        // Does nothing when appChecker knows no package. Any exception from looking up or starting
        // the launch intent is caught and logged, so this screen stays open.
        try {
            appChecker.lanvoLioPackage?.let { packageName ->
                val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
                    putExtra(SHOW_UPGRADE_EXTRA, upgradeExtra)
                }
                startActivity(intent)
            }
        } catch (e: Exception) {
            Timber.e("Failed to launch Lanvolio: $e")
        }
    }

    private fun navigateToExternalUrl(url: String) {
        try {
            // The full URL is written to the debug log.
            Timber.d("Launching url: $url")
            // Only ActivityNotFoundException is caught, which covers the case where no installed
            // app handles the URL; any other exception propagates.
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            ).also(::startActivity)
        } catch (e: ActivityNotFoundException) {
            Timber.e("Failed to launch url: $e")
        }
    }

    private fun requestReviewFlow() {
        // The activity is passed so the review flow can be shown over it.
        rateMeUtil.requestReviewFlow(this)
    }

    private fun navigateToSugotokuAuth() {
        flavorSpecificActions.openExternalAuthentication(this)
    }

    private fun navigateToSugotokuPrivacyPolicy() {
        flavorSpecificActions.openPrivacyPolicy(this, false)
    }

    companion object {
        /**
         * Boolean extra on the launch intent: true for LanvoLioUpdate, false for LanvoLio.
         */
        const val SHOW_UPGRADE_EXTRA = "showUpgradeScreenExtra"
        const val URL_EXTRA = "url"
    }
}
