/*
 * Drives the start screen: it inflates its binding, wires click and selection listeners to a
 * StartViewModel shared with the host activity, and redraws the views when that view model's
 * LiveData streams emit. The daily activity stream is the only one observed through a stored
 * observer, because the day shown can change and the fragment must move that observer to a new
 * LiveData. Once premium status and the day's activity are both known, the start button switches
 * between starting a workout and a come-back-tomorrow state. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.lanvolio.snoregym.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentStartBinding
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.ui.customview.WorkoutSelectionView
import com.lanvolio.snoregym.ui.dialog.LogTimeDialog
import com.lanvolio.snoregym.ui.dialog.NotificationConfirmationDialog
import com.lanvolio.snoregym.ui.start.dailyActivity.DailyActivity
import com.lanvolio.snoregym.ui.start.dailyActivity.DailyActivityIndicatorView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class StartFragment : SnoreGymBaseFragment() {

    /**
     * Scoped to the activity through Koin, so this fragment shares one view model instance with
     * anything else using the same activity scope.
     */
    internal val viewModel: StartViewModel by activityViewModel()
    /**
     * The LiveData of the day currently shown; it is replaced whenever the user steps to another
     * day.
     */
    private var dailyActivity: LiveData<DailyActivity>? = null

    /**
     * Kept as one instance so it can be removed from the old day's LiveData before it is attached
     * to the next.
     */
    private val observer = Observer<DailyActivity> {
        setIndicatorView(it)
    }

    private var _binding: FragmentStartBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private fun setIndicatorView(dailyActivity: DailyActivity) {
        binding.dailyActivityIndicatorView.setDate(dailyActivity.date, dailyActivity.showPrevious, dailyActivity.showNext)
        binding.dailyActivityIndicatorView.setNumWorkouts(dailyActivity.numActivities)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Observers are registered before listeners, and both use viewLifecycleOwner, so they stop
     * when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeNavigationRequest(viewModel)
        binding.topLevelLayout.setMarginTop(statusBarHeight)
        configureViewModelObservers()
        configureUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view hierarchy.
        _binding = null
    }

    private fun configureViewModelObservers() {
        dailyActivity = viewModel.getDailyActivity()
        dailyActivity?.observe(viewLifecycleOwner, observer)

        viewModel.workOutType.observe(viewLifecycleOwner) { setWorkOutIndex(it) }

        viewModel.displayNewFeatureDialog.observe(viewLifecycleOwner) {
            displayNewFeatureDialog()
        }

        viewModel.displayNotificationConfirmationDialog.observe(viewLifecycleOwner) {
            displayNotificationConfirmationDialog()
        }

        // The pair carries premium status first and the day's activity second; nothing changes
        // until both are present.
        viewModel.pairMediatorLiveData.observe(viewLifecycleOwner) { premiumAndDailyActivity ->
            val premium = premiumAndDailyActivity.first ?: return@observe
            val dailyActivity = premiumAndDailyActivity.second
            val numWorkouts = dailyActivity?.numActivities ?: return@observe
            binding.dailyActivityIndicatorView.setPremiumView(premium, dailyActivity)
            binding.workoutSelectionView.setPremiumView(premium)
            // Enabled if premium or no workouts are logged yet; for example, non-premium with one
            // workout gives 1 < 1 false, so the button shows come back tomorrow.
            setStartButtonEnabled(premium || numWorkouts < 1)
        }
    }

    /**
     * Text, background and click action are swapped together so the label always matches what a
     * tap does.
     */
    fun setStartButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.startButton.text = resources.getString(R.string.START)
            binding.startButton.background = resources.getDrawable(R.drawable.btn_background_green_round_24dp, null)
            binding.startButton.setOnClickListener {
                viewModel.onStartClicked()
            }
        } else {
            binding.startButton.text = resources.getString(R.string.COME_BACK_TOMORROW)
            binding.startButton.background = resources.getDrawable(R.drawable.btn_background_dark_green_round_24dp, null)
            binding.startButton.setOnClickListener {
                viewModel.onComeBackTomorrowClicked()
            }
        }
    }

    private fun configureUI() {
        // Default action until the premium and activity pair first emits and setStartButtonEnabled
        // replaces it.
        binding.startButton.setOnClickListener {
            viewModel.onStartClicked()
        }
        binding.lanvolioButton.setOnClickListener {
            viewModel.onLanvolioClicked()
        }
        // The blocker is shown while the workout picker is open; a tap outside the picker cancels
        // the selection and hides the blocker again.
        binding.clickBlocker.setOnClickListener {
            binding.workoutSelectionView.cancelSelection()
            binding.clickBlocker.isVisible = false
        }
        binding.workoutSelectionView.setWorkoutSelectedListener(object : WorkoutSelectionView.WorkoutSelectedListener {
            override fun onWorkoutSelectionOpened() {
                binding.clickBlocker.isVisible = true
            }

            override fun onWorkoutSelected(workoutType: WorkoutType) {
                viewModel.onWorkoutSelected(workoutType)
                binding.clickBlocker.isVisible = false
            }

            override fun onLockedWorkoutSelected() {
                viewModel.onLockedWorkoutSelected()
            }
        })

        binding.dailyActivityIndicatorView.setUiInteractionListener(object : DailyActivityIndicatorView.UiInteractionListener {
            override fun onAddClicked() {
                showLogTimeDialog()
            }

            override fun onDayChange(increment: Boolean) {
                // Removing first keeps the indicator from receiving updates from two days at once.
                dailyActivity?.removeObserver(observer)
                dailyActivity = viewModel.getDailyActivity(increment)
                dailyActivity?.observe(viewLifecycleOwner, observer)
            }
        })

        // On this app store flavor the button is removed from the layout instead of merely hidden.
        if (AppConfig.FLAVOR_appstore == "sugotoku") {
            binding.lanvolioButton.visibility = View.GONE
        }
    }

    private fun showLogTimeDialog() {
        // Requires a day to be observed and its LiveData to already hold a value; the dialog opens
        // for that day's activity.
        LogTimeDialog.createInstance(this.dailyActivity!!.value!!, true).show(
            childFragmentManager,
            "LogTimeDialog"
        )
    }

    private fun setWorkOutIndex(workoutType: WorkoutType) {
        binding.workoutSelectionView.setWorkoutType(workoutType)
        // The header title is written straight into the selection view's own binding from the
        // workout type's string resource.
        binding.workoutSelectionView.binding.header.workoutHeader.text = getString(workoutType.titleTextRes)
    }

    private fun displayNewFeatureDialog() {
        NewFeatureDialog().show(childFragmentManager, "NewFeatureDialog")
    }

    private fun displayNotificationConfirmationDialog() {
        NotificationConfirmationDialog().show(childFragmentManager, NotificationConfirmationDialog.TAG)
    }
}
