/*
 * Receives the reminder alarm broadcast that NotificationScheduler sets, posts a high-priority
 * reminder notification, then schedules the next alarm. Tapping the notification opens
 * MainActivity. Its two actions either open ExerciseActivity or broadcast to
 * SnoozeRequestReceiver, which removes this notification by NOTIFICATION_REMINDER_ID and sets a
 * snooze alarm. Rescheduling at the end of every delivery keeps the chain of alarms going.
 */
package com.lanvolio.snoregym.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.NOTIFICATION_CHANNEL_ID
import com.lanvolio.snoregym.ui.excercises.ExerciseActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A fixed id, so each new reminder replaces the previous one on screen and SnoozeRequestReceiver
 * can cancel it.
 */
const val NOTIFICATION_REMINDER_ID = 1

class DisplayNotificationReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before a broadcast arrives.
     */
    private val notificationScheduler: NotificationScheduler by inject()

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onReceive(context: Context, intent: Intent) {
        val snoozeIntent = Intent(context, SnoozeRequestReceiver::class.java)
        // Request code 0 is also used by the two activity intents below; they still give separate
        // PendingIntents because their target components and kinds differ.
        val snoozePendingIntent = PendingIntent.getBroadcast(context, 0, snoozeIntent, PendingIntent.FLAG_IMMUTABLE)

        val openExercisesIntent = Intent(context, ExerciseActivity::class.java)
        val openExercisePendingIntent = PendingIntent.getActivity(context, 0, openExercisesIntent, PendingIntent.FLAG_IMMUTABLE)

        val openAppIntent = Intent(context, MainActivity::class.java)
        val openAppPendingIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE)

        // The channel id must match the channel NotificationScheduler creates.
        val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_snoregym_logo)
            .setContentTitle(context.getString(R.string.SNOREGYM))
            .setContentText(context.getString(R.string.EXERCISE_NOW))
            .setContentIntent(openAppPendingIntent)
            .addAction(
                NotificationCompat.Action(R.drawable.ic_play, context.getString(R.string.START_WORKOUT), openExercisePendingIntent)
            )
            .addAction(
                NotificationCompat.Action(R.drawable.ic_snooze_white_24dp, context.getString(R.string.SNOOZE), snoozePendingIntent)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        with(NotificationManagerCompat.from(context)) {
            notify(NOTIFICATION_REMINDER_ID, notificationBuilder.build())
        }
        // Each alarm fires once, so the next one is computed here. This also restores the regular
        // schedule after a snooze alarm has fired.
        notificationScheduler.scheduleNotifications()
    }
}
