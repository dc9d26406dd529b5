/*
 * Room database holding the exercise and reminder tables, with one DAO per table. Converters
 * registered here let both entities and DAO queries use threetenbp date and time types.
 */
package com.lanvolio.snoregym.model.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [ExerciseEntry::class, Reminder::class],
    version = 3,
    autoMigrations = [AutoMigration (from = 1, to = 2), AutoMigration (from = 2, to = 3)]
)
@TypeConverters(Converters::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun exerciseEntryDao(): ExerciseEntryDao
    abstract fun reminderDao(): ReminderDao
}
