/*
 * These tests drive the More tab of MainActivity. openMore() launches the app and taps the bottom
 * navigation's More item, and each test then clicks rows, switches and dialogs. The results are
 * read from AppSettingsPrefs, the Room Reminder table, Robolectric's AlarmManager shadow and the
 * activities the screen starts. Between steps, settle() or waitFor lets the work queued by a click
 * finish. Purchases made with TestPurchases are cleared after each test, so a premium user does
 * not carry over.
 */
package com.lanvolio.snoregym.more

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ListView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.TestPurchases
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.extensions.excludedWorkoutsAsList
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.dialog.RandomWorkOutErrorDialog
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/** The More tab (issue 9): its switches and the screens it opens. */
class MoreTest : AppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: AppSettingsPrefs

    @Before
    fun onboardedUser() {
        prefs = laterStartSettings()
    }

    @After
    fun noPurchases() {
        TestPurchases.clear()
    }

    @Test
    fun eachSwitchStoresItsSetting() {
        val main = openMore()
        listOf(R.id.animationsSwitch, R.id.tipsSwitch, R.id.soundsSwitch).forEach {
            // Each switch is flipped once from its default, so every stored value ends up the
            // opposite of its default.
            main.findViewById<View>(it).findViewById<SwitchCompat>(R.id.switch_button).performClick()
        }
        settle()
        // defaults: animations on, tips on, sounds off
        assertEquals(listOf(false, false, true), listOf(prefs.isAnimationsEnabled, prefs.isTipsEnabled, prefs.isSoundsEnabled))
    }

    @Test
    fun freeUsersDailyTargetOpensUpgrade() {
        val main = openMore()
        // A free user's tap on the daily target opens the upgrade screen instead of the target
        // dialog.
        main.findViewById<View>(R.id.dailyTarget).performClick()
        settle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, started?.component?.className)
        assertEquals(UpgradeOrigin.DAILY_TARGET.origin, started.getStringExtra("origin"))
    }

    @Test
    fun premiumUsersFifteenMinutesStoresTargetThree() {
        // Ownership is set before the app is launched, so the More tab opens for a premium user.
        TestPurchases.own()
        val main = openMore()
        main.findViewById<View>(R.id.dailyTarget).performClick()
        settle()
        main.findViewById<View>(R.id.fifteenMinutesLayout).performClick()
        settle()
        // The fifteen-minute choice is stored as a target of 3 workouts.
        assertEquals(3, prefs.targetWorkouts)
        // After the choice, the screen is back on the More destination.
        assertEquals(R.id.navigation_notifications, shown(main).findNavController().currentDestination?.id)
    }

    @Test
    fun reminderAddedSwitchedOffAndOnAndDeletedChangesRowsAndAlarm() {
        // The notification permission is granted up front, so adding or enabling a reminder does
        // not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val main = openMore()
        main.findViewById<View>(R.id.reminders).performClick()
        settle()
        main.findViewById<View>(R.id.addNewButton).performClick()
        settle()
        // the new reminder (noon, Monday to Friday) with Saturday added
        val dialog = shown(main).childFragmentManager.findFragmentByTag("LogTimeDialog") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.saturday).performClick()
        dialog.requireDialog().findViewById<View>(R.id.tickButton).performClick()
        // The row in the table and the scheduled alarm are written separately, so the test waits
        // for both.
        waitFor { reminders() == listOf(Reminder(LocalTime.NOON, true, 63)) && alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        val alarmTime = Instant.ofEpochMilli(alarm.triggerAtMs).atZone(ZoneId.systemDefault())
        // There is exactly one alarm, and it fires at noon in the device's time zone.
        assertEquals(LocalTime.NOON, alarmTime.toLocalTime())

        row(main).findViewById<CompoundButton>(R.id.onOffSwitch).performClick()
        waitFor { reminders() == listOf(Reminder(LocalTime.NOON, false, 63)) }
        // Switching the reminder off keeps its row, with enabled set to false, and cancels its
        // alarm.
        waitFor { alarms.scheduledAlarms.isEmpty() }

        // on again, the permission being granted already
        row(main).findViewById<CompoundButton>(R.id.onOffSwitch).performClick()
        // Switching it back on schedules exactly one alarm again.
        waitFor { reminders() == listOf(Reminder(LocalTime.NOON, true, 63)) && alarms.scheduledAlarms.size == 1 }

        row(main).findViewById<View>(R.id.menuButton).performClick()
        settle()
        val menu = popupList()
        // The delete item is found by its id instead of its position in the popup list.
        val delete = (0 until menu.count).first { (menu.getItemAtPosition(it) as? MenuItemImpl)?.itemId == R.id.delete }
        menu.performItemClick(menu, delete, menu.getItemIdAtPosition(delete))
        waitFor { reminders().isEmpty() && alarms.scheduledAlarms.isEmpty() }
        // With no reminders left, the add button is still shown.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.addNewButton).visibility)
    }

    @Test
    fun excludingBelowSixIncludedIsRefused() {
        val all = ExerciseViewModel.sequenceOrderStandard + ExerciseViewModel.sequenceOrderAlternate +
            ExerciseViewModel.sequenceOrderNasal
        // seven included: the first seven of the list
        prefs.excludedWorkoutsAsList = all.drop(7).map { it.id }
        val main = openMore()
        main.findViewById<View>(R.id.reminders_random).performClick()
        settle()
        val list = main.findViewById<RecyclerView>(R.id.workout_recycle_view)
        fun box(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.workoutCheckBox)

        box(0).performClick() // six stay included: allowed
        settle()
        assertNotShown(main)
        // Unchecking a second box would leave five included, so a dialog refuses it and the box
        // stays checked.
        box(1).performClick() // five would stay: refused
        settle()
        assertTrue(shown(main).parentFragmentManager.findFragmentByTag("RandomWorkOutErrorDialog") is RandomWorkOutErrorDialog)
        assertTrue(box(1).isChecked)

        main.findViewById<View>(R.id.backButton).performClick()
        settle()
        // Only the allowed change is saved on leaving, so the excluded set is the original one
        // plus the first exercise.
        assertEquals((all.drop(7) + all[0]).map { it.id }.toSet(), prefs.excludedWorkoutsAsList.toSet())
    }

    @Test
    fun evidenceLinkOpensTheEvidenceAddress() {
        val main = openMore()
        main.findViewById<View>(R.id.evidence).performClick()
        settle()
        main.findViewById<View>(R.id.evidenceSnoreGymLink).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        // The link opens a view intent for the address held in the string resource.
        assertEquals(Uri.parse(app.getString(R.string.snoregym_evidence_link)), started.data)
    }

    private fun assertNotShown(main: MainActivity) {
        assertEquals(null, shown(main).parentFragmentManager.findFragmentByTag("RandomWorkOutErrorDialog"))
    }

    /** Launches the app and taps the bottom navigation's More item. */
    private fun openMore(): MainActivity {
        val main = PhoneHost.launch() as MainActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // This finds the position of the More item in the menu. The bottom navigation's child 0
        // holds one item view per menu item, in menu order.
        val index = (0 until nav.menu.size()).first { nav.menu.getItem(it).itemId == R.id.navigation_notifications }
        (nav.getChildAt(0) as ViewGroup).getChildAt(index).performClick()
        settle()
        assertTrue(shown(main) is com.lanvolio.snoregym.ui.more.MoreFragment)
        return main
    }

    private fun shown(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun row(main: MainActivity): View =
        main.findViewById<RecyclerView>(R.id.remindersList).getChildAt(0)

    /** The list of the popup menu on top, found among the window manager's root views. */
    private fun popupList(): ListView {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // The popup menu lives in a window of its own, so its list is found by reading the window
        // manager's root views through reflection.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        // The views are searched newest first, so the topmost popup wins. firstNotNullOf fails the
        // test when no window holds a list.
        return views.filterIsInstance<View>().reversed().firstNotNullOf { findList(it) }
    }

    /**
     * This is a depth-first search that returns the first ListView found, or null.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** The Reminder rows, read off the main thread as Room requires. */
    private fun reminders(): List<Reminder> = offMain {
        // The time column holds seconds of the day, and the enabled column holds 0 or 1. The rows
        // are ordered by time.
        GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
            .query("SELECT time, enabled, days FROM Reminder ORDER BY time").use { c ->
                generateSequence { if (c.moveToNext()) Reminder(LocalTime.ofSecondOfDay(c.getLong(0)), c.getInt(1) != 0, c.getInt(2)) else null }.toList()
            }
    }
}
