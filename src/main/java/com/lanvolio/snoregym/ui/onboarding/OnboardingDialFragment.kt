/*
 * Onboarding page that fades in its text and keeps the continue button disabled until a blocker
 * overlay fades out. On tap it fades everything and navigates to the clipboard page. The animator
 * fields are created in onActivityCreated and reused by loadNextScreen, so that method depends on
 * them being set.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentOnboardingDialBinding
import com.lanvolio.snoregym.extensions.onAnimationEnd

/**
 * Wait in ms before the blocker starts fading; with its 700 ms fade the button becomes tappable
 * about 5.5 s after the page appears.
 */
private const val ENABLE_CONTINUE_BUTTON_DELAY = 4800L

class OnboardingDialFragment : OnboardingFragment() {

    private var _binding: FragmentOnboardingDialBinding? = null
    private val binding get() = _binding!!

    private lateinit var textAnimator: ViewPropertyAnimator
    private lateinit var continueButtonAnimator: ViewPropertyAnimator
    private lateinit var lottieViewAnimator: ViewPropertyAnimator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingDialBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending animations so their end callbacks don't run once the fragment is gone. A
        // page restored on the back stack without ever getting a view has none.
        if (::continueButtonAnimator.isInitialized) {
            // Checking continueButtonAnimator is enough because textAnimator is assigned before it
            // in onActivityCreated.
            textAnimator.cancel()
            continueButtonAnimator.cancel()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) = with(binding) {
        super.onActivityCreated(savedInstanceState)

        textAnimator = text.animate().apply {
            duration = 2300
            alpha(1f)
            startDelay = 650
            start()
        }

        continueButtonContainer.continueButton.setOnClickListener {
            // Disabled at once so a second tap cannot start the exit sequence and navigation
            // twice.
            continueButtonContainer.continueButton.isEnabled = false
            loadNextScreen()
        }

        continueButtonAnimator = continueButtonContainer.continueButtonBlocker.animate().apply {
            duration = 700
            alpha(0f)
            startDelay = ENABLE_CONTINUE_BUTTON_DELAY
            start()

            // Enables the button only once the blocker has fully faded.
            onAnimationEnd {
                continueButtonContainer.continueButton?.isEnabled = true
            }
        }

        // Obtained with no properties set; loadNextScreen later gives it its fade-out.
        lottieViewAnimator = lottieAnimationView.animate()
    }

    /**
     * Exit timing: the text fades over 0–400 ms, the animation view over 200–600 ms, and the
     * blocker returns to 0.4 alpha over 400–800 ms, whose end triggers navigation.
     */
    private fun loadNextScreen() {
        textAnimator.duration = 400
        textAnimator.alpha(0f)
        textAnimator.startDelay = 0
        textAnimator.start()

        lottieViewAnimator.duration = 400
        lottieViewAnimator.alpha(0f)
        lottieViewAnimator.startDelay = 200
        lottieViewAnimator.start()

        continueButtonAnimator.duration = 400
        continueButtonAnimator.alpha(0.4f)
        continueButtonAnimator.startDelay = 400
        continueButtonAnimator.start()

        continueButtonAnimator.onAnimationEnd {
            loadScreen(R.id.action_onboarding_dial_to_onboarding_clipboard)
        }
    }
}
