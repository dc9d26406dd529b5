/*
 * Drives the reminder scheduler by setting Robolectric's clock to fixed local times, saving
 * Reminder rows and calling scheduleNotifications. It then polls the shadow AlarmManager until the
 * single expected RTC_WAKEUP alarm appears. The scheduler's work is not finished when the call
 * returns, so every check waits, with a 20 s deadline, instead of asserting at once. One test
 * fires the alarm's PendingIntent and idles the main looper to inspect the posted notification,
 * its actions and the alarms set afterwards. Another plants a Timber tree to read the scheduler's
 * log lines, since in that test no alarm should appear. Each test saves its reminders before
 * asking for scheduling.
 */
package com.lanvolio.snoregym.notification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.ui.excercises.ExerciseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import timber.log.Timber
import java.util.Collections

/**
 * Issue 10: reminder alarms, the notification and snooze. ThreeTen's clock (LocalDateTime.now(), which the scheduler
 * reads) is instrumented here so that it follows Robolectric's SystemClock, which the tests set.
 */
@Config(instrumentedPackages = ["org.threeten.bp"])
class ReminderNotificationTest : AppTest() {

    /**
     * These are getters, so each use looks up the application, the shadowed services and the
     * Koin-provided scheduler afresh instead of holding values captured when the test object was
     * built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val scheduler get() = GlobalContext.get().get<NotificationScheduler>()

    /**
     * Converts a wall-clock time in the default zone to epoch millis, the unit of
     * ScheduledAlarm.triggerAtMs, so alarm times compare exactly.
     */
    private fun millis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun setClock(time: LocalDateTime) {
        SystemClock.setCurrentTimeMillis(millis(time))
    }

    /**
     * Adds each reminder in argument order through the Koin-provided database's DAO, wrapped in
     * offMain like every database call in these tests.
     */
    private fun save(vararg reminders: Reminder) =
        offMain { reminders.forEach { GlobalContext.get().get<AppDatabase>().reminderDao().addReminder(it) } }

    /** The one alarm pending once the scheduler (which works off the main thread) has set it for [time]. */
    private fun awaitAlarmAt(time: LocalDateTime): ShadowAlarmManager.ScheduledAlarm {
        // Polls every 10 ms for up to 20 s (20_000_000_000 ns) until exactly one alarm is pending
        // and it fires at the given time; a second alarm, or one at another time, keeps the loop
        // waiting.
        val deadline = System.nanoTime() + 20_000_000_000L
        while (alarms.scheduledAlarms.singleOrNull()?.triggerAtMs != millis(time) && System.nanoTime() < deadline) Thread.sleep(10)
        val pending = alarms.scheduledAlarms
        // Asserted after the loop, so a timeout fails with the pending trigger times in the
        // message; the list form also fails when more than one alarm is pending.
        assertEquals(listOf(millis(time)), pending.map { it.triggerAtMs })
        // RTC_WAKEUP: the trigger is wall-clock time and wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, pending[0].type)
        return pending[0]
    }

    /**
     * Enabled at 22:00 with bits 0 to 4 set, which by the bit order checked in
     * schedulerChoosesNearestEnabledDayAndTime means Monday to Friday.
     */
    private val weekdays = Reminder(LocalTime.of(22, 0), true, 0b0011111)
    /**
     * At 20:00 on this Sunday, the weekday reminder's next slot is Monday 22:00, one day and two
     * hours ahead.
     */
    private val sundayEvening = LocalDateTime.of(2025, 6, 15, 20, 0) // a Sunday

