/*
 * These tests check the rules an exercise session is built on. They cover which exercises each
 * workout runs, how a random workout draws from the exercises not excluded, how
 * ExerciseType.getAlternative pairs steps, and what fast-forwarding through a whole workout writes
 * to AppSettingsPrefs. Every test starts from cleared prefs. session() writes the selected workout
 * before it asks Koin for the ExerciseViewModel, and the assertions depend on that order.
 */
package com.lanvolio.snoregym.exercise

import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.extensions.excludedWorkoutsAsList
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel.Companion.sequenceOrderAlternate
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel.Companion.sequenceOrderNasal
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel.Companion.sequenceOrderStandard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Issue 5: the rules a session is built on (which exercises, their alternatives, what finishing records). */
class ExerciseRulesTest : AppTest() {

    private lateinit var prefs: AppSettingsPrefs

    @Before
    fun freshUser() {
        prefs = GlobalContext.get().get()
        // Clearing the prefs keeps awards, the selected workout and exclusions from earlier tests
        // out of this one.
        prefs.clear()
    }

    /** The session's view model for [workout], opened with its instructions so that no counter starts. */
    private fun session(workout: WorkoutType): ExerciseViewModel {
        prefs.selectedWorkout = workout.index
        // With the instructions showing, fast-forward presses move through the steps without any
        // counter running.
        prefs.showTutorial = true
        return GlobalContext.get().get()
    }

    @Test
    fun eachWorkoutRunsItsOwnExercises() {
        assertEquals(sequenceOrderStandard, session(WorkoutType.TUTORIAL).sequenceList)
        assertEquals(sequenceOrderAlternate, session(WorkoutType.ALTERNATIVE).sequenceList)
        assertEquals(sequenceOrderNasal, session(WorkoutType.NASAL).sequenceList)
        // DOUBLE is the standard list followed by the alternative list, so it has twelve steps.
        assertEquals(sequenceOrderStandard + sequenceOrderAlternate, session(WorkoutType.DOUBLE).sequenceList)
    }

    @Test
    fun randomWorkoutDrawsSixDifferentExercisesFromThoseNotExcluded() {
        val kept = setOf(
            ExerciseType.CHEWING, ExerciseType.HALF_SMILES, ExerciseType.NOSE_YOGA,
            ExerciseType.SINUS_MASSAGE, ExerciseType.CURLERS, ExerciseType.LIP_RESISTANCE
        )
        // Every type except the six kept is excluded, so a draw of six has exactly those six to
        // choose from.
        prefs.excludedWorkoutsAsList = ExerciseType.values().filterNot { it in kept }.map { it.id }

        val random = session(WorkoutType.RANDOM).sequenceList
        assertEquals(6, random.size)
        // The size of six together with set equality rules out a repeated exercise.
        assertEquals(kept, random.toSet())
    }

    @Test
    fun alternativeSwapsAStepOfTheStandardWorkoutForTheSameStepOfTheAlternativeOne() {
        // getAlternative maps step i of one list to step i of the other, in both directions. It
        // maps each nasal step to itself.
        assertEquals(sequenceOrderAlternate, sequenceOrderStandard.map { ExerciseType.getAlternative(it) })
        assertEquals(sequenceOrderStandard, sequenceOrderAlternate.map { ExerciseType.getAlternative(it) })
        assertEquals(sequenceOrderNasal, sequenceOrderNasal.map { ExerciseType.getAlternative(it) })
    }

    /** Fast-forward past the last step finishes a workout. */
    @Test
    fun finishingAWorkoutRecordsItsAwardsAndWhatItCompleted() {
        // Twelve presses are one for each step of DOUBLE. Finishing it leaves two pending awards.
        session(WorkoutType.DOUBLE).apply { repeat(12) { onFastForwardClick() } }
        assertEquals(2, prefs.pendingWorkoutAwards)

        session(WorkoutType.TUTORIAL).apply { repeat(6) { onFastForwardClick() } }
        // The test expects 1 here, not 2 plus 1, after the tutorial. The tutorial also moves the
        // selected workout on to STANDARD.
        assertEquals(1, prefs.pendingWorkoutAwards)
        assertEquals(WorkoutType.STANDARD.index, prefs.selectedWorkout)

        session(WorkoutType.NASAL).apply { repeat(5) { onFastForwardClick() } }
        assertTrue(prefs.nasalExerciseComplete)
    }
}
