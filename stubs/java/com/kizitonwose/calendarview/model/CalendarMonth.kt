// Stand-in for com.kizitonwose.calendarview 0.3.x (not served here): one month page, its days in week rows of seven.
package com.kizitonwose.calendarview.model

import org.threeten.bp.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
