/*
 * Shows the exercises available to random workouts as a checklist and tracks which ones the user
 * has unchecked. onResume builds the list from the three exercise sequences and the stored
 * excluded ids. Checkbox clicks change that same list in place and the excluded ids held in
 * memory. onPause writes those ids back to the settings.
 */
package com.lanvolio.snoregym.ui.more.randomworkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvolio.snoregym.component.lifecycle.LifecycleViewModel
import com.lanvolio.snoregym.extensions.excludedWorkoutsAsList
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel
import com.lanvolio.snoregym.util.SingleLiveEvent

class RandomWorkoutViewModel(private val appSettings: AppSettingsPrefs) : SnoreGymBaseViewModel(), LifecycleViewModel {

    private val _uiState = MutableLiveData<List<RandomWorkout>>()

    val uiState: LiveData<List<RandomWorkout>>
        get() = _uiState

    val showErrorDialog = SingleLiveEvent<Unit>()

    /**
     * Ids of unchecked exercises. They are loaded in getAllExercise and saved in onPause, so
     * changes made between those calls exist only here.
     */
    private var excluded: List<Int> = emptyList()

    override fun onResume() {
        _uiState.value = getAllExercise()
    }

    override fun onPause() {
        appSettings.excludedWorkoutsAsList = excluded
    }

    private fun getAllExercise(): List<RandomWorkout> {
        val list = mutableListOf<RandomWorkout>()

        val allExercises = ExerciseViewModel.sequenceOrderStandard +
            ExerciseViewModel.sequenceOrderAlternate +
            ExerciseViewModel.sequenceOrderNasal

        // Reloading here keeps the in-memory ids in line with the checkboxes this list will show.
        excluded = appSettings.excludedWorkoutsAsList
        allExercises.forEach {
            // The second argument (`included`) is true when the exercise is not excluded (checked).
            list.add(element = RandomWorkout(workout = it, !excluded.contains(it.id)))
        }

        return list
    }

    private fun countNumberOfExercises(randomWorkouts: List<RandomWorkout>): Int {
        return randomWorkouts.count { it.included }
    }

    fun onCheckBoxClicked(id: Int, checked: Boolean) {
        _uiState.value?.let { uiState ->
            val numberOfWorkoutsBeforeChanged = countNumberOfExercises(uiState)

            updateWorkoutsChecked(uiState, id, checked)

            val numberOfWorkoutsAfterChanged = countNumberOfExercises(uiState)
            // Only a change that crosses the minimum is refused. With 6 included, unchecking one
            // leaves 5, so the dialog shows and the item is checked again. If fewer than 6 were
            // already included, the change stands.
            if (numberOfWorkoutsAfterChanged < MIN_EXERCISES && numberOfWorkoutsBeforeChanged >= MIN_EXERCISES) {
                showErrorDialog.value = Unit
                updateWorkoutsChecked(uiState, id, !checked)
            } else {
                // Unchecking adds the id at most once, and checking removes every copy of it.
                val excludeAfterChange = excluded.toMutableList()
                if (!checked && !excluded.contains(id)) {
                    excludeAfterChange.add(id)
                } else {
                    excludeAfterChange.removeAll { it == id }
                }
                excluded = excludeAfterChange
            }
            // The same mutated list instance is set again so that observers are told about the
            // in-place change.
            _uiState.value = uiState
        }
    }

    private fun updateWorkoutsChecked(workouts: List<RandomWorkout>, id: Int, checked: Boolean) {
        // Only the first item with this id whose state differs is changed. If none differs, the
        // call does nothing.
        workouts.firstOrNull { it.workout.id == id && it.included != checked }
            ?.included = checked
    }

    companion object {
        const val MIN_EXERCISES = 6
    }

    data class RandomWorkout(val workout: ExerciseType, var included: Boolean)
}
