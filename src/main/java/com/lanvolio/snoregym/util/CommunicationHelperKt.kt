package com.lanvolio.snoregym.util

/**
 * Recipient of the feedback email built in openFeedbackDialog.
 */
internal const val SUPPORT_EMAIL = "support@sleep-app.example"
