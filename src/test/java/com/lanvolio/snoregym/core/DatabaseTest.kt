/*
 * Checks the Room database in two ways. The first uses the AppDatabase that Koin provides, storing
 * and querying exercise entries and reminders. The second builds a version 1 file by hand, which
 * Room must open and upgrade with its entries intact. Every DAO call goes through off, on a worker
 * thread, because Room rejects queries on the main thread.
 */
package com.lanvolio.snoregym.core

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.database.Reminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Issue 3: the Room database as the app opens it (Koin's AppDatabase) and as an older install upgrades it. */
class DatabaseTest : AppTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Room refuses queries on the main thread, as the app's own callers know. */
    private fun <T> off(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // The 20-second timeout makes a stuck query fail the test instead of hanging it; an
            // exception thrown in block arrives wrapped in an ExecutionException.
            return executor.submit(Callable(block)).get(20, TimeUnit.SECONDS)
        } finally {
            executor.shutdown()
        }
    }

    @Test
    fun appDatabaseStoresEntriesByDateAndRemindersWithTheirDays() {
        val db: AppDatabase = GlobalContext.get().get()
        val entries = db.exerciseEntryDao()
        val day = LocalDate.of(2025, 6, 14)
        off {
            entries.addExerciseEntry(ExerciseEntry(day, 2, 10L))
            entries.addExerciseEntry(ExerciseEntry(day.plusDays(1), 1, 11L))
            entries.addExerciseEntry(ExerciseEntry(day.plusDays(2), 3, 12L))
            entries.addExerciseEntry(ExerciseEntry(day.plusDays(1), 4, 13L)) // the same day again replaces it
        }
        // The database Koin provides is stored as the file appDatabase in the app's database
        // directory.
        assertTrue(app.getDatabasePath("appDatabase").exists())
        assertEquals(ExerciseEntry(day.plusDays(1), 4, 13L), off { entries.getExerciseEntryForDate(day.plusDays(1)) })
        assertNull(off { entries.getExerciseEntryForDate(day.plusDays(3)) })
        // The range is inclusive at both ends: from day to day+1 it returns those two rows but not
        // day+2. Sorting makes the check independent of the DAO's order.
        assertEquals(listOf(day, day.plusDays(1)), off { entries.getExerciseEntriesForDateRange(day, day.plusDays(1)) }.map { it.date }.sorted())
        // Offsets from day, latest first, come out as 2, 1, 0. So the replaced day+1 row appears
        // only once.
        assertEquals(listOf(2L, 1L, 0L), off { entries.getAllExerciseEntriesLatestFirst() }.map { it.date.toEpochDay() - day.toEpochDay() })

        val reminders = db.reminderDao()
        val weekdays = Reminder(LocalTime.of(22, 0), true, 0b0011111)
        off {
            reminders.addReminder(weekdays)
            reminders.addReminder(Reminder(LocalTime.of(7, 30), false, 0b1000000))
        }
        // Only the reminder created with true comes back; the 7:30 one, created with false, is
        // left out.
        assertEquals(listOf(weekdays), off { reminders.getAllEnabledReminders() })
        // a new time for a reminder moves its row (time is the key)
        val moved = weekdays.copy(time = LocalTime.of(21, 15, 30))
        // The old row is removed and the new one added in one transaction, so afterwards the list
        // holds moved alone, not both times.
        off { reminders.deleteOldAndAddNewTransaction(weekdays, moved) }
        assertEquals(listOf(moved), off { reminders.getAllEnabledReminders() })
    }

    @Test
    fun versionOneDatabaseUpgradesKeepingItsEntries() {
        val file = app.getDatabasePath("old")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // Recreates a version 1 file with only the ExerciseEntry table. The reminder table is
            // absent, so opening the file must create it before the reminder calls below can
            // succeed.
            it.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseEntry` (`date` INTEGER NOT NULL, `ticks` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`date`))")
            it.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Room reads this table's identity hash when it opens the file.
            it.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64c51b40ba47f9713511921de8a8829b')")
            it.execSQL("INSERT INTO ExerciseEntry VALUES (20000, 3, 5)")
            // The SQLite user version is what Room compares with its own version to decide whether
            // to upgrade on open.
            it.version = 1
        }
        // Room opens the file lazily. The upgrade from version 1 therefore runs on the first DAO
        // call inside off.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "old").build()
        try {
            val day = LocalDate.ofEpochDay(20000)
            // The raw row stored as epoch day 20000 must read back as the same LocalDate with its
            // other two columns unchanged.
            assertEquals(ExerciseEntry(day, 3, 5L), off { db.exerciseEntryDao().getExerciseEntryForDate(day) })
            val reminder = Reminder(LocalTime.of(8, 0), true, 1)
            off { db.reminderDao().addReminder(reminder) }
            assertEquals(listOf(reminder), off { db.reminderDao().getAllEnabledReminders() })
        } finally {
            // Closed explicitly, since this instance was built here and is not the one Koin holds.
            db.close()
        }
    }
}
