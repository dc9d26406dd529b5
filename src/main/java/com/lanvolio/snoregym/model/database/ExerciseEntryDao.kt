/*
 * Room queries over the ExerciseEntry table. Results come back in three forms: LiveData that Room
 * re-emits when the table changes, blocking calls returning lists or nullable rows, or raw Cursors
 * that the caller must close. One Cursor query returns rows whose lastUpdated is strictly greater
 * than a given stamp, ordered by date.
 */
package com.lanvolio.snoregym.model.database

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.threeten.bp.LocalDate

@Dao
interface ExerciseEntryDao {
    /**
     * REPLACE means that saving an entry for a date that already has one overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addExerciseEntry(entry: ExerciseEntry)

    @Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME} WHERE date = :date")
    fun getExerciseEntryForDateLiveData(date: LocalDate): LiveData<ExerciseEntry>

    @Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME} WHERE date = :date")
    fun getExerciseEntryForDate(date: LocalDate): ExerciseEntry?

    @Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME} WHERE lastUpdated > :timeStamp ORDER BY date ASC")
    fun getAllExerciseEntriesSinceCursor(timeStamp: Long): Cursor

    @Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME} ORDER BY date DESC")
    fun getAllExerciseEntriesLatestFirst(): List<ExerciseEntry>

    @get:Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME}  ORDER BY date DESC")
    val allExerciseEntriesLiveData: LiveData<List<ExerciseEntry>>

    /**
     * Dates are compared as epoch-day numbers, so BETWEEN includes both ends. A range from day 10
     * to day 12 can return three rows.
     */
    @Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME} WHERE date BETWEEN :startDate AND :endDate")
    fun getExerciseEntriesForDateRange(startDate: LocalDate, endDate: LocalDate): List<ExerciseEntry>

    @Query("SELECT * FROM ${ExerciseEntry.TABLE_NAME} WHERE date = :date")
    fun getExerciseEntryForDateCursor(date: LocalDate): Cursor

}
