/*
 * Records a finished workout and decides what the completion screen shows. On creation, the view
 * model marks a workout as completed. It then adds the pending award ticks to the stored entry for
 * the workout's start date and notifies the content provider. From the new tick count, the widget
 * target and the run of qualifying days, it derives a UiState, and it may post a bottom bar state
 * depending on the local hour. The click handlers only log analytics and post navigation requests,
 * and onContinueClicked reads requestReviewFlow, which the background work can set.
 */
package com.lanvolio.snoregym.ui.workoutcomplete

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.contentprovider.SnoreGymContentProvider
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.model.settings.getWorkoutStartLocalDate
import com.lanvolio.snoregym.model.settings.setWorkOutStartLocalDate
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.CommunicationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

class WorkoutCompleteViewModel(
    private val appSettings: AppSettingsPrefs,
    private val appDatabase: AppDatabase,
    private val communicationHelper: CommunicationHelper,
    private val analytics: SnoreGymAnalytics,
    private val appContext: Context
) : SnoreGymBaseViewModel() {

    companion object {
        /**
         * Compared with the pending award count at start-up and with the sum of ticks over all
         * stored entries.
         */
        const val TWO_WORKOUT = 2
    }

    // region Properties

    var requestReviewFlow = false
    /**
     * Follows the premium flag published by observeRxPremiumUser while the LiveData is observed.
     */
    private val _isPremium = LiveDataReactiveStreams.fromPublisher(appSettings.observeRxPremiumUser())
    val isPremium: LiveData<Boolean> = _isPremium

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private val _bottomBarState = MutableLiveData<BottomBarState>()
    val bottomBarState: LiveData<BottomBarState> = _bottomBarState

    // endregion

    init {
        appSettings.setHasCompletedWorkOut(true)
        val addTicks = appSettings.getPendingWorkoutAwards()
        // Exactly two pending ticks posts a review request right away, independent of
        // requestReviewFlow.
        if (addTicks == TWO_WORKOUT) {
            navigationRequest.postValue(NavigationRequest.RequestReviewFlow)
        }
        // Add exercise to exercise entry table
        val workOutStartLocalDate = appSettings.getWorkoutStartLocalDate()
        viewModelScope.launch(Dispatchers.Default) {
            // A date with no stored entry counts as zero old ticks; for example, 1 stored tick
            // plus 2 pending gives newTicks 3.
            val oldTicks = if (appDatabase.exerciseEntryDao().getExerciseEntryForDate(workOutStartLocalDate) != null) {
                appDatabase.exerciseEntryDao().getExerciseEntryForDate(workOutStartLocalDate)?.ticks ?: 0
            } else {
                0
            }
            val newTicks = addTicks + oldTicks
            val exerciseEntry = ExerciseEntry(workOutStartLocalDate, newTicks, System.currentTimeMillis())
            // Stores the summed ticks for the start date together with the current time in
            // milliseconds.
            appDatabase.exerciseEntryDao().addExerciseEntry(exerciseEntry)

            // Only the provider notification runs on the main dispatcher; the work after this
            // block continues on Default.
            withContext(Dispatchers.Main) {
                // Notify content provider that data has been updated, so home screen widget can update
                SnoreGymContentProvider.notifyUpdate(appContext)
            }

            val targetWorkouts = appSettings.getTargetWorkouts() // The goal in the widget
            val allExerciseEntries: List<ExerciseEntry> = appDatabase.exerciseEntryDao().getAllExerciseEntriesLatestFirst()
            var totalTicks = 0
            // The total includes the entry just written, so it reaches two only when the whole
            // history adds up to two ticks.
            for (i in allExerciseEntries.indices) totalTicks += allExerciseEntries[i].ticks
            if (totalTicks == TWO_WORKOUT) {
                requestReviewFlow = true
            }

            // The streak loop walks entries from index 0 and counts each entry at or above the
            // target. It stops at the first entry below the target, at the last entry, or when the
            // next entry's date is more than one day earlier. For example, with target 2 and
            // entries dated the 10th (3), the 9th (2) and the 7th (4), the count reaches 2 and
            // then stops at the two-day gap.
            if (newTicks >= targetWorkouts) {
                // Count the current streak
                // It ends at an entry below the target in the widget
                // or at a gap of more than one day between entries
                var streak = 0
                val latestEntryIndex = 0
                if (allExerciseEntries.isNotEmpty()) {
                    for (i in latestEntryIndex .. allExerciseEntries.size - 1) {
                        if (allExerciseEntries[i].ticks >= targetWorkouts) {
                            streak++
                            if (i >= allExerciseEntries.size -1) {
                                break
                            }
                            if (ChronoUnit.DAYS.between(allExerciseEntries[i + 1].date,
                                            allExerciseEntries[i].date) > 1){
                                break
                            }
                        } else {
                            break
                        }
                    }
                }
                // Three or more qualifying days gives TROPHY with the streak count; fewer gives
                // MEDAL and sets requestReviewFlow.
                if (streak >= 3) {
                    val state = UiState(oldTicks, newTicks, ImageType.TROPHY, streak)
                    _uiState.postValue(state)
                } else {
                    requestReviewFlow = true
                    // Start this flow when we reach our daily goal & not doing a streak or complete
                    val state = UiState(oldTicks, newTicks, ImageType.MEDAL)
                    _uiState.postValue(state)
                }
            } else {
                // If we haven't reached our goal
                val state = UiState(oldTicks, newTicks, ImageType.THUMBS_UP)
                _uiState.postValue(state)
            }

            val time = LocalTime.now()
            // Covers hours 21, 22, 23, 0 and 1 of local time; at other hours nothing is posted, so
            // bottomBarState holds no value.
            if (time.hour in 21 until 24 || time.hour in 0 until 2) {
                // LanvoLio promotion time from 9 PM until 2 AM
                _bottomBarState.postValue(BottomBarState.ShowLanvoLioLinkBar)
            }
        }
    }

    fun onCloseClicked() {
        // Close button press
        analytics.workoutCompleteClosedPressed()
        navigationRequest.postValue(NavigationRequest.HomeScreen)
    }

    fun onContinueClicked() {
        // User can press continue button to go to home screen
        // Request review flow will be shown if true
        if (requestReviewFlow) {
            navigationRequest.postValue(NavigationRequest.HomeScreenAndRequestReviewFlow)
        } else {
            navigationRequest.postValue(NavigationRequest.HomeScreen)
        }
    }

    fun onSendFeedbackClicked() {
        // User wants to send feedback about the App
        analytics.workoutCompleteFeedback()
        communicationHelper.openFeedbackDialog()
    }

    fun onRepeatClicked() {
        // User wants to repeat the last workout
        analytics.workoutCompleteRepeatPressed()
        val today  = LocalDate.now()
        // Resets the start date to today, so the next completion adds its ticks to today's entry.
        appSettings.setWorkOutStartLocalDate(today)
        navigationRequest.postValue(NavigationRequest.Exercises)
    }

    fun onGoToLanvoLioClicked() {
        // Open LanvoLio app
        analytics.lanvoLioLinkOpened(false)
        navigationRequest.postValue(NavigationRequest.LanvoLio)
    }

    sealed class BottomBarState {
        object ShowLanvoLioLinkBar: BottomBarState()
    }

    enum class ImageType {
        THUMBS_UP,
        MEDAL,
        TROPHY
    }

    /**
     * oldTickCount is the date's total before this workout and newTickCount the total after it;
     * streakCount is only passed for TROPHY.
     */
    data class UiState(val oldTickCount: Int, val newTickCount: Int, val imageType: ImageType, val streakCount: Int = 0)
}
