package com.lanvolio.snoregym.analytics

import android.os.Bundle
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.WorkoutType

/**
 * Each method logs one fixed event name with fixed Bundle keys, so renaming a string here changes
 * what gets recorded and splits it from earlier events under the old name.
 */
class SnoreGymAnalytics(private val analyticsOutput: AnalyticsOutput) {

    /**
     * This event gets sent every time a user enables the daily reminder in the onboarding process.
     * There is no associated data.
     */
    fun onboardingReminderEnabled() {
        analyticsOutput.logEvent("Onboarding_Reminder_Enabled", null)
    }

    /**
     * This event gets sent every time a user skips the daily reminder in the onboarding process.
     * There is no associated data.
     */
    fun onboardingReminderSkipped() {
        analyticsOutput.logEvent("Onboarding_Reminder_Skipped", null)
    }

    /**
     * This event gets sent every time a user changes the time of the daily reminder during the
     * onboarding process. There is one associated integer value, "Hour".
     */
    fun onboardingReminderChanged(hour: Int) {
        // The hour is logged exactly as passed; no range check is made here.
        val data = Bundle().apply {
            putInt("Hour", hour)
        }
        analyticsOutput.logEvent("Onboarding_Reminder_Changed", data)
    }

    /**
     * This event gets sent once a user has successfully completed onboarding. There is no associated data.
     */
    fun onboardingComplete() {
        analyticsOutput.logEvent("Onboarding_Complete", null)
    }

    /**
     * This event gets sent when a user starts their first workout from the
     * finished onboarding screen. There is no associated data.
     */
    fun onboardingStartWorkout() {
        analyticsOutput.logEvent("Onboarding_Start_Workout", null)
    }

    /**
     * This event gets sent whenever a user presses the "Maybe Later" button on the finished
     * onboarding screen. There is no associated data.
     */
    fun onboardingMaybeLater() {
        analyticsOutput.logEvent("Onboarding_Maybe_Later", null)
    }

