/*
 * Hosts the onboarding flow. It inflates its layout, hands the view model to the base class's
 * navigation observer, and forwards shortcut button taps to that view model. Whether the flow runs
 * as a tutorial is carried in the launching intent and read back through isTutorial.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.lanvolio.snoregym.databinding.ActivityOnboardingBinding
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : SnoreGymBaseActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private val viewModel: OnboardingViewModel by viewModel()

    companion object {
        private const val EXTRA_IS_TUTORIAL = "isTutorial"

        // isTutorial defaults to false, so callers that pass nothing start the normal onboarding.
        fun createIntent(activity: Activity, isTutorial: Boolean = false): Intent {
            return Intent(activity, OnboardingActivity::class.java).apply {
                putExtra(EXTRA_IS_TUTORIAL, isTutorial)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeNavigationRequest(viewModel)

        binding.shortcutButton.setOnClickListener {
            viewModel.shortcutButtonClicked()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow behaves like the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reads the extra on each call, and an intent without it counts as not a tutorial.
     */
    fun isTutorial(): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_TUTORIAL, false)
    }
}
