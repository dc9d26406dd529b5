/*
 * Presents the comma-joined excludedWorkouts string as a list of ints. An empty string reads as an
 * empty list, and an empty list writes back as an empty string.
 */
package com.lanvolio.snoregym.extensions

import com.lanvolio.snoregym.model.settings.AppSettingsPrefs

const val DELIMITER = ","

var AppSettingsPrefs.excludedWorkoutsAsList: List<Int>
    get() = if (excludedWorkouts.isEmpty()) emptyList() else excludedWorkouts.split(DELIMITER).map { it.toInt() }
    set(exclude) {
        excludedWorkouts = exclude.joinToString(DELIMITER) { it.toString() }
    }