    /**
     * This event gets sent whenever a user starts a workout. There is one associated value,
     * "Type".
     */
    fun workoutStarted(workoutType: WorkoutType) {
        val data = Bundle().apply {
            // The logged value is the type's analyticsName, not the enum constant name, so
            // renaming a constant leaves the recorded value unchanged.
            putString("Type", workoutType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Started", data)
    }

    /**
     * This event gets sent whenever a user completes a workout. There is one associated value,
     * "Type".
     */
    fun workoutComplete(workoutType: WorkoutType) {
        val data = Bundle().apply {
            putString("Type", workoutType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Complete", data)
    }

    /**
     * This event gets sent whenever a user aborts their workout. There is one associated value,
     * "Type".
     */
    fun workoutAborted(workoutType: WorkoutType) {
        val data = Bundle().apply {
            putString("Type", workoutType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Aborted", data)
    }

    /**
     * This event gets sent whenever a users presses the "FastForward" button during a workout.
     * There is one associated value, "Exercise".
     */
    fun workoutFastForward(exerciseType: ExerciseType) {
        val data = Bundle().apply {
            // Every button event during a workout uses the same "Exercise" key, so reports can
            // group them by exercise.
            putString("Exercise", exerciseType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Fast_Forward", data)
    }

    /**
     * This event gets sent whenever a users presses the "Rewind" button during a workout.
     * There is one associated value, "Exercise".
     */
    fun workoutRewind(exerciseType: ExerciseType) {
        val data = Bundle().apply {
            putString("Exercise", exerciseType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Rewind", data)
    }

    /**
     * This event gets sent whenever a users presses the "Replay" button during a workout.
     * There is one associated value, "Exercise".
     */
    fun workoutReplay(exerciseType: ExerciseType) {
        val data = Bundle().apply {
            putString("Exercise", exerciseType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Replay", data)
    }

    /**
     * This event gets sent whenever a users presses the "Pause" button during a workout.
     * There is one associated value, "Exercise".
     */
    fun workoutPause(exerciseType: ExerciseType) {
        val data = Bundle().apply {
            putString("Exercise", exerciseType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Pause", data)
    }

    /**
     * This event gets sent whenever a users presses the "Play" button during a workout.
     * There is one associated value, "Exercise".
     */
    fun workoutPlay(exerciseType: ExerciseType) {
        val data = Bundle().apply {
            putString("Exercise", exerciseType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Play", data)
    }

    /**
     * This event gets sent whenever a users presses the "Help" buttons within the workout.
     * There is one associated value, "Exercise".
     */
    fun workoutHelpPressed(exerciseType: ExerciseType) {
        val data = Bundle().apply {
            putString("Exercise", exerciseType.analyticsName)
        }
        analyticsOutput.logEvent("Workout_Help_Pressed", data)

    }

    /**
     * This event gets sent whenever a users presses the "Close" button in the workout complete
     * screen. There are no associated values.
     */
    fun workoutCompleteClosedPressed() {
        analyticsOutput.logEvent("Workout_Complete_Close", null)
    }

    /**
     * This event gets sent whenever a users presses the "Repeat" button in the workout complete
     * screen. There are no associated values.
     */
    fun workoutCompleteRepeatPressed() {
        analyticsOutput.logEvent("Workout_Complete_Repeat", null)
    }

    /**
     * This event gets sent whenever a users submits a rating from the workout complete
     * screen. There is one associated numeric value, "Rating"
     */
    fun workoutCompleteRating(numStars: Int) {
        // The star count is not checked, so any integer the caller passes is recorded as the
        // rating.
        val data = Bundle().apply {
            putInt("Rating", numStars)
        }
        analyticsOutput.logEvent("Workout_Complete_Rating", data)
    }

    /**
     * This event gets sent whenever a users presses the "Send Feedback" button in the
     * workout complete screen. There are no associated values.
     */
    fun workoutCompleteFeedback() {
        analyticsOutput.logEvent("Workout_Complete_Feedback", null)
    }

    /**
     * This event gets sent whenever a users sets a daily target.
     * There is one associated value "Minutes", reflecting the newly set target.
     */
    fun dailyTargetSet(minutes: Int) {
        val data = Bundle().apply {
            putInt("Minutes", minutes)
        }
        analyticsOutput.logEvent("Daily_Target_Set", data)
    }

    /**
     * This event gets sent whenever a users enables or disables animations.
     * There is one associated value "From", which describes where it was changed, which should be
     * one of "More Menu" or "Exercise Screen".
     */
    fun animationsEnabledStateChanged(enabled: Boolean, moreScreen: Boolean) {
        // There are two separate event names, "Animations_Enabled" and "Animations_Disabled",
        // rather than one event with a flag.
        val eventName = "Animations_" + if (enabled) "Enabled" else "Disabled"
        val data = Bundle().apply {
            // Only these two labels are possible; any caller passing false is reported as
            // "Exercise Screen", whatever screen it is actually on.
            putString("From", if (moreScreen) "More Menu" else "Exercise Screen")
        }
        analyticsOutput.logEvent(eventName, data)
    }

    /**
     * This event gets sent whenever a users enables or disables tips.
     * There are no associated values.
     */
    fun tipsEnabledStateChange(enabled: Boolean) {
        // As with animations, true logs "Tips_Enabled" and false logs "Tips_Disabled", with no
        // extra values.
        val eventName = "Tips_" + if (enabled) "Enabled" else "Disabled"
        analyticsOutput.logEvent(eventName, null)
    }

    /**
     * This event gets sent whenever a users starts the app introduction screen.
     */
    fun introductionStarted() {
        analyticsOutput.logEvent("Introduction_Started", null)
    }

    /**
     * This event gets sent whenever a users completes the introduction screen.
     */
    fun introductionCompleted() {
        analyticsOutput.logEvent("Introduction_Completed", null)
    }

    /**
     * This event gets sent whenever a users opens the evidence view. There is one associated value
     * "From", which describes where from the evidence was opened, which should be one of
     * "More Menu" or "Onboarding".
     */
    fun evidenceOpened(moreScreen: Boolean) {
        val data = Bundle().apply {
            // The "From" key is shared with other events, but here false means "Onboarding", not
            // "Exercise Screen" or "Log".
            putString("From", if (moreScreen) "More Menu" else "Onboarding")
        }
        analyticsOutput.logEvent("Evidence_Opened", data)
    }

    /**
     * This event gets sent whenever a link to LanvoLio is tapped from within the app. There is one
     * associated value "From", which describes where the link originated from, which should be
     * one of "Home Screen" or "Workout Complete".
     */
    fun lanvoLioLinkOpened(fromHome: Boolean) {
        val data = Bundle().apply {
            // False always maps to "Workout Complete", so this flag cannot describe a third origin
            // without changing the signature.
            putString("From", if (fromHome) "Home Screen" else "Workout Complete")
        }
        analyticsOutput.logEvent("LanvoLio_Link_Opened", data)
    }

    /**
     * This event gets sent whenever a users modifies a workout, from either the home screen or
     * the log view. There are two associated values, "From" (which can be "Home Screen" or "Log")
     * and "Minutes".
     */
    fun workoutModified(fromHome: Boolean, minutes: Int) {
        val data = Bundle().apply {
            // "From" and "Minutes" go in the same Bundle, so both arrive with a single event. For
            // example, fromHome = false and minutes = 15 gives From = "Log", Minutes = 15.
            putString("From", if (fromHome) "Home Screen" else "Log")
            putInt("Minutes", minutes)
        }
        analyticsOutput.logEvent("Workout_Modified", data)
    }

    /**
     * This event gets sent whenever the more menu item to rate the app is pressed.
     * There are no associated values
     */
    fun rateTheAppClickedMoreMenu() {
        // The event name says nothing about the more menu, so a rate action from any other screen
        // would need a different name to be told apart.
        analyticsOutput.logEvent("Rate_The_App", null)
    }

    /**
     * This event gets sent whenever the more menu item to share the app is pressed.
     * There are no associated values
     */
    fun shareTheAppClicked() {
        analyticsOutput.logEvent("Share_The_App", null)
    }

    /**
     * This event gets sent whenever the more menu item to open the feedback view is pressed.
     * There are no associated values
     */
    fun feedbackOpened() {
        analyticsOutput.logEvent("Feedback_Opened", null)
    }

    /**
     * This event gets sent whenever a new daily reminder is added to the app. There is one associated
     * value, "Hour", which represents the hour of the day the reminder is set to
     */
    fun reminderAdded(hour: Int) {
        val data = Bundle().apply {
            putInt("Hour", hour)
        }
        analyticsOutput.logEvent("Reminder_Added", data)
    }

    /**
     * This event gets sent whenever a daily reminder is deleted in the app. There is one associated
     * value, "Hour", which represents the hour of the day the reminder is set to
     */
    fun reminderDeleted(hour: Int) {
        val data = Bundle().apply {
            putInt("Hour", hour)
        }
        analyticsOutput.logEvent("Reminder_Deleted", data)
    }

    /**
     * This event gets sent whenever a daily reminder time is modified in the app. There is one associated
     * value, "Hour", which represents the hour of the day the reminder is set to
     */
    fun reminderModified(hour: Int) {
        val data = Bundle().apply {
            putInt("Hour", hour)
        }
        analyticsOutput.logEvent("Reminder_Modified", data)
    }

    /**
     * This event gets sent whenever a user opens the terms of service dialog.
     * There are no associated values.
     */
    fun termsOfServiceClicked() {
        analyticsOutput.logEvent("Terms_Of_Service_Opened", null)
    }

    /**
     * Origin and count are both stored as strings, so "Workout_Count" is recorded as text, unlike
     * the integer "Hour", "Minutes" and "Rating" values.
     */
    fun freeExerciseOnlyClicked(origin: String, count: String) {
        val data = Bundle().apply {
            putString("Origin", origin)
            putString("Workout_Count", count)
        }
        analyticsOutput.logEvent("Free_Exercises_Only", data)
    }

    /**
     * Uses the same "Origin" and "Workout_Count" keys as the other upgrade events, so keep all
     * four consistent when changing one.
     */
    fun goToLanvolioClicked(origin: String, count: String) {
        val data = Bundle().apply {
            putString("Origin", origin)
            putString("Workout_Count", count)
        }
        analyticsOutput.logEvent("Go_To_Lanvolio", data)
    }

    fun upgradeOneTimePurchase(origin: String, count: String) {
        val data = Bundle().apply {
            putString("Origin", origin)
            putString("Workout_Count", count)
        }
        analyticsOutput.logEvent("Upgrade_One_Time_Purchase", data)
    }

    /**
     * Origin is free text and is logged without any check against a fixed set of values.
     */
    fun upgradeScreenShown(origin: String, count: String) {
        val data = Bundle().apply {
            putString("Origin", origin)
            putString("Workout_Count", count)
        }
        analyticsOutput.logEvent("Upgrade_Screen_Shown", data)
    }

    /**
     * This event name is all lowercase, unlike the Title_Case names above; it is logged exactly as
     * written.
     */
    fun lanvoLioPremiumNotFoundDialogShown() {
        analyticsOutput.logEvent("lanvolio_premium_not_found_shown", null)
    }

    /**
     * Also all lowercase; the match on this name is exact, so changing the case gives a different
     * event.
     */
    fun lanvoLioPremiumCongratulationsDialogShown() {
        analyticsOutput.logEvent("lanvolio_premium_congratulations_shown", null)
    }

}
