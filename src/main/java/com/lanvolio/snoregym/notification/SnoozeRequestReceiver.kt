/*
 * Handles the snooze action broadcast. It removes the reminder notification by its shared id, then
 * asks NotificationScheduler to set the alarm 30 minutes ahead, replacing any pending reminder
 * alarm.
 */
package com.lanvolio.snoregym.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SnoozeRequestReceiver : BroadcastReceiver(), KoinComponent {

    private val notificationScheduler: NotificationScheduler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        with(NotificationManagerCompat.from(context)) {
            cancel(NOTIFICATION_REMINDER_ID)
        }
        notificationScheduler.scheduleSnooze()
    }
}
