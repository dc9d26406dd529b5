/*
 * Room row holding one record per calendar day, keyed by its date, which Converters store as an
 * epoch-day number, plus a ticks count and a lastUpdated Long.
 */
package com.lanvolio.snoregym.model.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

@Entity(tableName = ExerciseEntry.TABLE_NAME, indices = [Index(value = ["date"], unique = true)])
data class ExerciseEntry(
    @PrimaryKey
    val date: LocalDate,
    val ticks: Int,
    val lastUpdated: Long
) {
    companion object {
        const val TABLE_NAME = "ExerciseEntry"
    }
}
