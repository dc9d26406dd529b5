/*
 * Shows the Pip new-feature screen and closes it when its view model emits a Back event; the close
 * frame and the continue button both lead there.
 */
package com.lanvolio.snoregym.ui.newfeature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanvolio.snoregym.databinding.ActivityPipFeatureBinding
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import com.lanvolio.snoregym.navigation.NavEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class PipNewFeatureActivity : SnoreGymBaseActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, PipNewFeatureActivity::class.java)
        }
    }

    /**
     * Koin creates this lazily, so the view model is first built at the observeNavigationRequest
     * call, which is when the feature gets marked as shown.
     */
    private val viewModel: PipNewFeatureViewModel by viewModel()

    private lateinit var binding: ActivityPipFeatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeNavigationRequest(viewModel = viewModel)

        viewModel.navEvent.observe(this) { navEvent ->
            if (navEvent is NavEvent.Back) {
                finish()
            }
        }

        binding = ActivityPipFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButtonFrame.setOnClickListener {
            viewModel.closeClicked()
        }

        binding.continueButton.setOnClickListener {
            viewModel.continueButtonClicked()
        }
    }
}
