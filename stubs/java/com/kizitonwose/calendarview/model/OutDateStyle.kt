// Stand-in for com.kizitonwose.calendarview 0.3.x (not served here): how far next month's days fill a month.
package com.kizitonwose.calendarview.model

enum class OutDateStyle {
    /** Up to the end of the month's last week row. */
    END_OF_ROW,

    /** Up to six week rows. */
    END_OF_GRID
}
