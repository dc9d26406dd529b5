/*
 * Walks OnboardingActivity page by page with the Choreographer paused, advancing the main looper
 * in 50 ms steps so each page's Continue delay can be checked before and after it ends. Helpers
 * read the current navigation destination and the NavHostFragment's primary fragment.
 * storedReminders observes the reminders LiveData, so the rows the calendar page writes can be
 * awaited. Each test starts from cleared settings and then covers one path: a fresh install that
 * ends on the main screen, the tutorial with its notification-permission flow, a rotation on the
 * calendar page, or the five-tap shortcut. walkToCalendarPage expects the welcome page first, so
 * it must run on a newly opened onboarding.
 */
package com.lanvolio.snoregym.onboarding

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.dialog.NotificationPermissionDialog
import com.lanvolio.snoregym.ui.dialog.SetTimeAndDayDialog
import com.lanvolio.snoregym.ui.onboarding.EvidenceHostActivity
import com.lanvolio.snoregym.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.threeten.bp.LocalTime
import java.time.Duration

/** Onboarding (issue 7): its seven pages, the reminder it leaves, the tutorial run and the hidden shortcut. */
class OnboardingTest : AppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Both are set in freshInstall from Koin, so each test uses the current graph.
     */
    private lateinit var prefs: AppSettingsPrefs
    private lateinit var db: AppDatabase

    @Before
    fun freshInstall() {
        prefs = GlobalContext.get().get()
        // Cleared settings leave onboarding unfinished, which the launches below rely on to open
        // OnboardingActivity.
        prefs.clear()
        db = GlobalContext.get().get()
        // Animation frames run only as the test moves the clock, so each page's delay can be seen.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun framesOnTheirOwn() {
        // Unpaused after each test, so later tests get frames without stepping the clock.
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the clock on by [ms] in steps of 50 ms, as frames would follow each other. */
    private fun advance(ms: Long) = repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** A finger's tap: only on a view that is on screen and enabled. */
    private fun tap(view: View) {
        // Checking isShown and isEnabled first stops a test from clicking a hidden or still-locked
        // button, which performClick alone would allow.
        assertTrue("$view on screen and enabled", view.isShown && view.isEnabled)
        view.performClick()
        // Idles so navigation and listeners triggered by the click have run before the next check.
        idle()
    }

    private fun destination(activity: OnboardingActivity) =
        Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment).currentDestination!!.id

    /**
     * The page on screen is the NavHostFragment's primary navigation fragment; a new instance
     * after navigation is how advanceUntil detects a page change.
     */
    private fun page(activity: OnboardingActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun <T> await(what: String, value: () -> T?): T {
        // Up to 1000 rounds of idle, check and 10 ms sleep, roughly 10 s of real time, for work
        // finished off the main thread; returns the first non-null value.
        repeat(1000) {
            idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("waited in vain for $what")
    }

    /** The latest list of the reminders stored, as time to enabled. */
    private fun storedReminders(): () -> Map<LocalTime, Boolean>? {
        val live: LiveData<List<Reminder>> = db.reminderDao().getAllReminders()
        var last: Map<LocalTime, Boolean>? = null
        // Observed forever and never removed, so last tracks the table for the rest of the test;
        // it stays null until the first emission.
        live.observeForever { list -> last = list.associate { it.time to it.enabled } }
        // Returns a reader rather than the map, so callers always see the latest emission.
        return { last }
    }

    /**
     * takeIf turns a mismatch into null, so await keeps polling until the stored map equals
     * expected; the message shows the last map seen.
     */
    private fun awaitReminders(reminders: () -> Map<LocalTime, Boolean>?, expected: Map<LocalTime, Boolean>) =
        await("reminders $expected, stored ${reminders()}") { reminders()?.takeIf { it == expected } }

    /** Moves the clock on in frames until [condition] holds. */
    private fun advanceUntil(what: String, condition: () -> Boolean) {
        // At most 100 checks with 50 ms between them, about 5 s of looper time; the condition is
        // tested before each step, so one already true costs no time.
        repeat(100) {
            if (condition()) return
            advance(50)
        }
        throw AssertionError("no $what within 5 s")
    }

    /** Pages 1 to 5: Continue is off until the page's delay has passed, then leads to the next page. */
    private fun walkToCalendarPage(activity: OnboardingActivity) {
        // Each page with its unlock delay in ms.
        listOf(
            R.id.onboarding_welcome to 4_000L,
            R.id.onboarding_sleeping_man_1 to 5_200L,
            R.id.onboarding_sleeping_man_2 to 7_700L,
            R.id.onboarding_dial to 5_500L,
            R.id.onboarding_clipboard to 2_700L,
        ).forEach { (destination, unlocksAfter) ->
            val name = app.resources.getResourceEntryName(destination)
            assertEquals(name, destination, destination(activity))
            val page = page(activity)
            val continueButton = page.requireView().requireViewById<View>(R.id.continueButton)
            // Continue must still be off 500 ms before the delay ends, and 800 ms later the delay
            // has passed by 300 ms: on the welcome page it is checked at 3_500 ms and tapped at
            // 4_300 ms.
            advance(unlocksAfter - 500)
            assertFalse("Continue on $name before its delay", continueButton.isEnabled)
            advance(800)
            // The clipboard page's bottom text also opens EvidenceHostActivity, checked before
            // Continue is tapped.
            if (destination == R.id.onboarding_clipboard) {
                tap(page.requireView().requireViewById(R.id.bottomText))
                assertEquals(EvidenceHostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
            tap(continueButton)
            // Waits for a different fragment instance, since navigation completes over later
            // frames.
            advanceUntil("page after $name") { page(activity) !== page }
        }
        assertEquals(R.id.onboarding_calendar, destination(activity))
    }

    @Test
    fun freshInstallWalksAllPagesAndMaybeLaterOpensTheStartTab() {
        val onboarding = PhoneHost.launch() as OnboardingActivity
        walkToCalendarPage(onboarding)
        // Observation starts before the calendar page is left, so the rows written on leaving are
        // caught.
        val reminders = storedReminders()
        // 3_600 ms lets the calendar page's buttons become usable before the tap.
        advance(3_600)
        val calendarPage = page(onboarding)
        // The bottom button leads on without enabling reminders: the check below expects 08:00 and
        // 22:00 stored, both disabled.
        tap(calendarPage.requireView().requireViewById(R.id.bottomButton))
        advanceUntil("closing page") { page(onboarding) !== calendarPage }

        awaitReminders(reminders, mapOf(LocalTime.of(8, 0) to false, LocalTime.of(22, 0) to false))
        assertEquals(R.id.onboarding_closing, destination(onboarding))
        // Onboarding already counts as completed on the closing page, before Maybe later is
        // tapped.
        assertTrue(prefs.isCompletedOnboarding)
        advance(2_000)
        tap(page(onboarding).requireView().requireViewById(R.id.maybeLaterButton))

        assertTrue(onboarding.isFinishing)
        val next = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Starts MainActivity from the intent onboarding sent, to see where it lands.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        assertEquals(R.id.navigation_home, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun tutorialAsksForTheReminderPermissionAndEndsOnTheCalendarPage() {
        // Begins from the settings laterStartSettings returns, rather than the cleared ones of
        // freshInstall.
        prefs = laterStartSettings()
        val own = LocalTime.of(7, 30)
        // Mask 31 is 0b0011111, the Monday-to-Friday bits, and the reminder is enabled.
        offMain { db.reminderDao().addReminder(Reminder(own, true, 31)) }
        // The tutorial is opened from the launched activity with createIntent's flag set to true.
        val tutorial = PhoneHost.start(OnboardingActivity.createIntent(PhoneHost.launch(), true)) as OnboardingActivity
        walkToCalendarPage(tutorial)
        val reminders = storedReminders()
        // The user's own reminder stays: the tutorial installs no defaults.
        awaitReminders(reminders, mapOf(own to true))
        advance(3_600)
        val calendarPage = page(tutorial)
        val remindMe = calendarPage.requireView().requireViewById<View>(R.id.topButton)

        // Denied: the dialog that leads to the app's settings.
        tap(remindMe)
        // Robolectric records the permission request instead of showing a prompt; the test answers
        // it by calling onRequestPermissionsResult directly with DENIED.
        val request = shadowOf(tutorial).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        tutorial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // Denial shows NotificationPermissionDialog in the page's fragment manager; Cancel closes
        // it.
        val denied = calendarPage.parentFragmentManager.findFragmentByTag(NotificationPermissionDialog.TAG) as DialogFragment
        tap(denied.requireDialog().requireViewById(R.id.cancelButton))

        // Now granted, so the second tap adds an enabled 22:00 reminder beside the user's own
        // without a new request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        tap(remindMe)
        awaitReminders(reminders, mapOf(own to true, LocalTime.of(22, 0) to true))
        advance(1_000)
        // After the reminder is added, the bottom button reads Change time.
        val changeTime = calendarPage.requireView().requireViewById<TextView>(R.id.bottomButton)
        assertEquals(app.getString(R.string.CHANGE_TIME), changeTime.text.toString())
        tap(changeTime)
        // Change time opens SetTimeAndDayDialog as a child of the page; closing it ends the
        // tutorial.
        val dialog = calendarPage.childFragmentManager.fragments.single { it is SetTimeAndDayDialog } as DialogFragment
        tap(dialog.requireDialog().requireViewById(R.id.closeButton))
        advanceUntil("the tutorial's end") { tutorial.isFinishing }

        assertEquals(R.id.onboarding_calendar, destination(tutorial))
        // Drains every started activity; any with a component would be a screen opened after the
        // calendar page.
        val started = generateSequence { shadowOf(tutorial).nextStartedActivity }.toList()
        assertEquals("no screen after the calendar page", emptyList<Any>(), started.mapNotNull { it.component })
    }

    /** A rotation on the calendar page keeps the reminder just added, and the pages behind it close with the activity. */
    @Test
    fun rotationOnTheCalendarPageKeepsTheAddedReminder() {
        // Granted up front, so Remind me adds the reminder at once with no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Built with a controller, so the configuration change applies to the same activity.
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        walkToCalendarPage(controller.get())
        val reminders = storedReminders()
        advance(3_600)
        tap(page(controller.get()).requireView().requireViewById(R.id.topButton))
        // Remind me enables 22:00, and 08:00 is stored disabled.
        val added = mapOf(LocalTime.of(8, 0) to false, LocalTime.of(22, 0) to true)
        awaitReminders(reminders, added)

        // The landscape configuration makes the controller recreate the activity.
        controller.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // Five rounds of idling with 100 ms sleeps give any write from the recreated activity time
        // to land before the map is compared.
        repeat(5) { idle(); Thread.sleep(100) }
        assertEquals(added, reminders())
        assertEquals(R.id.onboarding_calendar, destination(controller.get()))
        controller.pause().stop().destroy()
    }

    @Test
    fun fiveTapsOnTheShortcutCompleteOnboarding() {
        val onboarding = PhoneHost.launch() as OnboardingActivity
        val shortcut = onboarding.requireViewById<View>(R.id.shortcutButton)
        // Four taps leave onboarding incomplete and start nothing.
        repeat(4) { tap(shortcut) }
        assertFalse(prefs.isCompletedOnboarding)
        assertNull(shadowOf(onboarding).nextStartedActivity)

        tap(shortcut)

        assertTrue(prefs.isCompletedOnboarding)
        assertTrue(onboarding.isFinishing)
        // The fifth tap marks onboarding complete, finishes this activity and starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }
}
