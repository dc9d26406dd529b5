package com.lanvolio.snoregym.errorlogging

/**
 * Both arguments are required; there is no message-only variant.
 */
interface ErrorLogging {

    fun logError(message: String, throwable: Throwable)
}
