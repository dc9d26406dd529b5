/*
 * Runs a four-page onboarding flow whose paging is owned by the view model. The activity tells it
 * the page count, forwards the continue, close and back presses, and shows whichever page pageNav
 * emits. Pages are created fresh from factory lambdas each time one is shown. Back presses go to
 * the view model instead of closing the activity by default.
 */
package com.lanvolio.snoregym.ui.excercises

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.component.lifecycle.addViewModelObserver
import com.lanvolio.snoregym.databinding.ActivityNasalOnboardingBinding
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class NasalOnboardingActivity : SnoreGymBaseActivity() {

  private lateinit var binding: ActivityNasalOnboardingBinding

  /**
   * Factories rather than instances, so every showPage builds a new fragment; the list order is
   * the page order the view model indexes into.
   */
  private val screens: List<() -> Fragment> = listOf(
    { NasalOnboardingLottieFragment.newInstance(R.string.STUFFY_NOSE, R.string.STUFFY_NOSE_EXPLANATION, R.raw.nasal_onboarding_nose_pulsing) },
    { NasalOnboardingLottieFragment.newInstance(R.string.MOUTH_BREATHE, R.string.MOUTH_BREATHE_EXPLANATION, R.raw.nasal_onboarding_arrow) },
    { NasalOnboardingPage3Fragment() },
    { NasalOnboardingPage4Fragment() }
  )

  private val viewModel: NasalOnboardingViewModel by viewModel()

  companion object {
    fun createIntent(activity: Activity): Intent = Intent(activity, NasalOnboardingActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityNasalOnboardingBinding.inflate(layoutInflater)
    setContentView(binding.root)
    observeNavigationRequest(viewModel)
    addViewModelObserver(lifecycle, viewModel)
    configureViewModelObservers()

    // The view model gets the page count so it can tell the first and last pages apart.
    viewModel.setNumberOfPages(screens.size)

    binding.bottomButton.setOnClickListener {
      viewModel.continueClicked()
    }

    binding.closeButton.setOnClickListener {
      viewModel.closeButtonClicked()
    }

    onBackPressedDispatcher.addCallback(this) {
      viewModel.backPressed()
    }
  }

  private fun configureViewModelObservers() {
    viewModel.pageNav.observe(this) { event ->
      showPage(event.page, event.back)
    }
  }

  private fun showPage(index: Int, back: Boolean = false) {
    with(supportFragmentManager.beginTransaction()) {
      // back picks the right-sliding pair of animations; forward picks the left-sliding pair.
      if (back) {
        setCustomAnimations(R.anim.slide_right, R.anim.slide_right_and_fade)
      } else {
        setCustomAnimations(R.anim.slide_left_and_fade_in, R.anim.slide_left_and_fade_out)
      }
      // index must lie in 0..3 or the list lookup throws. replace is not added to the back stack,
      // so the back dispatcher callback, not fragment popping, handles back.
      replace(R.id.fragment_container, screens[index]())
      commit()
    }
  }
}
