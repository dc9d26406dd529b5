package com.lanvolio.snoregym.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data holding resource and optional extra value for replacement
 */
@Parcelize
data class InstructionString(val stringRes: Int, val value: String = "") : Parcelable
