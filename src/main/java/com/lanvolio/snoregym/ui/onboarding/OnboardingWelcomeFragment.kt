/*
 * Plays a staged intro on the onboarding welcome page, then lets the user move on to the next
 * onboarding screen. The welcome text, logo and app name scale in one after another in 700 ms
 * steps. The tagline slides in from the left at 2100 ms, and the continue button fades in after a
 * 3000 ms delay. The button is enabled only when that fade ends, and it disables itself on tap
 * before navigating.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentOnboardingWelcomeBinding
import com.lanvolio.snoregym.extensions.onAnimationEnd

class OnboardingWelcomeFragment : OnboardingFragment() {

    private var _binding: FragmentOnboardingWelcomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var welcomeToAnimator: ViewPropertyAnimator
    private lateinit var continueButtonAnimator: ViewPropertyAnimator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingWelcomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.continueButton.setOnClickListener {
            // Disabled first so that a second tap cannot request the same navigation again.
            binding.continueButton.isEnabled = false
            loadScreen(R.id.action_onboarding_welcome_to_onboarding_sleeping_man_1)
        }

        welcomeToAnimator = binding.welcomeTo.animate().apply {
            interpolator = OvershootInterpolator(2.5f)
            duration = 700
            scaleX(1f)
            scaleY(1f)
            start()
        }
        // After the scale-in ends, the same animator is reused to fade the text out, and the
        // overshoot interpolator set above still applies to the fade.
        welcomeToAnimator.onAnimationEnd {
            welcomeToAnimator.apply {
                alpha(0f)
                duration = 3000
                startDelay = 800 // pause before hiding
                start()
            }
        }
        binding.logoImage.animate().apply {
            interpolator = OvershootInterpolator(2.5f)
            duration = 700
            scaleX(1f)
            scaleY(1f)
            startDelay = 700
            start()
        }
        binding.snoreGymText.animate().apply {
            interpolator = OvershootInterpolator(2.5f)
            duration = 700
            scaleX(1f)
            scaleY(1f)
            startDelay = 1400
            start()
        }
        // Moves the tagline one full screen width to the left so that it slides in from completely
        // off-screen.
        binding.exerciseAppForSnorers.x = -resources.displayMetrics.widthPixels.toFloat()
        binding.exerciseAppForSnorers.animate().apply {
            interpolator = OvershootInterpolator()
            duration = 700
            x(0f)
            startDelay = 2100
            start()
        }

        continueButtonAnimator = binding.continueButton.animate().apply {
            duration = 1000
            alpha(1f)
            startDelay = ENABLE_CONTINUE_BUTTON_DELAY
            start()
        }
        continueButtonAnimator.onAnimationEnd {
            // Taps are accepted only after the fade-in finishes, about 4000 ms after start (3000
            // ms delay plus 1000 ms duration).
            binding.continueButton.isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // A page restored on the back stack without ever getting a view has no animators.
        if (::continueButtonAnimator.isInitialized) {
            welcomeToAnimator.cancel()
            continueButtonAnimator.cancel()
        }
        super.onDestroy()
    }
}

/**
 * Milliseconds to wait before the continue button starts its 1000 ms fade-in.
 */
private const val ENABLE_CONTINUE_BUTTON_DELAY = 3000L // 3 seconds
