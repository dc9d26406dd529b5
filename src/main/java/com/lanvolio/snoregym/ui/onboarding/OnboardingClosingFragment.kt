/*
 * Final onboarding page: it marks onboarding completed, logs which flow finished, pops in the logo
 * and two buttons, and sends the user out of the onboarding activity. The flag and the event are
 * written in onActivityCreated, before any tap. Each button finishes the host activity before
 * starting the next screen.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.databinding.FragmentOnboardingClosingBinding
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.excercises.ExerciseActivity
import org.koin.android.ext.android.inject

class OnboardingClosingFragment : Fragment() {

    private var _binding: FragmentOnboardingClosingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val appSettings: AppSettingsPrefs by inject()
    private val analytics: SnoreGymAnalytics by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingClosingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) = with(binding) {
        super.onActivityCreated(savedInstanceState)

        // Set as soon as the page is shown, so it stays set however the user leaves.
        appSettings.completedOnboarding = true
        // The cast throws if the host is not an OnboardingActivity; the tutorial and first-run
        // flows log different events.
        if ((activity as OnboardingActivity).isTutorial()) {
            analytics.introductionCompleted()
        } else {
            analytics.onboardingComplete()
        }

        // Each view scales to full size with an overshoot; start delays of 0, 700 and 1000 ms
        // bring in the logo, then the start button, then the later button.
        logoImage.animate().apply {
            interpolator = OvershootInterpolator(2.5f)
            duration = 700
            scaleX(1f)
            scaleY(1f)
            start()
        }

        startWorkoutButton.animate().apply {
            interpolator = OvershootInterpolator(2.5f)
            duration = 700
            startDelay = 700
            scaleX(1f)
            scaleY(1f)
            start()
        }

        maybeLaterButton.animate().apply {
            interpolator = OvershootInterpolator(2.5f)
            duration = 700
            startDelay = 1000
            scaleX(1f)
            scaleY(1f)
            start()
        }

        startWorkoutButton.setOnClickListener {
            analytics.onboardingStartWorkout()
            activity?.finish()
            startActivity(Intent(requireContext(), ExerciseActivity::class.java))
        }

        maybeLaterButton.setOnClickListener {
            analytics.onboardingMaybeLater()
            activity?.finish()
            startActivity(MainActivity.createIntent(requireActivity()))
        }

        // Builds a two-entry stack with MainActivity under ExerciseActivity, so backing out of the
        // exercise lands on the main screen.
        startWorkoutButton.setOnClickListener {
            analytics.onboardingStartWorkout()
            activity?.finish()
            TaskStackBuilder
                .create(requireContext())
                .addNextIntent(Intent(requireContext(), MainActivity::class.java))
                .addNextIntent(ExerciseActivity.createIntent(requireActivity()))
                .startActivities()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
