/*
 * Hosts the bottom-navigation screen and passes one-off requests from intent extras to
 * MainViewModel. onCreate attaches the view-model observers and flags legacy paid installs in
 * settings. It then either sends the user to onboarding and finishes, or inflates the layout and
 * links the bottom bar to the nav controller. The review extra and the URL extra are passed on at
 * creation, and the URL extra again when a new intent arrives. The view model's dialog events
 * become premium or expired dialogs.
 */
package com.lanvolio.snoregym

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvolio.snoregym.component.lifecycle.addViewModelObserver
import com.lanvolio.snoregym.extensions.makeStatusBarTransparent
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.dialog.LanvoLioPremiumDialog
import com.lanvolio.snoregym.ui.onboarding.OnboardingActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : SnoreGymBaseActivity() {

    private val viewModel: MainViewModel by viewModel()

    private val appSettings: AppSettingsPrefs by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are attached before the onboarding check, so they are registered even on the
        // path that returns early.
        observeNavigationRequest(viewModel)
        addViewModelObserver(lifecycle, viewModel)
        bindViewModel()

        // onCreate runs before MainViewModel.onResume overwrites lastRunVersionCode, so this reads
        // the code stored by the previous run. It also runs before the onboarding redirect, so the
        // legacy flags are written either way.
        checkIfLegacyPremium()

        if (!appSettings.isCompletedOnboarding) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            // Zero animation resources suppress the transition, so the switch to onboarding is not
            // animated.
            overridePendingTransition(0, 0)

            // finish on a later message, after the onboarding activity has been started
            Handler().post { finish() }
            // Returning skips setContentView and all remaining setup for this instance.
            return
        }

        setContentView(R.layout.activity_main)
        makeStatusBarTransparent(this)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        val navController = findNavController(R.id.nav_host_fragment)

        navView.setupWithNavController(navController)
        // A missing extra reads as false, so intents that do not come from createIntent never
        // trigger the review flow.
        if (intent.getBooleanExtra(EXTRA_REQUEST_REVIEW_FLOW, false)) {
            viewModel.requestReviewFlow()
        }
        val navigateToUrl = intent.getStringExtra(URL_EXTRA)
        if (navigateToUrl != null) {
            viewModel.navigateToUrl(navigateToUrl)
        }
    }

    private fun bindViewModel() {
        viewModel.lanvoLioResolverNavigationRequest.observe(this) { request ->
            when (request) {
                MainViewModel.LanvoLioResolverNavigationRequest.DisplaySuccessDialog -> showLanvoLioPremiumDialog(false, "LanvoLioPremiumDialog")
                MainViewModel.LanvoLioResolverNavigationRequest.DisplayExpiredDialog -> showLanvoLioPremiumDialog(true, "LanvoLioExpiredDialog")
            }
        }
    }

    /**
     * The tag tells the two dialogs apart in the fragment manager.
     */
    private fun showLanvoLioPremiumDialog(expired: Boolean, tag: String) {
        val dialog = LanvoLioPremiumDialog.createDialog(expired)

        dialog.show(supportFragmentManager, tag)
    }

    /**
     * Check if it is a legacy premium (paid) version. If so, update user status in preferences
     */
    private fun checkIfLegacyPremium() {
        // check if it's a premium (paid) version
        val lastRunVersionCode = appSettings.lastRunVersionCode
        val premiumUser = appSettings.isPremiumUser
        Timber.i("isPremiumUser:$premiumUser")
        Timber.i("lastRunVersionCode:$lastRunVersionCode")

        // Zero is treated as no previous run, which MainViewModel also reads as a first run. For
        // example, a stored 1100 marks the user legacy and premium, while 1111 changes nothing.
        // These flags are never cleared here.
        if (lastRunVersionCode != 0 && lastRunVersionCode <= LEGACY_VERSION_CODE) {
            // it's a premium app
            appSettings.isLegacyUser = true
            appSettings.isPremiumUser = true
        }
    }

    override fun onDestroy() {
        // Suppresses the exit animation as well as the entry animation.
        overridePendingTransition(0, 0)
        super.onDestroy()
    }

    /**
     * Only the URL extra is read here; the review extra is acted on in onCreate alone.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val navigateToUrl = intent.getStringExtra(URL_EXTRA)
        if (navigateToUrl != null) {
            viewModel.navigateToUrl(navigateToUrl)
        }
    }

    companion object {

        /**
         * Version codes up to and including this one belong to the legacy (paid) version.
         */
        const val LEGACY_VERSION_CODE = 1110

        private const val EXTRA_REQUEST_REVIEW_FLOW = "requestReviewFlow"

        /**
         * requestReviewFlow defaults to false, so plain launches carry the extra set to false.
         */
        fun createIntent(activity: Activity, requestReviewFlow: Boolean = false): Intent =
            Intent(activity, MainActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_REVIEW_FLOW, requestReviewFlow)
            }
    }
}
