/*
 * Runs a timed onboarding page. The title fades in, a Lottie animation starts, four labels fade in
 * one after another and then turn white, and a blocker fades out so the continue button can be
 * enabled. Each fade runs on a ViewPropertyAnimator kept in a field, so onDestroy can cancel
 * pending work and loadNextScreen can reuse the same animators to fade the page out. A click on
 * continue fades out the title and labels, then calls loadScreen with the action to the dial page
 * when the blocker's animation ends.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentOnboardingSleepingMan2Binding
import com.lanvolio.snoregym.extensions.onAnimationEnd
import com.lanvolio.snoregym.extensions.px
import com.lanvolio.snoregym.extensions.setHeight
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds before the blocker starts its 700 ms fade, so the button is enabled about 7.7 s
 * after the page starts.
 */
private const val ENABLE_CONTINUE_BUTTON_DELAY = 7000L
private const val FADE_IN_ITEMS_DELAY = 2500L
/**
 * Label i, counting from 0, starts at FADE_IN_ITEMS_DELAY + i * FADE_IN_ITEMS_TIME_PER_ITEM, which
 * gives 2500, 4000, 5500 and 7000 ms.
 */
private const val FADE_IN_ITEMS_TIME_PER_ITEM = 1500L

class OnboardingSleepingMan2Fragment() : OnboardingFragment() {
    private var _binding: FragmentOnboardingSleepingMan2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and any read outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * These are set in onActivityCreated and hold their duration, delay and interpolator settings
     * between uses.
     */
    private lateinit var titleTextAnimator: ViewPropertyAnimator
    private lateinit var continueButtonAnimator: ViewPropertyAnimator
    private lateinit var lottieViewAnimator: ViewPropertyAnimator
    private lateinit var tongueTextAnimator: ViewPropertyAnimator
    private lateinit var softPallateTextAnimator: ViewPropertyAnimator
    private lateinit var cheeksTextAnimator: ViewPropertyAnimator
    private lateinit var jawTextAnimator: ViewPropertyAnimator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingSleepingMan2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Stops pending start delays and end callbacks once the fragment is gone. A page restored
        // on the back stack without ever getting a view has no animators.
        if (::lottieViewAnimator.isInitialized) {
            titleTextAnimator.cancel()
            continueButtonAnimator.cancel()
            lottieViewAnimator.cancel()
            tongueTextAnimator.cancel()
            softPallateTextAnimator.cancel()
            cheeksTextAnimator.cancel()
            jawTextAnimator.cancel()
        }
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The lambdas and listeners below capture this local instead of reading the property,
        // which throws after onDestroyView.
        val binding = binding
        super.onActivityCreated(savedInstanceState)

        // Fade in title.
        titleTextAnimator = binding.titleText.animate().apply {
            interpolator = LinearInterpolator()
            duration =  2000
            alpha(1.0f)
            startDelay = 500
            start()
        }

        // Set text container height to min(top level layout height - 300, 420).
        if(binding.topLevelLayout.isLaidOut && !binding.topLevelLayout.isLayoutRequested){
            // View has already been laid out, so execute immediately
            binding.textContainer.setHeight(minOf(binding.topLevelLayout.height - 300.px, 420.px) )
        }else{
            // Before the first layout the height is not known yet, so the size is applied on the
            // next layout pass. The listener removes itself so the size is set only once.
            binding.topLevelLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    binding.textContainer.setHeight(minOf(binding.topLevelLayout.height - 300.px, 420.px) )
                }
            },          )
        }

        // Fade in the text items.
        tongueTextAnimator = binding.tongueText.animate()
        softPallateTextAnimator = binding.softPallateText.animate()
        cheeksTextAnimator = binding.cheeksText.animate()
        jawTextAnimator = binding.jawText.animate()

        // With the delays from the constants, the tongue label starts at 2500 ms and the jaw label
        // at 7000 ms, so each 1000 ms fade ends before the next label starts.
        fadeInText(
            tongueTextAnimator,
            binding.tongueText,
            FADE_IN_ITEMS_DELAY
        )
        fadeInText(
            softPallateTextAnimator,
            binding.softPallateText,
            FADE_IN_ITEMS_DELAY + FADE_IN_ITEMS_TIME_PER_ITEM
        )
        fadeInText(
            cheeksTextAnimator,
            binding.cheeksText,
            FADE_IN_ITEMS_DELAY + FADE_IN_ITEMS_TIME_PER_ITEM * 2
        )
        fadeInText(
            jawTextAnimator,
            binding.jawText,
            FADE_IN_ITEMS_DELAY + FADE_IN_ITEMS_TIME_PER_ITEM * 3
        )

        // Start the lottie animation below the title, before items start to fade in
        lifecycleScope.launch {
            // 1400 ms is before the first label appears at 2500 ms. If the fragment is destroyed
            // first, lifecycleScope cancels this delay.
            delay(1400)
            binding.lottieAnimationView.playAnimation()
        }

        // Enable the continue button after 7 seconds
        binding.continueButtonContainer.continueButton.setOnClickListener {
            // The button is disabled at once so a second click cannot start the exit sequence
            // again.
            binding.continueButtonContainer.continueButton.isEnabled = false
            loadNextScreen()
        }

        // The blocker fades to alpha 0 after ENABLE_CONTINUE_BUTTON_DELAY, and the end callback
        // then enables the button.
        continueButtonAnimator = binding.continueButtonContainer.continueButtonBlocker.animate().apply {
            duration = 700
            alpha(0f)
            startDelay = ENABLE_CONTINUE_BUTTON_DELAY
            start()
            onAnimationEnd {
                binding.continueButtonContainer.continueButton.isEnabled = true
            }
        }

        // This is assigned last, so if onDestroy finds this field initialized, every other
        // animator is initialized too.
        lottieViewAnimator = binding.lottieAnimationView.animate()
    }

    private fun fadeInText(
        textAnimator: ViewPropertyAnimator,
        textView: TextView,
        startDelay: Long
    ) {
        // ArgbEvaluator blends each colour channel separately, which plain int interpolation of a
        // packed colour would not.
        val textColorAnimator =
            ObjectAnimator.ofInt(textView, "textColor", textView.currentTextColor, Color.WHITE)
        textColorAnimator.apply {
            duration = 1000
            setEvaluator(ArgbEvaluator())
        }


        textAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 1000
            alpha(1f)
            this.startDelay = startDelay
            start()
            // The colour shift starts only after the alpha fade ends, so each label takes 1000 ms
            // to appear and then another 1000 ms to turn white.
            onAnimationEnd {
                textColorAnimator.start()
            }
        }
    }

    private fun fadeOutView(viewAnimator: ViewPropertyAnimator) {
        viewAnimator.apply {
            interpolator = LinearInterpolator()
            duration = 400
            // The delay is reset to 0 because the animator keeps the start delay from its fade-in.
            startDelay = 0
            alpha(0f)
            start()
        }
    }

    private fun loadNextScreen() {
        fadeOutView(titleTextAnimator)
        fadeOutView(tongueTextAnimator)
        fadeOutView(softPallateTextAnimator)
        fadeOutView(cheeksTextAnimator)
        fadeOutView(jawTextAnimator)

        // The same blocker animator brings the blocker back to 0.7 alpha after 200 ms, so
        // navigation starts about 700 ms after the click.
        continueButtonAnimator.apply {
            duration = 500
            alpha(0.7f)
            startDelay = 200
            start()
            onAnimationEnd {
                loadScreen(R.id.action_onboarding_sleeping_man_2_to_onboarding_dial)
            }
        }
    }
}
