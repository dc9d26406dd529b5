/*
 * Drives the start screen by exposing the selected workout, the premium flag and one day's
 * exercise tally as LiveData built from settings streams and the database. Button taps become
 * settings writes, analytics events and navigation requests. Construction records the install date
 * and may queue one startup prompt. currentDay holds the browsed day, which getDailyActivity moves
 * and reads, and the install date bounds how far back the user may go.
 */
package com.lanvolio.snoregym.ui.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations

import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.getInstallLocalDate
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.ui.start.dailyActivity.DailyActivity
import com.lanvolio.snoregym.util.ApplicationChecker
import com.lanvolio.snoregym.util.CommunicationHelper
import com.lanvolio.snoregym.util.PairMediatorLiveData
import com.lanvolio.snoregym.util.SingleLiveEvent

import org.threeten.bp.LocalDate

class StartViewModel(
    private val appSettings: AppSettingsPrefs,
    private val appDatabase: AppDatabase,
    private val appChecker: ApplicationChecker,
    private val communicationHelper: CommunicationHelper,
    private val analytics: SnoreGymAnalytics
) : SnoreGymBaseViewModel() {

    private var currentDay: LocalDate = LocalDate.now()

    val workOutType: LiveData<WorkoutType>

    val displayNewFeatureDialog = SingleLiveEvent<Void?>()
    val displayNotificationConfirmationDialog = SingleLiveEvent<Void?>()

    private val _isPremium: LiveData<Boolean>
    val isPremium: LiveData<Boolean>
        get() = _isPremium
    /**
     * Built from the premium flag and the LiveData for the starting day only; later
     * getDailyActivity calls return new LiveData that this mediator does not observe.
     */
    val pairMediatorLiveData: PairMediatorLiveData<Boolean, DailyActivity>

    init {
        workOutType = LiveDataReactiveStreams.fromPublisher(appSettings.observeRxSelectedWorkout().map { option ->
            WorkoutType.fromIndex(option)
        })
        _isPremium = LiveDataReactiveStreams.fromPublisher(appSettings.observeRxPremiumUser())
        pairMediatorLiveData = PairMediatorLiveData(_isPremium, getDailyActivity())
        saveInstallDateIfRequired()
        // Only the first matching branch runs, so the notification dialog wins and the new-feature
        // navigation is skipped on this construction when both apply.
        when {
            shouldShowNotificationConfirmationDialog() -> displayNotificationConfirmationDialog.call()
            appSettings.pipNewFeatureShown == false -> navigationRequest.value = NavigationRequest.PipNewFeature
        }
    }

    /**
     * Writes today's epoch day only while the stored value is still 0, so the first run's date is
     * kept.
     */
    private fun saveInstallDateIfRequired() {
        if (appSettings.installDate == 0L) {
            appSettings.installDate = LocalDate.now().toEpochDay()
        }
    }

    // UI interactions

    fun onStartClicked() {
        analytics.workoutStarted(WorkoutType.fromIndex(appSettings.selectedWorkout))
        navigationRequest.postValue(NavigationRequest.Exercises)
    }

    fun onComeBackTomorrowClicked() {
        navigationRequest.postValue(NavigationRequest.Upgrade(UpgradeOrigin.COME_BACK_TOMORROW))
    }

    fun onLanvolioClicked() {
        analytics.lanvoLioLinkOpened(true)
        when (appChecker.lanvoLioPackage) {
            null -> communicationHelper.openLanvolioInPlayStore()
            else -> navigationRequest.postValue(NavigationRequest.LanvoLio)
        }
    }

    fun onTryAlternativeWorkoutClicked() {
        appSettings.selectedWorkout = WorkoutType.ALTERNATIVE.index
        appSettings.showTutorial = true
        navigationRequest.postValue(NavigationRequest.Exercises)
    }

    fun onWorkoutSelected(workoutType: WorkoutType) {
        appSettings.selectedWorkout = workoutType.index
    }

    fun onLockedWorkoutSelected() {
        navigationRequest.postValue(NavigationRequest.Upgrade(UpgradeOrigin.WORKOUT_SELECTOR))
    }

    /**
     * A null increment keeps the current day; true moves it forward one day and false back one
     * day, so Wednesday plus true gives Thursday. The day is copied into a local so the mapping
     * keeps it even if currentDay moves again.
     */
    fun getDailyActivity(increment: Boolean? = null): LiveData<DailyActivity> {
        increment?.also {
            currentDay = currentDay.plusDays(if (increment) 1 else -1)
        }
        val day = currentDay
        return Transformations.map(appDatabase.exerciseEntryDao().getExerciseEntryForDateLiveData(day)) { it.mapExerciseEntryToDailyActivity(day) }
    }

    /**
     * A missing entry gives zero activities for the requested day. showPrevious holds when the day
     * before is not earlier than the install date: with install on the 10th, viewing the 11th
     * gives true and the 10th gives false. showNext holds when the next day is not after today.
     */
    private fun ExerciseEntry?.mapExerciseEntryToDailyActivity(day: LocalDate): DailyActivity {
        return when (this) {
            null -> DailyActivity(
                day,
                0,
                !day.minusDays(1).isBefore(appSettings.getInstallLocalDate()),
                !day.plusDays(1).isAfter(LocalDate.now())
            )

            else -> DailyActivity(
                date,
                ticks,
                !date.minusDays(1).isBefore(appSettings.getInstallLocalDate()),
                !date.plusDays(1).isAfter(LocalDate.now())
            )
        }
    }

    /**
     * Needs cloud messaging on, a last-shown epoch day earlier than today, and neither opt-out
     * flag set.
     */
    private fun shouldShowNotificationConfirmationDialog() =
        AppConfig.current.CLOUD_MESSAGING_ENABLED && appSettings.notificationConfirmationShown < LocalDate.now()
            .toEpochDay() && !appSettings.doNotShowNotificationConfirmationDialog && !appSettings.sugotokuNotificationsEnabled

    companion object {
        const val ONE_HOUR_IN_MILLISECONDS = 3600000
    }
}
