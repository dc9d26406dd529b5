/*
 * Declares a source for the formatters used for weekday dates and reminder times.
 */
package com.lanvolio.snoregym.util

import org.threeten.bp.format.DateTimeFormatter

interface DateTimeFormatterFactory {
    fun createWeekdayMonthFormatter(): DateTimeFormatter

    fun createReminderTimeFormatter(): DateTimeFormatter

    fun createReminderShortTimeFormatter(): DateTimeFormatter
}