    @Test
    fun noEnabledReminderSetsNoAlarm() {
        setClock(sundayEvening)
        // a disabled reminder with days, and an enabled one without any day
        save(weekdays.copy(enabled = false), Reminder(LocalTime.of(21, 0), true, 0))
        // Synchronized because Timber may log from the scheduler's thread while the test thread
        // reads the list.
        val decisions = Collections.synchronizedList(mutableListOf<String>())
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("REMINDER")) decisions += message
            }
        }
        // Planted before scheduling, so no line logged by this run is missed.
        Timber.plant(tree)
        try {
            scheduler.scheduleNotifications()
            // the scheduler reports each reminder it considered, then the wakeup it chose; wait for a run that saw them
            val deadline = System.nanoTime() + 20_000_000_000L
            // Waits up to 20 s for the 21:00 reminder's line, the sign that the run read the saved
            // rows.
            while (decisions.none { it.startsWith("REMINDER(21:00)") } && System.nanoTime() < deadline) Thread.sleep(10)
            // Gives the run time to set an alarm if it went on to choose one, so the empty check
            // below means something.
            Thread.sleep(300)
        } finally {
            // Uprooted in finally, so the tree does not stay planted for later tests even when
            // waiting throws.
            Timber.uproot(tree)
        }
        // The message carries every collected line, so a failure shows what the scheduler did
        // decide.
        assertTrue(decisions.toString(), decisions.any { it.startsWith("REMINDER(21:00)") })
        // Neither a disabled reminder with days nor an enabled one with no days yields an alarm.
        assertEquals(emptyList<Any>(), alarms.scheduledAlarms)
    }

    @Test
    fun sundayEveningSetsMondayAlarmWhoseReminderSnoozes() {
        setClock(sundayEvening)
        save(weekdays)
        scheduler.scheduleNotifications()
        val monday = LocalDateTime.of(2025, 6, 16, 22, 0)
        val alarm = awaitAlarmAt(monday)
        // The alarm's PendingIntent targets DisplayNotificationReceiver, which is what posts the
        // notification when the alarm is sent below.
        assertEquals(DisplayNotificationReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // its channel was made when the app started
        assertEquals(app.getString(R.string.REMINDERS), app.getSystemService(NotificationManager::class.java).getNotificationChannel("Reminders").name)

        // the system delivers the alarm at its time
        setClock(monday)
        // Sending the PendingIntent delivers the broadcast as the system would at the alarm time.
        alarm.operation!!.send()
        // Idling the main looper runs the receiver before the notification is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Null here would mean nothing was posted under NOTIFICATION_REMINDER_ID.
        val notification = notifications.getNotification(NOTIFICATION_REMINDER_ID)!!
        assertEquals("Reminders", notification.channelId)
        assertEquals(
            listOf(app.getString(R.string.SNOREGYM), app.getString(R.string.EXERCISE_NOW)),
            listOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        )
        // Tapping the notification's body opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Pairs each action's label with the component its intent targets, so order, labels and
        // targets are all checked in one comparison.
        val actions = notification.actions.map { it.title.toString() to shadowOf(it.actionIntent).savedIntent.component!!.className }
        assertEquals(
            listOf(
                app.getString(R.string.START_WORKOUT) to ExerciseActivity::class.java.name,
                app.getString(R.string.SNOOZE) to SnoozeRequestReceiver::class.java.name
            ), actions
        )
        // and the next reminder is set: Tuesday, not Monday 22:00 again (the alarm came exactly on time)
        awaitAlarmAt(monday.plusDays(1))

        // Sends the second action, Snooze, as a tap would.
        notification.actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // Snoozing removes the shown notification.
        assertNull(notifications.getNotification(NOTIFICATION_REMINDER_ID))
        // Snoozing sets an alarm 30 minutes after the delivered time, Monday 22:30. Because
        // awaitAlarmAt accepts only a single pending alarm, this also shows that the Tuesday alarm
        // was replaced.
        awaitAlarmAt(monday.plusMinutes(30))
    }

    @Test
    fun schedulerChoosesNearestEnabledDayAndTime() {
        val wednesdayEvening = LocalDateTime.of(2025, 6, 18, 20, 0)
        setClock(wednesdayEvening)
        // Monday is bit 0 ... Sunday bit 6
        val mask = Reminder(LocalTime.NOON, true, 0b1000101)
        // Mask 0b1000101 has bits 0, 2 and 6 set, read back as Monday, Wednesday and Sunday.
        assertEquals(listOf(true, false, true, false, false, false, true), DayOfWeek.values().map { mask.isDayEnabled(it) })

        // Wednesdays 08:00, passed today: next week
        save(Reminder(LocalTime.of(8, 0), true, 0b0000100))
        scheduler.scheduleNotifications()
        // Wednesday 08:00 has passed at 20:00, so the next match is seven days later at 08:00.
        awaitAlarmAt(LocalDateTime.of(2025, 6, 25, 8, 0))

        // Wednesdays 21:00 too: later today comes first
        save(Reminder(LocalTime.of(21, 0), true, 0b0000100))
        // With both rows stored, 21:00 today is earlier than next week's 08:00.
        scheduler.scheduleNotifications()
        // The single-alarm check shows that the earlier pending alarm was replaced, not joined.
        awaitAlarmAt(LocalDateTime.of(2025, 6, 18, 21, 0))
    }
}
