/*
 * Room row for a reminder at one time of day, with an enabled flag and a weekday bit mask, and
 * Parcelable so it can be passed between Android components. Because the time is the primary key,
 * only one reminder exists per time.
 */
package com.lanvolio.snoregym.model.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime
import kotlin.math.pow

@Entity
data class Reminder(
    @field:TypeConverters(Converters::class)
    @PrimaryKey
    val time: LocalTime,
    val enabled: Boolean,
    val days: Int
) : Parcelable {
    // Days are stored as a bit mask, Monday being the lowest bit
    fun isDayEnabled(dayOfWeek: DayOfWeek): Boolean {
        // Monday (value 1) maps to bit value 1 and Sunday (value 7) to 64. For Wednesday, 2^2 = 4,
        // and a mask of 5 (Monday and Wednesday) gives 5 and 4 = 4, so the day is enabled.
        val power = dayOfWeek.value - 1
        val dayId = 2.0.pow(power.toDouble()).toInt()
        return days and dayId == dayId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them, with the Boolean sent as 1
     * or 0. Changing one side without the other misreads every field after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(time)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(days)
    }

    class Creator : Parcelable.Creator<Reminder> {
        override fun createFromParcel(`in`: Parcel): Reminder {
            return Reminder(
                `in`.readSerializable() as LocalTime,
                `in`.readInt() != 0,
                `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reminder> = Creator()
    }
}
