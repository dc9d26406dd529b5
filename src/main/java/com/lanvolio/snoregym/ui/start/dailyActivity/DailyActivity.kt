/*
 * Holds one day's exercise count plus flags telling the start screen whether to offer the previous
 * or next day, and implements Parcelable by hand.
 */
package com.lanvolio.snoregym.ui.start.dailyActivity

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDate

data class DailyActivity(
    val date: LocalDate,
    val numActivities: Int,
    val showPrevious: Boolean = false,
    val showNext: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, with booleans as 1 or 0, and createFromParcel must
     * read them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeInt(numActivities)
        dest.writeInt(if (showPrevious) 1 else 0)
        dest.writeInt(if (showNext) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyActivity> {
            override fun createFromParcel(source: Parcel) = DailyActivity(
                source.readSerializable() as LocalDate,
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<DailyActivity>(size)
        }
    }
}
