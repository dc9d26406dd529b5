/*
 * Holds the app's settings key names and their default values as companion-object properties, so
 * they are read as AppSettingsConstants.KEY_X or DEFAULT_X without an instance. Each key is a
 * string; its default is a Boolean, Int, Long or String, with the type inferred from the literal
 * because none is declared.
 */
package com.lanvolio.snoregym.model.settings

class AppSettingsConstants {

    companion object {
        /**
         * Keys
         */
        val KEY_INSTALL_DATE = "installDate"
        /**
         * Paired with DEFAULT_TARGET_WORKOUTS, an Int of 2, and KEY_SELECTED_WORKOUT with
         * DEFAULT_SELECTED_WORKOUT, an Int of 0.
         */
        val KEY_TARGET_WORKOUTS = "targetWorkouts"
        val KEY_SELECTED_WORKOUT = "selectedWorkout"

        /**
         * Animations enabled/disabled
         */
        val KEY_ANIMATIONS_ENABLED = "animationsEnabled"
        val DEFAULT_ANIMATIONS_ENABLED = true

        /**
         * Tips enabled/disabled
         */
        val KEY_TIPS_ENABLED = "tipsEnabled"
        val DEFAULT_TIPS_ENABLED = true

        /**
         * Their defaults sit in the block below: DEFAULT_TIP_CYCLE_VALUE is the Int 0 and
         * DEFAULT_SOUNDS_ENABLED is false.
         */
        val KEY_TIP_CYCLE_VALUE = "tipCycleValue"
        val KEY_SOUNDS_ENABLED = "soundsEnabled"

        val KEY_WORKOUT_START_DATE = "workoutStartDate"
        val KEY_COMPLETED_ONBOARDING = "completedOnboarding"
        val KEY_PREMIUM_USER = "premiumUser"
        val KEY_PREMIUM_USER_PRICE = "premiumUserPrice"
        val KEY_LEGACY_USER = "legacyUser"
        val KEY_PENDING_WORKOUT_AWARDS = "pendingWorkoutAwards"
        val KEY_LAST_RUN_VERSION_CODE = "lastRunVersionCode"
        val KEY_SHOW_TUTORIAL = "showTutorial"
        /**
         * The string, not the constant name, is the key text, and here the two differ; changing
         * the string changes which entry the key refers to.
         */
        val KEY_SNORE_LAB_STATUS = "lanvoLioStatus"
        val KEY_SNORE_LAB_EXPIRY = "lanvoLioExpiry"
        val KEY_NASAL_EXERCISE_COMPLETE = "nasalExerciseComplete"
        val KEY_PIP_NEW_FEATURE_SHOWN = "pipNewFeatureShown"
        val KEY_HAS_COMPLETED_WORK_OUT = "hasCompletedWorkOut"
        val KEY_EXCLUDED_WORKOUTS = "excludedWorkouts"
        /**
         * Its default, DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN, is the Long 0L rather than a
         * Boolean.
         */
        val KEY_NOTIFICATION_CONFIRMATION_SHOWN = "notificationConfirmationShown"
        val KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG = "doNotShowNotificationConfirmationDialog"
        val KEY_SUGOTOKU_NOTIFICATIONS_ENABLED = "sugotokuNotificationsEnabled"

        /**
         * Defaults
         */
        val DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG = false
        val DEFAULT_TARGET_WORKOUTS = 2
        val DEFAULT_COMPLETED_ONBOARDING = false
        val DEFAULT_PREMIUM_USER = false
        val DEFAULT_PREMIUM_USER_PRICE = ""
        val DEFAULT_LEGACY_USER = false
        val DEFAULT_PENDING_WORKOUT_AWARDS = 0
        val DEFAULT_LAST_RUN_VERSION_CODE = 0
        val DEFAULT_SHOW_TUTORIAL = false
        val DEFAULT_SNORE_LAB_STATUS = "FREE"
        val DEFAULT_EXCLUDED_WORKOUTS = ""
        val DEFAULT_NASAL_EXERCISE_COMPLETE = false
        val DEFAULT_PIP_NEW_FEATURE_SHOWN = false
        val DEFAULT_HAS_COMPLETED_WORK_OUT = false
        val DEFAULT_SOUNDS_ENABLED = false
        val DEFAULT_TIP_CYCLE_VALUE = 0
        val DEFAULT_SELECTED_WORKOUT = 0
        /**
         * The L suffix makes these Long values; without it Kotlin would infer Int.
         */
        val DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN = 0L
        val DEFAULT_WORKOUT_START_DATE = 0L
        val DEFAULT_SNORE_LAB_EXPIRY = 0L
        val DEFAULT_INSTALL_DATE = 0L
        val DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED = false
    }
}
