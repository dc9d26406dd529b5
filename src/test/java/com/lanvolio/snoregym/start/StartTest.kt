/*
 * Exercises the Start tab and the workout-complete screen through PhoneHost, which launches
 * activities and follows the one each starts next. Results are checked both in the database and on
 * screen. Each test begins from laterStartSettings and clears TestPurchases afterwards. premium()
 * marks the user as owning the purchase before launch. Database reads go through offMain and are
 * polled with waitFor until the stored ticks and the tick marks on screen agree.
 */
package com.lanvolio.snoregym.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.TestPurchases
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.model.settings.setWorkOutStartLocalDate
import com.lanvolio.snoregym.ui.excercises.ExerciseActivity
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel
import com.lanvolio.snoregym.ui.start.StartFragment
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity
import com.lanvolio.snoregym.ui.workoutcomplete.WorkoutCompleteActivity
import com.lanvolio.snoregym.util.DateTimeFormatterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.threeten.bp.LocalDate
import java.time.Duration

/** Issue 6: the Start tab and the workout-complete screen. */
class StartTest : AppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: AppSettingsPrefs
    /**
     * Taken once per test instance; day labels and stored entries are compared with it.
     */
    private val today = LocalDate.now()

    @Before
    fun onboardedUser() {
        prefs = laterStartSettings()
    }

    @After
    fun noPurchases() = TestPurchases.clear()

    @Test
    fun startOpensTheSessionOfTheSelectedWorkout() {
        // Premium first, since a free user choosing a premium workout is sent to the upgrade
        // screen instead, as the next test shows.
        premium()
        val main = PhoneHost.launch()
        click(main, R.id.header)
        click(main, R.id.alternativeTextLayout)
        click(main, R.id.startButton)

        // Brings up the activity that main started.
        val session = PhoneHost.follow(main)
        assertTrue("on top: $session", session is ExerciseActivity)
        // onScreenStopped runs in finally, so the session is stopped even when an assertion fails.
        try {
            val texts = PhoneHost.texts(session.window.decorView)
            // The session shows exercise 1 of 6 and the tongue circles name.
            assertTrue(texts.toString(), app.getString(R.string.EXERCISE_X_OF_Y, 1, 6) in texts)
            val first = app.getString(ExerciseType.TONGUE_CIRCLES.exerciseNameRes)
            assertTrue(texts.toString(), texts.any { first in it })
        } finally {
            (session as ExerciseActivity).getViewModel<ExerciseViewModel>().onScreenStopped()
        }
    }

    @Test
    fun freeUserChoosingAPremiumWorkoutIsOfferedTheUpgrade() {
        val main = PhoneHost.launch()
        click(main, R.id.header)
        click(main, R.id.nasalTextLayout)

        val upgrade = PhoneHost.follow(main)
        assertTrue("on top: $upgrade", upgrade is UpgradeActivity)
        // The upgrade screen is told it came from the workout selector.
        assertEquals(UpgradeOrigin.WORKOUT_SELECTOR.origin, upgrade.intent.getStringExtra("origin"))
        // The selected workout stays the tutorial, so the premium choice was not stored.
        assertEquals(WorkoutType.TUTORIAL.index, prefs.selectedWorkout)
    }

    @Test
    fun plusOnADayStoresItsMinutesAndTheIndicatorShowsThem() {
        premium()
        // The install date is moved a week back, so there are days before today to step to.
        prefs.installDate = today.minusDays(7).toEpochDay()
        val yesterday = today.minusDays(1)
        val main = PhoneHost.launch()
        val dayLabel = main.findViewById<TextView>(R.id.dayLabel)
        click(main, R.id.dayBeforeButton)
        // Waits until the label shows yesterday in the app's weekday-month format, the sign the
        // day switch has rendered.
        waitFor { dayLabel.text.toString() == yesterday.format(GlobalContext.get().get<DateTimeFormatterFactory>().createWeekdayMonthFormatter()) }

        click(main, R.id.plusButton)
        idle()
        // StartFragment is one of the nav host's child fragments; the log dialog is its child
        // under the tag LogTimeDialog.
        val start = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.single { it is StartFragment }
        val dialog = (start.childFragmentManager.findFragmentByTag("LogTimeDialog") as DialogFragment).requireDialog()
        // performClick returns true only when a click listener is set, so these asserts also show
        // the views are wired.
        assertTrue(dialog.findViewById<View>(R.id.tenMinutesLayout).performClick())
        assertTrue(dialog.findViewById<View>(R.id.closeButton).performClick())

        // Ten minutes gives yesterday's entry 2 ticks and two lit marks; today gets no entry.
        waitFor { entry(yesterday)?.ticks == 2 && ticksShown(main) == 2 }
        assertNull(entry(today))
    }

    @Test
    fun workoutCompleteStoresTodaysTicksAndContinueRequestsTheReviewDue() {
        // a workout earlier today; this one reaches the daily target of two, for which a review is asked
        offMain { dao().addExerciseEntry(ExerciseEntry(today, 1, 0L)) }
        prefs.pendingWorkoutAwards = 1
        // One pending award and today's start date let the screen add a tick to the stored one.
        prefs.setWorkOutStartLocalDate(today)
        val complete = PhoneHost.start(Intent(app, WorkoutCompleteActivity::class.java))

        // The entry goes from 1 tick to 2, and two marks show.
        waitFor { entry(today)?.ticks == 2 && ticksShown(complete) == 2 }
        assertEquals(app.getString(R.string.WELL_DONE_MEDAL), complete.findViewById<TextView>(R.id.detailText).text.toString())

        click(complete, R.id.completeButton)
        val main = PhoneHost.follow(complete)
        assertTrue("on top: $main", main is MainActivity)
        // Continue leads to MainActivity with requestReviewFlow set.
        assertTrue(main.intent.getBooleanExtra("requestReviewFlow", false))
        // No Play Store here: Play's review manager answers with an error, which RateMeUtil logs
        waitFor { ShadowLog.getLogsForTag("SnoreGym").any { it.type == Log.ERROR && it.msg.startsWith("Review Error:") } }
    }

    private fun premium() {
        TestPurchases.own()
        // Both the owned purchase and the settings flag are set.
        prefs.isPremiumUser = true
    }

    /**
     * The assert fails if the view has no click listener.
     */
    private fun click(activity: Activity, id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    /**
     * Moves the main looper's clock 100 ms ahead, running what falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun dao() = GlobalContext.get().get<AppDatabase>().exerciseEntryDao()

    /**
     * Null when no row exists for the date.
     */
    private fun entry(date: LocalDate): ExerciseEntry? = offMain { dao().getExerciseEntryForDate(date) }

    /** Room refuses the main thread. */
    /** How many of the three tick marks on screen show a done workout. */
    private fun ticksShown(activity: Activity) = listOf(R.id.tickMark1, R.id.tickMark2, R.id.tickMark3).count {
        val tick = activity.findViewById<ImageView>(it)
        // A mark counts only when it is visible, at full horizontal scale and showing the green
        // tick drawable.
        tick.isShown && tick.scaleX == 1f && shadowOf(tick.drawable).createdFromResId == R.drawable.ic_circle_tick_green_white
    }
}
