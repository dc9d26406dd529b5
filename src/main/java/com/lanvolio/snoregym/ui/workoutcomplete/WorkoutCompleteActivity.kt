/*
 * Shows the workout-complete screen: an award image with matching text, a row of three tick marks
 * that animate from the old count to the new one, and bottom controls that depend on premium
 * status. onCreate inflates the binding and subscribes to the Koin-injected view model's LiveData.
 * uiState drives the image and the ticks, bottomBarState slides in a link bar, and isPremium swaps
 * which buttons are shown. Click handlers and the award scale-up are set up once the window is
 * attached, and every click is forwarded to the view model.
 */
package com.lanvolio.snoregym.ui.workoutcomplete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.ActivityWorkoutCompleteBinding
import com.lanvolio.snoregym.extensions.onAnimationEnd
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.min

class WorkoutCompleteActivity : SnoreGymBaseActivity() {

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, WorkoutCompleteActivity::class.java)
        }
    }

    private val viewModel: WorkoutCompleteViewModel by viewModel()
    /**
     * Assigned in onCreate; every observer and click handler reads it, so it must be set before
     * they run.
     */
    private lateinit var binding: ActivityWorkoutCompleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeNavigationRequest(viewModel)
        // Runs after binding is assigned, because every observer callback writes to binding views.
        configureViewModelObservers()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        configureUi()
    }

    private fun configureViewModelObservers() {
        viewModel.uiState.observe(this) { state ->
            setImageAndRelatedText(state.imageType, state.streakCount)
            animateTicks(state.oldTickCount, state.newTickCount)

        }

        viewModel.bottomBarState.observe(this) { state ->
            when (state) {
                is WorkoutCompleteViewModel.BottomBarState.ShowLanvoLioLinkBar -> showLanvoLioLinkBar()
            }
        }

        // The close/repeat row becomes INVISIBLE rather than GONE for non-premium users, so it
        // keeps its layout space while the complete button shows.
        viewModel.isPremium.observe(this) { isPremium ->
            if (isPremium) {
                binding.closeRepeatLayout.visibility = View.VISIBLE
                binding.completeButton.visibility = View.GONE
            } else {
                binding.closeRepeatLayout.visibility = View.INVISIBLE
                binding.completeButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the award animator, which is started here: awardContainer's scale animates to 1 over
     * 800 ms, and the 3.5 tension overshoots past full size before settling.
     */
    private fun configureUi(): ViewPropertyAnimator {
        binding.closeButton.setOnClickListener {
            viewModel.onCloseClicked()
        }

        binding.repeatButton.setOnClickListener {
            viewModel.onRepeatClicked()
        }

        binding.completeButton.setOnClickListener {
            viewModel.onContinueClicked()
        }

        binding.goToLanvoLioBar.lanvolioButton.setOnClickListener {
            viewModel.onGoToLanvoLioClicked()
        }

        return binding.awardContainer.animate().apply {
            interpolator = OvershootInterpolator(3.5f)
            duration = 800
            scaleX(1f)
            scaleY(1f)
            start()
        }
    }

    /**
     * Only TROPHY uses daysStreak, formatting it into both the ribbon text and the detail text;
     * only THUMBS_UP hides the shimmer.
     */
    private fun setImageAndRelatedText(imageType: WorkoutCompleteViewModel.ImageType, daysStreak: Int) {
        when (imageType) {
            WorkoutCompleteViewModel.ImageType.THUMBS_UP -> {
                binding.successImage.setImageResource(R.drawable.ic_thumbsup_final)
                binding.detailText.text = getString(R.string.WELL_DONE_THUMBS_UP)
                binding.shimmerContainer.hideShimmer()
            }
            WorkoutCompleteViewModel.ImageType.MEDAL -> {
                binding.successImage.setImageResource(R.drawable.ic_medal)
                binding.detailText.text = getString(R.string.WELL_DONE_MEDAL)
            }
            WorkoutCompleteViewModel.ImageType.TROPHY -> {
                binding.successImage.setImageResource(R.drawable.ic_trophy)
                binding.streakRibbonContainer.visibility = View.VISIBLE
                binding.dayStreakText.text = String.format(getString(R.string.X_DAY_STREAK), daysStreak)
                binding.detailText.text = String.format(getString(R.string.WELL_DONE_TROPHY), daysStreak)
            }
        }
    }

    /**
     * First sets the resting state: tick n is filled when oldTicks is greater than n minus 1, so
     * oldTicks 1 fills tickMark1 and leaves the other two grey.
     */
    private fun animateTicks(oldTicks: Int, newTicks: Int) {
        binding.tickMark1.setImageResource(
            if (oldTicks > 0) {
                R.drawable.ic_circle_tick_green_white
            } else {
                R.drawable.ic_circle_tick_rounded_empty_grey
            },
        )

        binding.tickMark2.setImageResource(
            if (oldTicks > 1) {
                R.drawable.ic_circle_tick_green_white
            } else {
                R.drawable.ic_circle_tick_rounded_empty_grey
            },
        )

        binding.tickMark3.setImageResource(
            if (oldTicks > 2) {
                R.drawable.ic_circle_tick_green_white
            } else {
                R.drawable.ic_circle_tick_rounded_empty_grey
            },
        )

        // If the number of ticks has gone up, then also animate the new ticks.
        if (oldTicks < 3 && newTicks > oldTicks) {
            // The new count is clamped to 3; for example old 1 and new 5 gives min 3, so tickMark2
            // and tickMark3 animate.
            val ticksToAnimate = getTicksToAnimate(oldTicks, min(newTicks, 3))

            ticksToAnimate.forEachIndexed { index, imageView ->
                imageView.animate().apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    // Staggers the ticks so the first starts at 600 ms and the second at 1200 ms;
                    // each shrinks to nothing over 300 ms.
                    startDelay = (index + 1) * 600L
                    scaleX(0f)
                    scaleY(0f)
                    start()

                    // The block reconfigures this same animator. It swaps in the green tick and
                    // regrows it over 500 ms with an overshoot, and it resets startDelay to 0 so
                    // the regrowth starts right after the shrink.
                    onAnimationEnd {
                        imageView.setImageResource(R.drawable.ic_circle_tick_green_white)

                        interpolator = OvershootInterpolator(2.5f)
                        duration = 500
                        startDelay = 0
                        scaleX(1f)
                        scaleY(1f)
                        start()
                    }
                }
            }
        }
    }

    /**
     * Lists the ticks that fill up, from the first empty one through the clamped new count. Any
     * oldTicks value outside 0 to 2 yields an empty list, and the caller passes only old below 3
     * and new above old.
     */
    private fun getTicksToAnimate(oldTicks: Int, newTicks: Int): List<ImageView> {
        val ticks: MutableList<ImageView> = mutableListOf()

        when (oldTicks) {
            0 -> {
                ticks.add(binding.tickMark1)
                if (newTicks >= 2) ticks.add(binding.tickMark2)
                if (newTicks == 3) ticks.add(binding.tickMark3)
            }
            1 -> {
                ticks.add(binding.tickMark2)
                if (newTicks == 3) ticks.add(binding.tickMark3)
            }
            2 -> {
                ticks.add(binding.tickMark3)
            }
        }

        return ticks
    }

    private fun showLanvoLioLinkBar(): ViewPropertyAnimator {
        // Places the bar down by the bar-height dimension before showing it, so it can slide up to
        // y 0 over 375 ms after a 1300 ms delay.
        binding.goToLanvoLioBar.goToLanvoLioBarLayout.y = resources.getDimensionPixelOffset(R.dimen.workout_complete_bottom_bar_height).toFloat()
        binding.goToLanvoLioBar.goToLanvoLioBarLayout.visibility = View.VISIBLE

        return binding.goToLanvoLioBar.goToLanvoLioBarLayout.animate().apply {
            interpolator = LinearInterpolator()
            duration = 375 // ms
            startDelay = 1300 // ms
            y(0f)
            start()
        }
    }
}
