/*
 * Fills the seven weekday labels of a calendar month header in order, starting at the default
 * locale's first day of the week and taking each day's name from string resources.
 */
package com.lanvolio.snoregym.ui.log.calendar

import android.content.Context
import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.lanvolio.snoregym.R
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

class MonthHeaderViewContainer(view: View) : ViewContainer(view) {
    private val context: Context = view.context

    fun bind() {
        // The locale is read on every bind, so the labels follow the default locale current at
        // that moment.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        view.findViewById<TextView>(R.id.day1).text = getDisplayName(firstDayOfWeek.ordinal)
        // plus wraps round the week: with a Sunday-first locale, day1 gets SUNDAY and day2 gets
        // MONDAY (ordinal 0).
        view.findViewById<TextView>(R.id.day2).text = getDisplayName(firstDayOfWeek.plus(1).ordinal)
        view.findViewById<TextView>(R.id.day3).text = getDisplayName(firstDayOfWeek.plus(2).ordinal)
        view.findViewById<TextView>(R.id.day4).text = getDisplayName(firstDayOfWeek.plus(3).ordinal)
        view.findViewById<TextView>(R.id.day5).text = getDisplayName(firstDayOfWeek.plus(4).ordinal)
        view.findViewById<TextView>(R.id.day6).text = getDisplayName(firstDayOfWeek.plus(5).ordinal)
        view.findViewById<TextView>(R.id.day7).text = getDisplayName(firstDayOfWeek.plus(6).ordinal)
    }

    /**
     * Maps a DayOfWeek ordinal, Monday 0 through Sunday 6, to its label; any value outside 0 to 5
     * gets the Sunday label.
     */
    private fun getDisplayName(dayOrdinal: Int): String {
        return context.getString(
            when (dayOrdinal) {
                0 -> R.string.MON
                1 -> R.string.TUE
                2 -> R.string.WED
                3 -> R.string.THU
                4 -> R.string.FRI
                5 -> R.string.SATURDAY
                else -> R.string.SUN
            },
        )
    }
}
