/*
 * Finds the soonest upcoming occurrence among the enabled reminders in the database and sets a
 * single RTC_WAKEUP alarm that broadcasts to DisplayNotificationReceiver. Setting and cancelling
 * always go through one PendingIntent built with REQUEST_CODE_ALARM, so each new alarm from this
 * class replaces the previous one. Snoozing sets that same alarm 30 minutes ahead. Constructing
 * the class creates the notification channel on API 26+.
 */
package com.lanvolio.snoregym.notification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.NOTIFICATION_CHANNEL_ID
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * Used both for setting and for cancelling, so every call reaches the same single alarm.
 */
const val REQUEST_CODE_ALARM = 1
private val SNOOZE_DURATION_MINUTES = 30L

class NotificationScheduler(
    private val appContext: Context,
    private val appDatabase: AppDatabase
) {

    /**
     * Runs on construction, so the channel exists before DisplayNotificationReceiver posts to it.
     */
    init {
        createNotificationChannelIfRequired()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(appContext, DisplayNotificationReceiver::class.java)
        // The same intent and request code on each call give matching PendingIntents, which lets
        // cancel and re-set replace the earlier alarm.
        return PendingIntent.getBroadcast(appContext, REQUEST_CODE_ALARM, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * A null AlarmManager means nothing is set; otherwise the previous alarm is cancelled first.
     */
    private fun scheduleAlarm(alarmMgr: AlarmManager?, zoneDateTime: ZonedDateTime) {
        val pending = createPendingIntent()
        alarmMgr?.also { alarmManager ->
            alarmManager.cancel(pending)
            // From API 31, exact alarms need the exact-alarm permission. Without it the inexact
            // variant is used, and the system may deliver the alarm later.
            if (shouldScheduleExactAlarm(alarmManager)) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    zoneDateTime.toInstant().toEpochMilli(),
                    pending
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    zoneDateTime.toInstant().toEpochMilli(),
                    pending
                )
            }
        }
    }

    private fun shouldScheduleExactAlarm(alarmManager: AlarmManager): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * The database read runs off the caller's thread. If no enabled reminder has an enabled day,
     * nothing is scheduled and any existing alarm is cancelled.
     */
    fun scheduleNotifications() {
        // Runs in a GlobalScope coroutine, so this call returns at once and the work is not tied
        // to any lifecycle.
        GlobalScope.launch {
            val closestAlarmTime = getNextWakeupFromAllReminders(appDatabase.reminderDao().getAllEnabledReminders())
            Timber.d("REMINDER CLOSEST WAKEUP ==> $closestAlarmTime")
            closestAlarmTime?.let {
                val alarmMgr = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                val zoneDateTime = it.atZone(ZoneId.systemDefault())
                scheduleAlarm(alarmMgr, zoneDateTime)
            } ?: (appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.cancel(createPendingIntent())
        }
    }

    /**
     * Reuses the reminder PendingIntent, so the snooze replaces the pending regular alarm until
     * the snooze fires and DisplayNotificationReceiver calls scheduleNotifications.
     */
    fun scheduleSnooze() {
        Timber.d("REMINDER ==> Snoozing Notification")
        val currentTime = LocalDateTime.now()
        val alarmMgr = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val zoneDateTime = currentTime.plusMinutes(SNOOZE_DURATION_MINUTES).atZone(ZoneId.systemDefault())
        scheduleAlarm(alarmMgr, zoneDateTime)
    }

    /**
     * Picks the reminder whose next occurrence is the fewest seconds from now. The strict < keeps
     * the earlier list entry on ties, and an empty list or all-null results give null.
     */
    private fun getNextWakeupFromAllReminders(allReminders: List<Reminder>): LocalDateTime? {
        val now = LocalDateTime.now()
        var closestWakeup: LocalDateTime? = null
        var closestDiffInSeconds = Long.MAX_VALUE

        for (reminder in allReminders) {
            val nextSchedule = getNextScheduleFromReminder(now, reminder)
            Timber.d("REMINDER(${reminder.time}) ==> Next Schedule: %s", nextSchedule)
            val diff = nextSchedule?.let { ChronoUnit.SECONDS.between(now, it) }
            if (diff != null && diff < closestDiffInSeconds) {
                closestWakeup = nextSchedule
                closestDiffInSeconds = diff
            }
        }
        return closestWakeup
    }

    /**
     * Returns when this reminder next fires, or null if it has no enabled day. Example: at
     * Wednesday 21:00, a 20:00 reminder set for Monday only has passed, so the search starts
     * Thursday at offset 1 and reaches Monday at offset 5.
     */
    private fun getNextScheduleFromReminder(now: LocalDateTime, reminder: Reminder): LocalDateTime? {
        var offset = 0L
        // ISO numbering, with Monday as 1 and Sunday as 7.
        var dayOfWeek = now.dayOfWeek.value

        // if reminder date/time has come or passed for now (as when its own alarm is delivered), then check for next day
        if (!now.toLocalTime().isBefore(reminder.time)) {
            // Because the time has come or passed, any result lies at least one day ahead.
            offset = 1
            dayOfWeek = incrementDayOfWeek(dayOfWeek)
        }

        // Offsets up to 7 let the same weekday one week later match; for example, a Wednesday-only
        // reminder already past on a Wednesday lands at offset 7.
        while (offset < 8L) {
            val day = DayOfWeek.of(dayOfWeek)
            if (reminder.isDayEnabled(day)) {
                return LocalDateTime.of(now.plusDays(offset).toLocalDate(), reminder.time)
            }
            dayOfWeek = incrementDayOfWeek(dayOfWeek)
            offset++
        }
        return null
    }

    /**
     * Wraps Sunday (7) back to Monday (1).
     */
    private fun incrementDayOfWeek(dayOfWeek: Int) = if (dayOfWeek + 1 <= 7) dayOfWeek + 1 else 1

    private fun createNotificationChannelIfRequired() {
        // Create channel in API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Skipped when a channel with this id already exists, so its current settings stay as
            // they are.
            if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                val name = appContext.getString(R.string.REMINDERS)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
                channel.lightColor = 0
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.setShowBadge(false)
                channel.enableVibration(true)
                channel.enableLights(true)

                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
