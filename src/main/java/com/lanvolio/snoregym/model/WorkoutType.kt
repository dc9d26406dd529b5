/*
 * Lists the workout kinds, each with a stable index, a minutes value, two display string
 * resources, an analytics name and a premium flag, and fromIndex maps a stored index back to its
 * entry.
 */
package com.lanvolio.snoregym.model

import com.lanvolio.snoregym.R

enum class WorkoutType(
    val index: Int,
    val minutes: Int,
    val dropDownTextRes: Int,
    val titleTextRes: Int,
    val analyticsName: String,
    val isPremium: Boolean
) {
    TUTORIAL(0, 6, R.string.TUTORIAL, R.string.TUTORIAL_WORKOUT, "Tutorial",false),
    STANDARD(1, 5, R.string.STANDARD, R.string.STANDARD_WORKOUT, "Standard",false),
    ALTERNATIVE(2, 5, R.string.ALTERNATIVE, R.string.ALTERNATIVE_WORKOUT, "Alternative",true),
    NASAL(3, 10, R.string.NASAL, R.string.NASAL_WORKOUT, "Nasal",true),
    RANDOM(4, 5, R.string.RANDOM, R.string.RANDOM_WORKOUT, "Random",true),
    DOUBLE(5, 10, R.string.DOUBLE, R.string.DOUBLE_WORKOUT, "Double",true);

    companion object {
        fun fromIndex(index: Int): WorkoutType{
            // Indices 0 to 5 each match exactly one entry, and any other index, such as 6, makes
            // first throw NoSuchElementException.
            return values().first { it.index == index }
        }
    }
}
