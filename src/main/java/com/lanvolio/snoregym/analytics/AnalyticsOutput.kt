/*
 * Receives each analytics event as a name plus an optional Bundle of values.
 */
package com.lanvolio.snoregym.analytics

import android.os.Bundle

interface AnalyticsOutput {
    fun logEvent(messageType: String, data: Bundle?)
}
