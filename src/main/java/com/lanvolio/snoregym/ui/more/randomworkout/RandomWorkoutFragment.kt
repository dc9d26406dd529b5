/*
 * Lists workouts, each with a checkbox that says whether it is included in random workouts. Each
 * list the view model emits through uiState goes into the adapter, and each checkbox toggle goes
 * back to the view model through onCheckBoxClicked. Any showErrorDialog event opens an error
 * dialog. The toolbar back button pops the navigation back stack.
 */
package com.lanvolio.snoregym.ui.more.randomworkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.component.lifecycle.addViewModelObserver
import com.lanvolio.snoregym.databinding.FragmentRandomWorkoutBinding
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import com.lanvolio.snoregym.ui.dialog.RandomWorkOutErrorDialog
import com.lanvolio.snoregym.ui.more.randomworkout.RandomWorkoutViewModel.RandomWorkout
import com.lanvolio.snoregym.ui.util.DividerItemDecoration
import org.koin.android.ext.android.inject

class RandomWorkoutFragment : SnoreGymBaseFragment() {

    private val viewModel: RandomWorkoutViewModel by inject()

    /**
     * The adapter is a fragment field, so the same instance is attached again when the view is
     * recreated; it stays empty until uiState emits.
     */
    private val randomWorkoutAdapter = RandomWorkoutAdapter(emptyList()) { workoutId, isChecked ->
        viewModel.onCheckBoxClicked(workoutId, isChecked)
    }

    private var _binding: FragmentRandomWorkoutBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addViewModelObserver(lifecycle, viewModel)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRandomWorkoutBinding.inflate(layoutInflater, container, false)
        binding.toolbar.setMarginTop(statusBarHeight)

        // Observers are set up here because they use viewLifecycleOwner, which exists once view
        // creation has begun.
        observeNavigationRequest(viewModel)
        configureViewModelObservers()
        configureUi()
        // The callback is registered with enabled set to false, so it does not catch system back
        // presses while it stays disabled.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            goBack()
        }
        return binding.root
    }

    private fun configureUi() {
        val decoration = DividerItemDecoration(requireContext(), R.color.secondary_green, R.dimen.hairline_height)

        binding.workoutRecycleView.adapter = randomWorkoutAdapter
        binding.workoutRecycleView.addItemDecoration(decoration)
        binding.backButton.setOnClickListener {
            goBack()
        }
    }

    private fun configureViewModelObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            showWorkout(it)
        }

        viewModel.showErrorDialog.observe(viewLifecycleOwner) {
            // A new dialog is shown on the parent fragment manager, under the dialog's TAG, each
            // time the event emits.
            RandomWorkOutErrorDialog.createDialog().show(parentFragmentManager, RandomWorkOutErrorDialog.TAG)
        }
    }

    private fun showWorkout(uiState: List<RandomWorkout>) {
        // Replaces the whole list; setWorkout then rebinds every row.
        randomWorkoutAdapter.setWorkout(uiState)
    }

    private fun goBack() {
        findNavController().popBackStack()
    }
}
