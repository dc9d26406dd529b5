package com.lanvolio.snoregym.model.settings

import org.threeten.bp.LocalDate

// =================================================================
// App Settings extension functions
// =================================================================

fun AppSettingsPrefs.getInstallLocalDate(): LocalDate {
    // installDate counts days since 1970-01-01, so 0 gives 1970-01-01 and 1 gives the next day.
    return LocalDate.ofEpochDay(installDate)
}

fun AppSettingsPrefs.setWorkOutStartLocalDate(localDate: LocalDate) {
    workoutStartDate = localDate.toEpochDay()
}

/**
 * Reads the epoch day written by setWorkOutStartLocalDate, so whole dates round-trip exactly.
 */
fun AppSettingsPrefs.getWorkoutStartLocalDate(): LocalDate {
    return LocalDate.ofEpochDay(workoutStartDate)
}

fun AppSettingsPrefs.setNotificationConfirmationShown(localDate: LocalDate) {
    notificationConfirmationShown = localDate.toEpochDay()
}
