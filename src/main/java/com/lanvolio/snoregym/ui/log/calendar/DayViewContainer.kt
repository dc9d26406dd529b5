package com.lanvolio.snoregym.ui.log.calendar

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import com.lanvolio.snoregym.R

/**
 * Binds one calendar cell and forwards clicks only for clickable days of the shown month.
 */
class DayViewContainer(view: View, private val dayClickedListener: OnDayClickedListener) : ViewContainer(view) {
    private lateinit var calendarDay: CalendarDay

    private var allowClick: Boolean = false

    /**
     * The layout's cell background. Cells are reused across months, so it is put back on each bind.
     */
    private val cellBackground = view.background

    init {
        view.setOnClickListener {
            // Days from adjacent months and days with a negative tick count never reach the
            // listener.
            if (calendarDay.owner == DayOwner.THIS_MONTH && allowClick) {
                dayClickedListener.onDayClicked(calendarDay)
            }
        }
    }

    /**
     * @param numTicks - number of check marks shown at the bottom of the date, a negative value makes the day not clickable
     */
    fun bindData(calendarDay: CalendarDay, numTicks: Int, thisMonth: Boolean) {
        // Must run before any click, since the click handler reads this lateinit field.
        this.calendarDay = calendarDay
        view.background = cellBackground

        val icon = view.findViewById<ImageView>(R.id.icon)
        if (thisMonth) {
            allowClick = numTicks >= 0

            view.findViewById<TextView>(R.id.dayNumber).text = calendarDay.day.toString()

            // Dots cap at three, so a count of 5 shows the same as 3.
            view.findViewById<View>(R.id.dot1).visibility = if (numTicks >= 1) VISIBLE else GONE
            view.findViewById<View>(R.id.dot2).visibility = if (numTicks >= 2) VISIBLE else GONE
            view.findViewById<View>(R.id.dot3).visibility = if (numTicks >= 3) VISIBLE else GONE

            if (numTicks > 0) {
                icon.setImageResource(R.drawable.ic_circle_tick_green_white)
            } else if (numTicks == 0) {
                icon.setImageResource(R.drawable.ic_add_icon_empty)
            } else {
                // A negative count also removes the background and disables clicks.
                icon.setImageResource(R.drawable.ic_calendar_day_empty)
                view.background = null
            }
        } else {
            allowClick = false
            // A reused cell drops the number and dots of the day it showed before.
            view.findViewById<TextView>(R.id.dayNumber).text = ""
            listOf(R.id.dot1, R.id.dot2, R.id.dot3).forEach { view.findViewById<View>(it).visibility = GONE }
            icon.setImageResource(R.drawable.ic_calendar_day_outside)
            view.background = null
        }
    }

    interface OnDayClickedListener {
        fun onDayClicked(calendarDay: CalendarDay)
    }
}
