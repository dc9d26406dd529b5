/*
 * Carries a string resource id plus an optional replacement value through a Parcel, writing and
 * reading the two fields in the same order.
 */
package com.lanvolio.snoregym.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data holding resource and optional extra value for replacement
 */
data class InstructionString(val stringRes: Int, val value: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stringRes)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstructionString> {
            // Fields are read in the order writeToParcel wrote them, and the non-null assertion
            // relies on value never being written as null.
            override fun createFromParcel(source: Parcel) = InstructionString(source.readInt(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<InstructionString>(size)
        }
    }
}
