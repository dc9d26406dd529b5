package com.lanvolio.snoregym.ui.onboarding

/**
 * The continue button is disabled at the start of the clipboard view. After a delay, it is enabled.
 */
internal const val ENABLE_CONTINUE_BUTTON_DELAY = 2000L
