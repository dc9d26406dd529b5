package com.lanvolio.snoregym.ui.log.model

import org.threeten.bp.LocalDate

/**
 * Data for one calendar range, holding the tick count for each date.
 */
data class CalendarData(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val exerciseEntryMap: Map<LocalDate, Int>, // map from date to # exercise ticks
    val streakCount: Int
)
