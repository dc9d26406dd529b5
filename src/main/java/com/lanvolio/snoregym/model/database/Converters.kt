/*
 * Maps threetenbp values to SQLite columns. A LocalDate is stored as its epoch-day Long and a
 * LocalTime as its second of the day, with null passing through in both directions.
 */
package com.lanvolio.snoregym.model.database

import androidx.room.TypeConverter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): LocalDate? {
        return value?.let { LocalDate.ofEpochDay(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: LocalDate?): Long? {
        return date?.toEpochDay()
    }

    @TypeConverter
    fun localTimeToSecond(time: LocalTime?): Int? {
        return time?.toSecondOfDay()
    }

    @TypeConverter
    fun secondToLocalTime(second: Int?): LocalTime? {
        return second?.let { LocalTime.ofSecondOfDay(it.toLong()) }
    }
}
