package com.lanvolio.snoregym.ui.start.dailyActivity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalDate

/**
 * Both flags default to false, hiding day navigation unless set.
 */
@Parcelize
data class DailyActivity(
    val date: LocalDate,
    val numActivities: Int,
    val showPrevious: Boolean = false,
    val showNext: Boolean = false
) : Parcelable
