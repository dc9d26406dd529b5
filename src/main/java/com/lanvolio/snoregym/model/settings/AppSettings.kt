/*
 * Declares the stored app preferences and their defaults for ktxprefs under the name
 * AppSettingsPreferences. The code below reads and writes them through AppSettingsPrefs, whose
 * properties match these fields. The extension functions treat three Long settings as epoch-day
 * numbers and convert them to and from LocalDate. Callers can then work with dates while the
 * stored value stays a plain Long.
 */
package com.lanvolio.snoregym.model.settings

import co.windly.ktxprefs.annotation.DefaultBoolean
import co.windly.ktxprefs.annotation.DefaultInt
import co.windly.ktxprefs.annotation.DefaultLong
import co.windly.ktxprefs.annotation.DefaultString
import co.windly.ktxprefs.annotation.Prefs
import org.threeten.bp.LocalDate

@Prefs("AppSettingsPreferences")
class AppSettings(

    @field:DefaultInt(0)
    internal val tipCycleValue: Int,

    @field:DefaultInt(2)
    internal val targetWorkouts: Int,

    @field:DefaultLong(0)
    internal val installDate: Long,

    @field:DefaultInt(0)
    internal val selectedWorkout: Int,

    @field:DefaultBoolean(true)
    internal val animationsEnabled: Boolean,

    @field:DefaultBoolean(true)
    internal val tipsEnabled: Boolean,

    @field:DefaultBoolean(false)
    internal val soundsEnabled: Boolean,

    @field:DefaultLong(0)
    internal val workoutStartDate: Long,

    @field:DefaultBoolean(false)
    internal val completedOnboarding: Boolean,

    @field:DefaultBoolean(false)
    internal val premiumUser: Boolean,

    @field:DefaultString("")
    internal val premiumUserPrice: String,

    @field:DefaultBoolean(false)
    internal val legacyUser: Boolean,

    @field:DefaultInt(0)
    internal val pendingWorkoutAwards: Int,

    @field:DefaultInt(0)
    internal val lastRunVersionCode: Int,

    @field:DefaultBoolean(false)
    internal val showTutorial: Boolean,

    @field:DefaultString("FREE")
    internal val lanvoLioStatus: String,

    @field:DefaultLong(0)
    internal val lanvoLioExpiry: Long,

    @field:DefaultBoolean(false)
    internal val nasalExerciseComplete: Boolean,

    @field:DefaultBoolean(false)
    internal val pipNewFeatureShown: Boolean,

    @field:DefaultBoolean(false)
    internal val hasCompletedWorkOut: Boolean,

    @field:DefaultString("")
    internal val excludedWorkouts: String,

    @field:DefaultLong(0)
    internal val notificationConfirmationShown: Long,

    @field:DefaultBoolean(false)
    internal val doNotShowNotificationConfirmationDialog: Boolean,

    @field:DefaultBoolean(false)
    internal val sugotokuNotificationsEnabled: Boolean
)

// =================================================================
// App Settings extension functions
// =================================================================

fun AppSettingsPrefs.getInstallLocalDate(): LocalDate {
    // While the default 0 is still stored, this returns epoch day 0 rather than a real install
    // day. The value only means something after installDate has been set.
    return LocalDate.ofEpochDay(installDate)
}

val AppSettingsPrefs.installLocalDate: LocalDate
    /**
     * Without the JvmName, this getter would compile to the same JVM signature as
     * getInstallLocalDate above, and the declarations would clash.
     */
    @JvmName("installLocalDate") get() = getInstallLocalDate()

fun AppSettingsPrefs.setWorkOutStartLocalDate(localDate: LocalDate) {
    // Stores the date as its epoch day, the form getWorkoutStartLocalDate reads back. As with the
    // install date, an unset value of 0 reads as epoch day 0.
    workoutStartDate = localDate.toEpochDay()
}

fun AppSettingsPrefs.getWorkoutStartLocalDate(): LocalDate {
    return LocalDate.ofEpochDay(workoutStartDate)
}

fun AppSettingsPrefs.setNotificationConfirmationShown(localDate: LocalDate) {
    // Writes the day as an epoch-day Long, the same encoding the other date settings use.
    notificationConfirmationShown = localDate.toEpochDay()
}
