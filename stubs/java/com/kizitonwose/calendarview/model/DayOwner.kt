// Stand-in for com.kizitonwose.calendarview 0.3.x (not served here): which month a day cell belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
