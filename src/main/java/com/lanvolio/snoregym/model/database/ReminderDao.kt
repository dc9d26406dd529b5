/*
 * Room access to the Reminder table. It covers inserts that overwrite any row with the same time,
 * deletes matched by the time key, and reads of all or only enabled reminders, either as LiveData
 * or as a blocking list.
 */
package com.lanvolio.snoregym.model.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ReminderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addReminder(reminder: Reminder)

    /**
     * Both steps run in one transaction, so if the insert throws, the delete is rolled back too.
     * Editing a reminder's time therefore cannot leave it removed without its replacement.
     */
    @Transaction
    fun deleteOldAndAddNewTransaction(oldReminder: Reminder, newReminder: Reminder) {
        deleteReminder(oldReminder)
        addReminder(newReminder)
    }

    @Delete
    fun deleteReminder(reminder: Reminder)

    @Query("SELECT * FROM Reminder")
    fun getAllReminders(): LiveData<List<Reminder>>

    @Query("DELETE FROM Reminder")
    fun deleteAllReminders()

    @Query("SELECT * FROM Reminder WHERE enabled = 1")
    fun getAllEnabledRemindersLiveData(): LiveData<List<Reminder>>

    @Query("SELECT * FROM Reminder WHERE enabled = 1")
    fun getAllEnabledReminders(): List<Reminder>
}
