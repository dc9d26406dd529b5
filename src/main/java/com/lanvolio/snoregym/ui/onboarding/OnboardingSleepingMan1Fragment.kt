/*
 * Onboarding page that plays frames 0–50 of a Lottie animation, fades in its text and unlocks the
 * continue button once a blocker fades out. On tap, loadNextScreen fades the text, plays frames 50
 * back to 20 at five times speed, raises the blocker to 0.7 alpha and navigates to the second
 * sleeping-man page when that blocker animation ends. The animator fields set in onActivityCreated
 * are reused by loadNextScreen and cancelled in onDestroy.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentOnboardingSleepingMan1Binding
import com.lanvolio.snoregym.extensions.onAnimationEnd

/**
 * 4500 ms wait plus the 700 ms fade makes the button tappable about 5.2 s after the page appears.
 */
private const val ENABLE_CONTINUE_BUTTON_DELAY = 4500L

class OnboardingSleepingMan1Fragment : OnboardingFragment() {

    private var _binding: FragmentOnboardingSleepingMan1Binding? = null
    private val binding get() = _binding!!

    private lateinit var textAnimator: ViewPropertyAnimator
    private lateinit var continueButtonAnimator: ViewPropertyAnimator
    private lateinit var lottieViewAnimator: ViewPropertyAnimator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingSleepingMan1Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // A page restored on the back stack without ever getting a view has no animators.
        if (::lottieViewAnimator.isInitialized) {
            textAnimator.cancel()
            continueButtonAnimator.cancel()
            lottieViewAnimator.cancel()
        }
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) = with(binding) {
        super.onActivityCreated(savedInstanceState)

        textAnimator = text.animate().apply {
            duration = 2000
            alpha(1f)
            startDelay = 500
            start()
        }

        continueButtonContainer.continueButton.setOnClickListener {
            // Disabled immediately so repeated taps cannot start the exit sequence twice.
            continueButtonContainer.continueButton.isEnabled = false
            loadNextScreen()
        }

        continueButtonAnimator = continueButtonContainer.continueButtonBlocker.animate().apply {
            // Clears anything already queued on the blocker's animator before setting up the
            // delayed fade.
            cancel()
            duration = 700
            alpha(0f)
            startDelay = ENABLE_CONTINUE_BUTTON_DELAY
            start()
            onAnimationEnd {
                continueButtonContainer.continueButton?.isEnabled = true
            }
        }

        lottieAnimationView.setMinAndMaxFrame(0, 50)
        lottieAnimationView.playAnimation()

        lottieViewAnimator = lottieAnimationView.animate()
    }

    /**
     * The text fades over 0–400 ms while the blocker returns to 0.7 alpha over 200–700 ms; the end
     * of the blocker animation, not the Lottie reversal, triggers navigation.
     */
    private fun loadNextScreen() = with(binding) {
        textAnimator.duration = 400
        textAnimator.alpha(0f)
        textAnimator.startDelay = 0
        textAnimator.start()

        lottieAnimationView.setMinAndMaxFrame(20, 50)
        // Negative speed plays the 20–50 range backwards, from frame 50 toward 20.
        lottieAnimationView.speed = -5f
        lottieAnimationView.playAnimation()

        continueButtonAnimator.duration = 500
        continueButtonAnimator.alpha(0.7f)
        continueButtonAnimator.startDelay = 200
        continueButtonAnimator.start()

        continueButtonAnimator.onAnimationEnd {
            loadScreen(R.id.action_onboarding_sleeping_man_1_to_onboarding_sleeping_man_2)
        }
    }
}
