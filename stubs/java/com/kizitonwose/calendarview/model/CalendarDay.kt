// Stand-in for com.kizitonwose.calendarview 0.3.x (not served here): one day cell of a month.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}
