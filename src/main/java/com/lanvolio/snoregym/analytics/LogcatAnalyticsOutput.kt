package com.lanvolio.snoregym.analytics

import android.os.Bundle
import android.util.Log

/**
 * Writes each event's name and values to Android's log, e.g. "Onboarding_Reminder_Changed {Hour=22}".
 */
class LogcatAnalyticsOutput : AnalyticsOutput {

    override fun logEvent(messageType: String, data: Bundle?) {
        val values = data?.keySet()?.joinToString(prefix = " {", postfix = "}") { "$it=${data.get(it)}" } ?: ""
        Log.i("SnoreGymAnalytics", messageType + values)
    }
}
