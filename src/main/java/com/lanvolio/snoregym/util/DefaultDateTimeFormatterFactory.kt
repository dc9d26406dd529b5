/*
 * Builds each formatter from a fixed pattern, creating a new one on every call; being open lets a
 * subclass change patterns.
 */
package com.lanvolio.snoregym.util

import org.threeten.bp.format.DateTimeFormatter

open class DefaultDateTimeFormatterFactory : DateTimeFormatterFactory {
    override fun createWeekdayMonthFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")

    override fun createReminderTimeFormatter(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("h:mm a")
    }

    override fun createReminderShortTimeFormatter(): DateTimeFormatter {
        // Hour and AM/PM marker without minutes, so 19:00 formats as 7PM in an English locale.
        return DateTimeFormatter.ofPattern("ha")
    }
}
