/*
 * Checks every AppSettingsPrefs setting through the keys table. It covers each setting's default,
 * a written value read back both by getter and by the first item of its Rx stream, and persistence
 * in the shared preferences file. It also checks that clear() restores the defaults. Key pairs
 * each setting with writer, reader and observer lambdas, which may use different accessor
 * spellings for the same value. writeOther casts away the star projection so that one list can
 * hold settings of any type. A second test checks the comma-separated list form of
 * excludedWorkouts.
 */
package com.lanvolio.snoregym.core

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.extensions.excludedWorkoutsAsList
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Issue 3: the settings as the app reads and writes them (AppSettingsPrefs over the "AppSettingsPreferences" file). */
class SettingsTest : AppTest() {

    /** One setting: its default (AppSettings' annotations), another value, and two of its names to write and read by. */
    private class Key<T>(
        val name: String, val default: T, val other: T,
        val write: AppSettingsPrefs.(T) -> Unit, val read: AppSettingsPrefs.() -> T, val observe: AppSettingsPrefs.() -> Flowable<T>
    )

    /**
     * Every other value differs from its default, so a lost write, or a read from the wrong key,
     * fails the assertions.
     */
    private val keys = listOf<Key<*>>(
        Key("tipCycleValue", 0, 3, { tipCycleValue = it }, { tipCycleValue }, { observeRxTipCycleValue() }),
        Key("targetWorkouts", 2, 5, { targetWorkouts = it }, { getTargetWorkouts() }, { observeRxTargetWorkouts() }),
        Key("installDate", 0L, 19000L, { installDate = it }, { installDate }, { observeRxInstallDate() }),
        Key("selectedWorkout", 0, 4, { selectedWorkout = it }, { selectedWorkout }, { observeRxSelectedWorkout() }),
        Key("animationsEnabled", true, false, { isAnimationsEnabled = it }, { animationsEnabled }, { observeRxAnimationsEnabled() }),
        Key("tipsEnabled", true, false, { tipsEnabled = it }, { isTipsEnabled }, { observeRxTipsEnabled() }),
        Key("soundsEnabled", false, true, { isSoundsEnabled = it }, { soundsEnabled }, { observeRxSoundsEnabled() }),
        Key("workoutStartDate", 0L, 19001L, { workoutStartDate = it }, { workoutStartDate }, { observeRxWorkoutStartDate() }),
        Key("completedOnboarding", false, true, { completedOnboarding = it }, { isCompletedOnboarding }, { observeRxCompletedOnboarding() }),
        Key("premiumUser", false, true, { isPremiumUser = it }, { premiumUser }, { observeRxPremiumUser() }),
        Key("premiumUserPrice", "", "€4.99", { premiumUserPrice = it }, { premiumUserPrice }, { observeRxPremiumUserPrice() }),
        Key("legacyUser", false, true, { isLegacyUser = it }, { getLegacyUser() }, { observeRxLegacyUser() }),
        Key("pendingWorkoutAwards", 0, 2, { pendingWorkoutAwards = it }, { getPendingWorkoutAwards() }, { observeRxPendingWorkoutAwards() }),
        Key("lastRunVersionCode", 0, 1800, { lastRunVersionCode = it }, { lastRunVersionCode }, { observeRxLastRunVersionCode() }),
        Key("showTutorial", false, true, { showTutorial = it }, { isShowTutorial }, { observeRxShowTutorial() }),
        Key("lanvoLioStatus", "FREE", "PREMIUM", { lanvoLioStatus = it }, { getLanvoLioStatus() }, { observeRxLanvoLioStatus() }),
        Key("lanvoLioExpiry", 0L, 1700000000000L, { lanvoLioExpiry = it }, { lanvoLioExpiry }, { observeRxLanvoLioExpiry() }),
        Key("nasalExerciseComplete", false, true, { isNasalExerciseComplete = it }, { nasalExerciseComplete }, { observeRxNasalExerciseComplete() }),
        Key("pipNewFeatureShown", false, true, { pipNewFeatureShown = it }, { isPipNewFeatureShown }, { observeRxPipNewFeatureShown() }),
        Key("hasCompletedWorkOut", false, true, { isHasCompletedWorkOut = it }, { hasCompletedWorkOut }, { observeRxHasCompletedWorkOut() }),
        Key("excludedWorkouts", "", "1,4", { excludedWorkouts = it }, { excludedWorkouts }, { observeRxExcludedWorkouts() }),
        Key("notificationConfirmationShown", 0L, 19002L, { notificationConfirmationShown = it }, { notificationConfirmationShown }, { observeRxNotificationConfirmationShown() }),
        Key("doNotShowNotificationConfirmationDialog", false, true, { doNotShowNotificationConfirmationDialog = it }, { isDoNotShowNotificationConfirmationDialog }, { observeRxDoNotShowNotificationConfirmationDialog() }),
        Key("sugotokuNotificationsEnabled", false, true, { isSugotokuNotificationsEnabled = it }, { sugotokuNotificationsEnabled }, { observeRxSugotokuNotificationsEnabled() }),
    )

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A star-projected Key cannot accept a value; casting to Key<Any?> lets other, which has the
     * key's own type, be passed to write.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Key<*>.writeOther(prefs: AppSettingsPrefs) = (this as Key<Any?>).write(prefs, other)

    /** Each reading (getter, Rx stream) of every setting gives [expected]'s value. */
    private fun assertAll(prefs: AppSettingsPrefs, expected: (Key<*>) -> Any?) = keys.forEach {
        // The setting's name is the assertion message, so a failure names the setting.
        assertEquals(it.name, expected(it), it.read(prefs))
        // blockingFirst waits for the stream's first item, which must already be the stored value.
        assertEquals(it.name + " (observed)", expected(it), it.observe(prefs).blockingFirst())
    }

    @Test
    fun settingsKeepDefaultsAndReadBackUnderOtherNames() {
        val prefs = AppSettingsPrefs.get(app)
        // Runs before any write, so it checks the defaults that the getters and streams fall back
        // to.
        assertAll(prefs) { it.default }

        keys.forEach { it.writeOther(prefs) }
        assertAll(prefs) { it.other }
        // the file on the device holds them: a new reader over it (as after a restart) sees the same
        assertAll(AppSettingsPrefs(app.getSharedPreferences("AppSettingsPreferences", Context.MODE_PRIVATE))) { it.other }

        // Writing null removes the key rather than storing anything, so both the getter and the
        // stream fall back to the default 2.
        prefs.putTargetWorkouts(null)
        assertFalse(prefs.containsTargetWorkouts())
        assertEquals(2, prefs.targetWorkouts)
        assertEquals(2, prefs.observeRxTargetWorkouts().blockingFirst())

        // clear() empties the file, so every setting written as other above reads its default
        // again.
        prefs.clear()
        assertAll(prefs) { it.default }
    }

    @Test
    fun excludedWorkoutsReadAsList() {
        val prefs = AppSettingsPrefs.get(app)
        // An empty excludedWorkouts string reads as an empty list, not as a list holding one blank
        // entry.
        assertEquals(emptyList<Int>(), prefs.excludedWorkoutsAsList)
        // Writing the list stores its numbers joined by commas with no spaces; for example, 3 and
        // 12 become "3,12".
        prefs.excludedWorkoutsAsList = listOf(3, 12)
        assertEquals("3,12", prefs.excludedWorkouts)
        // Reading parses the stored string back into the same numbers in the same order.
        assertEquals(listOf(3, 12), prefs.excludedWorkoutsAsList)
    }
}
