package com.lanvolio.snoregym.errorlogging

/**
 * The throwable is null when only a message was logged.
 */
interface ErrorLogging {

    fun logError(message: String, throwable: Throwable?)
}
