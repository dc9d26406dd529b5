/*
 * Backs the exercise log screen: it keeps the shown month, a calendar of all logged days with the
 * current streak, a per-month average summary, and the premium flag. Each change to the exercise
 * entries rebuilds the calendar and recomputes the summary for the shown month. Month navigation
 * updates the month and starts a fresh summary computation. Summary work runs on a background
 * coroutine, and only the newest run may publish.
 */
package com.lanvolio.snoregym.ui.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.model.settings.installLocalDate
import com.lanvolio.snoregym.navigation.NavEvent
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.ui.log.model.CalendarData
import com.lanvolio.snoregym.util.SingleLiveEvent
import com.lanvolio.snoregym.util.TripleMediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class LogViewModel(private val appSettings: AppSettingsPrefs, private val appDatabase: AppDatabase) : SnoreGymBaseViewModel() {
    companion object {
        /**
         * Checked on each calendar rebuild, so the review request is set again every time entries
         * change while the streak stays at or above this.
         */
        const val REQUEST_REVIEW_FLOW_STREAK_COUNT = 10
    }

    /**
     * Starts on the current month, so the first summary refresh has a month to use.
     */
    private val _month = MutableLiveData<YearMonth>().apply {
        value = YearMonth.now()
    }
    val month : LiveData<YearMonth> get() = _month

    val navEvent = SingleLiveEvent<NavEvent>()

    /**
     * Holds the running summary computation so a newer refresh can cancel it.
     */
    private var summaryJob: Job? = null

    private val _summaryInfo = MutableLiveData<SummaryInfo>()
    val summaryInfo : LiveData<SummaryInfo> get() = _summaryInfo

    data class SummaryInfo(
        /**
         * The average exercise seconds for a day for all days so far in the month
         */
        val seconds: Int,
        val targetMinutes: Int,
        /**
         * The average daily seconds as a percentage of the daily target, capped at 100.
         */
        val achievementPercent: Int)

    /**
     * Mirrors the premium flag from the settings' Rx stream.
     */
    private val _isPremium : LiveData<Boolean> = LiveDataReactiveStreams.fromPublisher(appSettings.observeRxPremiumUser())
    val isPremium : LiveData<Boolean> get() = _isPremium

    /**
     * Rebuilt each time the stored entries change; the calendar spans the install date to today.
     */
    val calendarData : LiveData<CalendarData> =
        Transformations.map(appDatabase.exerciseEntryDao().allExerciseEntriesLiveData) { exerciseEntries ->
            val startDate = appSettings.installLocalDate
            val endDate = LocalDate.now()
            val entriesMap = exerciseEntries.map { it.date to it.ticks }.toMap()
            val streakCount = getStreakCount(exerciseEntries.map { it.date to it.ticks }.toMap())

            CalendarData(startDate, endDate, entriesMap, streakCount)
        }

    /**
     * A day with no exercise yet does not break the streak: with entries only yesterday and the
     * day before, today counts 0, so the count starts from yesterday and gives 2.
     */
    private fun getStreakCount(exerciseEntryMap: Map<LocalDate, Int>): Int {
        // Try counting current date
        val currentDate = LocalDate.now()
        val todayStreak = countStreak(exerciseEntryMap, currentDate)

        // Request for review flow if streak reaches limit
        if (todayStreak >= REQUEST_REVIEW_FLOW_STREAK_COUNT) {
            navigationRequest.value = NavigationRequest.RequestReviewFlow
        }

        // Return streak count
        if (todayStreak < 1) {
            val previousDate = LocalDate.now().minusDays(1)
            return countStreak(exerciseEntryMap, previousDate)
        }
        return todayStreak
    }

    /**
     * Walks back one day at a time from startDate while that day has a positive tick count; a
     * missing date counts as 0 and ends the walk.
     */
    private fun countStreak(exerciseEntryMap: Map<LocalDate, Int>, startDate: LocalDate): Int {
        var streakCount = 0
        var dateCounted = startDate
        while (exerciseEntryMap[dateCounted] ?: 0 > 0) {
            ++streakCount
            dateCounted = dateCounted.minusDays(1)
        }
        return streakCount
    }

    fun goPremiumClicked() {
        navEvent.postValue(NavEvent.ShowUpgrade)
    }

    /**
     * Ignores the entries it receives and reloads the shown month's range from the database
     * instead.
     */
    private val localDataObserver = Observer<List<ExerciseEntry>> { entries ->
        month.value?.let { refreshSummaryInfoForMonth(it) }
    }

    val tripleMediatorLiveData : TripleMediatorLiveData<Boolean, CalendarData, YearMonth> = TripleMediatorLiveData(isPremium, calendarData, month)

    /**
     * Must stay below localDataObserver, because properties and init blocks run in source order,
     * and the observer would not exist yet otherwise.
     */
    init {
        appDatabase.exerciseEntryDao().allExerciseEntriesLiveData.observeForever(localDataObserver)
    }

    /**
     * Removes the observer added in init, because observeForever is not tied to any lifecycle.
     */
    override fun onCleared() {
        appDatabase.exerciseEntryDao().allExerciseEntriesLiveData.removeObserver(localDataObserver)
        super.onCleared()
    }

    fun onMonthBackClicked() {
        // postValue applies later, so newMonth is passed on directly rather than read back from
        // _month.
        val newMonth = _month.value?.plusMonths(-1)
        _month.postValue(newMonth)
        refreshSummaryInfoForMonth(newMonth!!)
    }

    fun onMonthForwardClick() {
        val newMonth = _month.value?.plusMonths(1)
        _month.postValue(newMonth)
        refreshSummaryInfoForMonth(newMonth!!)
    }

    fun onMonthScrolled(newMonth: YearMonth) {
        _month.postValue(newMonth)
        refreshSummaryInfoForMonth(newMonth)
    }

    private fun refreshSummaryInfoForMonth(yearMonth: YearMonth) {
        // Only the latest month's summary is posted.
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch(Dispatchers.Default) {
            val currentDate = LocalDate.now()

            val monthStartDate: LocalDate = yearMonth.atDay(1)
            val monthEndDate: LocalDate = yearMonth.atEndOfMonth()

            val exerciseEntries = appDatabase.exerciseEntryDao().getExerciseEntriesForDateRange(monthStartDate, monthEndDate)

            val fromDate = if (appSettings.installLocalDate.isAfter(monthStartDate)) {
                appSettings.installLocalDate
            } else {
                monthStartDate
            }

            val toDate = if (currentDate.isBefore(monthEndDate)) {
                currentDate
            } else {
                monthEndDate
            }

            // Both ends are included, hence the + 1. A month wholly before install or after today
            // has no days in range and counts as one, so its average is 0.
            val monthDayCount = (ChronoUnit.DAYS.between(fromDate, toDate) + 1).toInt().coerceAtLeast(1)
            // Each tick counts as 300 seconds, and entries before the install date are dropped.
            // For example, 60 ticks in a fully elapsed 30-day month give 18000 seconds, an average
            // of 600 a day.
            val totalSeconds: Int = exerciseEntries
                .filter { !it.date.isBefore(appSettings.installLocalDate) }
                .map { it.ticks * 300 }
                .sum()

            val averageSecondsPerMonthDay: Int = totalSeconds / monthDayCount

            // With targetWorkouts 4 the target is 1200 seconds, so the 600-second average above
            // gives 50 percent.
            val dailyTargetSeconds: Int = appSettings.targetWorkouts * 300
            val averageAchievementPercentage: Int = (((averageSecondsPerMonthDay * 100) / dailyTargetSeconds)).coerceAtMost(100)

            // Recreate summary info with updated data.
            val summaryInfo = SummaryInfo(
                averageSecondsPerMonthDay,
                appSettings.targetWorkouts * 5,
                averageAchievementPercentage
            )

            // The job may be cancelled after the work is done, so this check keeps an outdated
            // month from overwriting a newer result.
            if (isActive) _summaryInfo.postValue(summaryInfo)
        }
    }
}
