/*
 * Animates the clipboard onboarding step in, then out before moving to the calendar step. Once
 * laid out, the top text and the clipboard slide up from below the screen in turn while the bottom
 * text fades in. Separately, a blocker over the continue button fades out after a delay, and the
 * button is enabled when that fade ends. Tapping continue fades the texts and the blocker, drops
 * the clipboard off the bottom and navigates when that slide ends; tapping the bottom text opens
 * the evidence screen.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnLayout
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentOnboardingClipboardBinding
import com.lanvolio.snoregym.extensions.onAnimationEnd

/**
 * The continue button is disabled at the start of the clipboard view. After a delay, it is enabled.
 */
private const val ENABLE_CONTINUE_BUTTON_DELAY = 2000L

class OnboardingClipboardFragment : OnboardingFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentOnboardingClipboardBinding? = null
    private val binding: FragmentOnboardingClipboardBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingClipboardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The click and animation callbacks capture this local copy, so a callback firing after
        // onDestroyView uses this view's binding instead of the cleared property.
        val binding = this.binding
        super.onActivityCreated(savedInstanceState)

        binding.continueButtonContainer.continueButton.setOnClickListener {
            // Disabled at once so a second tap cannot start the exit animation and navigation
            // twice.
            binding.continueButtonContainer.continueButton.isEnabled = false
            handleContinue()
        }

        // Waits for layout because the start and end positions use measured heights. With a 1600
        // px layout, the top text starts at y 1600 and reaches 0 after 700 ms. The clipboard then
        // moves from 1600 to just under the text between 700 and 1400 ms. The bottom text fades to
        // 0.8 from 1300 to 1600 ms.
        binding.topLevelLayout.doOnLayout {
            // set the top text starting location to be off the screen
            binding.topText.y = binding.topLevelLayout.height.toFloat()
            binding.topText.animate()
                .setInterpolator(DecelerateInterpolator())
                .setDuration(700)
                .y(0f)
                .start()

            // set the clipboard starting location to be off the screen
            binding.clipboard.y = binding.topLevelLayout.height.toFloat()
            binding.clipboard.animate()
                .setInterpolator(DecelerateInterpolator())
                .setDuration(700)
                .setStartDelay(700)
                .y(binding.topText.height.toFloat())
                .start()

            binding.bottomText.animate()
                .setDuration(300)
                .setStartDelay(1300)
                .alpha(0.8f)
                .start()
        }

        // The fade starts after 2000 ms and lasts 700 ms, so the button is enabled about 2.7 s
        // after this runs.
        binding.continueButtonContainer.continueButtonBlocker.animate()
            .setDuration(700)
            .alpha(0f)
            .setStartDelay(ENABLE_CONTINUE_BUTTON_DELAY)
            .apply { start() }
            .onAnimationEnd {
                binding.continueButtonContainer.continueButton.isEnabled = true
            }

        binding.bottomText.setOnClickListener {
            handleBottomTextClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleContinue(): ViewPropertyAnimator {
        binding.topText.animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(300)
            .setStartDelay(0)
            .alpha(0f)
            .start()

        binding.bottomText.animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(300)
            .setStartDelay(0)
            .alpha(0f)
            .start()

        binding.continueButtonContainer.continueButtonBlocker.animate()
            .setInterpolator(LinearInterpolator())
            .setDuration(300)
            .setStartDelay(0)
            .alpha(0f)
            .start()

        // Navigation waits until the clipboard has left the screen, a 500 ms accelerating slide.
        return binding.clipboard.animate()
            .setInterpolator(AccelerateInterpolator())
            .setDuration(500)
            .setStartDelay(0)
            .y(binding.topLevelLayout.height.toFloat())
            .apply { start() }
            .apply {
                onAnimationEnd {
                    loadScreen(R.id.action_onboarding_clipboard_to_onboarding_calendar)
                }
            }
    }

    private fun handleBottomTextClick() {
        startActivity(EvidenceHostActivity.createIntent(requireActivity()))
    }
}
