package com.lanvolio.snoregym.errorlogging

import android.util.Log

/**
 * Writes straight to Android's log, not through Timber, whose tree forwards here.
 */
class LogcatErrorLogging : ErrorLogging {

    override fun logError(message: String, throwable: Throwable?) {
        Log.e("SnoreGym", message, throwable)
    }
}
